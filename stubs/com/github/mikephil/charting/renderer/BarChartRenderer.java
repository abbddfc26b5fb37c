// Stand-in for MPAndroidChart's BarChartRenderer (library not served here): draws each visible bar
// data set as plain rectangles, with a full-height shadow behind each bar when the chart asks.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas canvas) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSets().get(i);
            if (set.isVisible()) drawDataSet(canvas, set, i);
        }
    }

    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            // Each bar's shadow is drawn just before that bar, while the library draws all of a
            // set's shadows in a pass before its bars.
            if (mChart.isDrawBarShadowEnabled()) {
                mRenderPaint.setColor(dataSet.getBarShadowColor());
                canvas.drawRect(shadowRect(trans, e.getX() - half, e.getX() + half), mRenderPaint);
            }
            // Only phaseY animates here, and stacked values are ignored; the library also limits
            // the bars drawn by phaseX and splits stacked entries into segments.
            float[] pts = {e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f};
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]),
                    Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]), mRenderPaint);
        }
    }

    /** The content area's full height between the two x values. */
    protected RectF shadowRect(Transformer trans, float fromX, float toX) {
        float[] pts = {fromX, 0f, toX, 0f};
        trans.pointValuesToPixel(pts);
        RectF c = mViewPortHandler.getContentRect();
        return new RectF(Math.min(pts[0], pts[2]), c.top, Math.max(pts[0], pts[2]), c.bottom);
    }
}
