package app.ui

import android.content.Context
import androidx.core.content.ContextCompat
import app.map.IconLoader
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import welratec.jalsavo.models.Widgets

/**
 * Today's activity of a vehicle in the work hour card: one bar a state (running, stop, idle,
 * inactive), as long as the hours spent in it, in the state's colour. A value is hours, or a
 * duration "HH:mm".
 */
class DurationBarChart(private val context: Context, private val chart: BarChart) {

    fun setChartData(widgets: ArrayList<Widgets>) {
        val entries = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()
        widgets.forEachIndexed { index, widget ->
            entries.add(BarEntry(index.toFloat(), hours(widget.value)))
            colors.add(ContextCompat.getColor(context, IconLoader(context).getStatusColor(widget.keyItem)))
        }
        val dataSet = BarDataSet(entries, "")
        dataSet.setColors(colors)
        chart.data = BarData(dataSet)
        chart.invalidate()
    }

    private fun hours(value: String): Float {
        val parts = value.trim().split(":")
        return if (parts.size >= 2) {
            (parts[0].toFloatOrNull() ?: 0f) + (parts[1].toFloatOrNull() ?: 0f) / 60f
        } else {
            value.toFloatOrNull() ?: 0f
        }
    }
}
