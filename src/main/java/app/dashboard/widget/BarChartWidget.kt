/*
 * Shows a dashboard card holding a single-series MPAndroidChart bar chart, with a loading panel, a
 * retry button and an optional filter button. Construction inflates the layout, applies
 * data-independent styling in initChart and shows the loading panel. bindChart later hides that
 * panel and builds one bar per chartValue entry, turning each x into an axis label and each y1
 * into tooltip text. A tap on a bar shows BarChartMarkerView, which finds that text by bar index.
 * showFilter stores the index that the filter button passes to the FilterSelectionCallback given
 * to the secondary constructor.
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
import app.binding.BarChartMarkerViewBinding
import app.binding.BarChartWidgetBinding
import app.map.AppHelper
import app.ui.BarChartRenderer2
import app.ui.ChartMarkerView
import formatter.AxisFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.welratec.manager.R
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import callback.FilterSelectionCallback
import welratec.jalsavo.models.ObjectModeBean

class BarChartWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RetryView(context, attrs) {

    /**
     * Filter position from the last showFilter call, reported unchanged by onFilterClick; it stays
     * 0 until showFilter runs.
     */
    private var selectedIndex: Int = 0
    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Set before the chart is built, so it holds the latest bean even if building the chart
     * throws.
     */
    var widgetData: ObjectModeBean?=null
    /**
     * Must stay above init: property initializers and init blocks run in source order, so init
     * would meet an uninitialized binding if this moved below it.
     */
    private val binding = BarChartWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        initChart()
        showLoading()
        binding.progressPanel.retryButton.setOnClickListener(::onRetryClicked)
        binding.filterButton.setOnClickListener(::onFilterClick)
    }

    /**
     * Delegates to the primary constructor first, so the view is inflated and wired before the
     * callback is stored; without this constructor the filter button does nothing.
     */
    constructor(
        context: Context,
        openFilterSelectionCallback: FilterSelectionCallback
    ) : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    /**
     * Puts the panel back into its progress state, then calls the inherited onRetryClick when it
     * is set; the view argument is unused.
     */
    private fun onRetryClicked(view: View) {
        binding.progressPanel.progressView.visibility = View.VISIBLE
        binding.progressPanel.contentView.visibility = View.GONE
        onRetryClick?.let { it() }
    }

    private fun onFilterClick(view: View) {
        filterCallback?.onFilterSelected(selectedIndex)
    }

    /**
     * Chooses the marker background by chart type code; any code not listed, for example 20, gets
     * the default vertical chart background.
     */
    private fun getBackgroundRes(chartType: Int): Int {
        return when (chartType) {
            15 -> R.drawable.bg_fleet_work_load
            31 -> R.drawable.bg_faulty_device
            36 -> R.drawable.bg_data_frequency
            32 -> R.drawable.bg_sms_log
            33 -> R.drawable.bg_email_log
            34 -> R.drawable.bg_violation_log
            else -> R.drawable.bg_data_verticle_default_chart
        }
    }

    /**
     * Rebuilds the chart on every call. The default chartType 34 selects bg_violation_log for the
     * marker and is also the type passed to AppHelper.getStatusColor for the tint. When chartData
     * is null only the title and icon tint change and the previous chart stays.
     */
    fun bindChart(chartUIBean: ObjectModeBean, isPercent: Boolean = false, chartType: Int = 34) {
        hideLoading()
        this.widgetData = chartUIBean
        binding.title.text = chartUIBean.widgetHeader
        val color = AppHelper.getStatusColor(context, chartType)
        binding.iconView.setColorFilter(color)
        // Exceptions are printed and swallowed, so a failure part-way leaves whatever had already
        // been applied.
        try {
            chartUIBean.chartData?.let {
                binding.y1Label.text = it.y1Label
                binding.xLabel.text = it.xLabel
                // An empty text stops the chart drawing its own placeholder; noDataLabel is
                // toggled below instead.
                binding.barChart.setNoDataText("")
                binding.barChart.setExtraOffsets(0f, 0f, 0f, 4f)
                binding.barChart.clear()
                // Label i belongs to chartValue[i] and bar x = i, so with x granularity 1 each
                // label sits under its bar.
                val values: ArrayList<String> = arrayListOf<String>()
                it.chartValue.forEach { chartValue ->
                    values.add(AppHelper.getScreenLabel("3015", chartValue.x))
                }
                binding.barChart.axisRight.isEnabled = false
                binding.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(values.toTypedArray())
                val entries = arrayListOf<BarEntry>()
                val tooltipValues = ArrayList<String>()
                // Bar x is the list index, which the marker turns back into a tooltipValues index.
                // A y1 of 41.6 gives tooltip "42%" in percent mode and "42" otherwise.
                it.chartValue.indices.forEach { i->
                    entries.add(BarEntry(i.toFloat(), it.chartValue[i].y1))
                    tooltipValues.add(
                        if (isPercent) {
                            "${it.chartValue[i].y1.roundToInt()}%"
                        } else {
                            it.chartValue[i].y1.roundToInt().toString()
                        }
                    )
                }
                // An empty list or no y1 above zero shows noDataLabel and disables touch, so no
                // bar can be highlighted and no marker appears.
                val hasData = it.chartValue.any { chartValue -> chartValue.y1 > 0 }
                binding.noDataLabel.visibility = if (hasData) View.GONE else View.VISIBLE

                binding.barChart.setDoubleTapToZoomEnabled(false)
                binding.barChart.setPinchZoom(false)
                binding.barChart.setScaleYEnabled(false)
                binding.barChart.setScaleXEnabled(false)
                binding.barChart.setTouchEnabled(hasData)
                val barDataSet1 = BarDataSet(entries, "")
                barDataSet1.setHighLightColor(color)
                barDataSet1.setHighLightAlpha(255)
                barDataSet1.barShadowColor = ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)
                val dataSets = arrayOf<IBarDataSet>(barDataSet1)
                // Bars sit one x unit apart, so width 0.25 fills a quarter of each slot.
                val data = BarData(*dataSets)
                data.barWidth = 0.25f
                barDataSet1.color = color
                barDataSet1.valueTextColor = R.color.colorPrimary
                barDataSet1.isHighlightEnabled = true
                // Replaces the formatter set in initChart on each bind; PercentFormatter turns
                // 12.6 into "13%".
                if(isPercent) {
                    binding.barChart.axisLeft.valueFormatter = PercentFormatter()
                } else {
                    binding.barChart.axisLeft.valueFormatter = AxisFormatter()
                }
                // The arrow drawable is drawn into a bitmap of its intrinsic size for the marker;
                // if it cannot be loaded no new marker is attached.
                val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_chart_marker_arrow_blank)
                val canvas  =  Canvas()
                if (drawable != null) {
                    val bitmap: Bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    canvas.setBitmap(bitmap)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable.draw(canvas)
                    val markerView = BarChartMarkerView(context, R.layout.lay_dashboard_log_widget_chart_marker_view, tooltipValues, bitmap, getBackgroundRes(chartType))
                    markerView.setChartView(binding.barChart)
                    binding.barChart.marker = markerView
                }
                barDataSet1.setDrawValues(false)
                binding.barChart.data = data
                binding.barChart.animateXY(2000, 2000)
                binding.barChart.invalidate()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Data-independent styling, run once from init; bindChart later overrides the left axis
     * formatter.
     */
    private fun initChart() {
        val renderer = BarChartRenderer2(binding.barChart, binding.barChart.animator, binding.barChart.viewPortHandler, 8)

        binding.barChart.setDrawBarShadow(true)
        binding.barChart.renderer = renderer

        val xAxis = binding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        // Whole-number x steps keep labels aligned with the index-based formatter.
        xAxis.granularity = 1f

        val leftAxis = binding.barChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.xOffset = 5f
        leftAxis.granularity = 1f
        leftAxis.setValueFormatter(AxisFormatter())

        binding.barChart.description.isEnabled = false
        binding.barChart.axisRight.isEnabled = false
        binding.barChart.axisLeft.axisMinimum = 0f
        binding.barChart.axisRight.axisMinimum = 0f
        binding.barChart.legend.isEnabled = false

        binding.barChart.viewPortHandler.setMaximumScaleX(10f)

        binding.barChart.xAxis.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        binding.barChart.xAxis.textColor = ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)


        binding.barChart.axisLeft.axisLineColor = ResourcesCompat.getColor(resources, R.color.colorTransparent, null)
        binding.barChart.axisLeft.textColor = ResourcesCompat.getColor(resources, R.color.colorDashboardGraphSelectedLabel, null)
        binding.barChart.axisLeft.minWidth = 40f
        binding.barChart.invalidate()
    }

    fun hideLoading() {
        binding.progressPanel.root.visibility = View.GONE
    }

    fun showLoading() {
        binding.progressPanel.root.visibility = View.VISIBLE
    }

    /**
     * selectedIndex is stored even when the button is hidden; the text is only updated when
     * isVisible is true.
     */
    fun showFilter(
        selectedIndex: Int,
        selectedFilterValue: String,
        isVisible: Boolean
    ) {
        this.selectedIndex = selectedIndex
        binding.filterButton.visibility = View.GONE
        if (isVisible) {
            binding.filterButton.visibility = View.VISIBLE
            binding.filterButton.text = selectedFilterValue
        }
    }

    class PercentFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return "${value.roundToInt()}%"
        }
    }

    class BarChartMarkerView(context: Context,
                             layoutRes: Int,
                             tooltipValueArray: ArrayList<String>,
                             bitmap: Bitmap,
                             backgroundRes: Int
    ) : ChartMarkerView(context, layoutRes, bitmap) {

        private var tooltipValues: ArrayList<String> = tooltipValueArray
        private var backgroundResId: Int= backgroundRes
        private val binding = BarChartMarkerViewBinding.bind(getChildAt(0))

        /**
         * Shifts the marker left by half its width and up by its full height, so its bottom centre
         * sits on the tapped point.
         */
        override fun getOffset(): MPPointF {
            return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        /**
         * x 2f reads tooltipValues[2]; with an empty list nothing is refreshed and the parent
         * refresh is skipped.
         */
        override fun refreshContent(e: Entry, highlight: Highlight) {
            if (tooltipValues.size > 0) {
                binding.tooltipText.text = tooltipValues[e.x.toInt()]
                binding.tooltipText.background = ContextCompat.getDrawable(context, backgroundResId)
                super.refreshContent(e, highlight)
            }
        }
    }
}
