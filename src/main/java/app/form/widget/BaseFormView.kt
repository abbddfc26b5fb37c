/*
 * Base for form field views: subclasses bind a form item, report its value and validate it, while
 * this class adds shared helpers. It shows one toast at a time, appends a red asterisk to a label,
 * and strips special characters from typed input.
 */
package app.form.widget

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import welratec.jalsavo.models.TableFormItem

abstract class BaseFormView(context: Context) :
    LinearLayout(context) {
    abstract fun getTaskFormItem(): TableFormItem?
    abstract fun getValueText(): String
    abstract fun setFormData(tableFormItem: TableFormItem)
    abstract fun setValidation(validations: List<Int>)
    abstract fun validate(): Boolean

    private val asterisk = "*"
    /**
     * Reused on every call, so setAsteriskMark first clears both text and spans to keep earlier
     * marks from carrying over.
     */
    private val markBuilder = SpannableStringBuilder()
    private var lastToast: Toast? = null
    fun showToast(context: Context, message: String) {
        // Cancels the previous toast so quick messages replace each other instead of queuing.
        if (lastToast != null) lastToast?.cancel()
        lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        lastToast?.show()
    }

    fun setAsteriskMark(tv: AppCompatTextView?) {
        markBuilder.clear()
        markBuilder.clearSpans()
        markBuilder.append(tv?.text)
        markBuilder.append(" ")
        val setIndex = markBuilder.length
        markBuilder.append(asterisk)
        val endIndex = markBuilder.length
        val fcsRed = ForegroundColorSpan(Color.RED)
        // Exclusive bounds colour only the asterisk, e.g. label "Name" becomes "Name *" with red
        // on index 5 to 6.
        markBuilder.setSpan(fcsRed, setIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv?.text = markBuilder
    }

    // Drops the disallowed special characters from the typed input
    internal var editTextInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val specialChars =
            charArrayOf('\'', '"', '%', '&', '<', '>', '$', '￥', '₹', '€', '\"', '\\')
        for (i in start until end) {
            // The filtered copy is returned only when some character in source[start, end) is
            // special; otherwise null accepts the input unchanged.
            if (String(specialChars).contains(source[i].toString())) {
                return@InputFilter source.subSequence(start, end)
                    .filterNot { String(specialChars).contains(it) }
            }
        }
        null
    }

    companion object
}
