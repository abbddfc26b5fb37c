/*
 * Shows parking detail items as rows that display only the vehicle number, inflated through
 * ParkingItemInflater.
 */
package app.ui2

import android.annotation.SuppressLint
import app.ui.BaseRecyclerAdapter
import app.binding.LayParkingViolationObjectItemBinding
import welratec.jalsavo.models.ParkingDetailItem

class ParkingAdapter2 :
    BaseRecyclerAdapter<ParkingDetailItem, LayParkingViolationObjectItemBinding>(
        ParkingItemInflater::inflateItem
    ) {


    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ParkingDetailItem>) {
        // Wraps the given list in a new ArrayList, so the adapter gets its own copy rather than
        // the caller's list.
        clearItems()
        replaceItems(ArrayList(items))

        notifyDataSetChanged()
    }

    override fun bindItem(
        binding: LayParkingViolationObjectItemBinding,
        item: ParkingDetailItem,
        position: Int
    ) {
        binding.tvVehicleNo.text = item.vehicleNo
    }


}
