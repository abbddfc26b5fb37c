/*
 * Shows a titled chart widget as a short list of labelled values and lets the user open the full
 * data as a table. bind() hides the retry state layout, fills the title, icon colour and axis
 * labels, then hands up to seven translated entries to a MoreObjectAlertAdapter. When there are
 * more than seven values, the show-all button builds a two-column table from every value and
 * passes it to AppHelper.openDashboard. show() and hide() toggle the retry state layout, and a tap
 * on it forwards to onRetryClick.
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
import welratec.jalsavo.models.ChartDataObjectMode
import welratec.jalsavo.models.MoreObjectAlertItem
import welratec.jalsavo.models.ObjectModeBean
import welratec.jalsavo.models.Table
import welratec.jalsavo.models.TableData

class ChartWidgetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RetryView(context, attributeSet) {

    /**
     * The binding is inflated without a parent and attached in init, so all child views exist
     * before bind() runs.
     */
    val binding = SocWidgetBinding.inflate(LayoutInflater.from(context))

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE

    }

    fun hide() {
        binding.stateLayout.root.visibility = View.GONE

    }

    /**
     * Holds the last bean passed to bind(), even when its chartData is null.
     */
    var widgetData: ObjectModeBean? = null

    init {
        addView(binding.root)
        binding.stateLayout.root.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        onRetryClick?.invoke()
    }

    /**
     * If chartData is null, only the title and icon change, and the list, labels and show-all
     * state keep whatever an earlier bind set; any exception is printed and leaves the widget
     * partly filled.
     */
    fun bind(objectModeBean: ObjectModeBean, type: Int) {
        hide()
        widgetData = objectModeBean
        binding.title.text = objectModeBean.widgetHeader
        binding.icon.setColorFilter(
            AppHelper.getStatusColor(context, type));
        try {
            val chartData = objectModeBean.chartData
            if (chartData != null) {
                binding.labelX.setText(chartData.xLabel)
                binding.labelY.setText(chartData.y1Label)
                // A new adapter is created on each bind, so rows from an earlier bind never mix
                // with the new ones.
                val adapter = MoreObjectAlertAdapter()
                adapter.setChartType(type);
                binding.recyclerView.adapter = adapter
                binding.emptyText.visibility = if (chartData.chartValue.size == 0) View.VISIBLE else View.GONE
                var items: ArrayList<MoreObjectAlertItem> = ArrayList()
                // Despite its name, this is the sum of the listed values, not their maximum; for
                // values 2, 3 and 5 the adapter gets 10, so each row is scaled against the total.
                var maxLimit = 0.0
                // Only the first seven values are listed; the full list is shown in the table
                for (i in 0 until chartData.chartValue.size) {
                    if (i > 6) break
                    maxLimit += chartData.chartValue[i].y1
                    var alertItem = MoreObjectAlertItem()
                    alertItem.vehicleName =
                        AppHelper.translateLabel("3015", chartData.chartValue[i].x)
                    alertItem.value = chartData.chartValue[i].y1
                    items.add(alertItem)
                }
                // The max value is set before the items so the adapter has its scale when the rows
                // are replaced.
                adapter.setMaxValue(maxLimit)
                adapter.replaceItems(items)
                if (chartData.chartValue.size > 7) {
                    binding.showAllView.visibility = View.VISIBLE
                    binding.showAllButton.setOnClickListener {
                        showChartTable(chartData, objectModeBean, this, it)
                    }
                } else {
                    binding.showAllView.visibility = View.GONE
                    // The listener is cleared because the view can be rebound with a shorter list,
                    // and an old click would otherwise still open the previous table.
                    binding.showAllButton.setOnClickListener(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one row per value, with the translated x label in the first cell and y1 as text in
     * the second, so the table covers every value and not only the first seven.
     */
    private fun showChartTable(
        chartData: ChartDataObjectMode,
        objectModeBean: ObjectModeBean,
        chartWidget: ChartWidgetView,
        view: View
    ) {
        val tableRows = ArrayList<ArrayList<TableData>>()
        for (i in 0 until chartData.chartValue.size) {
            val tableData = ArrayList<TableData>()
            tableData.add(
                TableData(
                    null, "", false, false, false, false, false, null,
                    AppHelper.translateLabel(
                        "3015",
                        chartData.chartValue[i].x
                    )
                )
            )
            tableData.add(
                TableData(
                    null, "", false, false, false, false, false, null,
                    chartData.chartValue[i].y1.toString()
                )
            )
            tableRows.add(tableData)
        }
        // The column headers are the axis labels, and the widget header becomes the table title.
        val table = Table(
            arrayListOf(chartData.xLabel, chartData.y1Label),
            objectModeBean.widgetHeader, tableRows
        )
        // The count passed along is the size of the table's tableData, given as a string.
        AppHelper.openDashboard(chartWidget.context, table, table.tableData.size.toString())
    }

}
