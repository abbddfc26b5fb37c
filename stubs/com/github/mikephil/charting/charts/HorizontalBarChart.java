// Stand-in for MPAndroidChart's HorizontalBarChart (library not served here): bars laid out from
// top to bottom, their values across.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
