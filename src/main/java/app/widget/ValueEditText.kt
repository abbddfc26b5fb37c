package app.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.welratec.manager.R

/**
 * The editable value column of a report detail row.
 */
class ValueEditText(context: Context?, attrs: AttributeSet?) : AppCompatEditText(context!!, attrs) {

    fun applyValueStyle() {
        val margin = resources.getDimension(R.dimen.margin).toInt()
        setPaddingRelative(margin, 0, margin, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        background = null
        isSingleLine = true
    }

    /** Adds the filter after those already set (such as the maximum length). */
    fun addInputFilter(filter: InputFilter) {
        filters = filters + filter
    }
}
