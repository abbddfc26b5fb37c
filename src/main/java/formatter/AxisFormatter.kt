package formatter

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/**
 * Axis labels of the report and dashboard charts: whole values without decimals ("5"), others
 * with at most two ("2.5").
 */
class AxisFormatter : ValueFormatter() {

    private val format = DecimalFormat("#.##")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
