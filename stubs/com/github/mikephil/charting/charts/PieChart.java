// Stand-in for MPAndroidChart's PieChart (library not served here): slices drawn as plain arcs from
// the rotation angle, with the hole and centre text when enabled; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Slices come from the first data set in one pass: each takes 360 × y / total degrees, starting at
 * the rotation angle, and the tap test walks the same sweeps, so the two must stay in step. Entry
 * labels, the transparent circle, slices-under-hole and touch rotation are only stored here, while
 * the library draws or applies them.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawSlicesUnderHole = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        mRenderer = new DataRenderer(mAnimator, mViewPortHandler) {
            @Override
            public void drawData(Canvas canvas) {
                drawPie(canvas);
            }
        };
    }

    private void drawPie(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        RectF box = pieBox();
        float total = total(set);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0f; i++) {
            float sweep = 360f * set.getEntryForIndex(i).getY() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(box.centerX(), box.centerY(), box.width() / 2f * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(Utils.convertDpToPixel(12f));
            float y = box.centerY();
            // Lines break only at newlines and run downward from the centre; the library wraps the
            // text and centres it inside the hole.
            for (String line : centerText.toString().split("\n")) {
                canvas.drawText(line, box.centerX(), y, paint);
                y += paint.getTextSize();
            }
        }
    }

    private RectF pieBox() {
        RectF c = mViewPortHandler.getContentRect();
        float r = Math.min(c.width(), c.height()) / 2f;
        return new RectF(c.centerX() - r, c.centerY() - r, c.centerX() + r, c.centerY() + r);
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        return total;
    }

    /** The slice under the point; a pie highlight's x is the slice's index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSets().get(0);
        RectF box = pieBox();
        float dx = x - box.centerX();
        float dy = y - box.centerY();
        float total = total(set);
        if (total <= 0f || Math.hypot(dx, dy) > box.width() / 2f) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle -= 360f * set.getEntryForIndex(i).getY() / total;
            if (angle < 0f) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        RectF box = pieBox();
        return new float[] {box.centerX(), box.centerY()};
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }
}
