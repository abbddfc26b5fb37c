/*
 * Binds analog sensor summary rows into cards. bindItem picks an icon from the item's numeric
 * image code and copies its readings and timestamps as text. The info icon opens a bottom sheet
 * with the item's IMEI. The vehicle number is registered as the filter key when the adapter is
 * constructed.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import app.map.VehicleInfoBottomSheet
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayAnalogDataSummaryCardItemBinding
import welratec.jalsavo.models.AnalogDataSummaryItem
import welratec.jalsavo.models.VehicleInfoItem

class AnalogDataSummaryAdapter(
    val mContext: Context
) : BaseRecyclerAdapter<AnalogDataSummaryItem, LayAnalogDataSummaryCardItemBinding>(
    LayAnalogDataSummaryCardItemBinding::inflate
) {
    init {
        // Registered once at construction, so the adapter filters on each item's vehicleNo.
        addFilters(AnalogDataKeyFunction())
    }

    // Shows the vehicle's IMEI in an info sheet.
    private fun onItemClick(item: AnalogDataSummaryItem, view: View) {
        // The one-entry list pairs the IMEI label string with the item's IMEI and an icon.
        val list = ArrayList<VehicleInfoItem>()
        list.add(
            VehicleInfoItem(
                mContext.getString(R.string.imei_number), item.imeiNo, R.drawable.ic_report_imei
            )
        )
        // The sheet is only constructed here; the reference is not kept, and the clicked view
        // plays no part.
        VehicleInfoBottomSheet(mContext, item.vehicleNo, list)
    }

    override fun bindItem(
        binding: LayAnalogDataSummaryCardItemBinding,
        item: AnalogDataSummaryItem,
        position: Int
    ) {
        // A code with no branch shows the layout's placeholder, so a recycled view does not keep
        // the previous item's icon.
        when (item.image) {
            // Only codes 3, 5, 10 and 107 get a sensor icon; for example, a code of 4 falls to the
            // placeholder.
            3 -> binding.ivIcon.setImageResource(R.drawable.ic_analog_fuel)
            5 -> binding.ivIcon.setImageResource(R.drawable.ic_analog_temperature)
            10 -> binding.ivIcon.setImageResource(R.drawable.ic_digital_report_ignition)
            107 -> binding.ivIcon.setImageResource(R.drawable.ic_analog_rpm)
            else -> binding.ivIcon.setImageResource(R.drawable.image_placeholder)
        }
        binding.tvVehicleNo.text = item.vehicleNo
        binding.tvMaxVal.text = item.maxVal
        binding.tvMinVal.text = item.minVal
        binding.tvCurrentVal.text = item.currentVal
        binding.tvLastDataTime.text = item.lastDataTime
        binding.tvAiPortNo.text = item.aiPortNo

        // The listener is replaced on every bind, so a recycled card opens the sheet for the item
        // it now shows.
        binding.ivInfo.setOnClickListener { onItemClick(item, it) }
    }
}
