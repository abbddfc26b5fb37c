/*
 * Reads a map scale view's styled XML attributes by index into fixed values, with density-scaled
 * defaults when an attribute is absent. maxWidth is always 100 dp and is not read from XML.
 * recycle runs in finally, so the TypedArray is released even if a read throws.
 */
package app.mapscale

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.welratec.manager.R

internal class MapScaleViewAttributes(context: Context, attrs: AttributeSet) {
    val maxWidth: Int
    val color: Int
    val textSize: Float
    val strokeWidth: Float
    val useImperial: Boolean

    init {
        val density = context.resources.displayMetrics.density
        maxWidth = (100 * density).toInt()
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.MapScaleView, 0, 0)
        try {
            color = array.getColor(0, Color.parseColor("#333333"))
            textSize = array.getDimension(3, 12 * density)
            strokeWidth = array.getDimension(2, 1.5f * density + 0.5f)
            useImperial = array.getBoolean(1, false)

        } finally {
            array.recycle()
        }
    }
}
