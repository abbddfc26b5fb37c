package app.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomTextView

/**
 * The value column of a report detail row, with an optional arrow at its end that marks a value
 * the user can pick.
 */
class ArrowTextView(context: Context?, attrs: AttributeSet?) : CustomTextView(context!!, attrs) {

    fun setEndDrawable(show: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (show) R.drawable.ic_arrow_end else 0, 0)
    }

    fun applyValueStyle() {
        val margin = resources.getDimension(R.dimen.margin).toInt()
        setPaddingRelative(margin, 0, margin, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }
}
