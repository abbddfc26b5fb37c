/*
 * Shows fleet usage as three readouts (total distance, average distance and average driving time)
 * above a bar chart with one bar per x category. The chart's look is set once from init through
 * setupChart. setData then hides the progress panel, fills the readouts and rebuilds the chart's
 * data, axis labels and tap marker from chartData. The reset button in the progress panel switches
 * it to progress and invokes onRetryClick. The date button returns the stored filter id through
 * the FilterSelectionCallback.
 */
package app.dashboard.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import api.RetryView
import app.binding.FleetUsageWidgetBinding
import formatter.AxisFormatter
import callback.FilterSelectionCallback
import app.map.AppHelper
import androidx.core.content.res.ResourcesCompat
import app.ui.BarChartRenderer2
import app.ui.ChartMarkerView
import app.ui.TooltipMarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.welratec.manager.R
import welratec.jalsavo.models.DashboardFleetUsageBean

class FleetUsageWidgetView(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {

    /**
     * Initialized at its declaration, which runs before init, so init can add its root and
     * configure the chart.
     */
    val binding: FleetUsageWidgetBinding =
        FleetUsageWidgetBinding.inflate(LayoutInflater.from(context))

    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Radio id from the last setSelectedFilter call, or 0 until then. It is returned to the
     * callback on a date-button tap.
     */
    private var selectedFilterId = 0
    var widgetData: DashboardFleetUsageBean? = null

    /**
     * init and setupChart have already run when the callback is stored. Without this constructor,
     * date-button taps do nothing.
     */
    constructor(
        context: Context,
        openFilterSelectionCallback: FilterSelectionCallback
    ) : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    init {
        addView(binding.root)
        setupChart()

        // The progress panel stays visible until setData hides it.
        showRetryView()

        binding.panelFleetUsageProgress.btnResetFilter.setOnClickListener {
            onResetFilterClicked(
                it
            )
        }
        binding.btnDateFilter.setOnClickListener { onFilterClicked(it) }
    }

    /**
     * Shows the progress panel in place of the error panel, then asks the owner to retry through
     * onRetryClick, if one is set.
     */
    private fun onResetFilterClicked(view: View) {
        binding.panelFleetUsageProgress.panelError.visibility = GONE
        binding.panelFleetUsageProgress.panelProgress.visibility = VISIBLE

        onRetryClick?.invoke()
    }

    private fun onFilterClicked(view: View) {
        filterCallback?.onFilterSelected(selectedFilterId)
    }

    private fun setupChart() {
        // The custom renderer reuses the chart's own animator and viewport handler, so animation
        // and zoom state still drive the drawing.
        binding.barChartDashboard.renderer =
            BarChartRenderer2(
                binding.barChartDashboard,
                binding.barChartDashboard.animator,
                binding.barChartDashboard.viewPortHandler,
                8
            )

        // Draws a shadow behind each bar, whose color setData sets through barShadowColor.
        binding.barChartDashboard.setDrawBarShadow(true)

        val xAxis = binding.barChartDashboard.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.yOffset = 5f
        // Granularity 1 keeps x labels on whole indices, matching the bar positions 0, 1, 2 and
        // the index-based formatter set in setData.
        xAxis.granularity = 1f
        val axisLeft = binding.barChartDashboard.axisLeft
        axisLeft.setDrawGridLines(false)
        axisLeft.xOffset = 5f
        axisLeft.granularity = 1f
        axisLeft.valueFormatter = AxisFormatter()
        binding.barChartDashboard.description.isEnabled = false
        binding.barChartDashboard.axisRight.isEnabled = false
        // A fixed minimum of 0 makes every bar rise from the bottom line rather than from the
        // smallest value.
        binding.barChartDashboard.axisLeft.axisMinimum = 0f
        binding.barChartDashboard.legend.isEnabled = false
        // Caps horizontal zoom at 10x; setData switches scaling off entirely.
        binding.barChartDashboard.viewPortHandler.setMaximumScaleX(10f)
        // A transparent axis line hides the line itself while the labels, colored separately, stay
        // visible.
        binding.barChartDashboard.xAxis
            .setAxisLineColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorTransparent,
                    null
                )
            )
        binding.barChartDashboard.xAxis
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorDashboardGraphSelectedLabel,
                    null
                )
            )
        binding.barChartDashboard.axisLeft
            .setAxisLineColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorTransparent,
                    null
                )
            )
        binding.barChartDashboard.axisLeft
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorDashboardGraphSelectedLabel,
                    null
                )
            )
        binding.barChartDashboard.invalidate()
    }

    fun hideRetryView() {
        binding.panelFleetUsageProgress.root.visibility = GONE
    }

    fun showRetryView() {
        binding.panelFleetUsageProgress.root.visibility = VISIBLE
    }

    fun setSelectedFilter(
        filterRadioId: Int,
        selectedFilterValue: String,
        multiDay: Boolean
    ) {

        this.selectedFilterId = filterRadioId
        // Hidden first so a single-day filter clears an earlier multi-day caption. Only a
        // multi-day filter shows it with selectedFilterValue.
        binding.btnDateFilter.visibility = GONE

        if (multiDay) {
            binding.btnDateFilter.visibility = VISIBLE
            binding.btnDateFilter.text = selectedFilterValue
        }
    }

    fun setData(dashboardFleetUsageBean: DashboardFleetUsageBean) {
        widgetData = dashboardFleetUsageBean;
        // Hidden before any data is applied, so the panel is gone even if building the chart fails
        // below.
        hideRetryView();

        val totalDistance = dashboardFleetUsageBean.totalDistance
        if (totalDistance != null) {
            binding.tvTotalFleetUsageValue.text = totalDistance.value
            binding.tvTotalFleetUsageLabel.text = totalDistance.label
            binding.tvTotalFleetUsageKm.text = totalDistance.unit
        }

        val avgDistance = dashboardFleetUsageBean.avgDistance
        if (avgDistance != null) {
            binding.tvAvgFleetUsageValue.text = avgDistance.value
            binding.tvAvgFleetUsageLabel.text = avgDistance.label
            binding.tvAvgFleetUsageKm.text = avgDistance.unit
        }

        val avgDrivingTime = dashboardFleetUsageBean.avgDrivingTime
        if (avgDrivingTime != null) {
            binding.tvAvgDrivingTime.text = avgDrivingTime.value;
            // The label is passed through AppHelper.getScreenLabel with a fixed key and the bean's
            // label. The value is shown as received.
            binding.tvAvgDrivingTimeLabel.text =
                AppHelper.getScreenLabel("3015", avgDrivingTime.label)
        }

        binding.tvLabelFleetUsage.text = dashboardFleetUsageBean.widgetHeader

        try {
            val chartData = dashboardFleetUsageBean.chartData
            if (chartData != null) {
                var xUnit: String = chartData.xUnit + ""
                // An empty unit adds nothing, while "km" becomes " (km)". So y1Label "Distance"
                // with y1Unit "km" reads "Distance (km)".
                xUnit = if (xUnit.isEmpty()) "" else " ($xUnit)"

                val metric: String = chartData.y1Unit + ""
                val metricUnit = if (metric.isEmpty()) "" else " ($metric)"

                // An empty no-data text keeps the chart from drawing a placeholder message when it
                // has no data.
                binding.barChartDashboard.setNoDataText("")
                binding.tvGraphXLabel.text = chartData.xLabel + xUnit
                binding.tvGraphYLabel.text = chartData.y1Label + metricUnit

                // Removes the previous data set before the new entries are built.
                binding.barChartDashboard.clear()
                val alGraphDateString: ArrayList<String> = ArrayList()
                chartData.chartValue.forEach { chartValueBean ->
                    alGraphDateString.add(chartValueBean.x)
                }
                // IndexAxisValueFormatter maps an axis value to the string at that index. The bar
                // at x = 2 is labelled with the third item's x.
                binding.barChartDashboard.xAxis
                    .setValueFormatter(IndexAxisValueFormatter(alGraphDateString.toTypedArray()))
                val values = java.util.ArrayList<BarEntry>()
                val xVal = java.util.ArrayList<String>()
                val yVal = java.util.ArrayList<String>()

                // For an empty chartValue list, lastItemPos is -1 and the range 0..-1 is empty, so
                // no entries are made.
                val lastItemPos = chartData.chartValue.size - 1
                // Builds one entry per chart value, placed at x = its index with height y1. It
                // also builds two lists in the same order for the tooltip marker: yVal holds each
                // value with its unit, and xVal repeats the distance string for every bar.
                for (pos in 0..lastItemPos) {
                    val currentPos = pos.toFloat()
                    val currentYValue = chartData.chartValue[pos].y1
                    values.add(
                        BarEntry(
                            currentPos,
                            currentYValue
                        )
                    )
                    yVal.add("$currentYValue $metricUnit")
                    xVal.add(context.getString(R.string.distance))
                }
                // hasData turns true at the first y1 above 0. For an empty or all-zero chart,
                // touch is disabled below, so no bar can be highlighted and no marker appears.
                var hasData = false

                for (bean in chartData.chartValue) {
                    if (bean.y1 > 0.0) {
                        hasData = true
                        break
                    }
                }

                // Zoom and scaling are switched off on every call; only taps remain, and only when
                // hasData is true.
                binding.barChartDashboard.isDoubleTapToZoomEnabled = false
                binding.barChartDashboard.setPinchZoom(false)
                binding.barChartDashboard.isScaleYEnabled = false
                binding.barChartDashboard.isScaleXEnabled = false
                binding.barChartDashboard.setTouchEnabled(hasData)

                val set1 = BarDataSet(values, "")
                set1.highLightColor =
                    ContextCompat.getColor(context, R.color.colorFleetUsageGraphLine)
                // Full alpha draws the highlight overlay opaque in colorFleetUsageGraphLine.
                set1.highLightAlpha = 255
                set1.barShadowColor =
                    ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)

                val dataSets: ArrayList<IBarDataSet> = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                val data1 = BarData(*dataSets.toTypedArray())
                // barWidth is measured in x-axis units. With bars one unit apart, each bar fills a
                // quarter of its slot.
                data1.barWidth = 0.25f
                set1.color =
                    ContextCompat.getColor(context, R.color.colorFleetUsageGraphLine)
                set1.valueTextColor = R.color.colorPrimary
                set1.isHighlightEnabled = true

                // The marker drawable is rasterized into a bitmap of its intrinsic size and handed
                // to TooltipMarkerView. When the drawable cannot be loaded, no new marker is set
                // and the chart keeps any marker it already had.
                val drawableMarker: Drawable? =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_dashboard_chart_marker_arrow_blank
                    )
                val canvas = Canvas()
                if (drawableMarker != null) {
                    val bitmap = Bitmap
                        .createBitmap(
                            drawableMarker.intrinsicWidth,
                            drawableMarker.intrinsicHeight, Bitmap.Config.ARGB_8888
                        )
                    canvas.setBitmap(bitmap)
                    drawableMarker
                        .setBounds(
                            0,
                            0,
                            drawableMarker.intrinsicWidth,
                            drawableMarker.intrinsicHeight
                        )
                    drawableMarker.draw(canvas)
                    val markerView: ChartMarkerView =
                        TooltipMarkerView(
                            context, R.layout.lay_dashboard_chart_marker_view,
                            xVal.toTypedArray(), yVal, bitmap, false, false
                        )
                    markerView.setChartView(binding.barChartDashboard)
                    binding.barChartDashboard.marker = markerView
                }
                set1.setDrawValues(false)
                binding.barChartDashboard.data = data1
                // Both axes animate over 2000 ms, so the bars grow in again on every setData.
                binding.barChartDashboard.animateXY(2000, 2000)
                binding.barChartDashboard.invalidate()
            }
        } catch (e: Exception) {
            // Any failure is printed. Readouts set above keep their new text, and a failure after
            // clear leaves the chart empty.
            e.printStackTrace()
        }

    }
}
