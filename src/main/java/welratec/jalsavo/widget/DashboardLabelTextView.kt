/*
 * Text view that passes every text it is given through AppHelper.getLabel with key "3015" before
 * showing it.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.map.AppHelper

open class DashboardLabelTextView(context: Context, attrs: AttributeSet?)
    : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // A null text reaches getLabel as the string "null", because Kotlin's toString on null
        // gives that.
        super.setText(AppHelper.getLabel("3015", text.toString()), type)
    }

}
