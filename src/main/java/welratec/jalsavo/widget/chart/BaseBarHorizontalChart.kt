/*
 * Renders a list of float values as a horizontal bar chart, with either one color per bar
 * (drawColoredBars) or one color for all bars (drawSingleColorBars). The init block sets axis,
 * legend and label styling once. Each draw call then clears the chart, installs a new
 * HorizontalBarRenderer, builds the axis labels from formatterArray and turns each value into a
 * bar at x = its index. It also attaches a tooltip marker and sets data on the chart last. Set
 * formatterArray and singleCurve before calling either draw method, because both are read during
 * the call.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.welratec.manager.R
import app.dashboard.widget.BarChartWidget
import formatter.AxisFormatter
import graph.HorizontalBarRenderer
import androidx.core.content.res.ResourcesCompat

class BaseBarHorizontalChart @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet) :
    HorizontalBarChart(context, attrs) {
    /**
     * Bar colors come from barColor by bar index; the chart library cycles the list, so two colors
     * over five bars alternate. When no value is above zero, noDataTextView is shown and touch is
     * turned off.
     */
    fun drawColoredBars(
        chartData: ArrayList<Float>, barColor: ArrayList<Int>,
        shadowColor: Int = ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow),
        noDataTextView: TextView? = null, enableHighlight: Boolean, animate: Boolean,
    ) {
        try {
            // Drops the previous data before rebuilding, so repeated calls replace bars rather
            // than adding to them.
            this.clear()
            // A new renderer is built on each call from the current singleCurve value, so a later
            // change to singleCurve only takes effect on the next draw.
            val customHorizontalBarRenderer =
                HorizontalBarRenderer(this, animator, viewPortHandler, 15, singleCurve)
            this.setDrawBarShadow(true)
            this.renderer = customHorizontalBarRenderer

            val xAxisValues = ArrayList<String>()
            if ("jalsavo".equals("vor", true)) {
                xAxisValues.addAll(formatterArray)
            } else {
                // One label per formatterArray entry: its own text when enableHighlight is true,
                // otherwise 1-based numbers, so a three-entry array gives "1", "2", "3". Bars
                // whose index is past the array get no label text.
                for (i in 0..(formatterArray.size - 1)) {
                    if (enableHighlight) {
                        xAxisValues.add(formatterArray[i])
                    } else {
                        xAxisValues.add((i + 1).toString())
                    }
                }
            }
            // Overrides the transparent axis line set in init, so the category axis line becomes
            // visible once this method has run.
            this.xAxis.axisLineColor =
                ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)

            this.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues.toTypedArray())
            val entries = ArrayList<BarEntry>()
            val tooltipValueList = ArrayList<String>()

            // Bar x is the list index and y is the value; the tooltip text is Float.toString, so
            // 3f becomes "3.0".
            for (ix in chartData.indices) {
                entries.add(BarEntry(ix.toFloat(), chartData[ix]))
                tooltipValueList.add(chartData[ix].toString())
            }
            // True once any value is above zero; an empty list or one of only zeros, as in [0, 0],
            // leaves it false.
            var isDataAvailable = false
            for (i in entries) {
                if (i.y > 0) {
                    isDataAvailable = true
                    break
                }
            }

            noDataTextView?.visibility = if (isDataAvailable) View.GONE else View.VISIBLE
            this.setDoubleTapToZoomEnabled(false)
            this.setPinchZoom(false)
            this.setScaleYEnabled(false)
            this.setScaleXEnabled(false)
            this.setTouchEnabled(isDataAvailable)

            val set = BarDataSet(entries, "")
            set.setHighLightAlpha(255)
            set.barShadowColor = shadowColor

            // Width is in x units and bars are one unit apart, so 0.40 leaves a 0.60 gap between
            // neighbours.
            val data = BarData(set)
            data.setBarWidth(0.40f)
            set.colors = barColor
            set.valueTextColor = R.color.colorPrimary
            set.isHighlightEnabled = true

            // The marker arrow drawable is drawn at its intrinsic size into an ARGB_8888 bitmap.
            // If the drawable is missing, no new marker is set. A drawable with no intrinsic size
            // makes createBitmap throw, which the catch below absorbs.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)
            val c = Canvas()
            var bMap: Bitmap?
            if (drawable != null) {
                bMap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                c.setBitmap(bMap)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(c)
                // The marker receives the tooltip strings in the same order as the entries.
                val marker = BarChartWidget.BarChartMarkerView(
                    context,
                    R.layout.lay_dashboard_log_widget_chart_marker_view,
                    tooltipValueList,
                    bMap,
                    R.drawable.bg_sms_log
                )
                marker.setChartView(this)
                this.marker = marker
            }
            set.setDrawValues(false)
            // Assigned only after the data set is fully configured, so the chart draws with the
            // final colors and widths.
            this.data = data
            // Both axes animate for 2000 ms; without animation, invalidate triggers an immediate
            // redraw.
            if (animate) this.animateXY(2000, 2000)
            this.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same steps as drawColoredBars, with three differences: one color for every bar
     * and its highlight, narrower 0.25-unit bars, and no change to the category axis line color,
     * so that line stays as init set it.
     */
    fun drawSingleColorBars(
        chartData: ArrayList<Float>, barColor: Int,
        shadowColor: Int = ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow),
        noDataTextView: TextView? = null, enableHighlight: Boolean, animate: Boolean
    ) {
        try {
            this.clear()
            val customHorizontalBarRenderer =
                HorizontalBarRenderer(this, animator, viewPortHandler, 15, singleCurve)
            this.setDrawBarShadow(true)
            this.renderer = customHorizontalBarRenderer
            val mXAxis = this.xAxis
            val xAxisValues = ArrayList<String>()

            if ("jalsavo".equals("vor", true)) {
                xAxisValues.addAll(formatterArray)
            } else {
                for (i in 0..(formatterArray.size - 1)) {
                    if (enableHighlight) {
                        xAxisValues.add(formatterArray[i])
                    } else {
                        xAxisValues.add((i + 1).toString())
                    }
                }
            }
            mXAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues.toTypedArray())
            val entries = ArrayList<BarEntry>()
            val tooltipValueList = ArrayList<String>()
            for (ix in chartData.indices) {
                entries.add(BarEntry(ix.toFloat(), chartData[ix]))
                tooltipValueList.add(chartData[ix].toString())
            }
            var isDataAvailable = false
            for (i in entries) {
                if (i.y > 0) {
                    isDataAvailable = true
                    break
                }
            }

            // Visibility and touch follow the same any-value-above-zero rule as in
            // drawColoredBars.
            noDataTextView?.visibility = if (isDataAvailable) View.GONE else View.VISIBLE
            this.setDoubleTapToZoomEnabled(false)
            this.setPinchZoom(false)
            this.setScaleYEnabled(false)
            this.setScaleXEnabled(false)
            this.setTouchEnabled(isDataAvailable)

            val set = BarDataSet(entries, "")
            set.setHighLightColor(barColor)
            set.setHighLightAlpha(255)
            set.barShadowColor = shadowColor

            val data = BarData(set)
            // With one unit between bars, 0.25 leaves a 0.75 gap.
            data.setBarWidth(0.25f)
            set.color = barColor
            set.valueTextColor = R.color.colorPrimary
            set.isHighlightEnabled = true
            set.setHighLightColor(barColor)

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)
            val c = Canvas()
            val bMap: Bitmap
            // When the drawable is missing, bMap stays unassigned and no marker is created.
            if (drawable != null) {
                bMap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                c.setBitmap(bMap)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(c)
                val marker = BarChartWidget.BarChartMarkerView(
                    context,
                    R.layout.lay_dashboard_log_widget_chart_marker_view,
                    tooltipValueList,
                    bMap,
                    R.drawable.bg_sms_log
                )
                marker.setChartView(this)
                this.marker = marker
            }
            set.setDrawValues(false)
            this.data = data
            if (animate) this.animateXY(2000, 2000)
            this.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs before the property initializers below it, and reads neither formatterArray nor
     * singleCurve.
     */
    init {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        xAxis.granularity = 1f
        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter = AxisFormatter()
        description.isEnabled = false
        axisRight.isEnabled = false
        // Value axes start at zero so every bar grows from a common baseline.
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f
        legend.isEnabled = false
        viewPortHandler
            .setMaximumScaleX(10f)
        xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        axisLeft.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        axisRight.textColor =
            ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        // Reserves at least 50 units for the left value axis, whose labels are hidden below.
        axisLeft.minWidth = 50F
        axisRight.isEnabled = true
        axisRight.setDrawGridLines(false)
        axisRight.setDrawZeroLine(true)
        axisLeft.isEnabled = true
        axisLeft.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        axisLeft.setDrawGridLines(false)
        this.invalidate()
    }

    /**
     * Source of the category labels; its size sets how many labels are produced, independent of
     * how many values are drawn.
     */
    var formatterArray: Array<String> = arrayOf()
    /**
     * Passed to HorizontalBarRenderer each time a draw method runs.
     */
    var singleCurve = false
}
