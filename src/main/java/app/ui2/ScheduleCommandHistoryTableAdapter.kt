/*
 * Binds rows of a fixed table of ScheduleCommandHistoryItem entries. Vertical headers are coloured
 * with object_status_color1. Each row writes the reason into column 3 and passes a mail status
 * icon, along with the icon view of column 2 and the text view of column 2, to
 * showIconAndHideText.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.ScheduleCommandHistoryItem

class ScheduleCommandHistoryTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) :
    BaseTableAdapter<ScheduleCommandHistoryItem>(fixTableLayout, titles, bottomText, cornerText) {

    private val context: Context

    init {
        context = fixTableLayout.context
        setVerticalHeaderBindListener { _, tv_header, _, _ ->
            tv_header.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.object_status_color1
                )
            )
        }
        setRowBindListener { position, views, icons ->
            val item = getItem(position)
            val tv_reason = views[2]
            val iv_mail = icons[2]
            // An empty reason is shown as "--" so the cell is never blank.
            views[3].text = if (item.reason.isEmpty()) "--" else item.reason
            // Any casing of "success" counts, so "SUCCESS" selects the check icon. Every other
            // status, including an empty one, selects the uncheck icon.
            val isMailSuccess = item.mailStatus.equals("success", ignoreCase = true)
            showIconAndHideText(getAlertIcon(isMailSuccess), iv_mail, tv_reason)
            // Only the height is set to 20 dp; the width stays as laid out.
            iv_mail.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
            iv_mail.requestLayout()
        }
    }

    private fun getAlertIcon(isMailSent: Boolean): Int {
        return if (isMailSent) R.drawable.ic_alert_check else R.drawable.ic_alert_uncheck
    }
}
