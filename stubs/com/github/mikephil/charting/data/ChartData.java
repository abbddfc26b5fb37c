// Stand-in for MPAndroidChart's ChartData (library not served here): the data sets a chart shows,
// with their value range for the stand-in's simple drawing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> dataSets;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** The entry of the highlighted data set whose x is the highlight's x, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= dataSets.size()) return null;
        T set = dataSets.get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /**
     * {xMin, xMax, yMin, yMax} of the visible sets on the given axis side (all sides when null);
     * null when they hold no entry.
     */
    public float[] getRange(YAxis.AxisDependency side) {
        float[] r = null;
        for (T set : dataSets) {
            if (!set.isVisible() || (side != null && set.getAxisDependency() != side)) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (r == null) r = new float[] {e.getX(), e.getX(), e.getY(), e.getY()};
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        return r;
    }
}
