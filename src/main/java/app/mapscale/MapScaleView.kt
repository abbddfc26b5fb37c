/*
 * Draws a scale bar whose length and label come from MapScaleCalculator. The host calls update
 * with the map's zoom and latitude, which stores the new result and requests a redraw. The view's
 * size does not depend on the result: its width is the configured maximum bar width and its height
 * fits one line of text above the stroke, both plus padding.
 */
package app.mapscale

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The map's scale bar: a line as long as a round distance at the map's zoom and latitude, with the
 * distance written above it.
 */
class MapScaleView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val attributes = MapScaleViewAttributes(context, attrs)
    private val calculator = MapScaleCalculator(resources.displayMetrics.density)
    private var scale: ScaleResult? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = attributes.color
        strokeWidth = attributes.strokeWidth
        style = Paint.Style.STROKE
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = attributes.color
        textSize = attributes.textSize
    }

    init {
        // The maximum width is given to the calculator before the unit is chosen. The result
        // returned by setImperial lets a bar be drawn before the first update.
        calculator.setMinLength(attributes.maxWidth)
        scale = calculator.setImperial(attributes.useImperial)
    }

    fun update(zoom: Float, latitude: Double) {
        scale = calculator.computeScale(zoom, latitude)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: textSize 30 and strokeWidth 4 give 30 × 1.5 + 4 × 2 = 53 px, plus top and
        // bottom padding. The measure specs from the parent are not consulted.
        val height = (attributes.textSize * 1.5f + attributes.strokeWidth * 2).toInt()
        setMeasuredDimension(attributes.maxWidth + paddingLeft + paddingRight, height + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn while no result exists.
        val result = scale ?: return
        val left = paddingLeft.toFloat()
        val bottom = height - paddingBottom - attributes.strokeWidth
        // The text baseline sits two stroke widths above the line, which itself is one stroke
        // width above the bottom padding.
        canvas.drawText(result.text, left, bottom - attributes.strokeWidth * 2, textPaint)
        canvas.drawLine(left, bottom, left + result.width, bottom, linePaint)
    }
}
