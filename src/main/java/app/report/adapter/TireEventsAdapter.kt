package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.VehicleTierAllocationDetailCardItemBinding as LayVehicleTierAllocationDetailCardItemBinding
import welratec.jalsavo.models.TireEventsModel

class TireEventsAdapter(mContext: Context) :
    BaseRecyclerAdapter<TireEventsModel, LayVehicleTierAllocationDetailCardItemBinding>(LayVehicleTierAllocationDetailCardItemBinding::inflate) {

    init {
        // The search filter matches on tire brand only.
        addFilters { t -> t.tireBrand }
    }

    override fun bindItem(binding: LayVehicleTierAllocationDetailCardItemBinding, item: TireEventsModel, i: Int) {
        // For axleNumber 2 and tirePosition 3 this gives "<axel> 2 - <tier> 3", with both words
        // taken from string resources.
        val title = context.getString(R.string.axel) + " " +
                item.axleNumber + " - " +
                context.getString(R.string.tier) + " " + item.tirePosition;

        binding.axelAndTierPosition.text = title
        binding.events.text = item.totalVelraTro.toString()
        binding.tireBrandValue.text = item.tireBrand
        binding.tireSerialNoValue.text = item.tireSerialNo
        binding.tireConditionValue.text = item.tireCondition
        binding.tireMileageValue.text = item.mileage.toString()
        // An empty or whitespace-only description shows as "--".
        binding.tireDescriptionValue.text =
            if (item.description.isBlank()) "--" else item.description
    }
}
