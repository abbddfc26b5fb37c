/*
 * Shows a dashboard widget that lists every chart point of an ObjectModeBean as an alert item
 * labelled from its x value and valued by its y1. The layout is inflated once and the state layout
 * starts visible. bind hides the state layout, sets the title, icon tint and axis labels, and
 * fills a new MoreObjectAlertAdapter. When there are more than six points, it also reveals the
 * show-all view and lets a tap open the bean's table. setFilterText only toggles and fills the
 * filter label.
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
import welratec.jalsavo.models.MoreObjectAlertItem
import welratec.jalsavo.models.ObjectModeBean

class ChartWidgetView2 constructor(
    context: Context, attrs: AttributeSet? = null
) : RetryView(context, attrs) {

    private val binding: SocWidgetBinding = SocWidgetBinding.inflate(LayoutInflater.from(context))
    var widgetData: ObjectModeBean? = null

    init {
        addView(binding.root)
        show()
        // A retry tap hides contentView and shows progressView before calling the inherited
        // onRetryClick; nothing in this class switches them back.
        binding.stateLayout.retryButton.setOnClickListener {
            binding.stateLayout.contentView.visibility = View.GONE
            binding.stateLayout.progressView.visibility = View.VISIBLE
            onRetryClick?.invoke()

        }
    }


    fun hide() {
        binding.stateLayout.root.visibility = View.GONE
    }

    fun bind(data: ObjectModeBean, chartType: Int) {
        hide()
        widgetData = data
        binding.title.text = data.widgetHeader
        binding.icon.setColorFilter(AppHelper.getStatusColor(context, chartType))

        // With null chartData only the title and icon change, so labels, list and click listener
        // from an earlier bind stay as they were.
        data.chartData?.run {
            try {
                binding.labelX.text = this.xLabel
                binding.labelY.text = this.y1Label

                val alertListAdapter = MoreObjectAlertAdapter()
                alertListAdapter.setChartType(chartType)
                binding.recyclerView.adapter = alertListAdapter

                binding.emptyText.visibility =
                    if (this.chartValue.isEmpty()) View.VISIBLE else View.GONE
                // Sum of all y1 values handed to the adapter as its max, e.g. values 2, 3 and 5
                // give 10.0.
                var totalSum = 0.0

                val alert = ArrayList<MoreObjectAlertItem>()
                for (i in 0 until this.chartValue.size) {
                    totalSum += (this.chartValue[i].y1)
                    alert.add(
                        MoreObjectAlertItem().apply {
                            vehicleName = AppHelper.getScreenLabel("3015", this@run.chartValue[i].x)
                            value = this@run.chartValue[i].y1
                        })
                }
                alertListAdapter.setMaxValue(totalSum)
                alertListAdapter.replaceItems(alert)
                // Seven or more points show the show-all view; exactly six hide it.
                if (this.chartValue.size > 6) {
                    binding.showAllView.visibility = View.VISIBLE
                } else {
                    binding.showAllView.visibility = View.GONE
                }

                // The listener is set on every bind but does nothing unless there are more than
                // six points and the bean has a table, which then opens with its row count as a
                // string.
                binding.widgetContent.setOnClickListener {

                    if (this@run.chartValue.size > 6) {
                        data.table?.let { table ->
                            AppHelper.openDashboard(context, table, table.tableData.size.toString())
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // A failure part way through leaves whichever views were already updated as they
                // are.
                e.printStackTrace()
            }
        }
    }

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE
    }

    fun setFilterText(
        filterIndex: Int,
        selectedFilterValue: String,
        isFilterText: Boolean
    ) {
        // Reset to GONE first so a call with isFilterText false hides text left by an earlier
        // call.
        binding.filterValueText.visibility = View.GONE
        if (isFilterText) {
            binding.filterValueText.visibility = View.VISIBLE
            binding.filterValueText.text = selectedFilterValue
        }

    }
}
