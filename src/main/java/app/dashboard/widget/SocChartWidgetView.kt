/*
 * Shows a dashboard widget that lists every label and value pair of a DashboardSOCBean through
 * MoreObjectAlertAdapter, with a show-all button that opens the values as a table when there are
 * more than seven. Construction shows the state overlay, whose retry button swaps content for
 * progress and calls the inherited onRetryClick. bind then hides the overlay and rebuilds the
 * title, icon tint, adapter and show-all entry.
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
import welratec.jalsavo.models.DashboardSOCBean
import welratec.jalsavo.models.MoreObjectAlertItem
import welratec.jalsavo.models.Table
import welratec.jalsavo.models.TableData

class SocChartWidgetView(context: Context, attrs: AttributeSet? = null) : RetryView(context, attrs) {
    companion object

    var widgetData: DashboardSOCBean? = null
    val binding = SocWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        // Retry hides the content and shows progress before calling onRetryClick; if that is null,
        // only the views change.
        binding.stateLayout.retryButton.setOnClickListener {
            binding.stateLayout.contentView.visibility = View.GONE
            binding.stateLayout.progressView.visibility = View.VISIBLE
            onRetryClick?.invoke()
        }
        show()
    }

    fun hide() {
        binding.stateLayout.root.visibility = View.GONE
    }

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE
    }

    /**
     * type selects both the icon tint and the adapter's chart type. The overlay is hidden before
     * the try block, so an exception that is printed and swallowed there still leaves the overlay
     * hidden.
     */
    fun bind(data: DashboardSOCBean, type: Int) {
        this.widgetData = data
        binding.title.text = data.widgetHeader
        binding.icon.setColorFilter(AppHelper.utils.getStatusColor(context, type))
        hide()
        val chartData = data.chartData
        try {
            binding.labelX.text = chartData.xLabel
            binding.labelY.text = chartData.y1Label
            val adapter = MoreObjectAlertAdapter()
            adapter.setChartType(type)
            binding.recyclerView.adapter = adapter

            binding.emptyText.visibility =
                if (chartData.chartValue.size == 0) View.VISIBLE else View.GONE
            val items = ArrayList<MoreObjectAlertItem>()
            // Sum of all values, used by the adapter to scale each row
            var maxValue = 0.0

            // Every value becomes a row, unlike the seven-row cap in ChartListWidgetView, so
            // maxValue covers all of them; for example, values 5 and 15 give 20.
            for (i in 0 until chartData.chartValue.size) {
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


            // The show-all entry appears only above seven values, even though the list already
            // holds them all.
            if (chartData.chartValue.size > 7) {
                binding.showAllView.visibility = View.VISIBLE
                // Opens every value as a two-column table
                binding.showAllButton.setOnClickListener {
                    val labelTableHeaders =
                        arrayListOf(chartData.xLabel, chartData.y1Label)
                    val labelTableRows = ArrayList<ArrayList<TableData>>()
                    for (i in 0 until chartData.chartValue.size) {
                        val row = ArrayList<TableData>()
                        row.add(
                            TableData(
                                null, "", false, false, false, false, false, null,
                                AppHelper.utils.getScreenLabel("3015", chartData.chartValue[i].x)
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

                    val table = Table(labelTableHeaders, data.widgetHeader, labelTableRows)
                    // The row count is passed to openDashboard as a string.
                    AppHelper.utils.openDashboard(context, table, table.tableData.size.toString())
                }
            } else {
                binding.showAllView.visibility = View.GONE
                // Removes a listener from an earlier bind so that a click cannot open a table of
                // that earlier data.
                binding.showAllButton.setOnClickListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
