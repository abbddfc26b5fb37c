// Stand-in for MPAndroidChart's ChartAnimator (library not served here): the stand-in does not
// animate, so both phases stay at 1 (everything fully drawn).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
