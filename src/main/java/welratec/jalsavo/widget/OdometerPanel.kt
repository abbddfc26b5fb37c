/*
 * Horizontal panel that shows a string as odometer digits, each character in its own small black
 * label, with thin vertical dividers between them. Every setValue call removes all child views and
 * rebuilds them. Short values are left-padded with zeros, then centring, padding and the odometer
 * background are applied. Left-to-right direction is forced so the digits keep their order in RTL
 * locales.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import kotlin.math.roundToInt

class OdometerPanel(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        layoutDirection = LAYOUT_DIRECTION_LTR

    }


    fun setValue(value: String) {
        this.removeAllViews()

        var formatted = value
        // Values shorter than 8 characters are padded to 7: "123" gets four zeros and becomes
        // "0000123". A 7-character value gets none, and values of 8 or more characters are left as
        // they are.
        if (value.length < 8) {
            val zeros = (7 - formatted.length)
            val stringBuilder = StringBuilder()
            if (zeros > 0) {
                var count = 0
                do {
                    ++count
                    stringBuilder.append("0")
                } while (count < zeros)
            }
            formatted = stringBuilder.toString() + formatted
        }

        for (i in 0..formatted.length - 1) {
            val numLabel = AppCompatTextView(context)

            numLabel.text = formatted[i].toString()

            // Padding here and on the panel is in raw pixels, not dp.
            numLabel.setPadding(10, 0, 10, 0)
            numLabel.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            numLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            addView(numLabel)

            // A divider follows each label except the last, so n characters give n-1 dividers.
            if (i < formatted.length - 1) {
                val line = View(context)

                // Each divider is 0.5 dp wide and 11 dp tall, rounded to pixels; at density 2.0
                // that is 1 by 22 pixels.
                line.layoutParams = ViewGroup.LayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.resources.displayMetrics).roundToInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f-1f, context.resources.displayMetrics).roundToInt())

                line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorOdometerInnerLine))
                addView(line)
            }
        }

        gravity = Gravity.CENTER
        setPadding(8, 6, 8, 6)
        background = ContextCompat.getDrawable(context, R.drawable.bg_widget_odometer)
        this.invalidate()
    }
}
