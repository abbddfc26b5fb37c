package app.report.adapter

import android.content.Context
import app.binding.AcMisusedSummaryCardItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.AcMisusedSummaryItem

/**
 * One card per vehicle of the AC misuse summary report: total, count, longest and average misuse;
 * the search matches the vehicle number.
 */
class AcMisusedSummaryAdapter(mContext: Context) :
    BaseRecyclerAdapter<AcMisusedSummaryItem, AcMisusedSummaryCardItemBinding>(AcMisusedSummaryCardItemBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<AcMisusedSummaryItem> {
            override fun apply(item: AcMisusedSummaryItem) = item.vehicleNo
        })
    }

    override fun bindItem(binding: AcMisusedSummaryCardItemBinding, item: AcMisusedSummaryItem, position: Int) {
        binding.tvVehicleNumber.text = item.vehicleNo
        binding.tvTotal.text = item.totalDuration
        binding.tvCountLabel.text = item.noOfTimes
        binding.tvMaxValue.text = item.lngDuration
        binding.tvAvgValue.text = item.avgDuration
        binding.tvDriverName.text = item.driver
    }
}
