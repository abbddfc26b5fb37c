/*
 * Shows violation counts as a scaled list inside the same layout the chart widget uses, with fixed
 * "violation" and "alerts" labels. bind() fills the header, icon colour and labels, then builds
 * one adapter row per violation entry, with no seven-row limit and no show-all button.
 * setFilterSelection() records the current filter index and shows or hides the filter text. A tap
 * on that text hands the recorded index to the filter callback, and a tap on the state layout
 * triggers onRetryClick.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.RetryView
import app.binding.SocWidgetBinding
import callback.FilterSelectionCallback
import app.map.AppHelper
import app.ui2.MoreObjectAlertAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.EvvelinViolationBean
import welratec.jalsavo.models.MoreObjectAlertItem

class EvvelinViolationWidgetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : RetryView(context, attributeSet) {

    private val binding = SocWidgetBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the last bean passed to bind(), stored before the null check on chartData.
     */
    var widgetData: EvvelinViolationBean? = null

    init {
        addView(binding.root)
        binding.stateLayout.root.setOnClickListener(::onRetryClicked)
        binding.filterValueText.setOnClickListener(::onFilterClicked)
    }

    private fun onRetryClicked(view: View) {
        onRetryClick?.invoke()
    }

    /**
     * Kept by setFilterSelection() so a filter tap reports the index that was last applied.
     */
    private var filterIndex: Int = 0
    private fun onFilterClicked(view: View) {
        filterCallback?.onFilterSelected(filterIndex)
    }

    fun hide() {
        binding.stateLayout.root.visibility = View.GONE
    }

    /**
     * The icon colour always uses status 103, whatever type is given; type only sets the adapter's
     * chart type, and it defaults to 18.
     */
    fun bind(widgetBean: EvvelinViolationBean, type: Int = 18) {
        hide()
        widgetData = widgetBean
        binding.title.text = widgetBean.widgetHeader
        binding.icon.setColorFilter(
            AppHelper.getStatusColor(context, 103));
        binding.labelX.visibility = View.VISIBLE
        binding.labelX.text = context.getString(R.string.violation)
        binding.tvExtraLabel.visibility = View.VISIBLE
        binding.tvExtraLabel.text = context.getString(R.string.alert_s)
        // With no chartData the header and labels are already updated, but the list, empty text
        // and show-all state keep their earlier values.
        val chartData = widgetBean.chartData ?: return
        try {
            val adapter = MoreObjectAlertAdapter()
            adapter.setChartType(type)
            binding.recyclerView.adapter = adapter
            val items: ArrayList<MoreObjectAlertItem> = ArrayList()
            // The max value is the largest entry value, so each bar is scaled against the biggest one.
            adapter.setMaxValue(chartData.violation.maxOfOrNull { it.value.toDouble() } ?: 0.0)
            for (i in 0 until chartData.violation.size) {
                val alertItem = MoreObjectAlertItem()
                alertItem.vehicleName =
                    AppHelper.translateLabel("3015", chartData.violation[i].label)
                alertItem.value = chartData.violation[i].value
                items.add(alertItem)
            }
            adapter.replaceItems(items)
            // Shows the empty text only when there are no entries.
            binding.emptyText.visibility = if (chartData.violation.size > 0) View.GONE else View.VISIBLE
            // Always hidden here, and the listener is cleared, because every entry is already in
            // the list.
            binding.showAllView.visibility = View.GONE
            binding.showAllButton.setOnClickListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private var filterCallback: FilterSelectionCallback? = null

    fun show() {
        binding.stateLayout.root.visibility = View.VISIBLE
    }

    /**
     * The filter text is hidden first and shown again only when showCallback is true, so a call
     * with false also removes a text shown earlier.
     */
    fun setFilterSelection(
        currentFilterIndex: Int,
        selectedFilterValue: String,
        showCallback: Boolean
    ) {
        filterIndex = currentFilterIndex
        binding.filterValueText.visibility = View.GONE
        if (showCallback) {
            binding.filterValueText.visibility = View.VISIBLE
            binding.filterValueText.text = selectedFilterValue
        }


    }

}
