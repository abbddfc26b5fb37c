/*
 * Shows a dashboard card with a title, up to four rows of label, value and progress bar, an
 * optional filter button and a retry panel. setData fills the rows by position from the bean's
 * widgetData list, and uses the first item's value as the maximum of the three progress bars. Row
 * taps open a dashboard through AppHelper with the item's table and value. The filter button
 * reports the index last given to setFilterSelection, through the callback passed to the secondary
 * constructor.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.WidgetView
import binding.DashboardWidgetBinding
import app.map.AppHelper
import callback.FilterSelectionCallback
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetData

class DashboardWidgetView(context: Context, attrs: AttributeSet? = null) :
    WidgetView(context, attrs) {

    val binding = DashboardWidgetBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null when the primary constructor is used, so filter taps then do nothing.
     */
    private var filterCallback: FilterSelectionCallback? = null
    private var filterIndex = 0

    init {
        addView(binding.root)
        showContent()
        binding.statusProgress.retryButton.setOnClickListener { onRetryClicked(it) }
        binding.filterButton.setOnClickListener { onFilterClick(it) }
    }

    /**
     * Delegates to the primary constructor, so the layout and listeners are set up before the
     * callback is stored.
     */
    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback)
            : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    /**
     * Switches the panel to its progress view, then asks the owner to reload with the fixed
     * argument 4.
     */
    private fun onRetryClicked(view: View) {
        binding.statusProgress.contentView.visibility = GONE
        binding.statusProgress.progressView.visibility = VISIBLE
        onRetryClick?.invoke(4)
    }

    private fun onFilterClick(view: View?) {
        filterCallback?.onFilterSelected(filterIndex)
    }

    /**
     * The four row handlers do the same thing and differ only in which row's data they receive.
     */
    private fun onRowOneClick(data: WidgetData, view: View) {
        AppHelper.openDashboard(context, data.table, data.value)
    }

    private fun onRowTwoClick(data: WidgetData, view: View) {
        AppHelper.openDashboard(context, data.table, data.value)
    }

    private fun onRowThreeClick(data: WidgetData, view: View) {
        AppHelper.openDashboard(context, data.table, data.value)
    }

    private fun onRowFourClick(data: WidgetData, view: View) {
        AppHelper.openDashboard(context, data.table, data.value)
    }

    fun hideContent() {
        binding.statusProgress.root.visibility = GONE
    }

    fun showContent() {
        binding.statusProgress.root.visibility = VISIBLE
    }

    override fun setData(data: WidgetBean) {
        // Sets the inherited widgetData; inside the loop a local value of the same name shadows
        // it.
        widgetData = data
        hideContent()
        binding.title.text = data.widgetHeader
        // Items past index 3 match no branch and are ignored; a shorter list leaves the remaining
        // rows as they were.
        for (index in 0..<data.widgetData.size) {
            val widgetData = data.widgetData[index]

            when (index) {
                0 -> {
                    // Only the first label is used, and the row's texts change only when at least
                    // one label exists.
                    if (widgetData.labels.isNotEmpty()) {
                        binding.rowOneLabel.text = widgetData.labels[0]
                        binding.rowOneValue.text = widgetData.value
                    }
                    if (widgetData.isClickable)
                        binding.rowOneValue.setOnClickListener {
                            onRowOneClick(
                                widgetData,
                                it
                            )
                        }
                    // Each value goes through toInt(), so it must be a whole-number string, or a
                    // NumberFormatException propagates out of setData. The first item sets the max
                    // before rows two to four set their progress, because ProgressBar clamps
                    // progress to its max. For example, values "120" and "30" show row two at 30
                    // of 120.
                    binding.rowTwoProgress.max = widgetData.value.toInt()
                    binding.rowFourProgress.max = widgetData.value.toInt()
                    binding.rowThreeProgress.max = widgetData.value.toInt()

                }

                1 -> {
                    if (widgetData.labels.isNotEmpty()) {
                        binding.rowTwoLabel.text = widgetData.labels[0]
                        binding.rowTwoValue.text = widgetData.value
                        // Progress is set only together with the texts, so an item without labels
                        // leaves its bar unchanged.
                        binding.rowTwoProgress.progress = widgetData.value.toInt()
                    }
                    // A listener is attached only for clickable items. In rows two to four the
                    // whole container takes the tap, while row one uses only its value text.
                    if (widgetData.isClickable)
                        binding.rowTwoContainer.setOnClickListener {
                            onRowTwoClick(
                                widgetData,
                                it
                            )
                        }
                }

                2 -> {
                    if (widgetData.labels.isNotEmpty()) {
                        binding.rowThreeLabel.text = widgetData.labels[0]
                        binding.rowThreeValue.text = widgetData.value
                        binding.rowThreeProgress.progress = widgetData.value.toInt()
                    }
                    if (widgetData.isClickable)
                        binding.rowThreeContainer.setOnClickListener {
                            onRowThreeClick(
                                widgetData,
                                it
                            )
                        }
                }

                3 -> {
                    if (widgetData.labels.isNotEmpty()) {
                        binding.rowFourLabel.text = widgetData.labels[0]
                        binding.rowFourValue.text = widgetData.value
                        binding.rowFourProgress.progress = widgetData.value.toInt()
                    }
                    if (widgetData.isClickable)
                        binding.rowFourContainer.setOnClickListener {
                            onRowFourClick(
                                widgetData,
                                it
                            )
                        }
                }


            }
        }
    }

    /**
     * The button is hidden first and shown with the selected text only when visible is true;
     * either way the index is kept for the next filter tap.
     */
    fun setFilterSelection(index: Int, selectedFilterValue: String, visible: Boolean) {
        filterIndex = index
        binding.filterButton.visibility = GONE
        if (visible) {
            binding.filterButton.visibility = VISIBLE
            binding.filterButton.text = selectedFilterValue
        }
    }
}
