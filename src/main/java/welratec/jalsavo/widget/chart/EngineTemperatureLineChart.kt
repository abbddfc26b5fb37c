/*
 * Draws a line chart of float readings, one point per list index, with x-axis labels formatted
 * from the timestamps of matching report rows. The constructor sets axis, legend and zoom limits
 * once. Each plot call then clears the chart and rebuilds a single Bezier data set. It also shows
 * or hides an optional empty-state text view and installs a tooltip marker built from a bitmap of
 * an arrow drawable. The marker receives whatever the two public fields hold when a plot method
 * runs, so they should be filled before plotting.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.ui.ChartMarkerView
import app.ui.TooltipMarkerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.welratec.manager.R

import app.map.DateFormatter

import welratec.jalsavo.models.AlternateVoltageDetailModel
import welratec.jalsavo.models.EngineTemperatureDetailModel

class EngineTemperatureLineChart : LineChart {
    var formatterArray: Array<String> = arrayOf()
    var tooltipValueArray: ArrayList<String> = ArrayList()

    /**
     * Only the constructor that takes an attribute set is declared, so the chart is built through
     * layout inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)
        // A granularity of 1 keeps x labels on whole indices, which the index-based label
        // formatter set in the plot methods relies on.
        xAxis.granularity = 1f
        // With force set to true, exactly three evenly spaced labels are drawn whatever the number
        // of points.
        xAxis.setLabelCount(3, true)

        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        description.isEnabled = false
        axisRight.isEnabled = false

        // The left axis always starts at zero, even when every reading is far above it.
        axisLeft.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler.setMaximumScaleX(10f)
        invalidate()
    }

    fun setAxisColors(axisColorId: Int, textColorId: Int) {
        // Both values are assigned as they are to the line and label colors of the x axis and the
        // left axis; the right axis is disabled, so it is left alone.
        xAxis.axisLineColor = axisColorId
        xAxis.textColor = textColorId
        axisLeft.axisLineColor = axisColorId
        axisLeft.textColor = textColorId
    }

    fun plotAlternateVoltage(
        chartData: ArrayList<Float>,
        colorId: Int,
        fillDrawable: Int,
        tvEmptyGraphVS: AppCompatTextView?,
        alData: ArrayList<AlternateVoltageDetailModel.ReportGraphData>
    ) {
        try {
            clear()
            // Labels come from alData and points from chartData, matched by index: chartData[2] is
            // drawn at x=2 and labelled with the time of alData[2]. If the two lists differ in
            // length, points and labels no longer correspond one to one.
            val xVal = alData.map {
                return@map DateFormatter.formatDate("dd-MM-yyyy hh:mm a", it.timeMilli)
            }.toTypedArray()

            xAxis.valueFormatter = IndexAxisValueFormatter(xVal)
            val values: ArrayList<Entry> = ArrayList()
            chartData.mapIndexed { index, fl ->
                values.add(Entry(index.toFloat(), fl))
            }

            // Touch is only enabled when at least one value is above zero
            val isNotEmpty = chartData.find {
                it > 0
            } != null

            // Zoom and scaling are switched off on every plot, so the 10x scale cap from the
            // constructor does not come into play while these settings hold.
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            isScaleYEnabled = false
            isScaleXEnabled = false
            // Input that is empty, all zero or only negative counts as empty. For example, [0, 0,
            // -1] disables touch.
            setTouchEnabled(isNotEmpty)

            val set1 = LineDataSet(values, "")

            val data = LineData(set1)

            // Empty data still gets a data set, drawn in a transparent color with zero width. The
            // axes therefore still render while the line is invisible and the empty-state view
            // shows.
            if (isNotEmpty) {
                set1.color = ContextCompat.getColor(context, colorId)
                set1.setDrawFilled(true)
                set1.fillDrawable = ContextCompat.getDrawable(context, fillDrawable)
                set1.lineWidth = 1.5f
                tvEmptyGraphVS?.visibility = View.GONE
            } else {
                tvEmptyGraphVS?.visibility = View.VISIBLE
                set1.color = ContextCompat.getColor(context, android.R.color.transparent)
                set1.lineWidth = 0f
            }
            set1.valueTextColor = R.color.colorPrimary
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            set1.isHighlightEnabled = true
            setDrawMarkers(true)

            run {
                set1.setDrawCircles(true)
                // This must run after the color branch above, because circles copy the line color
                // and become transparent in the empty case.
                set1.circleColor = set1.color
                // Render the marker arrow into a bitmap for the tooltip marker
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
                val canvas = Canvas()
                // If the drawable cannot be loaded, this call assigns no marker.
                if (drawable != null) {
                    // The bitmap is sized to the drawable's intrinsic size, and the bounds set
                    // below make the drawable fill it exactly.
                    val bmp = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bmp)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)
                    val mv: ChartMarkerView = TooltipMarkerView(
                        context,
                        R.layout.lay_chart_marker_view,
                        formatterArray,
                        tooltipValueArray,
                        bmp,
                        false
                    )
                    // Links the marker to this chart before it becomes the chart's marker.
                    mv.setChartView(this)
                    marker = mv
                }
            }

            set1.setDrawValues(false)
            // Data is assigned only after the set is fully configured, and invalidate requests a
            // redraw with it.
            this.data = data
            this.invalidate()
        } catch (e: Exception) {
            // Any exception is only printed. The chart keeps whatever state it reached, which may
            // be cleared with no data.
            e.printStackTrace()
        }
    }

    /**
     * Follows the same steps as plotAlternateVoltage, line for line, but takes engine temperature
     * report rows and a plain TextView. A change to one method's behaviour needs the same change
     * in the other.
     */
    fun plotEngineTemperature(
        chartData: ArrayList<Float>,
        colorId: Int,
        fillDrawable: Int,
        tvEmptyGraphVS: TextView?,
        alData: ArrayList<EngineTemperatureDetailModel.ReportGraphData>
    ) {
        try {
            clear()
            val xVal = alData.map {
                return@map DateFormatter.formatDate("dd-MM-yyyy hh:mm a", it.timeMilli)
            }.toTypedArray()

            xAxis.valueFormatter = IndexAxisValueFormatter(xVal)
            val values: ArrayList<Entry> = ArrayList()
            chartData.mapIndexed { index, fl ->
                values.add(Entry(index.toFloat(), fl))
            }

            // Touch is only enabled when at least one value is above zero
            val isNotEmpty = chartData.find {
                it > 0
            } != null

            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            isScaleYEnabled = false
            isScaleXEnabled = false
            // Touch is decided by the same rule: at least one reading above zero.
            setTouchEnabled(isNotEmpty)

            val set1 = LineDataSet(values, "")

            val data = LineData(set1)

            if (isNotEmpty) {
                set1.color = ContextCompat.getColor(context, colorId)
                set1.setDrawFilled(true)
                set1.fillDrawable = ContextCompat.getDrawable(context, fillDrawable)
                set1.lineWidth = 1.5f
                tvEmptyGraphVS?.visibility = View.GONE
            } else {
                tvEmptyGraphVS?.visibility = View.VISIBLE
                set1.color = ContextCompat.getColor(context, android.R.color.transparent)
                set1.lineWidth = 0f
            }
            set1.valueTextColor = R.color.colorPrimary
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

            set1.isHighlightEnabled = true
            setDrawMarkers(true)

            run {
                set1.setDrawCircles(true)
                set1.circleColor = set1.color
                // Render the marker arrow into a bitmap for the tooltip marker
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
                val canvas = Canvas()
                if (drawable != null) {
                    val bmp = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bmp)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)
                    val mv: ChartMarkerView = TooltipMarkerView(
                        context,
                        R.layout.lay_chart_marker_view,
                        formatterArray,
                        tooltipValueArray,
                        bmp,
                        false
                    )
                    mv.setChartView(this)
                    marker = mv
                }
            }

            set1.setDrawValues(false)
            // Setting data last means the marker, colors and mode set above all apply on the first
            // draw.
            this.data = data
            this.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
