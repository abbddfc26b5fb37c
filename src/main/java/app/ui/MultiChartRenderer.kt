package app.ui

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The renderer of a combined bar and line chart whose lines draw their values through
 * LineValuesRenderer, clear of the circles.
 */
class MultiChartRenderer(chart: CombinedChart, animator: ChartAnimator, viewPortHandler: ViewPortHandler) :
    CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        mRenderers.clear()
        mRenderers.add(BarChartRenderer(mChart, mAnimator, mViewPortHandler))
        mRenderers.add(LineValuesRenderer(mChart, mAnimator, mViewPortHandler))
    }
}
