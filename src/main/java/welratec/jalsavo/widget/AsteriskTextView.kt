/*
 * Text view that appends a space and a red asterisk to its layout text once, when it is created,
 * and sets the combined spannable back as its text.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AsteriskTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private var asterisk: String = "*"
    internal var builder = SpannableStringBuilder()

    init {
        appendAsterisk()
    }

    private fun appendAsterisk() {
        try {
            builder.append(text)
            builder.append(" ")
            val index = builder.length
            builder.append(asterisk)
            // The span covers only the asterisk, from the index after the space to the builder's
            // end; for "Name" the builder is "Name *" and the span runs from 5 to 6.
            builder.setSpan(ForegroundColorSpan(Color.RED), index, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = builder
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
