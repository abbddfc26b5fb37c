package graph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the bars of a horizontal bar chart, and their shadow tracks, with corners rounded by
 * radius pixels: at both ends, or with singleCurve only at the end away from the axis.
 */
class HorizontalBarRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Int,
    private val singleCurve: Boolean
) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val half = mChart.barData.barWidth / 2f
        val r = radius.toFloat()
        mRenderPaint.style = Paint.Style.FILL
        for (i in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(i)
            if (mChart.isDrawBarShadowEnabled) {
                mRenderPaint.color = dataSet.barShadowColor
                canvas.drawRoundRect(shadowRect(trans, entry.x - half, entry.x + half), r, r, mRenderPaint)
            }
            // pts[2] is the axis end of the bar once transformed (value 0).
            val pts = floatArrayOf(entry.x - half, entry.y * mAnimator.phaseY, entry.x + half, 0f)
            trans.pointValuesToPixel(pts)
            mRenderPaint.color = dataSet.getColor(i)
            val bar = RectF(min(pts[0], pts[2]), min(pts[1], pts[3]), max(pts[0], pts[2]), max(pts[1], pts[3]))
            canvas.drawRoundRect(bar, r, r, mRenderPaint)
            if (singleCurve) {
                // Squares off the corners at the axis end.
                val axisX = pts[2]
                val square = RectF(min(axisX, bar.centerX()), bar.top, max(axisX, bar.centerX()), bar.bottom)
                canvas.drawRect(square, mRenderPaint)
            }
        }
    }
}
