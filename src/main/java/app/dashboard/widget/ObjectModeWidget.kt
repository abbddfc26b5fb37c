/*
 * Shows a bar chart of up to five entries with a matching row of five value views; tapping a view
 * opens a dashboard for that entry's table and value through AppHelper.openDashboard. setupChart
 * runs once from init and installs a custom renderer and fixed axis styling. setData rebuilds the
 * x labels, bars, value texts and click listeners from the bean's chartData on every call. The
 * reset button hides the error panel, shows progress and calls the inherited onRetryClick, and the
 * panel stays visible until setData hides it.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import api.RetryView
import app.binding.ObjectModeWidgetBinding
import formatter.AxisFormatter
import app.format.formatValue
import app.map.AppHelper
import androidx.core.content.res.ResourcesCompat
import app.ui.BarChartRenderer2
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.welratec.manager.R
import welratec.jalsavo.models.ChartDataObjectMode
import welratec.jalsavo.models.ObjectModeBean

class ObjectModeWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RetryView(
    context,
    attributeSet
) {

    companion object Defaults {

    }

    /**
     * Inflated without a parent, so init must add its root before anything shows.
     */
    val binding: ObjectModeWidgetBinding = ObjectModeWidgetBinding.inflate(LayoutInflater.from(context))

    var widgetData: ObjectModeBean? = null

    /**
     * Opens the dashboard for the tapped entry's tableY1, with y1 passed as text, so 3f becomes
     * 3.0. An empty list or an entry without tableY1 does nothing. The index comes from the loop
     * in setData and is in range for the list captured with it.
     */
    private fun onBarClick(chartData: ChartDataObjectMode, index: Int, view: View) {
        if (chartData.chartValue.isEmpty()) return

        val table = chartData.chartValue[index].tableY1 ?: return

        AppHelper.openDashboard(context, table, chartData.chartValue[index].y1.toString())
    }

    init {
        addView(binding.root)
        setupChart()
        show()

        // The reset button sits inside the same panel that setData hides, so it is reachable only
        // while that panel is visible.
        binding.panelObjectMode.btnResetFilter.setOnClickListener(::onRetry)
    }

    private fun onRetry(view: View) {
        binding.panelObjectMode.panelError.visibility = View.GONE
        binding.panelObjectMode.panelProgress.visibility = View.VISIBLE
        onRetryClick?.invoke()
    }

    /**
     * Swaps the default renderer for BarChartRenderer2, which is built from this chart's own
     * animator and viewport handler. Bar shadows are on, and setData sets their color on each data
     * set.
     */
    private fun setupChart() {
        val mRenderer = BarChartRenderer2(
            binding.barChartObjectMode,
            binding.barChartObjectMode.animator,
            binding.barChartObjectMode.viewPortHandler,
            12
        )
        binding.barChartObjectMode.setDrawBarShadow(true)
        binding.barChartObjectMode.renderer = mRenderer
        val xAxis = binding.barChartObjectMode.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.yOffset = 5f
        // Granularity 1 keeps x labels on whole indices, which IndexAxisValueFormatter maps to the
        // labels built in setData; the count of 5 is a target, not forced.
        xAxis.granularity = 1f

        xAxis.setLabelCount(5,false)


        binding.barChartObjectMode.axisLeft.setDrawGridLines(false)
        val rightAxis = binding.barChartObjectMode.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.xOffset = 5f
        rightAxis.granularity = 1f
        // The right axis is styled here, but setData disables it on every call, so only the left
        // axis shows values.
        rightAxis.valueFormatter = AxisFormatter()
        binding.barChartObjectMode.description.isEnabled = false

        // Fixes the left axis at 0 so bars rise from a zero baseline whatever the data.
        binding.barChartObjectMode.axisLeft.axisMinimum = 0f
        binding.barChartObjectMode.legend.isEnabled = false
        binding.barChartObjectMode.viewPortHandler.setMaximumScaleX(10f)
        val yGrid = binding.barChartObjectMode.axisLeft
        yGrid.setDrawGridLines(true)
        yGrid.gridColor =
            ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)
        binding.barChartObjectMode.xAxis.axisLineColor = ResourcesCompat.getColor(resources,
            R.color.colorTransparent,
            null)
        binding.barChartObjectMode.xAxis.textColor = ResourcesCompat.getColor(resources,
            R.color.colorDashboardGraphSelectedLabel,
            null)
        binding.barChartObjectMode.xAxis.textSize = 11f

        binding.barChartObjectMode.axisLeft.axisLineColor = ResourcesCompat.getColor(resources,
            R.color.colorTransparent,
            null)
        binding.barChartObjectMode.axisLeft.textColor = ResourcesCompat.getColor(resources,
            R.color.colorDashboardGraphSelectedLabel,
            null)
        binding.barChartObjectMode.axisLeft.textSize = 11f
        // Reserves at least 60 of width for left-axis labels, so the plot area doesn't shift when
        // label widths change.
        binding.barChartObjectMode.axisLeft.minWidth = 60F

        binding.barChartObjectMode.invalidate()
    }

    fun hide() {
        binding.panelObjectMode.root.visibility = View.GONE
    }

    fun show() {
        binding.panelObjectMode.root.visibility = View.VISIBLE
    }

    /**
     * Hides the panel first, then stores the bean and sets the title. If chartData is null, the
     * chart and value views keep their previous contents.
     */
    fun setData(objectModeBean: ObjectModeBean) {
        hide()
        widgetData = objectModeBean

        binding.tvTitle.text = objectModeBean.widgetHeader

        try {
            // Inside run, this is the ChartDataObjectMode that the value-view listeners capture.
            objectModeBean.chartData?.run {


                binding.tvLabelVehicle.text = y1Label
                binding.barChartObjectMode.setNoDataText("")
                // clear drops the previous bars; the extra offset adds 4 of space at the bottom
                // only.
                with(binding.barChartObjectMode) {
                    setExtraOffsets(0F, 0F, 0F, 4F)
                    clear()
                }
                val values = ArrayList<BarEntry>()
                val xLabels = ArrayList<String>()

                // Builds one label per entry in bar order, so bar i shows xLabels[i], each taken
                // from AppHelper.getScreenLabel with the entry's x.
                for (objectMod in chartValue) {
                    xLabels.add(AppHelper.getScreenLabel("3015",objectMod.x))
                }
                binding.barChartObjectMode.axisRight.setEnabled(false)
                binding.barChartObjectMode.xAxis.valueFormatter =
                    IndexAxisValueFormatter(xLabels.toTypedArray())
                // With fewer than five entries, the unused value views are left blank and without
                // click listeners.
                listOf(
                    binding.tvValueGotoGo,
                    binding.tvValueOnJob,
                    binding.tvValueAccident,
                    binding.tvValueRepair,
                    binding.tvValueBreakDown
                ).forEach {
                    // Resetting every view first removes texts and listeners left by a previous
                    // call with more entries.
                    it.text = ""
                    it.setOnClickListener(null)
                }
                // Entry i becomes a bar at x = i with height y1. The view at position i shows
                // formatValue of y1 and opens that entry's dashboard when tapped, so three entries
                // fill the first three views.
                for (index in 0..chartValue.size - 1) {
                    values.add(BarEntry(index.toFloat(), chartValue[index].y1))

                    when (index) {
                        0 -> {
                            binding.tvValueGotoGo.text = formatValue(chartValue[index].y1)
                        }
                        1 -> {
                            binding.tvValueOnJob.text = formatValue(chartValue[index].y1)
                        }
                        2 -> {
                            binding.tvValueAccident.text = formatValue(chartValue[index].y1)
                        }
                        3 -> {
                            binding.tvValueRepair.text = formatValue(chartValue[index].y1)
                        }
                        4 -> {
                            binding.tvValueBreakDown.text = formatValue(chartValue[index].y1)
                        }

                    }
                    when (index) {
                        0 -> {
                            binding.tvValueGotoGo.setOnClickListener {
                                onBarClick(this, index, it)
                            }
                        }
                        1 -> {
                            binding.tvValueOnJob.setOnClickListener {
                                onBarClick(this, index, it)
                            }
                        }
                        2 -> {
                            binding.tvValueAccident.setOnClickListener {
                                onBarClick(this, index, it)
                            }
                        }
                        3 -> {
                            binding.tvValueRepair.setOnClickListener {
                                onBarClick(this, index, it)
                            }
                        }
                        4 -> {
                            binding.tvValueBreakDown.setOnClickListener {
                                onBarClick(this, index, it)
                            }
                        }
                        // only five value views exist; more entries abort the chart setup
                        else -> throw NullPointerException()

                    }

                }

                // Touch is enabled only if at least one y1 is above zero; with all values at zero
                // or below, the chart takes no touches. Zoom and scaling stay off either way.
                var isTouchEnabled = false
                for (objectMod in chartValue) {
                    if (objectMod.y1 > 0.0) {
                        isTouchEnabled = true
                        break
                    }
                }
                binding.barChartObjectMode.setDoubleTapToZoomEnabled(false)
                binding.barChartObjectMode.setPinchZoom(false)
                binding.barChartObjectMode.isScaleYEnabled = false
                binding.barChartObjectMode.isScaleXEnabled = false
                binding.barChartObjectMode.setTouchEnabled(isTouchEnabled)
                val set1 = BarDataSet(values, "")
                val sets = arrayOf<IBarDataSet>(set1)
                val data = BarData(*sets)
                // Each bar takes half of its unit of x space, which leaves gaps between neighbors.
                data.barWidth = 0.5f
                set1.barShadowColor = ContextCompat.getColor(context, R.color.colorDashboardWidgetChartShadow)

                // Colors are matched to bars by position and cycle when there are more bars than
                // colors.
                val colorArray = resources.getIntArray(R.array.objectModeColorArray)
                val colorList: MutableList<Int> = colorArray.toMutableList()
                set1.setColors(colorList)
                set1.valueTextColor = R.color.colorPrimary
                // Highlighting is off and values are not drawn, so bar taps select nothing, and
                // navigation happens only through the value views.
                set1.isHighlightEnabled = false

                set1.setDrawValues(false)
                binding.barChartObjectMode.setData(data)
                binding.barChartObjectMode.animateXY(2000, 2000)
                binding.barChartObjectMode.invalidate()


            }

        } catch (e: Exception) {
            // With six or more entries the throw lands here after the five value views are filled
            // but before the chart gets data, so the chart stays cleared.
            e.printStackTrace()
        }
    }

}
