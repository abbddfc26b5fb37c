/*
 * Binds per-vehicle efficiency summaries into cards through the base recycler adapter, registering
 * a key extractor that hands it the vehicle number for filtering. Each row shows its working,
 * running, idle and stop durations with the localized hours label appended.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayEfficiencySummaryCardItemBinding
import welratec.jalsavo.models.EfficiencySummaryItem

class EfficiencyAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<EfficiencySummaryItem, LayEfficiencySummaryCardItemBinding>(
        LayEfficiencySummaryCardItemBinding::inflate
    ) {

    init {
        addFilters(EfficiencyKeyExtractor())
    }

    override fun bindItem(
        binding: LayEfficiencySummaryCardItemBinding,
        item: EfficiencySummaryItem,
        position: Int
    ) {
        // The row number is the zero-based adapter position plus one, so position 0 with vehicle
        // number AB12 reads "1 AB12".
        binding.tvVehicleNo.text = "${position + 1} ${item.vehicleNo}"
        binding.tvWorkingTime.text = "${item.working_time} ${mContext.getString(R.string.hrs)}"
        // Efficiency and vehicle category are shown as given, with no unit appended.
        binding.tvEfficiency.text = item.efficiency
        binding.tvAvgWorkingTime.text = "${item.avgWorkingTime} ${mContext.getString(R.string.hrs)}"
        binding.tvMinWorkingHours.text = "${item.mim_working_hrs} ${mContext.getString(R.string.hrs)}"
        binding.tvRunningDuration.text = "${item.running_duration} ${mContext.getString(R.string.hrs)}"
        binding.tvIdleTime.text = "${item.idleTime} ${mContext.getString(R.string.hrs)}"
        binding.tvStopDuration.text = "${item.stop_duration} ${mContext.getString(R.string.hrs)}"
        binding.tvVehicleCategory.text = item.vehicle_category
    }

    class EfficiencyKeyExtractor : BaseRecyclerAdapter.FilterPredicate<EfficiencySummaryItem> {
        override fun apply(item: EfficiencySummaryItem): String {
            return item.vehicleNo
        }
    }
}
