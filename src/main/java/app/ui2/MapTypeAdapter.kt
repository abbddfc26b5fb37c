/*
 * Shows map providers as radio buttons, each checked from the item's isDefaultMap. A check change
 * does not update any item or other row here. It is only passed on, with position and item, to the
 * base adapter's item click listener, so that listener must update isDefaultMap and refresh the
 * list.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.ItemMapProviderBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.MapTypeBean

class MapTypeAdapter : BaseRecyclerAdapter<MapTypeBean, ItemMapProviderBinding>(MapTypeBindingInflater) {

    object MapTypeBindingInflater : Inflate<ItemMapProviderBinding> {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): ItemMapProviderBinding = ItemMapProviderBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bindItem(
        binding: ItemMapProviderBinding,
        item: MapTypeBean,
        position: Int
    ) {

        binding.rbMapProvider.text = item.mapName
        // The listener is cleared before isChecked is set, so binding a recycled row does not
        // report a click.
        binding.rbMapProvider.setOnCheckedChangeListener(null)
        binding.rbMapProvider.isChecked = item.isDefaultMap
        binding.rbMapProvider.setOnCheckedChangeListener { buttonView, isChecked ->
            onMapChecked(binding, position, item, buttonView, isChecked)
        }
        // Only the last row hides its divider, and INVISIBLE keeps the row height the same.
        binding.viewDivider.visibility = if (position == items.size - 1)  View.INVISIBLE else View.VISIBLE

    }

    private fun onMapChecked(
        binding: ItemMapProviderBinding,
        position: Int,
        item: MapTypeBean,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        binding.rbMapProvider.isChecked = isChecked
        getItemClickListener()?.invoke(position, item)
    }
}
