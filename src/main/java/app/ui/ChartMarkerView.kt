/*
 * Draws a chart highlight marker: an inflated layout plus a pointer bitmap that sits above the
 * highlighted point, or flipped 180° below it when there is not enough room above. The chart calls
 * refreshContent to store the entry's y and re-measure, then draw. draw asks
 * getOffsetForDrawingAtPoint to keep the marker inside the chart bounds.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.lang.ref.WeakReference

open class ChartMarkerView(

    context: Context,

    layoutResource: Int,

    private val bitmap: Bitmap

) : RelativeLayout(context), IMarker{


    private lateinit var markerView: View

    /**
     * Set from the entry's y in refreshContent; draw renders nothing while it is zero or negative.
     */
    private var currentY: Float = 0f

    /**
     * Held weakly, so the marker does not keep the chart alive. While it is unset or cleared, only
     * the left and top edges are clamped.
     */
    private var chartRef: WeakReference<Chart<*>>? = null

    /**
     * Never modified, so it stays (0,0).
     */
    private val defaultOffset = MPPointF()

    /**
     * Reused on every call, so the returned point is overwritten by the next call.
     */
    private val drawOffset = MPPointF()

    init {
        setupLayoutResource(layoutResource)
    }

    private fun setupLayoutResource(@LayoutRes layoutResource: Int) {
        markerView = LayoutInflater.from(context).inflate(layoutResource, this)

        markerView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Measured with UNSPECIFIED so the content takes its natural size. It is then laid out at
        // that size so width and height are valid before the first draw.
        markerView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val measuredWidth = markerView.measuredWidth

        markerView.layout(0, 0, measuredWidth, markerView.measuredHeight)
    }

    override fun getOffset(): MPPointF = defaultOffset


    /**
     * Starts from the zero offset and shifts it so the marker stays on the chart. Example:
     * posX=10, width=100, chart width=100 gives 10+100 > 100, so x becomes 100-10-100 = -10 and
     * the marker spans 0..100.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {

        val defaultOffset = offset
        val result = drawOffset.apply {
            x = defaultOffset.x
            y = defaultOffset.y
        }

        val chartView = getChartView()
        val markerWidth = width.toFloat()
        val markerHeight = height.toFloat()

        if (posX + result.x < 0) {
            result.x = -posX
        } else if (chartView != null && posX + markerWidth + result.x > chartView.width) {
            drawOffset.x = chartView.width - posX - markerWidth
        }

        if (posY + result.y < 0) {
            result.y = -posY
        } else if (chartView != null && posY + markerHeight + result.y > chartView.height) {
            drawOffset.y = chartView.height - posY - markerHeight
        }

        return drawOffset
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        currentY = e.y

        // New content can change the marker's size, so it is measured and laid out again.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        if (currentY > 0) {
            val save = canvas.save()

            var x = 0f
            var y = 0f

            // The vertical room the marker and the bitmap need above the point.
            var bitmapHeight = this.height.toFloat() + bitmap.getHeight()

            // There is room above: the bitmap is centred on posX with its bottom at posY, and the
            // marker is placed above the bitmap.
            if (posY > bitmapHeight) {
                x = posX - bitmap.getWidth() / 2
                y = posY - bitmap.getHeight()
                canvas.drawBitmap(bitmap, x, y, null)

                x = posX + offset.x
                y = posY + offset.y - bitmap.getHeight()
            } else {
                // Here we rotate the marker bitmap
                val rotatedBitmap = rotate(bitmap, 180f)

                x = posX - (rotatedBitmap.getWidth() / 2)
                y = posY
                canvas.drawBitmap(rotatedBitmap, x, y, null)

                x = posX + offset.x
                y = posY - markerView.getY() + rotatedBitmap.getHeight()
            }

            // Shifts the canvas so the view's own draw renders at (x, y); restoreToCount then
            // undoes the shift.
            canvas.translate(x, y)

            draw(canvas)

            canvas.restoreToCount(save)

        }

    }

    fun getChartView(): Chart<*>? {
        return chartRef?.get()
    }

    fun setChartView( chart: Chart<*>?) {
        chartRef = WeakReference(chart)
    }

    companion object {
        /**
         * Returns a new bitmap each call; filter smooths the rotated pixels.
         */
        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            // Create a Matrix object and set the rotation angle
            val matrix = Matrix().apply { postRotate(degrees) }
            // Return a new Bitmap that is the result of applying the rotation matrix to the input bitmap
            return Bitmap.createBitmap(bitmap,0,0,bitmap.width,bitmap.height,matrix, /* filter = */ true)
        }
    }
}
