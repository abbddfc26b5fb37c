/*
 * Shows a fleet status summary as a donut pie chart, with five rows of count and percentage and a
 * total panel, all filled by setData from a DashboardStatusBean. A tap on a row, on the total
 * panel or on a pie slice goes to handleStatusClick and then to an analytics event.
 * handleStatusClick passes a status index to onStatusClick (0 total, 1 to 5 for the statuses) only
 * when that status has vehicles; otherwise it shows a toast. setupChart runs once in init for the
 * settings that stay fixed, and setData rebuilds the entries, the center text and the listeners on
 * every call. The retry button shows progress and calls the inherited onRetryClick so the owner
 * can reload and call setData again.
 */
package app.dashboard.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.WidgetStatusBinding
import app.format.formatPercent
import app.map.AnalyticsTracker
import app.map.AppHelper
import api.RetryView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.welratec.manager.R
import welratec.jalsavo.models.ChartDataFleetStatus
import welratec.jalsavo.models.DashboardStatusBean

/**
 * RetryView supplies onRetryClick, which the retry button invokes; init adds the inflated layout
 * as a child.
 */
class FleetStatusWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RetryView(context, attributeSet) {

    companion object Defaults {

    }

    /**
     * Inflated without a parent, so nothing appears until init passes its root to addView.
     */
    val binding: WidgetStatusBinding = WidgetStatusBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the last bean given to setData; it stays null until the first call.
     */
    var widgetData: DashboardStatusBean? = null

    /**
     * Receives the status index of a tapped row or slice: 0 total, 1 running, 2 idle, 3 stop, 4
     * inactive, 5 no data.
     */
    var onStatusClick: ((index: Int) -> Unit)? = null

