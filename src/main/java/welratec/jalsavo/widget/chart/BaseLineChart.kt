/*
 * Line chart view that fixes its styling at construction: category labels at the bottom and
 * centred between positions, with no grid lines. Only the left value axis is shown, starting at
 * zero, and the description and legend are hidden. Data is assigned elsewhere.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import formatter.AxisFormatter

class BaseLineChart @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet) :
    LineChart(context, attrs) {

    /**
     * Holds category label strings for callers; nothing in this class reads it.
     */
    var formatterArray: Array<String> = arrayOf()
    var tooltipValueArray: ArrayList<String> = ArrayList()

    init {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(true)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 5f
        xAxis.granularity = 1f
        // Caps the bottom axis at ten labels, with at least one x unit between them because of the
        // granularity.
        xAxis.setLabelCount(10)

        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter = AxisFormatter()

        axisRight.setDrawGridLines(false)
        axisRight.xOffset = 5f
        axisRight.granularity = 1f
        axisRight.valueFormatter = AxisFormatter()

        description.isEnabled = false

        // The right axis gets its own styling above but stays hidden.
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f

        legend.isEnabled = false

        viewPortHandler
            .setMaximumScaleX(10f)
        this.invalidate()
    }

}
