// Stand-in for MPAndroidChart's CombinedChartRenderer (library not served here): draws a combined
// chart through one renderer per kind of data (bars below, lines above).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected CombinedChart mChart;
    protected List<DataRenderer> mRenderers = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers();
    }

    /**
     * Always a bar renderer then a line renderer here; the library builds renderers from the
     * chart's draw order, only for the kinds of data the chart holds.
     */
    public void createRenderers() {
        mRenderers.clear();
        mRenderers.add(new BarChartRenderer(mChart, mAnimator, mViewPortHandler));
        mRenderers.add(new LineChartRenderer(mChart, mAnimator, mViewPortHandler));
    }

    @Override
    public void drawData(Canvas canvas) {
        for (DataRenderer renderer : mRenderers) renderer.drawData(canvas);
    }

    @Override
    public void drawValues(Canvas canvas) {
        for (DataRenderer renderer : mRenderers) renderer.drawValues(canvas);
    }
}
