// Stand-in for MPAndroidChart's BarChart (library not served here): plain bars, optionally with a
// shadow behind each bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, false);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    protected BarChart(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs, horizontal);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Puts the sets' bars side by side (see BarData.groupBars); the data must be set first. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) throw new IllegalStateException("Set the chart's data before grouping bars.");
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }
}
