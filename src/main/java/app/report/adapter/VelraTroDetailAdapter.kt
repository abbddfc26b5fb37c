/*
 * Binds VelraTro detail rows, copying the event, date, author, vehicle and description text
 * directly from the item. The event text is what the registered predicate returns.
 */
package app.report.adapter

import android.content.Context
import app.binding.VelraTroDetailCardBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.VelraTroDetailItem

class VelraTroDetailAdapter(mContext: Context):
    BaseRecyclerAdapter<VelraTroDetailItem, VelraTroDetailCardBinding>(VelraTroDetailCardBinding::inflate) {

    init {
        addFilters(VelraTroDetailHeaderText())
    }

    override fun bindItem(binding: VelraTroDetailCardBinding, item: VelraTroDetailItem, position: Int) {
        binding.event.text = item.event
        binding.eventDate.text = item.eventDate
        binding.eventBy.text = item.eventBy
        // The mileage unit comes from the item, not from a string resource, so a mileage of 1200
        // with unit km shows as 1200 km.
        binding.mileage.text = "${item.mileage} ${item.mileageUnit}"
        binding.vehicleNo.text = item.vehicleNo
        binding.description.text = item.description
    }

    private class VelraTroDetailHeaderText:
        FilterPredicate<VelraTroDetailItem> {
        override fun apply(item: VelraTroDetailItem) = item.event
    }
}
