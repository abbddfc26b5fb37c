/*
 * Edit text that strips restricted characters from typed or pasted input and caps its length at a
 * value read from the layout. Both rules are installed as the field's input filters at
 * construction, replacing any filters set before.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.welratec.manager.R
import yd.RestrictedCharacters

open class PasswordEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /**
     * The lambda adapts the private filterSequence to the InputFilter interface, which setFilters
     * requires.
     */
    internal var filter: InputFilter = InputFilter { source, sourceBeginIndex, sourceEndIndex, dest, destBeginIndex, destEndIndex -> filterSequence(source, sourceBeginIndex, sourceEndIndex, dest, destBeginIndex, destEndIndex) }

    private var maxLength: Int = 100

    init {

        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MyEditText, 0, 0)

            try {
                // Index 0 is the first attribute of the MyEditText styleable. The limit is 50 when
                // the layout leaves it unset, and stays 100 when there is no attribute set at all.
                maxLength = typedArray.getInt(0, 50)

            } finally {
                typedArray.recycle()
            }
        }
        val filters = arrayOfNulls<InputFilter>(2)
        filters[0] = filter
        filters[1] = InputFilter.LengthFilter(maxLength)
        setFilters(filters)
    }

    // Removes restricted characters from the entered text when the input contains any.
    private fun filterSequence(source: CharSequence, sourceBeginIndex: Int, sourceEndIndex: Int, dest: Spanned, destBeginIndex: Int, destEndIndex: Int): CharSequence? {

        if (sourceBeginIndex < sourceEndIndex) {
            for (i in sourceBeginIndex..sourceEndIndex - 1) {
                val character = source[i].toString()
                if (String(RestrictedCharacters.getRestrictedChars()).contains(character)) {
                    return source.subSequence(sourceBeginIndex, sourceEndIndex).filterNot { String(RestrictedCharacters.getRestrictedChars()).contains(it) }
                }
            }
        }
        return null
    }
}
