/*
 * Binds one ignition summary card per vehicle and appends a localized unit to each figure: hrs for
 * the durations, running and idle, and time_s for the on and off counts. Vehicle number and driver
 * are shown as given, and vehicleNo is the value handed to the base adapter's predicate.
 */
package app.report.adapter

import android.content.Context
import app.binding.IgnitionCardItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.IgnitionSummaryItem

class IgnitionSummaryAdapter(private val mContext: Context):
    BaseRecyclerAdapter<IgnitionSummaryItem, IgnitionCardItemBinding>(IgnitionCardItemBinding::inflate) {

    init {
        addFilters(IgnitionSummaryHeaderText())
    }

    override fun bindItem(binding: IgnitionCardItemBinding, item: IgnitionSummaryItem, position: Int) {
        binding.vehicleNo.text = item.vehicleNo
        binding.onDuration.text = "${item.onDuration} ${mContext.getString(R.string.hrs)}"
        binding.offDuration.text = "${item.offDuration} ${mContext.getString(R.string.hrs)}"
        // Counts get a different unit from durations, so an onTimes of 4 shows as 4, a space, then
        // the time_s text.
        binding.onTimes.text = "${item.onTimes} ${mContext.getString(R.string.time_s)}"
        binding.offTimes.text = "${item.offTimes} ${mContext.getString(R.string.time_s)}"
        binding.running.text = "${item.running} ${mContext.getString(R.string.hrs)}"
        binding.idle.text = "${item.idle} ${mContext.getString(R.string.hrs)}"
        binding.driver.text = item.driver
    }

    private class IgnitionSummaryHeaderText:
        FilterPredicate<IgnitionSummaryItem> {
        override fun apply(item: IgnitionSummaryItem) = item.vehicleNo
    }
}
