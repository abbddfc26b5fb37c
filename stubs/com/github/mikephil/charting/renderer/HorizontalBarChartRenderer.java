// Stand-in for MPAndroidChart's HorizontalBarChartRenderer (library not served here): the bars of a
// horizontal bar chart, whose transformer puts x down and y across.
package com.github.mikephil.charting.renderer;

import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChartRenderer extends BarChartRenderer {
    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /** The content area's full width between the two x values. */
    @Override
    protected RectF shadowRect(Transformer trans, float fromX, float toX) {
        float[] pts = {fromX, 0f, toX, 0f};
        trans.pointValuesToPixel(pts);
        RectF c = mViewPortHandler.getContentRect();
        return new RectF(c.left, Math.min(pts[1], pts[3]), c.right, Math.max(pts[1], pts[3]));
    }
}
