/*
 * Shows the SMS, email and push columns (holders 2, 3 and 4) of each alert overview row as a check
 * or uncheck icon instead of text. The row bind listener registered in init gets each row's text
 * and image holders and reads the row's item through getItem. It sizes the three icons to 14dp
 * wide, maps each string flag through toCheckIcon, and hands icon, image view and text view to
 * showIconAndHideText.
 */
package app.ui2

import android.util.TypedValue
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.AddAlertOverViewItem

class AlertOverviewTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<AddAlertOverViewItem>(fixTableLayout, titles, bottomText, cornerText) {

    private val context = fixTableLayout.context

    init {
        setRowBindListener { row, holders, imageHolders ->
            val item = getItem(row)
            val smsTextView = holders[2]
            val emailTextView = holders[3]
            val pushTextView = holders[4]

            val smsImageView = imageHolders[2]
            val emailImageView = imageHolders[3]
            val pushImageView = imageHolders[4]

            // One LayoutParams object is taken from the SMS icon, given the width and then
            // assigned to all three icons, so they share it; 14dp becomes 28px at density 2.0.
            val layoutParams = smsImageView.layoutParams
            layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
            smsImageView.layoutParams = layoutParams
            emailImageView.layoutParams = layoutParams
            pushImageView.layoutParams = layoutParams

            showIconAndHideText(toCheckIcon(item.sms), smsImageView, smsTextView)
            showIconAndHideText(toCheckIcon(item.email), emailImageView, emailTextView)
            showIconAndHideText(toCheckIcon(item.notification), pushImageView, pushTextView)
        }
    }

    /**
     * The nullable equals gives false for null, so only "true" in any case (also "TRUE") gives the
     * check icon; null, "false" or "1" give the uncheck icon.
     */
    private fun toCheckIcon(value: String?): Int {
        return if (value.equals("true", ignoreCase = true)) R.drawable.ic_alert_check else R.drawable.ic_alert_uncheck
    }

}
