/*
 * Shows a two-bar comparison widget. The view inflates its layout, keeps a status panel visible
 * until bindData runs, and wires the retry and filter buttons. bindData fills the header, the icon
 * tints and the bar backgrounds chosen by type. It then sizes the first and second bars by each
 * entry's share of the summed y1 values. setFilterSelection records the index that a later filter
 * tap passes to the callback given through the secondary constructor.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import api.RetryView
import app.binding.ChartWidgetBinding
import app.map.AppHelper
import com.welratec.manager.R
import callback.FilterSelectionCallback
import welratec.jalsavo.models.ObjectModeBean

class ChartWidgetView4 constructor(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {
    /**
     * Inflated without a parent and then attached in init through addView, so its root becomes a
     * child of this view.
     */
    val binding = ChartWidgetBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds the last bean passed to bindData, and stays null until the first bind.
     */
    var widgetData: ObjectModeBean? = null
    /**
     * Set only by the secondary constructor; with the primary constructor it stays null and filter
     * taps do nothing.
     */
    private var filterCallback: FilterSelectionCallback? = null
    /**
     * Starts at 0 and is replaced by each setFilterSelection call.
     */
    private var filterIndex: Int = 0

    init {
        addView(binding.root)
        // The status panel starts visible, so it covers the widget until bindData calls
        // hideWidget.
        showWidget()
        binding.batteryStatus.retryButton.setOnClickListener {
            handleRetryClick(it)
        }
        binding.filterButton.setOnClickListener {
            handleFilterClick(it)
        }
    }

    constructor(context: Context, openFilterSelectionCallback: FilterSelectionCallback) : this(context) {
        filterCallback = openFilterSelectionCallback
    }

    /**
     * Inside the status panel, this swaps the content for the progress view, then calls the
     * inherited onRetryClick handler if one is set.
     */
    private fun handleRetryClick(view: View) {
        binding.batteryStatus.contentView.visibility = GONE
        binding.batteryStatus.progressView.visibility = VISIBLE
        onRetryClick?.invoke()
    }

    private fun handleFilterClick(view: View) {
        filterCallback?.onFilterSelected(filterIndex)
    }

    /**
     * Picks the drawable pair for the first and second bar; type 37 and every unlisted type share
     * the same pair.
     */
    private fun getBackgroundRes(type: Int): Array<Int> {
        return when (type) {
            35 -> {
                arrayOf(
                    R.drawable.bg_schedule_report_status_one,
                    R.drawable.bg_schedule_report_status_two
                )
            }

            38 -> {
                arrayOf(
                    R.drawable.bg_application_usage_one,
                    R.drawable.bg_application_usage_two
                )
            }

            40 -> {
                arrayOf(
                    R.drawable.bg_variable_expense_one,
                    R.drawable.bg_variable_expense_two
                )
            }

            41 -> {
                arrayOf(
                    R.drawable.bg_fixed_expense_one,
                    R.drawable.bg_fixed_expense_two
                )
            }


            37 -> {
                arrayOf(
                    R.drawable.bg_widget_web_vs_mobile_one,
                    R.drawable.bg_widget_web_vs_mobile_two
                )
            }

            else -> {
                arrayOf(
                    R.drawable.bg_widget_web_vs_mobile_one,
                    R.drawable.bg_widget_web_vs_mobile_two
                )
            }
        }
    }

    fun showWidget() {
        binding.batteryStatus.root.visibility = VISIBLE
    }

    fun hideWidget() {
        binding.batteryStatus.root.visibility = GONE
    }

    /**
     * colors must hold at least two entries, because indexes 0 and 1 tint the two bar icons.
     */
    fun bindData(objectModeBean: ObjectModeBean, colors: IntArray, type: Int) {
        hideWidget()
        widgetData = objectModeBean
        binding.widgetHeaderLabel.text = objectModeBean.widgetHeader

        binding.iconImage.setColorFilter(AppHelper.utils.getStatusColor(context, type))
        binding.firstBarIcon.setColorFilter(colors[0])
        binding.secondBarIcon.setColorFilter(colors[1])

        // getBackgroundRes is called once per bar, so the two bars get the two halves of the same
        // pair.
        binding.firstBar.background =
            ContextCompat.getDrawable(context, getBackgroundRes(type).get(0))
        binding.secondBar.background =
            ContextCompat.getDrawable(context, getBackgroundRes(type).get(1))

        // A null chartData shows only the no-data label. An empty list does the same and leaves
        // the loops below without iterations, so the bars keep their earlier text and weights.
        objectModeBean.chartData?.let { chartData ->
            try {
                if (chartData.chartValue.isEmpty()) {
                    binding.chartContainer.visibility = INVISIBLE
                    binding.noDataLabel.visibility = VISIBLE
                } else {
                    binding.chartContainer.visibility = VISIBLE
                    binding.noDataLabel.visibility = INVISIBLE
                }
                var total = 0f
                // Sums y1 over all entries; this total is the divisor for each bar's share.
                for (chartValue in chartData.chartValue) {
                    total += chartValue.y1
                }

                chartData.chartValue.forEachIndexed { index, chartValue ->
                    // Each bar's weight is its share of the total
                    val progress = if (total == 0f) 0f else (chartValue.y1 / total * 100)
                    // Index 0 fills the first bar and every later index writes the second bar, so
                    // with more than two entries the last one is what stays shown.
                    if (index == 0) {
                        binding.firstLabel.text = AppHelper.utils.getScreenLabel(
                            "3015", chartValue.x
                        )
                        binding.firstValueLabel.text = chartValue.y1.toInt().toString()
                        val firstLayoutParams =
                            binding.firstBar.layoutParams as LinearLayout.LayoutParams
                        // The weight is progress / 100, so y1 values of 30 and 10 (total 40) give
                        // weights 0.75 and 0.25.
                        firstLayoutParams.weight = progress / 100
                        // The changed weight is assigned back through layoutParams so the view
                        // picks it up.
                        binding.firstBar.layoutParams = firstLayoutParams
                    } else {
                        binding.secondLabel.text = AppHelper.utils.getScreenLabel(
                            "3015", chartValue.x
                        )
                        binding.secondValueLabel.text = chartValue.y1.toInt().toString()
                        val secondLayoutParams =
                            binding.secondBar.layoutParams as LinearLayout.LayoutParams
                        secondLayoutParams.weight = progress / 100
                        binding.secondBar.layoutParams = secondLayoutParams
                    }
                    // With nothing to show, the divider fills the row
                    if (total == 0f) {
                        val dividerLayoutParams =
                            binding.divider.layoutParams as LinearLayout.LayoutParams
                        // When total is 0, both bars get weight 0 and the divider takes weight 1.
                        dividerLayoutParams.weight = 1f
                        binding.divider.layoutParams = dividerLayoutParams
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Any exception, such as layoutParams that are not LinearLayout.LayoutParams, is
                // only printed, and whatever was set before it stays in place.
                ex.printStackTrace()
            }
        } ?: run {
            binding.chartContainer.visibility = INVISIBLE
            binding.noDataLabel.visibility = VISIBLE
        }
    }

    /**
     * Stores index for the next filter tap. The button is hidden first and shown with
     * selectedFilterValue only when isShow is true.
     */
    fun setFilterSelection(index: Int, selectedFilterValue: String, isShow: Boolean) {
        filterIndex = index
        binding.filterButton.visibility = GONE
        if (isShow) {
            binding.filterButton.visibility = VISIBLE
            binding.filterButton.text = selectedFilterValue
        }
    }
}
