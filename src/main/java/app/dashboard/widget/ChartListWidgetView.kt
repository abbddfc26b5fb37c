/*
 * Shows a dashboard widget that lists up to seven label and value rows from a WidgetBean through
 * MoreObjectAlertAdapter, with a show-all button that opens every value as a table. bind hides the
 * state overlay, sets the title and icon tint, builds a new adapter and decides whether to offer
 * the show-all entry. The state overlay itself is the click target that calls the inherited
 * onRetryClick, and showFilterValue only updates the filter text.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.RetryView
import app.binding.SocWidgetBinding
import app.map.AppHelper
import app.ui2.MoreObjectAlertAdapter
import callback.FilterSelectionCallback
import welratec.jalsavo.models.MoreObjectAlertItem
import welratec.jalsavo.models.Table
import welratec.jalsavo.models.TableData
import welratec.jalsavo.models.WidgetBean

class ChartListWidgetView(context: Context, attrs: AttributeSet? = null) : RetryView(context, attrs) {

    private var filterCallback: FilterSelectionCallback? = null

    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback) : this(
        context
    ) {
        filterCallback = openFilterSelectionCallback
    }

    companion object

    private val binding = SocWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // The whole state overlay, not a separate button, triggers retry.
        binding.stateLayout.root.setOnClickListener {
            onRetryClick?.invoke()
        }
    }

    var widgetData: WidgetBean? = null

    fun hide() {
        binding.stateLayout.root.visibility = View.GONE
    }

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE
    }

    /**
     * fontColor defaults to 28 and serves both as the icon tint key for getStatusColor and as the
     * adapter's chart type. If chartData is null, only the title and icon change; exceptions in
     * the body are printed and swallowed after the overlay is already hidden.
     */
    fun bind(data: WidgetBean, fontColor: Int = 28) {
        hide()
        this.widgetData = data
        binding.title.text = data.widgetHeader

        binding.icon.setColorFilter(AppHelper.utils.getStatusColor(context, fontColor))

        try {
            data.chartData?.let { chartData ->
                binding.labelX.text = chartData.xLabel
                binding.labelY.text = chartData.y1Label

                // A new adapter is made on every bind, so no rows from an earlier bind carry over.
                val adapter = MoreObjectAlertAdapter()
                adapter.setChartType(fontColor)
                binding.recyclerView.adapter = adapter

                binding.emptyText.visibility =
                    if (chartData.chartValue.isEmpty()) View.VISIBLE else View.GONE

                val items = ArrayList<MoreObjectAlertItem>()
                // Sum of the y1 values of the listed rows only; for example, values 10, 20 and 30
                // give 60, and values after the seventh never add to it.
                var maxValue = 0.0
                // For an empty list the range 0..-1 is empty, so the loop does not run, maxValue
                // stays 0 and the adapter gets no items.
                for (i in 0..chartData.chartValue.size- 1) {
                    // Only the first seven values are listed in the widget
                    if(i > 6)
                        break

                    maxValue += chartData.chartValue[i].y1.toDouble()

                    items.add(
                        MoreObjectAlertItem().apply {
                            vehicleName = AppHelper.utils.getScreenLabel("3015", chartData.chartValue[i].x)
                            value = chartData.chartValue[i].y1
                        }
                    )
                }
                adapter.setMaxValue(maxValue)
                adapter.replaceItems(items)

                // More than seven values means rows were cut from the list, so the show-all entry
                // is offered.
                if (chartData.chartValue.size > 7) {
                    binding.showAllView.visibility = View.VISIBLE
                    binding.showAllButton.setOnClickListener {
                        // The table is rebuilt on each click from the chartData captured at bind
                        // time, with one row per value holding its screen label and its y1 as
                        // text.
                        val labelTableHeaders =
                            arrayListOf(chartData.xLabel, chartData.y1Label)
                        val labelTableRows = ArrayList<ArrayList<TableData>>()
                        for (i in 0..chartData.chartValue.size - 1) {
                            val row = ArrayList<TableData>()
                            row.add(
                                TableData(
                                    null, "", false, false, false, false, false, null,
                                    AppHelper.utils.getScreenLabel(
                                        "3015",
                                        chartData.chartValue[i].x
                                    )
                                )

                            )
                            row.add(
                                TableData(
                                    null, "", false, false, false, false, false, null,
                                    chartData.chartValue[i].y1.toString()
                                )
                            )

                            labelTableRows.add(row)
                        }

                        val table =
                            Table(labelTableHeaders, data.widgetHeader, labelTableRows)
                        // The row count is passed as a string.
                        AppHelper.utils.openDashboard(context, table, table.tableData.size.toString())
                    }
                } else {
                    binding.showAllView.visibility = View.GONE
                    // Removes any listener an earlier bind set, which would otherwise open a table
                    // of that earlier data.
                    binding.showAllButton.setOnClickListener(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The text is hidden first and shown with the new value only when isVisible is true.
     */
    fun showFilterValue(position: Int, selectedFilterValue: String, isVisible: Boolean) {
        binding.filterValueText.visibility = View.GONE
        if (isVisible) {
            binding.filterValueText.visibility = View.VISIBLE
            binding.filterValueText.text = selectedFilterValue
        }
    }
}
