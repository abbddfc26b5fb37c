/*
 * Shows battery-level buckets as five progress views. init attaches the inflated layout, shows the
 * status panel and wires its retry button. setData hides that panel, keeps the bean in widgetData
 * and sets the title. It then gives the 0–25, 25–50, 50–75, 75–100 and charging views the same
 * max, chartData.total, with each view's own count as progress and label. A null chartData leaves
 * the previous bar values unchanged, and any exception while filling them is only printed.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.RetryView
import app.binding.WidgetEvvelinBatteryStatusBinding
import welratec.jalsavo.models.EvvelinBatteryStatusBean

class EvvelinBatteryWidget constructor(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {
    /**
     * Inflated without a parent and attached in init, so the panel and bars become children of
     * this view.
     */
    private val binding = WidgetEvvelinBatteryStatusBinding.inflate(LayoutInflater.from(context))
    var widgetData: EvvelinBatteryStatusBean? = null

    init {
        addView(binding.root)
        showWidget()
        binding.panelEvvelinBatterStatus.retryButton.setOnClickListener {
            handleRetryClick(it)
        }
    }

    /**
     * After these two lines the panel is visible, and the inherited onRetryClick handler is then
     * called if set.
     */
    private fun handleRetryClick(view: View) {
        binding.panelEvvelinBatterStatus.root.visibility = GONE
        binding.panelEvvelinBatterStatus.root.visibility = VISIBLE
        onRetryClick?.invoke()
    }

    fun hideWidget() {
        binding.panelEvvelinBatterStatus.root.visibility = GONE
    }

    fun showWidget() {
        binding.panelEvvelinBatterStatus.root.visibility = VISIBLE
    }

    fun setData(evvelinModeBean: EvvelinBatteryStatusBean) {
        hideWidget()
        widgetData = evvelinModeBean
        binding.tvTitle.text = evvelinModeBean.widgetHeader
        // The title is set before this try, so it updates even when filling the bars throws.
        try {

            evvelinModeBean.chartData?.let { chartData ->
                binding.tvBatteryPercentageLabel.text = chartData.batteryPercentLabel
                // Each bar gets total as max and its bucket count as progress. For example, total
                // 40 and percentage0To25 of 10 give max 40f, progress 10f and label "10".
                binding.progress0to25.apply {
                    max = chartData.total.toFloat()
                    progress = chartData.percentage0To25.toFloat()
                    labelText = chartData.percentage0To25.toString()
                }
                binding.progress25to50.apply {
                    max = chartData.total.toFloat()
                    progress = chartData.percentage25To50.toFloat()
                    labelText = chartData.percentage25To50.toString()
                }
                binding.progress50to75.apply {
                    max = chartData.total.toFloat()
                    progress = chartData.percentage50To75.toFloat()
                    labelText = chartData.percentage50To75.toString()
                }
                binding.progress75to100.apply {
                    max = chartData.total.toFloat()
                    progress = chartData.percentage75To100.toFloat()
                    labelText = chartData.percentage75To100.toString()
                }
                binding.progressCharging.apply {
                    // Here progress is assigned before max, the reverse of the order used for the
                    // four bars above.
                    progress = chartData.charging.toFloat()
                    labelText = chartData.charging.toString()
                    max = chartData.total.toFloat()
                }
                binding.tvProgressCharging.text = chartData.chargingLabel
                binding.tvBatteryPercentageLabel.text =
                    chartData.batteryPercentLabel
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    companion object {

    }

}
