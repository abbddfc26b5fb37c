/*
 * Shows fleet fuel totals for refills and drains, with a date filter button and a retry panel.
 * Construction attaches the layout and shows the progress panel, so the widget looks as if it is
 * loading until setData() is called. setData() hides that panel, fills the refill block from the
 * first data entry and the drain block from the second, and wires the next-level view to open that
 * entry's table. A retry tap swaps the error panel for the progress panel and asks for reload 13.
 * A filter tap passes the stored filter index to the callback given to the secondary constructor.
 */
package app.dashboard.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.WidgetView
import app.binding.FleetFuelWidgetBinding
import callback.FilterSelectionCallback
import app.map.AnalyticsTracker
import app.map.AppHelper
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetData

class FleetFuelWidgetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : WidgetView(context, attributeSet) {

    private val binding = FleetFuelWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        // The progress panel is shown at once so a loading state is visible until setData() hides
        // it.
        show()
        binding.panelFleetFuelProgress.btnResetFilter.setOnClickListener(::onRetryClicked)
        binding.btnDateFilter.setOnClickListener(::onFilterClicked)
    }

    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Only this constructor sets the filter callback; with the other constructors, filter taps do
     * nothing.
     */
    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback) : this(context) {
        this.filterCallback = openFilterSelectionCallback
    }


    /**
     * Hides the error panel and shows progress before calling back, so the user sees loading while
     * the reload request is made.
     */
    private fun onRetryClicked(view: View) {
        binding.panelFleetFuelProgress.panelError.visibility = View.GONE
        binding.panelFleetFuelProgress.panelProgress.visibility = View.VISIBLE
        onRetryClick?.invoke(13)
    }

    private var filterIndex: Int = 0
    private fun onFilterClicked(view: View) {
        filterCallback?.onFilterSelected(filterIndex)
    }

    /**
     * Opens the dashboard with the entry's table and value, then logs a detail event for the fleet
     * fuel widget.
     */
    private fun onWidgetClicked(currentWidgetData: WidgetData, view: View) {
        AppHelper.openDashboard(context, currentWidgetData.table, currentWidgetData.value)
        AnalyticsTracker.logEvent(context, "dashboard_fleet_fuel", "dashboard_widget_detail")
    }

    fun hide() {
        binding.panelFleetFuelProgress.root.visibility = View.GONE
    }


    fun show() {
        binding.panelFleetFuelProgress.root.visibility = View.VISIBLE
    }

    /**
     * The button is hidden first and shown again only when showCallback is true, so a later call
     * with false hides it again.
     */
    fun setFilterSelection(
        currentFilterIndex: Int,
        selectedFilterValue: String,
        showCallback: Boolean
    ) {
        filterIndex = currentFilterIndex
        binding.btnDateFilter.visibility = View.GONE
        if (showCallback) {
            binding.btnDateFilter.visibility = View.VISIBLE
            binding.btnDateFilter.text = selectedFilterValue
        }
    }

    override fun setData(widgetBean: WidgetBean) {
        widgetData = widgetBean

        hide()
        binding.tvTitle.text = widgetBean.widgetHeader

        // Only indices 0 and 1 fill the view; any later entries are read only to set the click
        // listener.
        for (i in widgetBean.widgetData.indices) {
            val currentWidgetData = widgetBean.widgetData[i]
            when (i) {
                0 -> {
                    // Labels are translated one by one and joined with spaces, so two labels come
                    // out as one title such as "Total Refill".
                    if (currentWidgetData.labels.isNotEmpty()) {
                        val labels: MutableList<String> = ArrayList()
                        for (label in currentWidgetData.labels) {
                            labels.add(AppHelper.translateLabel("3015", label))
                        }
                        binding.tvTotalFuelRefillTitle.text = TextUtils.join(" ", labels)
                    }
                    // Value and unit are joined with a space, for example 120 and "L" give "120
                    // L".
                    binding.tvTotalFuelRefillValue.text = "${currentWidgetData.value} ${currentWidgetData.unit}"
                    // The counter text changes only when extraValue has an entry, so an empty list
                    // leaves the earlier counter in place.
                    if (currentWidgetData.extraValue.size > 0) {
                        binding.tvTotalFuelRefillCounter.text =
                            currentWidgetData.extraValue[0]
                    }

                }

                1 -> {
                    if (currentWidgetData.labels.isNotEmpty()) {
                        val labels: MutableList<String> = ArrayList()
                        for (label in currentWidgetData.labels) {
                            labels.add(AppHelper.translateLabel("3015", label))
                        }
                        binding.tvTotalFuelDrainTitle.text = TextUtils.join(" ", labels)
                    }
                    binding.tvTotalFuelDrainValue.text = "${currentWidgetData.value} ${currentWidgetData.unit}"
                    if (currentWidgetData.extraValue.size > 0) {
                        binding.tvTotalFuelDrainCounter.text =
                            currentWidgetData.extraValue[0]
                    }
                }

            }
            // The listener is replaced on every pass, so the last entry's table is the one opened;
            // with three entries a tap opens the third, and with none the earlier listener
            // remains.
            binding.viewNextLevel.setOnClickListener { view ->
                onWidgetClicked(currentWidgetData, view)
            }
        }
    }

    companion object {

    }
}
