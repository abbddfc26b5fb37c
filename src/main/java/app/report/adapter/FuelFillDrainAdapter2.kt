/*
 * Binds each FuelFillDrainSummaryItem to a card where every text view shows a localized title and
 * its value as "title : value". The context is kept as a property because bindItem reads those
 * titles on every bind.
 */
package app.report.adapter

import android.content.Context
import app.binding.FuelFillDrainSummaryCardBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.FuelFillDrainSummaryItem

/**
 * The cards of the fuel fill/drain summary: one vehicle each, with the columns of the table
 * under their titles.
 */
class FuelFillDrainAdapter2(val mContext: Context) :
    BaseRecyclerAdapter<FuelFillDrainSummaryItem, FuelFillDrainSummaryCardBinding>(FuelFillDrainSummaryCardBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<FuelFillDrainSummaryItem> {
            // The vehicle number is the only text this predicate returns, so fill, drain or
            // distance values play no part in it.
            override fun apply(item: FuelFillDrainSummaryItem) = item.vehicleNumber
        })
    }

    override fun bindItem(binding: FuelFillDrainSummaryCardBinding, item: FuelFillDrainSummaryItem, position: Int) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        // If the title string reads Fill and fill is 12.5, the view shows "Fill : 12.5". The value
        // is inserted as the item holds it, with no unit or rounding added.
        binding.tvFill.text = "${mContext.getString(R.string.master_fill)} : ${item.fill}"
        binding.tvDrain.text = "${mContext.getString(R.string.master_drain)} : ${item.drain}"
        binding.tvFuelConsumed.text = "${mContext.getString(R.string.master_fuel_consumed)} : ${item.fuelConsumed}"
        binding.tvLastFuelLevel.text = "${mContext.getString(R.string.last_fuel_level)} : ${item.lastFuelLevel}"
        binding.tvDistance.text = "${mContext.getString(R.string.master_distance)} : ${item.distance}"
        binding.tvRunning.text = "${mContext.getString(R.string.running)} : ${item.running}"
        binding.tvIdle.text = "${mContext.getString(R.string.master_idle)} : ${item.idle}"
    }
}
