/*
 * Draws the label text turned a quarter turn: gravity at construction chooses the direction,
 * onMeasure swaps the axes, and onDraw rotates the canvas before drawing the layout.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity

class VerticalTextView(context: Context?, attrs: AttributeSet?) :
    DashboardLabelTextView(context!!, attrs) {
    var topDown: Boolean

    init {
        // Bottom gravity means the text is drawn bottom-up
        val gravity = gravity
        // Bottom vertical gravity becomes top with the same horizontal part and selects bottom-up
        // text. Any other gravity keeps top-down.
        if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            setGravity(gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP)
            topDown = false
        } else topDown = true
    }

    override fun onDraw(canvas: Canvas) {
        val textPaint: TextPaint = paint
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
        canvas.save()
        val angle: Float
        if (topDown) {
            angle = 90F
            // A 90° turn about the origin would put the text at negative x, so shifting by the
            // width first keeps it inside the view. For -90° the shift is by the height.
            canvas.translate(width.toFloat(), 0F)
        } else {
            angle = -90F
            canvas.translate(0F, height.toFloat())
        }
        canvas.rotate(angle)
        canvas.translate(
            compoundPaddingLeft.toFloat(),
            extendedPaddingTop.toFloat()
        )
        layout.draw(canvas)
        canvas.restore()
    }

    // The text is rotated, so width and height are swapped
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent is measured with the specs swapped so the text length fits the view's height,
        // then the results are swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
