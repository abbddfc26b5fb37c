/*
 * Fills a card with two labelled figures taken from a WidgetBean, plus a note and a filter button,
 * behind a progress panel shown until setData. widgetData entry 0 fills the tvTotalFleetIdle views
 * and entry 1 fills the tvFleetIdleApproxFuel views. Each row label is joined from the screen
 * labels for its first two label keys. Tapping viewNextLevel opens a dashboard for an entry and
 * logs an analytics event. The filter button hands the stored selectedIndex to the callback from
 * the secondary constructor.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.WidgetView
import app.binding.FleetIdleWidgetBinding
import app.map.AnalyticsTracker
import app.map.AppHelper
import callback.FilterSelectionCallback
import welratec.jalsavo.models.WidgetBean

class FilterListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WidgetView(context, attrs) {
    /**
     * Last index given to showFilter; it stays 0 until showFilter runs.
     */
    private var selectedIndex: Int = 0
    private var filterCallback: FilterSelectionCallback? = null
    private val binding = FleetIdleWidgetBinding.inflate(LayoutInflater.from(context))

    /**
     * Runs the primary constructor and init before storing the callback; without this constructor
     * the filter button does nothing.
     */
    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback) : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    init {
        addView(binding.root)
        showLoading()

        binding.fleetIdleProgressPanel.retryButton.setOnClickListener(::onRetryClicked)
        binding.btnDateFilter.setOnClickListener(::onFilterClick)
    }

    /**
     * Switches the panel from content to progress, then reports widget id 3 to onRetryClick if one
     * is set.
     */
    private fun onRetryClicked(view: View) {
        binding.fleetIdleProgressPanel.progressView.visibility = View.VISIBLE
        binding.fleetIdleProgressPanel.contentView.visibility = View.GONE
        onRetryClick?.let {
            it(3)
        }
    }

    private fun onFilterClick(view: View) {
        filterCallback?.onFilterSelected(selectedIndex)
    }

    /**
     * Opens the dashboard for the entry at index, which must be within widgetData, then logs the
     * event. The view argument is unused.
     */
    private fun onItemClick(widgetData: WidgetBean, index: Int, view: View) {
        AppHelper.openDashboard(
            context,
            widgetData.widgetData[index].table,
            widgetData.widgetData[index].value
        )
        AnalyticsTracker.trackEvent(
            context,
            "dashboard_fleet_idle",
            "dashboard_widget_detail"
        )
    }

    fun hideLoading() {
        binding.fleetIdleProgressPanel.root.visibility = View.GONE
    }

    fun showLoading() {
        binding.fleetIdleProgressPanel.root.visibility = View.VISIBLE
    }

    /**
     * selectedIndex is stored even when the button is hidden; the text is only updated when
     * isVisible is true.
     */
    fun showFilter(selectedIndex: Int, selectedFilterValue: String, isVisible: Boolean) {
        this.selectedIndex = selectedIndex
        binding.btnDateFilter.visibility = View.GONE
        if (isVisible) {
            binding.btnDateFilter.visibility = View.VISIBLE
            binding.btnDateFilter.text = selectedFilterValue
        }
    }

    /**
     * Hides the loading panel before reading the bean. Exceptions are printed and swallowed. An
     * empty widgetData sets only the note label and leaves the title, rows and note text as they
     * were.
     */
    override fun setData(widgetBean: WidgetBean) {
        widgetData = widgetBean
        hideLoading()
        try {
            val isRTL: Boolean =
                binding.fleetCard.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // In right-to-left layouts the colon is placed before the label
            binding.tvNotesLabel.text =
                if (isRTL) " :" + AppHelper.getScreenLabel(
                    "3015",
                    "note"
                ) else AppHelper.getScreenLabel("3015", "note") + ": "
            if (widgetBean.widgetData.isNotEmpty()) {
                binding.tvTitle.text = widgetBean.widgetHeader
                // An empty notes string keeps the earlier note text.
                if (widgetBean.notes.isNotEmpty()) {
                    binding.tvFleetIdleNote.text = widgetBean.notes
                }
                // Only indices 0 and 1 fill views; later entries still pass through the listener
                // step below.
                widgetBean.widgetData.indices.forEach { i ->
                    when (i) {
                        0 -> {
                            val str = StringBuilder()
                            // Keys ["a", "b", "c"] give the label for "a", a space, then the label
                            // for "b". A single key leaves a trailing space, and keys past the
                            // second are ignored.
                            widgetBean.widgetData[i].labels.indices.forEach { j ->
                                val listLabel = widgetBean.widgetData[i].labels
                                when (j) {
                                    0 -> str.append(
                                        AppHelper.getScreenLabel(
                                            "3015",
                                            listLabel[j]
                                        )
                                    ).append(" ")
                                    1 -> str.append(
                                        AppHelper.getScreenLabel(
                                            "3015",
                                            listLabel[j]
                                        )
                                    )
                                }
                            }
                            binding.tvTotalFleetIdleLabel.text = str.toString()
                            // Value and unit are joined with a space, so "12" and "h" become "12
                            // h".
                            binding.tvTotalFleetIdleValue.text =
                                widgetBean.widgetData[i].value + " " + widgetBean.widgetData[i].unit
                        }
                        1 -> {
                            val str = StringBuilder()
                            widgetBean.widgetData[i].labels.indices.forEach { j ->
                                val listLabel = widgetBean.widgetData[i].labels
                                when (j) {
                                    0 -> str.append(
                                        AppHelper.getScreenLabel(
                                            "3015",
                                            listLabel[j]
                                        )
                                    ).append(" ")
                                    1 -> str.append(
                                        AppHelper.getScreenLabel(
                                            "3015",
                                            listLabel[j]
                                        )
                                    )
                                }
                            }
                            binding.tvFleetIdleApproxFuelLabel.text = str.toString()
                            binding.tvFleetIdleApproxFuelValue.text =
                                widgetBean.widgetData[i].value + " " + widgetBean.widgetData[i].unit
                        }
                    }
                    // Each iteration replaces the handler set by the previous one.
                    binding.viewNextLevel.setOnClickListener { onItemClick(widgetBean, i, it) }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
