/*
 * Binds fuel-consumption cards by writing each item's vehicle number and readings as text into the
 * card's views. At construction it registers one predicate with the base adapter's filters, which
 * maps each item to its vehicle number.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import app.ui.BaseRecyclerAdapter.FilterPredicate
import com.welratec.manager.R
import app.binding.FuelConsumptionCardBinding as LayFuelConsumptionCardBinding
import welratec.jalsavo.models.FuelConsumptionItem

class FuelConsumptionAdapter(mContext: Context) :
    BaseRecyclerAdapter<FuelConsumptionItem, LayFuelConsumptionCardBinding>(LayFuelConsumptionCardBinding::inflate) {
    private val context: Context

    init {
        context = mContext
        addFilters(FuelConsumptionLabelFunction())
    }

    override fun bindItem(
        binding: LayFuelConsumptionCardBinding,
        item: FuelConsumptionItem,
        position: Int
    ) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvSensorReadingValue.text = item.sensor.toString()
        binding.tvDistancePerLitreValue.text = item.fuelDistance.toString()
        binding.tvDurationPerLitreValue.text = item.duration.toString()
        binding.tvMileageValue.text = item.mileageSensor.toString()
        // Only working duration gets the localized hours suffix; the other numbers go through
        // toString with no unit.
        binding.tvWorkDurationValue.text = item.workingDuration + " "+context.getString(R.string.hrs)
        binding.tvDistanceValue.text = item.distance.toString()
    }

    class FuelConsumptionLabelFunction : FilterPredicate<FuelConsumptionItem> {
        /**
         * The vehicle number is the one string this predicate hands to the filters passed to
         * addFilters.
         */
        override fun apply(item: FuelConsumptionItem): String {
            return item.vehicleNumber
        }
    }
}
