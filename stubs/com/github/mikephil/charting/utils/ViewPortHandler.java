// Stand-in for MPAndroidChart's ViewPortHandler (library not served here): the content area of a
// chart. The stand-in does not zoom, so the maximum scale is only kept.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();
    private float maxScaleX = Float.MAX_VALUE;

    public void setContentRect(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return content;
    }

    public void setMaximumScaleX(float scale) {
        maxScaleX = scale;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }

    public boolean isInBoundsLeft(float x) {
        return x >= content.left - 1f;
    }

    public boolean isInBoundsRight(float x) {
        return x <= content.right + 1f;
    }

    public boolean isInBoundsY(float y) {
        return y >= content.top - 1f && y <= content.bottom + 1f;
    }
}
