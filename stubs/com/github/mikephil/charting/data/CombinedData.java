// Stand-in for MPAndroidChart's CombinedData (library not served here): line and bar data drawn in
// one chart; its data sets are the line sets followed by the bar sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void rebuild() {
        dataSets = new ArrayList<>();
        if (lineData != null) dataSets.addAll(lineData.getDataSets());
        if (barData != null) dataSets.addAll(barData.getDataSets());
    }
}
