/*
 * Binds label, value and icon rows of vehicle info, and draws a divider under every row but the
 * last.
 */
package app.ui2

import android.view.View
import app.binding.VehicleInfoItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.VehicleInfoItem

class VehicleInfoAdapter : BaseRecyclerAdapter<VehicleInfoItem, VehicleInfoItemBinding>(VehicleInfoItemBinding::inflate) {

    override fun bindItem(binding: VehicleInfoItemBinding, item: VehicleInfoItem, position: Int) {
        binding.label.text = item.getLabel()
        binding.value.text = item.getValue()
        binding.icon.setImageResource(item.getIcon())
        // INVISIBLE hides the last divider but keeps its space, so every row has the same height.
        binding.bottomDivider.visibility = if(position == itemCount-1) View.INVISIBLE else View.VISIBLE
    }
}
