/*
 * Shows one horizontal bar per MoreObjectAlertItem, with the name, the value cut to a whole
 * number, and a progress level scaled against a shared maximum. setMaxValue and setChartType only
 * store values that later binds read, so rows already on screen keep their old look until they are
 * bound again. The chart type picks the bar drawable.
 */
package app.ui2

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayObjectWithMoreAlertItemBinding
import welratec.jalsavo.models.MoreObjectAlertItem
import kotlin.math.roundToInt

class MoreObjectAlertAdapter : BaseRecyclerAdapter<MoreObjectAlertItem,LayObjectWithMoreAlertItemBinding>(LayObjectWithMoreAlertItemBinding::inflate) {
    private var maxValue: Double = 0.0
    private var chartType = 18
    override fun bindItem(binding: LayObjectWithMoreAlertItemBinding, item: MoreObjectAlertItem, position: Int) {
        binding.tvVehicleName.text = item.vehicleName
        // toInt truncates, so a value of 7.9 is shown as "7".
        binding.tvValue.text = item.value.toInt().toString()
        binding.progressBar.progressDrawable = getProgressDrawable(chartType)

        // Progress is the value's share of maxValue in percent, so 30 of 120 gives 25. A zero
        // maximum yields 0 instead of dividing by zero, which would produce a NaN or infinite
        // ratio.
        binding.progressBar.progress = if (maxValue == 0.0)
            0
        else
        {
            (item.value / maxValue * 100).roundToInt()
        }
    }
    fun setMaxValue(maxValue: Double)
    {
        this.maxValue = maxValue
    }
    fun setChartType(chartType: Int)
    {
        this.chartType = chartType
    }
    private fun getProgressDrawable(chartType: Int): Drawable?
    {
        // Any chart type not listed falls back to the default horizontal drawable.
        val drawableRes =  when(chartType)
        {
            17 -> R.drawable.progress_device_object_with_alert
            18 -> R.drawable.progress_more_object_with_alert
            27 -> R.drawable.progress_model_wise_device
            39 -> R.drawable.progress_device_vs_project
            42 -> R.drawable.progress_cost_distribution
            87 -> R.drawable.progress_soc
            29 -> R.drawable.progress_object_type
            30 -> R.drawable.progress_inactive_device
            else -> R.drawable.progress_horizontal_default_chart
        }
        return ContextCompat.getDrawable(getContext(), drawableRes)
    }
}
