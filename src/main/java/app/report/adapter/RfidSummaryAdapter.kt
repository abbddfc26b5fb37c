package app.report.adapter

import android.content.Context
import app.binding.LayRfidSummaryCardItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.RFIDDataItem

/**
 * One card per RFID swipe of the RFID summary report; the search matches the vehicle number and
 * the tag.
 */
class RfidSummaryAdapter(mContext: Context) :
    BaseRecyclerAdapter<RFIDDataItem, LayRfidSummaryCardItemBinding>(LayRfidSummaryCardItemBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<RFIDDataItem> {
            override fun apply(item: RFIDDataItem) = item.vehicleNumber + " " + item.rfidTag
        })
    }

    override fun bindItem(binding: LayRfidSummaryCardItemBinding, item: RFIDDataItem, position: Int) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvRfidTag.text = item.rfidTag
        binding.tvAllocatedTo.text = item.allocatedTo
        binding.tvStepInOut.text = item.stepInOut
        binding.tvTime.text = item.time
        binding.tvLocation.text = item.location
    }
}
