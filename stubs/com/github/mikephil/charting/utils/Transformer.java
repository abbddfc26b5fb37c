// Stand-in for MPAndroidChart's Transformer (library not served here): maps data values to pixels
// in the chart's content area, with x across and y up (or, for horizontal bars, x down and y across).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final boolean horizontal;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        this.viewPortHandler = viewPortHandler;
        this.horizontal = horizontal;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1f;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1f;
    }

    /** Replaces each (x, y) value pair in pts by its pixel position. */
    public void pointValuesToPixel(float[] pts) {
        RectF c = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - xMin) / xRange;
            float fy = (pts[i + 1] - yMin) / yRange;
            if (horizontal) {
                pts[i] = c.left + fy * c.width();
                pts[i + 1] = c.top + fx * c.height();
            } else {
                pts[i] = c.left + fx * c.width();
                pts[i + 1] = c.bottom - fy * c.height();
            }
        }
    }

    /** Pixel pairs of the set's entries from index from to to, y scaled by phaseY. */
    public float[] generateTransformedValuesLine(ILineDataSet dataSet, float phaseX, float phaseY, int from, int to) {
        int count = Math.max(0, (int) ((to - from) * phaseX) + 1);
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(from + i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY() * phaseY;
        }
        pointValuesToPixel(pts);
        return pts;
    }
}
