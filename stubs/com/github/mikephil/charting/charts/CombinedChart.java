// Stand-in for MPAndroidChart's CombinedChart (library not served here): line and bar data in one
// chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

/**
 * One renderer draws both the line part and the bar part, and getXPadding gives half the bar
 * width, or 0 without bar data.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider {
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        // This is fixed at false here, while the library's CombinedChart returns a setting that is
        // off by default and can be changed.
        return false;
    }

    @Override
    protected float getXPadding() {
        return getBarData() == null ? 0f : getBarData().getBarWidth() / 2f;
    }
}
