/*
 * Replaces the rating bar's progress drawable with one in which each bitmap or vector star becomes
 * a ShapeDrawable painted by a horizontally repeating BitmapShader, so a single star image tiles
 * across the bar. Construction runs convertDrawable once over the inherited progressDrawable. The
 * recursion keeps the first bitmap it meets in sourceBitmap, and onMeasure later sizes the width
 * from that bitmap times numStars. Layers with the progress or secondaryProgress id are wrapped in
 * a ClipDrawable so the progress level reveals them from the start edge.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.welratec.manager.R
import androidx.core.graphics.drawable.WrappedDrawable

class SvgRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.ratingBarStyle ): AppCompatRatingBar(context, attrs, defStyle) {

    private var sourceBitmap: Bitmap? = null
    private val cornerRadii: FloatArray
    private val roundRectShape: RoundRectShape

    init {
        // Eight values are x/y radius pairs for the four corners, 5 px each.
        cornerRadii = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f,5f,5f)
        roundRectShape = RoundRectShape(cornerRadii, null, null)
        // The converted result is cast back to LayerDrawable before being set.
        progressDrawable = convertDrawable(progressDrawable, false) as LayerDrawable
    }
    /**
     * Converts a drawable to a tiled version of itself. It will recursively
     * traverse layer and wrapper drawables.
     */
    private fun convertDrawable(drawable: Drawable, clip: Boolean): Drawable? {
        var result: Drawable? = drawable
        // The wrapped drawable is converted and set back on the wrapper; the wrapper itself is
        // returned.
        if (drawable is WrappedDrawable) {
            val wrapper =
                drawable
            val inner = wrapper.wrappedDrawable
            if (inner != null) {
                wrapper.wrappedDrawable = convertDrawable(inner, clip)
            }
        } else if (drawable is LayerDrawable) {
            val background = drawable
            val n = background.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(n)
            for (i in 0 until n) {
                val id = background.getId(i)
                val layerDrawable = background.getDrawable(i)
                // Only the progress and secondaryProgress layers are clipped, so the background
                // layer keeps showing the full row of empty stars.
                outDrawables[i] = convertDrawable(
                    layerDrawable,
                    (id == android.R.id.progress ||
                            id == android.R.id.secondaryProgress)
                )
            }
            // The new LayerDrawable carries no layer ids, so they are copied back by index for the
            // ProgressBar to find its layers by id.
            result = LayerDrawable(outDrawables as Array<Drawable>)
            for (i in 0 until n) {
                result.setId(i, background.getId(i))
            }
        } else if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            val tileBitmap = bitmapDrawable.bitmap
            // Only the first bitmap met during the walk is kept, and onMeasure relies on it.
            if (sourceBitmap == null) {
                sourceBitmap = tileBitmap
            }
            // REPEAT tiles the star along x as the shape widens, and CLAMP repeats the edge row
            // along y.
            val bitmapShader = BitmapShader(
                tileBitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.CLAMP
            )
            val shapeDrawable = ShapeDrawable(roundRectShape)
            shapeDrawable.paint.shader = bitmapShader
            // Copy the color filter from the BitmapDrawable to the ShapeDrawable
            shapeDrawable.paint.colorFilter = bitmapDrawable.paint.colorFilter
            // A ClipDrawable with START and HORIZONTAL shows a width share set by its level: 3 of
            // 5 stars gives level 6000 of 10000, so the first 60% is shown.
            result = if (clip) ClipDrawable(
                shapeDrawable,
                Gravity.START, ClipDrawable.HORIZONTAL
            ) else shapeDrawable
        } else if (Build.VERSION.SDK_INT >= 21 && drawable is VectorDrawable || drawable is VectorDrawableCompat) { // for VectorDrawable
            result = convertDrawable(drawableToBitmap(drawable), clip)
        }
        return result
    }

    // Convert VectorDrawable to BitmapDrawable
    private fun drawableToBitmap(drawable: Drawable): BitmapDrawable {
        // The bitmap takes the drawable's intrinsic size.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Until a bitmap has been found, the measurement from super stands. Otherwise, for a 24 px
        // star and 5 stars, a width of 120 is resolved against the spec and the measured height is
        // kept.
        if (sourceBitmap != null) {
            val measuredHeight = measuredHeight
            val measuredWidth = resolveSizeAndState(
                sourceBitmap!!.width * numStars,
                widthMeasureSpec, 0
            )
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

}
