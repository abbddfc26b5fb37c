/*
 * Text view that formats all text through StringFormatter, can append a red asterisk, and can
 * colour a substituted argument. setText formats first and then adds the asterisk if
 * setAsteriskMark(true) was called earlier, so the flag must be set before the text.
 */
package com.welratec.report.detail.widget

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import fe.StringFormatter

open class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Read only inside setText, so changing it does not redraw text that is already shown.
     */
    private var showAsterisk = false

    /**
     * Appends " *" and colours only the final character red; e.g. "Name" becomes "Name *", length
     * 6, span 5 to 6. On any exception the receiver comes back unchanged.
     */
    private fun CharSequence.asterisk(): CharSequence {
        try {
            val text = "${this@asterisk.toDisplayText()} *"
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                spannableString.length - 1,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    // Returns the text unchanged.
    private fun CharSequence.toDisplayText() = this

    /**
     * Formats normalString, puts spannableString into its format specifier and colours that
     * argument black. The success path calls super directly, skipping this class's setText, so no
     * asterisk is added.
     */
    fun setHighlightedText(normalString: String, spannableString: String) {
        try {
            val finalText = java.lang.String.format(
                StringFormatter.format(normalString),
                spannableString
            )
            val finalString = SpannableString(finalText)
            // indexOf finds the first occurrence only; a result of -1 makes setSpan throw, which
            // lands in the catch.
            val index = finalText.indexOf(spannableString)
            val indexEnd = index + spannableString.length
            finalString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                index,
                indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            super.setText(finalString, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            // The one-argument setText dispatches to the override below, so this fallback is still
            // formatted and may get an asterisk.
            super.setText(normalString)
        }
    }

    fun setAsteriskMark(value: Boolean) {
        showAsterisk = value
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val pair = Pair(StringFormatter.format(text.toString()), type)
        // The asterisk is added only when the formatted text is non-null and the flag is on; the
        // buffer type passes through unchanged.
        super.setText(if (pair.first != null && showAsterisk) pair.first.asterisk() else pair.first, pair.second)
    }
}
