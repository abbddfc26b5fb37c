/*
 * Sets up an MPAndroidChart BarChart for dashboard widgets and fills it with one data set of
 * single-colour bars. The constructor installs BarChartRenderer2 and fixes the axes: bottom x-axis
 * at one-unit steps, left axis from zero with AxisFormatter, right axis, legend and description
 * off, and transparent axis lines. setChartData clears the chart and builds x labels from
 * formatterArray, then one bar per value. It shows the empty view and turns touch off when no
 * value is positive, attaches a marker fed with the value strings, and sets the data. Assign
 * formatterArray before calling setChartData, since labels are read from it then.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.dashboard.widget.BarChartWidget
import app.ui.BarChartRenderer2
import app.ui.ChartMarkerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.welratec.manager.R
import formatter.AxisFormatter
import androidx.core.content.res.ResourcesCompat

class BaseBarChart(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {
    var formatterArray: Array<String> = arrayOf()

    init {
        // The renderer takes the chart's own animator and viewPortHandler.
        val chartRenderer = BarChartRenderer2(this, animator, viewPortHandler, 8)
        setDrawBarShadow(true)
        renderer = chartRenderer
        val xAxis = xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        xAxis.granularity = 1f
        val leftAxis: YAxis = getAxisLeft()
        leftAxis.setDrawGridLines(false)
        leftAxis.xOffset = 5f
        leftAxis.granularity = 1f
        leftAxis.valueFormatter = AxisFormatter()
        description.isEnabled = false
        axisRight.isEnabled = false
        axisLeft.axisMinimum = 0.0F
        axisRight.axisMinimum = 0.0F
        legend.isEnabled = false
        // Horizontal zoom is capped at ten times.
        viewPortHandler.setMaximumScaleX(10.0F)
        xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        axisLeft.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        axisLeft.textColor =
            ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        axisLeft.minWidth = 50F
        invalidate()
    }

    fun setChartData(
        chartData: ArrayList<Float>,
        color: Int,
        emptyView: TextView? = null,
        useFormatterLabels: Boolean,
        animate: Boolean
    ) {
        try {
            // Previous data is dropped before the new set is built.
            clear()
            val xValues: MutableList<String> = mutableListOf()
            if ("mainapp".equals("partner", true)) {
                xValues.addAll(formatterArray)
            } else {
                // There is one label per formatterArray entry. Without formatter labels they are
                // numbered from 1, so three entries give "1", "2", "3". IndexAxisValueFormatter
                // maps x = 0 to the first label.
                for (i in formatterArray.indices) {
                    xValues.add(if (useFormatterLabels) formatterArray[i] else (i + 1).toString())
                }
            }
            axisRight.isEnabled = false
            xAxis.valueFormatter = IndexAxisValueFormatter(xValues.toTypedArray())
            val xEntry: MutableList<BarEntry> = mutableListOf()
            val value: ArrayList<String> = arrayListOf()
            // Each bar sits at x equal to its index. value holds the same numbers as strings for
            // the marker: [2.0, 0.0, 5.5] gives bars (0, 2.0), (1, 0.0), (2, 5.5) and strings
            // "2.0", "0.0", "5.5".
            for (index in chartData.indices) {
                xEntry.add(BarEntry(index.toFloat(), chartData[index]))
                value.add("${chartData[index]}")
            }
            // Zero and negative values count as no data. An empty list also yields false, which
            // shows emptyView and disables touch, so no bar can be highlighted.
            val isChartDataAvailable = chartData.any { it > 0.0 }
            emptyView?.isVisible = !isChartDataAvailable
            isDoubleTapToZoomEnabled = false
            setPinchZoom(false)
            setScaleYEnabled(false)
            setScaleXEnabled(false)
            setTouchEnabled(isChartDataAvailable)
            val barDataSet = BarDataSet(xEntry, "")
            barDataSet.highLightColor = color
            barDataSet.highLightAlpha = 255
            barDataSet.barShadowColor = ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)
            val dataSets = arrayOf<IBarDataSet>(barDataSet)
            val data = BarData(*dataSets)
            // Each bar is a quarter of one x unit wide.
            data.barWidth = 0.25F
            barDataSet.color = color
            barDataSet.valueTextColor = R.color.colorPrimary
            barDataSet.isHighlightEnabled = true
            val markerDrawableImage: Drawable? = ContextCompat.getDrawable(
                context,
                R.drawable.ic_dashboard_chart_marker_arrow_blank
            )
            // The marker drawable is rasterised at its intrinsic size and handed to the marker
            // view as a bitmap. Without the drawable, no marker is set in this call.
            val canvas = Canvas()
            if (markerDrawableImage != null) {
                val bmp = Bitmap.createBitmap(
                    markerDrawableImage.intrinsicWidth, markerDrawableImage.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                );
                canvas.setBitmap(bmp);
                markerDrawableImage.setBounds(
                    0, 0, markerDrawableImage.getIntrinsicWidth(),
                    markerDrawableImage.getIntrinsicHeight()
                );
                markerDrawableImage.draw(canvas);

                val customMarker: ChartMarkerView = BarChartWidget.BarChartMarkerView(
                    context,
                    R.layout.lay_dashboard_log_widget_chart_marker_view, value, bmp,
                    R.drawable.bg_sms_log
                )
                customMarker.setChartView(this)
                marker = customMarker
            }
            // Values are not drawn above the bars and appear only in the marker.
            barDataSet.setDrawValues(false)
            setData(data)
            if (animate) {
                // Both axes animate over 2000 ms.
                animateXY(2000, 2000)
            }
            invalidate()
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }
}
