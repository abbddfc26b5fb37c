/*
 * Binds VehicleCostSummaryItem rows into cost cards that show the vehicle info and its cost per
 * distance, per day and per hour, each after the currency symbol obtained from the item's
 * currencyUnit. VehicleInfoExtractor, which returns an item's vehicleInfo, is registered with the
 * base adapter's filters at construction.
 */
package app.report.adapter

import android.content.Context
import app.extensions.getCurrencySymbol
import app.ui.BaseRecyclerAdapter
import app.binding.VehicleCostCardDetailsBinding as LayVehicleCostCardDetailsItemBinding
import welratec.jalsavo.models.VehicleCostSummaryItem

class VehicleCostAdapter(mContext: Context) :
    BaseRecyclerAdapter<VehicleCostSummaryItem, LayVehicleCostCardDetailsItemBinding>(
        LayVehicleCostCardDetailsItemBinding::inflate
    ) {

    class VehicleInfoExtractor : FilterPredicate<VehicleCostSummaryItem> {
        override fun apply(item: VehicleCostSummaryItem) = item.vehicleInfo
    }

    override fun bindItem(
        binding: LayVehicleCostCardDetailsItemBinding,
        item: VehicleCostSummaryItem,
        position: Int
    ) {
        binding.tvVehicle.text = item.vehicleInfo
        // Each cost is shown as symbol, space, value; if the symbol is "€" and costPerDay1 is 40,
        // the day field reads "€ 40".
        binding.tvDistanceValue.text =
            item.currencyUnit.getCurrencySymbol() + " " + item.costPerDistance1
        binding.tvDayValue.text = item.currencyUnit.getCurrencySymbol() + " " + item.costPerDay1
        binding.tvHourValue.text = item.currencyUnit.getCurrencySymbol() + " " + item.costPerHour1
    }


    init {
        // The extractor is added once, when the adapter is constructed.
        addFilters(VehicleInfoExtractor())
    }
}
