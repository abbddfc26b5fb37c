/*
 * Shows a dashboard widget that draws two series from a WidgetBean as grouped bars, each series on
 * its own y-axis, with a progress and error panel from the binding laid over the chart.
 * Construction adds the inflated layout, styles the chart once and shows the progress panel.
 * setData then hides that panel and replaces the chart's data, labels and touch settings.
 * setFilterValue stores the position that the date-filter button passes back to the
 * FilterSelectionCallback, and the retry button switches the panel from error to progress before
 * calling the inherited onRetryClick.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import api.RetryView
import app.binding.WidgetFuelVsDistanceBinding
import app.map.AppHelper
import app.ui.BarChartRenderer2
import formatter.AxisFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.welratec.manager.R
import callback.FilterSelectionCallback
import welratec.jalsavo.models.WidgetBean

class BarChartWidgetView(context: Context, attrs: AttributeSet? = null) : RetryView(context, attrs) {

    /**
     * Position last given to setFilterValue; it starts at 0 and is passed unchanged to the
     * callback when the date-filter button is clicked.
     */
    private var filterIndex: Int = 0
    /**
     * Stays null when the view is built through the primary constructor, so date-filter clicks
     * then do nothing.
     */
    private var filterCallback: FilterSelectionCallback? = null
    var widgetData: WidgetBean? = null

    val binding = WidgetFuelVsDistanceBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback) : this(
        context
    ) {
        // Assigned only after the primary constructor and init have run, but the click listener
        // reads it when clicked, so the listener sees the callback.
        this.filterCallback = openFilterSelectionCallback
    }

    init {
        addView(binding.root)
        setupChart()
        show()
        // Retry resets the panel from error to progress before calling the onRetryClick held by
        // RetryView; if that is null, only the panel changes.
        binding.panelFuelVsDistanceProgress.btnResetFilter.setOnClickListener {
            binding.panelFuelVsDistanceProgress.panelError.visibility = View.GONE
            binding.panelFuelVsDistanceProgress.panelProgress.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }

        binding.btnDateFilter.setOnClickListener {
            filterCallback?.onFilterSelected(filterIndex)
        }
    }

    private fun setupChart() {
        val renderer = BarChartRenderer2(
            binding.barChart,
            binding.barChart.animator,
            binding.barChart.viewPortHandler,
            8
        )
        binding.barChart.renderer = renderer
        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        // Granularity 1 keeps x labels on whole indices, which are the positions
        // IndexAxisValueFormatter in setData maps to label strings.
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.setLabelCount(1, false)

        binding.barChart.axisLeft.setDrawGridLines(false)
        val rightAxis = binding.barChart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.xOffset = 5f
        rightAxis.granularity = 1f
        rightAxis.valueFormatter = AxisFormatter()

        binding.barChart.description.isEnabled = false
        // Both axes start at zero, so the two series, each scaled on its own axis, share one
        // baseline.
        binding.barChart.axisLeft.axisMinimum = 0f
        binding.barChart.axisRight.axisMinimum = 0f
        binding.barChart.legend.isEnabled = false

        // Allows up to tenfold zoom along x, but setData turns x scaling off, so this limit has no
        // effect while that setting stays.
        binding.barChart.viewPortHandler.setMaximumScaleX(10f)

        // Left grid lines end up enabled here, after the false above; the right axis stays without
        // them, so only one set of horizontal lines is drawn.
        binding.barChart.axisLeft.setDrawGridLines(true)
        binding.barChart.axisLeft.gridColor =
            ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)

        binding.barChart.axisRight.setDrawGridLines(false)
        binding.barChart.axisRight.gridColor =
            ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)

        binding.barChart.xAxis.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        binding.barChart.xAxis.textColor = ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        binding.barChart.xAxis.textSize = 11f

        binding.barChart.axisLeft.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        binding.barChart.axisLeft.textColor = ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        binding.barChart.axisLeft.textSize = 11f

        binding.barChart.axisRight.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        binding.barChart.axisRight.textColor =
            ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        binding.barChart.axisRight.textSize = 11f

        binding.barChart.axisLeft.minWidth = 40f
        binding.barChart.axisRight.minWidth = 30f

        binding.barChart.invalidate()
    }

    fun hide() {
        binding.panelFuelVsDistanceProgress.root.visibility = View.GONE
    }

    fun show() {
        binding.panelFuelVsDistanceProgress.root.visibility = View.VISIBLE
    }

    /**
     * The button is hidden first and shown with the new text only when isVisible is true; the
     * position is stored either way.
     */
    fun setFilterValue(position: Int, selectedFilterValue: String, isVisible: Boolean) {
        filterIndex = position
        binding.btnDateFilter.visibility = View.GONE
        if (isVisible) {
            binding.btnDateFilter.visibility = View.VISIBLE
            binding.btnDateFilter.text = selectedFilterValue
        }
    }

    /**
     * If chartData is null, only the title changes and the chart keeps what it showed before. Any
     * exception is printed and swallowed after the progress panel is already hidden, so a failure
     * can leave a partly updated chart.
     */
    fun setData(data: WidgetBean) {
        hide()
        widgetData = data
        binding.tvTitle.text = data.widgetHeader
        try {
            data.chartData?.let { chartData ->
                binding.tvLabelOne.text = chartData.y1Label
                binding.tvLabelTwo.text = chartData.y2Label

                binding.barChart.setNoDataText("")


                binding.barChart.setExtraOffsets(0f, 0f, 0f, 4f)
                // Drops the previous data before the new formatter and entries are installed.
                binding.barChart.clear()

                val xValues = ArrayList<String>()

                chartData.chartValue.forEach {
                    // Labels are stored in chartValue order, so the entry at x = i shows
                    // xValues[i]; for example, three values give labels at x = 0, 1 and 2.
                    xValues.add(AppHelper.utils.getScreenLabel("3015", it.x))
                }

                binding.barChart.axisRight.isEnabled = true

                binding.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(xValues.toTypedArray())

                val values1 = ArrayList<BarEntry>()
                val values2 = ArrayList<BarEntry>()

                // Both series use the same index as x, so the bars for y1 and y2 of one value land
                // in the same group.
                for (i in chartData.chartValue.indices) {
                    values1.add(BarEntry(i.toFloat(), chartData.chartValue[i].y1))
                    values2.add(BarEntry(i.toFloat(), chartData.chartValue[i].y2))
                }

                // Touch is only allowed when at least one value is above zero
                val dataExists = chartData.chartValue.any { it.y1 > 0.toDouble() }

                // Only the y1 series is checked, so a chart whose y1 values are all zero or below
                // ignores touch even when y2 has data; zoom and scaling are off in every case.
                binding.barChart.isDoubleTapToZoomEnabled = false
                binding.barChart.setPinchZoom(false)
                binding.barChart.isScaleYEnabled = false
                binding.barChart.isScaleXEnabled = false
                binding.barChart.setTouchEnabled(dataExists)

                val set1 = BarDataSet(values1, "")
                val set2 = BarDataSet(values2, "")

                // y1 is drawn against the right axis, while set2 keeps the library's default left
                // axis.
                set1.axisDependency = YAxis.AxisDependency.RIGHT

                val data = BarData(set1, set2)
                // The 0.25 bar width is the value the groupBars spacing below is computed from.
                data.setBarWidth(0.25f)
                set1.colors = resources.getIntArray(R.array.fuelVsDistanceGraphColor).toList()
                set1.valueTextColor = ContextCompat.getColor(context, R.color.colorPrimary)
                set1.isHighlightEnabled = true
                set1.setDrawValues(true)


                set2.colors = resources.getIntArray(R.array.fuelVsDistanceGraphTwo).toList()
                set2.valueTextColor = ContextCompat.getColor(context, R.color.colorPrimary)
                set2.isHighlightEnabled = true
                set2.setDrawValues(true)

                binding.barChart.data = data
                // This must come after the data is set, because MPAndroidChart throws when
                // grouping bars with no data. Each group spans 0.46 + 2 × (0.25 + 0.02) = 1
                // x-unit, starting at x = -0.5, so group i is centred on index i.
                binding.barChart.groupBars(-0.5f, 0.46f, 0.02f)
                // Both axes animate over 2000 ms each time new data is set.
                binding.barChart.animateXY(2000, 2000)
                binding.barChart.invalidate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
