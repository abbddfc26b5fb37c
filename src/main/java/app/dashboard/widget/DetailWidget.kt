/*
 * Displays a titled card with a value, unit and up to three extra values from a WidgetBean, behind
 * a progress panel shown from construction until setData. The retry button returns the panel to
 * its loading state and calls onRetryClick. Items marked clickable open a dashboard through
 * AppHelper using their table and value.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DetailWidgetBinding
import app.map.AppHelper
import welratec.jalsavo.models.WidgetBean
import welratec.jalsavo.models.WidgetData

class DetailWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var backingWidgetData: WidgetBean?=null
    var onRetryClick: ((widgetId: Int) -> Unit)? = null
    var widgetData: WidgetBean?
        get() = backingWidgetData
        set(value) {
            this.backingWidgetData = value
        }

    private val binding = DetailWidgetBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        binding.progressPanel.root.visibility = View.VISIBLE
        binding.progressPanel.retryButton.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        binding.progressPanel.progressView.visibility = View.VISIBLE
        binding.progressPanel.contentView.visibility = View.GONE
        // Reports widget id 11 to onRetryClick after switching the panel to loading.
        onRetryClick?.let { it(11) }
    }

    /**
     * The view argument is unused.
     */
    private fun onItemClick(widgetData: WidgetData, view: View) {
        AppHelper.openDashboard(context, widgetData.table, widgetData.value)
    }

    fun hideLoading() {
        binding.progressPanel.root.visibility = View.GONE
    }

    /**
     * Each widgetData item writes into the same value, unit and extra views. Extra values past
     * index 2 are ignored, and a rowView click handler is attached only for clickable items.
     */
    fun setData(widgetBean: WidgetBean) {
        hideLoading()
        widgetData = widgetBean
        binding.title.text = widgetBean.widgetHeader
        widgetBean.widgetData.indices.forEach { i ->
            val widgetDat = widgetBean.widgetData[i]
            binding.valueView.text = widgetDat.value
            binding.unitView.text = widgetDat.unit
            widgetDat.extraValue.indices.forEach { j ->
                when (j) {
                    0 -> binding.extraValue1.text = widgetDat.extraValue[j]
                    1 -> binding.extraValue2.text = widgetDat.extraValue[j]
                    2 -> binding.extraValue3.text = widgetDat.extraValue[j]
                }
            }
            if(widgetDat.isClickable) {
                binding.rowView.setOnClickListener { onItemClick(widgetDat, it) }
            }
        }
    }
}
