// Stand-in for MPAndroidChart's LineChartRenderer (library not served here): draws each visible
// line data set as a straight polyline.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas canvas) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            // Every set is drawn as straight segments whatever its mode, with no fill and no
            // circles, unlike the library.
            if (!set.isVisible() || set.getEntryCount() < 2 || set.getLineWidth() <= 0f) continue;
            mXBounds.set(mChart, set);
            float[] pts = mChart.getTransformer(set.getAxisDependency()).generateTransformedValuesLine(
                    set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            mRenderPaint.setColor(set.getColor(0));
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            for (int j = 0; j + 3 < pts.length; j += 2) {
                canvas.drawLine(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], mRenderPaint);
            }
        }
    }
}
