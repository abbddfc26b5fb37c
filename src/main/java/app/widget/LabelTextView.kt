/*
 * Styles the label column of a detail row: applyLabelStyle pads both sides by the margin dimension
 * and sets 14sp text.
 */
package app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomTextView

/**
 * The label column of a report detail row.
 */
class LabelTextView(context: Context?, attrs: AttributeSet?) : CustomTextView(context!!, attrs) {

    fun applyLabelStyle() {
        val margin = resources.getDimension(R.dimen.margin).toInt()
        setPaddingRelative(margin, 0, margin, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The label gets two lines before the end is ellipsized, where ArrowTextView's value gets
        // one.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
}
