// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataProvider (library not served here):
// a chart with x/y axes, as its renderers see it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);
}
