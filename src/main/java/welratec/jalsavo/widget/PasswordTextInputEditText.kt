package welratec.jalsavo.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.welratec.manager.R
import yd.RestrictedCharacters

/**
 * Edit text whose input drops the characters that belong to RestrictedCharacters.getRestrictedChars(), a space
 * aside, and whose length is capped from XML.
 */
class PasswordTextInputEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {
    internal var filter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // When any inserted character is in the set, the result is the inserted text without
            // those characters; null keeps the input as typed. A space is kept: the change-password
            // screen refuses it with its own message.
            val restricted = String(RestrictedCharacters.getRestrictedChars()).replace(" ", "")
            for (i in start until end) {
                val character = source?.get(i).toString()
                if (restricted.contains(character)) {
                    return source?.subSequence(start, end)?.filterNot { restricted.contains(it) }
                }
            }
            return null
        }
    }

    private var maxLength = 100

    init {
        applyAttributes(context, attrs)
    }

    /**
     * Gets all attributes from XML-Attributes and applies them to the edittext
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context
                .theme
                .obtainStyledAttributes(attrs, R.styleable.MyEditText, 0, 0)
            try {
                // Reads index 0 of MyEditText; without that attribute the cap is 1000, not the 100
                // above.
                maxLength = typedArray.getInt(0, 1000)
            } finally {
                typedArray.recycle()
            }
        }
        // Replaces every filter set earlier, including one from android:maxLength.
        filters = arrayOf(filter, InputFilter.LengthFilter(maxLength))
    }
}