    /**
     * Each row handler pairs one count with a fixed status index and event name and ignores the
     * view argument. ChartSelectionListener repeats the same triples, so any index changed here
     * must be changed there as well.
     */
    private val onRunningClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.runningVehicleCount, 1)
        trackStatusClick("dashboard_fleet_status_running")
    }

    private val onIdleClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.idleVehicleCount, 2)
        trackStatusClick("dashboard_fleet_status_idle")
    }

    private val onStopClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.stopVehicleCount, 3)
        trackStatusClick("dashboard_fleet_status_stop")
    }

    private val onInactiveClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.inactiveVehicleCount, 4)
        trackStatusClick("dashboard_fleet_status_inactive")
    }

    private val onNoDataClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.noDataVehicleCount, 5)
        trackStatusClick("dashboard_fleet_status_nodata")
    }

    private val onTotalClick: (data: ChartDataFleetStatus, view: View) -> Unit = { it, _ ->
        handleStatusClick(it.totalVehicle, 0)
        trackStatusClick("dashboard_fleet_status_total")
    }

    /**
     * A count of exactly zero shows the no-data toast and skips onStatusClick; any other count,
     * negative included, is forwarded.
     */
    private fun handleStatusClick(vehicleCount: Int, index: Int) {
        if (vehicleCount != 0)
            onStatusClick?.invoke(index)
        else
            AppHelper.showToast(context, context.getString(R.string.no_data_available))
    }

    /**
     * Every tap is tracked under the dashboard_fleet_status category, because callers track after
     * handleStatusClick even when it only showed the toast.
     */
    private fun trackStatusClick(eventName: String) {
        AnalyticsTracker.track(context, "dashboard_fleet_status", eventName)
    }

    /**
     * The retry panel is made visible at construction and stays visible until the first setData
     * call hides it.
     */
    init {
        addView(binding.root)

        setupChart()

        binding.panelStatusProgress.retryButton.setOnClickListener(::onRetry)

        show()
    }

    /**
     * Hides the panel's content view and shows its progress view, then asks the owner to reload.
     * Nothing here restores the content view, so the panel keeps showing progress until setData
     * hides the whole panel.
     */
    private fun onRetry(view: View) {
        binding.panelStatusProgress.contentView.visibility = View.GONE
        binding.panelStatusProgress.progressView.visibility = View.VISIBLE
        onRetryClick?.invoke()
    }

    /**
     * Holds chart settings that don't depend on data; setData sets the hole options again on each
     * call.
     */
    private fun setupChart() {
        binding.pieChartDashboard.description.isEnabled = false
        binding.pieChartDashboard.legend.isEnabled = false
        binding.pieChartDashboard.viewPortHandler.setMaximumScaleX(10f)
        binding.pieChartDashboard.setDrawCenterText(true)
        binding.pieChartDashboard.rotationAngle = 0f
        binding.pieChartDashboard.isDrawHoleEnabled = true
        binding.pieChartDashboard.setDrawEntryLabels(false)
        // The entry label color and size only apply if entry labels are drawn, and the line above
        // turns them off.
        binding.pieChartDashboard.setEntryLabelColor(ContextCompat.getColor(context, R.color.white))
        TypedValue().apply { resources.getValue(R.dimen.pie_graph_font_dashboard, this, true) }
            .run { binding.pieChartDashboard.setEntryLabelTextSize(float) }
        // disable rotation for phone, enable rotation for tablet
        binding.pieChartDashboard.isRotationEnabled = resources.getBoolean(R.bool.isTablet)
        // Lets a tap highlight a slice, which is what fires
        // ChartSelectionListener.onValueSelected, attached in setData.
        binding.pieChartDashboard.isHighlightPerTapEnabled = true
    }

    fun hide() {
        binding.panelStatusProgress.root.visibility = View.GONE
    }

    fun show() {
        binding.panelStatusProgress.root.visibility = View.VISIBLE
    }

    /**
     * Stores the bean, sets the title and hides the retry panel even when chartData is null. In
     * that case the rows, listeners and chart keep whatever the previous call set.
     */
    fun setData(dashboardStatusBean: DashboardStatusBean) {
        widgetData = dashboardStatusBean

        binding.tvTitle.text = dashboardStatusBean.widgetHeader
        hide()

        // Inside run, this is the ChartDataFleetStatus; the click lambdas capture it, so a tap
        // always uses the counts from the latest setData call.
        dashboardStatusBean.chartData?.run {
            // Each row shows the count followed by the formatted percentage and a % sign added
            // here, as 12 (40%) when formatPercent returns 40.
            binding.tvRunningValue.text =
                "$runningVehicleCount (${formatPercent(runningVehiclePercentage)}%)"
            binding.tvIdleValue.text = "$idleVehicleCount (${formatPercent(idleVehiclePercentage)}%)"
            binding.tvStoppedValue.text =
                "$stopVehicleCount (${formatPercent(stopVehiclePercentage)}%)"
            binding.tvInactiveValue.text =
                "$inactiveVehicleCount (${formatPercent(inactiveVehiclePercentage)}%)"
            binding.tvNoDataValue.text =
                "$noDataVehicleCount (${formatPercent(noDataVehiclePercentage)}%)"

            binding.tvRunningLabel.text = runningLabel
            binding.tvIdleLabel.text = idleLabel
            binding.tvStoppedLabel.text = stopLabel
            binding.tvInactiveLabel.text = inactiveLabel
            binding.tvNoDataLabel.text = noDataLabel

            binding.viewRunning.setOnClickListener { onRunningClick(this, it) }
            binding.viewIdle.setOnClickListener { onIdleClick(this, it) }
            binding.viewStopped.setOnClickListener { onStopClick(this, it) }
            binding.viewInactive.setOnClickListener { onInactiveClick(this, it) }
            binding.viewNoData.setOnClickListener { onNoDataClick(this, it) }
            // The total panel forwards index 0 and checks totalVehicle rather than any single
            // status count.
            binding.panelTotal.setOnClickListener { onTotalClick(this, it) }


            // Any exception while the chart is built is printed and swallowed. The rows above stay
            // filled, while the chart may be left cleared or only partly set up.
            try {
                // clear drops the previous data so entries are rebuilt from scratch, and the empty
                // no-data text keeps a cleared chart blank.
                binding.pieChartDashboard.clear()
                binding.pieChartDashboard.setNoDataText("")
                binding.pieChartDashboard.isDrawHoleEnabled = true
                binding.pieChartDashboard.setDrawSlicesUnderHole(false)

                binding.pieChartDashboard.holeRadius = 50f
                binding.pieChartDashboard.setHoleColor(Color.parseColor("#F5F4FA"))
                binding.pieChartDashboard.setTransparentCircleColor(Color.WHITE)
                binding.pieChartDashboard.setTransparentCircleAlpha(255)

                val entries: ArrayList<PieEntry> = ArrayList()

                // The center text is the count, a newline, then the label. With totalVehicle 125,
                // the range 0 to 3 is colored, enlarged 2.5 times and bolded, and the range from 3
                // to the end, which is the newline and the label, gets the label color.
                val summary = "$totalVehicle\n$totalLabel"
                val centerText = SpannableString(summary)
                centerText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDashboardObjectValue)),
                    0,
                    totalVehicle.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                centerText.setSpan(
                    RelativeSizeSpan(2.5f),
                    0,
                    totalVehicle.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                centerText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    totalVehicle.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                centerText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.colorDashboardObjectLabel
                        )
                    ),
                    totalVehicle.toString().length,
                    summary.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.pieChartDashboard.centerText = centerText

                // Each value becomes one slice in list order, and its data field holds the
                // position as a float. Its label is the value to two decimals with a percent sign:
                // 33.333 gives 33.33%, in the default locale's number format, and values of zero
                // or below get an empty label. ChartSelectionListener maps slices by position, so
                // this list must come in running, idle, stop, inactive, no-data order.
                if (chartData.size > 0) {
                    for (i in chartData.indices) {
                        val percent = if (chartData[i] > 0.0) {
                            String.format("%.2f", chartData[i]) + "%"
                        } else {
                            ""
                        }
                        entries.add(
                            PieEntry(
                                chartData[i].toFloat(),
                                percent,
                                i.toFloat()
                            )
                        )
                    }
                }
                binding.pieChartDashboard.setTouchEnabled(true)
                val dataSet = PieDataSet(entries, "")

                val data = PieData(dataSet)

                // Colors are matched to slices by position, and the chart library cycles through
                // the list when there are more slices than colors.
                val colorArray = resources.getIntArray(R.array.statusColorArray)
                dataSet.colors = colorArray.toList()

                dataSet.valueTextColor = ContextCompat.getColor(context, R.color.black)
                dataSet.isHighlightEnabled = true
                dataSet.valueLinePart1Length = 0.45f
                dataSet.valueLinePart2Length = 0.5f
                dataSet.xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
                dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
                dataSet.valueTextSize = 8f

                // A new listener is attached on each call and holds this call's dataSet and chart
                // data, so slice positions and counts match what is drawn.
                binding.pieChartDashboard.setOnChartValueSelectedListener(
                    ChartSelectionListener(
                        dataSet,
                        this@FleetStatusWidget,
                        this
                    )
                )
                // Values are turned off here and entry labels in setupChart, so the percent
                // strings stored in the entries are never drawn on the slices.
                dataSet.setDrawValues(false)


                binding.pieChartDashboard.data = data
                // Animates both axes over 2000 ms; invalidate asks for a redraw with the new data.
                binding.pieChartDashboard.animateXY(2000, 2000)
                binding.pieChartDashboard.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Runs the same handle-then-track sequence as the row lambdas, for callers that hold the
     * count, index and event name as separate values.
     */
    private fun dispatchStatusClick(vehicleCount: Int, index: Int, eventName: String) {
        handleStatusClick(vehicleCount, index)
        trackStatusClick(eventName)
    }

    /**
     * Turns a slice tap into the same status index and event as the matching row. Slice positions
     * 0 to 4 map to indices 1 to 5, and the total (index 0) has no slice.
     */
    class ChartSelectionListener(
        private val dataSet: PieDataSet,
        private val widget: FleetStatusWidget,
        private val chartData: ChartDataFleetStatus
    ) :
        OnChartValueSelectedListener {

        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // Null entries are ignored. getEntryIndex finds the entry's position in the set, and
            // any position outside 0 to 4, including -1 when the entry is not found, does nothing.
            if (e == null) return

            when (dataSet.getEntryIndex(e as PieEntry)) {
                0 -> widget.dispatchStatusClick(
                    chartData.runningVehicleCount,
                    1,
                    "dashboard_fleet_status_running"
                )
                1 -> widget.dispatchStatusClick(
                    chartData.idleVehicleCount,
                    2,
                    "dashboard_fleet_status_idle"
                )
                2 -> widget.dispatchStatusClick(
                    chartData.stopVehicleCount,
                    3,
                    "dashboard_fleet_status_stop"
                )
                3 -> widget.dispatchStatusClick(
                    chartData.inactiveVehicleCount,
                    4,
                    "dashboard_fleet_status_inactive"
                )
                4 -> widget.dispatchStatusClick(
                    chartData.noDataVehicleCount,
                    5,
                    "dashboard_fleet_status_nodata"
                )
            }
        }

        /**
         * Clearing the selection needs no action.
         */
        override fun onNothingSelected() = Unit

    }

}
