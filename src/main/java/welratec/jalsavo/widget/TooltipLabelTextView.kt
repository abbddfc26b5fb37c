/*
 * Displays text after passing it through AppHelper.transformText with a fixed key. Null text is
 * turned into the string "null" first.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.map.AppHelper

open class TooltipLabelTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(AppHelper.transformText("2032", text.toString()), type)
    }
}
