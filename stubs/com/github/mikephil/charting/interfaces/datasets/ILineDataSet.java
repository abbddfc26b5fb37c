// Stand-in for MPAndroidChart's ILineDataSet (library not served here).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();
}
