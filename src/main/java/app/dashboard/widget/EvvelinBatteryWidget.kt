package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import api.RetryView
import app.binding.WidgetEvvelinBatteryStatusBinding
import welratec.jalsavo.models.EvvelinBatteryStatusBean

/**
 * Widget for e-lock battery ranges and charging, with a retry panel shown until setData runs.
 */
class EvvelinBatteryWidget constructor(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {
    private val binding = WidgetEvvelinBatteryStatusBinding.inflate(LayoutInflater.from(context))
    var widgetData: EvvelinBatteryStatusBean? = null

    init {
        addView(binding.root)
        showWidget()
        binding.batteryStatusPanel.retryButton.setOnClickListener {
            handleRetryClick(it)
        }
    }

    private fun handleRetryClick(view: View) {
        // The panel always ends up visible before the retry hook is invoked.
        binding.batteryStatusPanel.root.visibility = GONE
        binding.batteryStatusPanel.root.visibility = VISIBLE
        onRetryClick?.invoke()
    }

    fun hideWidget() {
        binding.batteryStatusPanel.root.visibility = GONE
    }

    fun showWidget() {
        binding.batteryStatusPanel.root.visibility = VISIBLE
    }

    /**
     * The header is set before the try. A null chartData leaves the bars and labels as they were.
     */
    fun setData(evvelinModeBean: EvvelinBatteryStatusBean) {
        hideWidget()
        widgetData = evvelinModeBean
        binding.titleLabel.text = evvelinModeBean.widgetHeader
        try {

            evvelinModeBean.chartData?.let { chartData ->
                binding.batteryPercentageLabel.text = chartData.batteryPercentLabel
                binding.progress0to25.apply {
                    // All five bars use the same max, chartData.total.
                    max = chartData.total
                    progress = chartData.percentage0To25
                    setLabelText(chartData.percentage0To25.toString())
                }
                binding.progress25to50.apply {
                    max = chartData.total
                    progress = chartData.percentage25To50
                    setLabelText(chartData.percentage25To50.toString())
                }
                binding.progress50to75.apply {
                    max = chartData.total
                    progress = chartData.percentage50To75
                    setLabelText(chartData.percentage50To75.toString())
                }
                binding.progress75to100.apply {
                    max = chartData.total
                    progress = chartData.percentage75To100
                    setLabelText(chartData.percentage75To100.toString())
                }
                binding.progressCharging.apply {
                    progress = chartData.charging
                    setLabelText(chartData.charging.toString())
                    max = chartData.total
                }
                binding.progressChargingLabel.text = chartData.chargingLabel
                binding.batteryPercentageLabel.text =
                    chartData.batteryPercentLabel
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    companion object {

    }

}
