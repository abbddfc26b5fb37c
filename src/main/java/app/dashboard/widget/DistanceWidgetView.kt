/*
 * Shows a distance breakdown widget with up to four categories and a total-distance readout. Each
 * category has a label, a value with its unit, and a bar sized by that value's share of the total.
 * The view starts with its progress panel showing, and setData fills the rows and then hides that
 * panel. The reset button in the panel switches it to progress and calls onRetryClick so the owner
 * can reload. setSelectedFilter stores the current filter id, and the date button hands it back
 * through the FilterSelectionCallback when tapped.
 */
package app.dashboard.widget

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import api.RetryView
import app.binding.DistanceClassificationBinding
import callback.FilterSelectionCallback
import app.map.AppHelper
import welratec.jalsavo.models.DistanceClassificationBean
import welratec.jalsavo.models.WidgetData

class DistanceWidgetView(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {

    /**
     * Assigned in init. Every click handler and setter reads it.
     */
    private val binding: DistanceClassificationBinding
    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Radio id from the last setSelectedFilter call, or 0 until then. It is passed unchanged to
     * the callback when the date button is tapped.
     */
    private var selectedFilterId = 0
    /**
     * Holds the last bean given to setData. This class writes it but never reads it back.
     */
    var widgetData: DistanceClassificationBean? = null

    /**
     * Delegates to the primary constructor with no attributes, so init has already run before the
     * callback is stored. A view built with the primary constructor alone keeps a null callback
     * and ignores date-button taps.
     */
    constructor(
        context: Context,
        openFilterSelectionCallback: FilterSelectionCallback
    ) : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    init {
        binding = DistanceClassificationBinding.inflate(LayoutInflater.from(context))
        addView(binding.getRoot())

        // The view param of these handlers is unused; they only need the tap itself.
        binding.progressPanel.btnResetFilter.setOnClickListener {
            onResetFilterClicked(
                it
            )
        }

        binding.btnDateFilter.setOnClickListener {
            onFilterClicked(
                it
            )
        }

        // The progress panel stays visible until setData hides it at the end of a successful fill.
        showRetryView()
    }

    /**
     * Swaps the error panel for the progress panel before invoking onRetryClick, so the widget
     * shows loading while the owner refetches. With no onRetryClick set, only the panels change.
     */
    private fun onResetFilterClicked(view: View) {
        binding.progressPanel.panelError.visibility = GONE;
        binding.progressPanel.panelProgress.visibility = VISIBLE;

        onRetryClick?.invoke()
    }

    private fun onFilterClicked(view: View) {
        filterCallback?.onFilterSelected(selectedFilterId);
    }

    /**
     * The four item handlers are identical. A tap opens the dashboard for the item's table and
     * value only when the item is marked clickable; otherwise it does nothing.
     */
    private fun onFirstItemClicked(currentWidgetData: WidgetData, view: View) {
        if (currentWidgetData.isClickable) {
            AppHelper.openDashboard(
                context,
                currentWidgetData.table,
                currentWidgetData.value
            )
        }
    }

    private fun onSecondItemClicked(currentWidgetData: WidgetData, view: View) {
        if (currentWidgetData.isClickable) {
            AppHelper.openDashboard(
                context,
                currentWidgetData.table,
                currentWidgetData.value
            )
        }
    }

    private fun onThirdItemClicked(currentWidgetData: WidgetData, view: View) {
        if (currentWidgetData.isClickable) {
            AppHelper.openDashboard(
                context,
                currentWidgetData.table,
                currentWidgetData.value
            )
        }
    }

    private fun onFourthItemClicked(currentWidgetData: WidgetData, view: View) {
        if (currentWidgetData.isClickable) {
            AppHelper.openDashboard(
                context,
                currentWidgetData.table,
                currentWidgetData.value
            )
        }
    }

    fun hideRetryView() {
        binding.progressPanel.root.visibility = GONE;
    }

    fun showRetryView() {
        binding.progressPanel.root.visibility = VISIBLE;
    }

    fun setSelectedFilter(
        filterRadioId: Int,
        selectedFilterValue: String,
        multiDay: Boolean
    ) {
        // The button is hidden first, so a single-day filter clears any caption left by an earlier
        // multi-day one. Only a multi-day filter makes it visible, with selectedFilterValue as its
        // text.
        this.selectedFilterId = filterRadioId
        binding.btnDateFilter.visibility = GONE;

        if (multiDay) {
            binding.btnDateFilter.visibility = VISIBLE;
            binding.btnDateFilter.text = selectedFilterValue;
        }
    }

    /**
     * Rows are filled by position: index 0 goes to business, 1 to personal, 2 to unclassified and
     * 3 to invalid. Items past index 3 are ignored. Rows with no item keep whatever an earlier
     * call or the layout left there.
     */
    fun setData(distanceClassificationBean: DistanceClassificationBean) {
        widgetData = distanceClassificationBean

        binding.tvTitle.text = distanceClassificationBean.widgetHeader

        val labels = ArrayList<Any>();
        val widgetItems = distanceClassificationBean.widgetData;

        if (widgetItems != null) {
            var sum = 0f;

            // Values are numeric strings. One that does not parse throws NumberFormatException out
            // of setData before the retry panel is hidden.
            widgetItems.forEach { widgetData ->
                sum += widgetData.value.toFloat()
            }

            // An all-zero total leaves every bar at weight 0.
            if (sum == 0f) sum = 1f;

            var lastItemPos = widgetItems.size - 1;

            for (i in 0..lastItemPos) {
                val currentData = widgetItems.get(i);

                val label =
                    SpannableString(currentData.value + " " + currentData.unit)

                // The span starts right after the value. For value "12.5" and unit "km", the text
                // "12.5 km" has " km" (indices 4 to 7) drawn at 75% of the value's size.
                label.setSpan(
                    RelativeSizeSpan(0.75f),
                    currentData.value.length,
                    label.length,
                    0
                );

                if (!currentData.labels.isEmpty()) {
                    labels.add(currentData.labels.get(0));
                }

                when (i) {
                    0 -> {
                        // A row's label changes only when the item carries labels; otherwise the
                        // previous label stays.
                        if (!currentData.labels.isEmpty()) {
                            binding.tvBusinessLabel.text = currentData.labels.get(0);
                        }

                        binding.tvBusinessValue.text = label;
                        // The listener captures this iteration's item. Each setData replaces it,
                        // so a tap always acts on the latest data for that row.
                        binding.panelBusiness.setOnClickListener {
                            onFirstItemClicked(
                                currentData,
                                it
                            )
                        }

                        val panelLayoutParams =
                            binding.viewBusiness.getLayoutParams() as LinearLayout.LayoutParams
                        // With values "30", "50" and "20" the sum is 100. The bars get weights
                        // 0.3, 0.5 and 0.2 and split their parent's free space in that ratio.
                        panelLayoutParams.weight = currentData.value.toFloat() / sum
                        binding.viewBusiness.setLayoutParams(panelLayoutParams)
                    }
                    1 -> {
                        if (!currentData.labels.isEmpty()) {
                            binding.tvPersonalLabel.text = currentData.labels.get(0);
                        }

                        binding.tvPersonalValue.text = label;
                        binding.panelPersonal.setOnClickListener {
                            onSecondItemClicked(
                                currentData,
                                it
                            )
                        }

                        val panelLayoutParams =
                            binding.viewPersonal.getLayoutParams() as LinearLayout.LayoutParams
                        panelLayoutParams.weight = currentData.value.toFloat() / sum
                        binding.viewPersonal.setLayoutParams(panelLayoutParams)
                    }
                    2 -> {
                        if (!currentData.labels.isEmpty()) {
                            binding.tvUnclassifiedLabel.text = currentData.labels.get(0);
                        }

                        binding.tvUnclassifiedValue.text = label;
                        binding.panelUnclassified.setOnClickListener {
                            onThirdItemClicked(
                                currentData,
                                it
                            )
                        }

                        val panelLayoutParams =
                            binding.viewUnclassified.getLayoutParams() as LinearLayout.LayoutParams
                        panelLayoutParams.weight = currentData.value.toFloat() / sum
                        binding.viewUnclassified.setLayoutParams(panelLayoutParams)
                    }
                    3 -> {
                        if (!currentData.labels.isEmpty()) {
                            binding.tvInvalidLabel.text = currentData.labels.get(0);
                        }

                        binding.tvInvalidValue.text = label;
                        binding.panelInvalid.setOnClickListener {
                            onFourthItemClicked(
                                currentData,
                                it
                            )
                        }

                        val panelLayoutParams =
                            binding.viewInvalid.getLayoutParams() as LinearLayout.LayoutParams
                        panelLayoutParams.weight = currentData.value.toFloat() / sum
                        binding.viewInvalid.setLayoutParams(panelLayoutParams)
                    }
                }
            }
        }

        // This block runs only when chartData is present, yet it reads only totalDistance. When
        // totalDistance is null, totalKm stays 0 and the no-data message is shown.
        if (distanceClassificationBean.chartData != null) {
            try {
                val totalDistance = distanceClassificationBean.totalDistance
                var totalKm: Long = 0L

                if (totalDistance != null) {
                    // toLong accepts only whole numbers, so a value like "12.5" throws before the
                    // labels are set. The catch below prints it and leaves the labels and the
                    // no-data message as they were.
                    totalKm = totalDistance.value.toLong();

                    binding.tvTotalKMLabel.text = totalDistance.unit
                    binding.tvTotalKMValue.text = totalDistance.value
                }

                // For example, a total of "0" shows the no-data message and "140" hides it.
                if (totalKm == 0L) {
                    binding.tvNoData.visibility = VISIBLE
                } else {
                    binding.tvNoData.visibility = GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reached even when the block above failed, since that exception is caught there.
        hideRetryView();
    }

    companion object
}
