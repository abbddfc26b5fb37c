// Stand-in for MPAndroidChart's BarLineChartBase (library not served here): a chart with an x axis
// and a left and right value axis. Gestures are not handled beyond a tap, so the zoom and scale
// settings are only kept. Limit lines are drawn as plain lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer;
    private final Transformer rightTransformer;
    private final boolean horizontal;
    private final Paint limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean doubleTapToZoom = true;
    private boolean pinchZoom;
    private boolean scaleX = true;
    private boolean scaleY = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected BarLineChartBase(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        leftTransformer = new Transformer(mViewPortHandler, horizontal);
        rightTransformer = new Transformer(mViewPortHandler, horizontal);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleX;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleX = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleY;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleY = enabled;
    }

    /** Room in x units on each side of the data, so that bars are not cut at the edges. */
    protected float getXPadding() {
        return 0f;
    }

    /** Each axis side spans its own sets' values (all sets when it has none), from a set axis minimum if any. */
    @Override
    protected void prepare() {
        prepare(leftTransformer, mAxisLeft);
        prepare(rightTransformer, mAxisRight);
    }

    private void prepare(Transformer transformer, YAxis axis) {
        float[] all = mData.getRange(null);
        float[] side = mData.getRange(axis.getAxisDependency());
        if (all == null) return;
        if (side == null) side = all;
        // The axis spans exactly the data's range here, a custom minimum aside: no space is added
        // and a set maximum is ignored, whereas the library's YAxis pads by its space-top and
        // space-bottom percentages and honours a custom maximum.
        float yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : side[2];
        float pad = getXPadding();
        transformer.prepare(all[0] - pad, all[1] + pad, yMin, Math.max(side[3], yMin));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Picks the entry nearest the touch along x alone (y when horizontal), earlier entries
        // winning ties, and gives null only when no entry is highlightable; the library's
        // highlighter weighs pixel distance in both directions and has a maximum highlight
        // distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSets().get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] pos = pixelOf(e, set);
                float distance = horizontal ? Math.abs(pos[1] - y) : Math.abs(pos[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        return pixelOf(e, mData.getDataSets().get(highlight.getDataSetIndex()));
    }

    private float[] pixelOf(Entry e, IDataSet<? extends Entry> set) {
        float[] pts = {e.getX(), e.getY()};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        RectF c = mViewPortHandler.getContentRect();
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            for (LimitLine line : axis.getLimitLines()) {
                float[] pts = {0f, line.getLimit()};
                getTransformer(axis.getAxisDependency()).pointValuesToPixel(pts);
                limitPaint.setColor(line.getLineColor());
                canvas.drawLine(c.left, pts[1], c.right, pts[1], limitPaint);
            }
        }
    }
}
