// Stand-in for MPAndroidChart's ScatterChart (library not served here): one dot per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Each entry is drawn as a fixed 3 dp square or circle; the library's shape enum has more shapes,
 * such as triangle and cross, and sizes them per data set.
 */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape { SQUARE, CIRCLE }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new DataRenderer(mAnimator, mViewPortHandler) {
            @Override
            public void drawData(Canvas canvas) {
                float r = Utils.convertDpToPixel(3f);
                for (IScatterDataSet set : mData.getDataSets()) {
                    if (!set.isVisible()) continue;
                    boolean circle = set instanceof ScatterDataSet
                            && ((ScatterDataSet) set).getScatterShape() == ScatterShape.CIRCLE;
                    for (int i = 0; i < set.getEntryCount(); i++) {
                        Entry e = set.getEntryForIndex(i);
                        float[] p = {e.getX(), e.getY()};
                        getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
                        mRenderPaint.setColor(set.getColor(i));
                        if (circle) canvas.drawCircle(p[0], p[1], r, mRenderPaint);
                        else canvas.drawRect(p[0] - r, p[1] - r, p[0] + r, p[1] + r, mRenderPaint);
                    }
                }
            }
        };
    }
}
