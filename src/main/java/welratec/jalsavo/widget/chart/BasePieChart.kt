/*
 * Pie chart view with its styling fixed at construction: no description, legend or hole, center
 * text on and entry labels in black. Label size comes from a dimension resource, and rotation is
 * allowed only when the tablet flag resource is true.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.welratec.manager.R

class BasePieChart @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet,
) :
    PieChart(context, attrs) {

    var formatterArray: Array<String> = arrayOf()
    var tooltipValueArray: ArrayList<String> = ArrayList()

    init {
        description.isEnabled = false
        legend.isEnabled = false

        viewPortHandler.setMaximumScaleX(10f)

        setDrawCenterText(true)
        rotationAngle = 0f

        this.isDrawHoleEnabled = false

        setEntryLabelColor(ContextCompat.getColor(context, R.color.black))

        // entry label styling

        val outValue = TypedValue()
        // Reads the dimension as a raw float through TypedValue and passes it to
        // setEntryLabelTextSize.
        resources.getValue(R.dimen.pie_graph_font, outValue, true)
        setEntryLabelTextSize(outValue.float)
        isRotationEnabled = resources.getBoolean(R.bool.isTablet)
    }
}
