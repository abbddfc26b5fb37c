/*
 * Binds rows of SMS/email detail models into a fixed table. In each row, columns 2 and 4 show a
 * check or uncheck icon based on the model's sms and email flags. The icons are given a fixed
 * width in density-independent pixels.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.SMSEmailDetailModel

class SmsEmailTableAdapter(
    tableLayout: FixTableLayout,
    mTitle: ArrayList<TitleItem>,
    alBottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<SMSEmailDetailModel>(tableLayout, mTitle, alBottomText, cornerText) {

    private val context: Context = tableLayout.getContext()

    init {
        setRowBindListener { rowIndex, tvLabels, ivLabels ->
            val model = getItem(rowIndex)

            // Index 2 is the SMS column and index 4 is the email column, in both the text and
            // image arrays.
            val smsText = tvLabels[2]
            val emailText = tvLabels[4]

            val smsIcon = ivLabels[2]
            val emailIcon = ivLabels[4]

            // One layout params object, taken from the SMS icon, is given to both icons, so they
            // share the same width.
            val layoutParams = smsIcon.layoutParams
            // 14 dp becomes pixels for the screen density, e.g. 28 px at density 2.0.
            layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics
                ).toInt()

            smsIcon.layoutParams = layoutParams
            emailIcon.layoutParams = layoutParams

            showIconAndHideText(
                iconResId = if (model.sms) R.drawable.ic_alert_check else R.drawable.ic_alert_uncheck,
                imageView = smsIcon,
                textView = smsText,
            )

            showIconAndHideText(
                iconResId = if (!model.email) R.drawable.ic_alert_uncheck else R.drawable.ic_alert_check,
                imageView = emailIcon,
                textView = emailText,
            )
        }
    }
}
