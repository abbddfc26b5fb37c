/*
 * Shows each OptionMenuItem as a drawer row with its name and an icon, whose drawable resource
 * IconLoader picks from the item's image value. Tapping a row passes the row's position and item
 * to the base adapter's itemClickListener.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.binding.DrawerItemBinding as LayDrawerItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.OptionMenuItem

class OptionMenuAdapter(private val mContext: Context) : BaseRecyclerAdapter<OptionMenuItem, LayDrawerItemBinding>(LayDrawerItemBinding::inflate) {

    private val iconResolver = IconLoader(mContext)

    override fun bindItem(binding: LayDrawerItemBinding, item: OptionMenuItem, position: Int) {
        binding.tvTitle.text = item.name
        binding.ivDrawerImg.setImageDrawable(ContextCompat.getDrawable(mContext, iconResolver.getIconResId(item.image)))
        binding.rootView.setOnClickListener {
            itemClickListener?.invoke(position, item)
        }
    }
}
