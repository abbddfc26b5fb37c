/*
 * Binds per-vehicle stoppage summary cards. Counts and durations are turned into labelled text,
 * with units taken from string resources. The vehicle number is registered as the filter key.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayStoppageSummaryCardItemBinding
import welratec.jalsavo.models.StopSummaryItem

class StopSummaryAdapter(
    private val mContext: Context
) : BaseRecyclerAdapter<StopSummaryItem, LayStoppageSummaryCardItemBinding>(LayStoppageSummaryCardItemBinding::inflate) {

    init {
        // Registered at construction, so the adapter filters on vehicleNumber.
        addFilters(StopSummaryKeyFunction())
    }

    override fun bindItem(
        binding: LayStoppageSummaryCardItemBinding,
        item: StopSummaryItem,
        position: Int
    ) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        // The safe calls leave a binding view untouched when it is null; the stop time and the
        // longest stop both get the hours suffix.
        binding.tvTotalStops?.text = "${item.totalstop} ${mContext.getString(R.string.stops)}"
        binding.tvStopTime?.text = "${item.stoptime} ${mContext.getString(R.string.hrs)}"
        binding.tvAlert.text = "${item.alert} ${mContext.getString(R.string.alert_s)}"
        binding.tvMaxStop?.text = "${item.maxStop} ${mContext.getString(R.string.hrs)}"
        binding.tvMaxStoppageAddress?.text = item.maxStoppageAddress
        // The longest stoppage's start and end are joined with a spaced dash.
        binding.tvMaxStoppageTime?.text = "${item.maxStoppageStartTime} - ${item.maxStoppageEndTime}"
    }

}
