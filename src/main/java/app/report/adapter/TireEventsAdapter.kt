/*
 * Binds tire event records to detail cards: a title from the localized axle and tire labels with
 * the axle number and tire position, the event count taken from totalVelraTro, and the tire's
 * brand, serial number, condition, mileage and description. The base adapter's filter predicate
 * returns the tire brand.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.VehicleTierAllocationDetailCardItemBinding as LayVehicleTierAllocationDetailCardItemBinding
import welratec.jalsavo.models.TireEventsModel

class TireEventsAdapter(mContext: Context) :
    BaseRecyclerAdapter<TireEventsModel, LayVehicleTierAllocationDetailCardItemBinding>(LayVehicleTierAllocationDetailCardItemBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<TireEventsModel> { override fun apply(item: TireEventsModel) = item.tireBrand })
    }

    override fun bindItem(binding: LayVehicleTierAllocationDetailCardItemBinding, item: TireEventsModel, i: Int) {
        // For axle 2 and position 3, the title reads as the axle label, " 2 - ", then the tire
        // label and " 3".
        val title = getContext().getString(R.string.axel) + " " +
                item.axleNumber + " - " +
                getContext().getString(R.string.tier) + " " + item.tirePosition;

        binding.tvAxelAndTierPosition.text = title
        binding.tvEvents.text = item.totalVelraTro.toString()
        binding.tvTireBrandValue.text = item.tireBrand
        binding.tvTireSerialNoValue.text = item.tireSerialNo
        binding.tvTireConditionValue.text = item.tireCondition
        binding.tvTireMileageValue.text = item.mileage.toString()
        // A description that is empty or whitespace only is shown as "--" rather than an empty
        // field.
        binding.tvTireDescriptionValue.text =
            if (item.description.isBlank()) "--" else item.description
    }
}
