/*
 * Binds each option to a menu row: its name, an icon that IconLoader finds from its image key, and
 * a click that passes it on; setData swaps in the whole list.
 */
package adapter

import android.content.Context
import app.binding.TooltipOptionMenuItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.Options

/** The single-vehicle tooltip's options (find nearby, share location...): a tap goes to the listener. */
class OptionsAdapter(private val context: Context, private val listener: OnOptionClickListener) :
    BaseRecyclerAdapter<Options, TooltipOptionMenuItemBinding>(TooltipOptionMenuItemBinding::inflate) {

    interface OnOptionClickListener {
        fun onOptionClick(option: Options)
    }

    fun setData(options: ArrayList<Options>) = replaceItems(options)

    override fun bindItem(binding: TooltipOptionMenuItemBinding, item: Options, position: Int) {
        binding.tvLabel.text = item.name
        binding.ivOption.setImageResource(IconLoader(context).getIconResId(item.image))
        // Set again on every bind, so a recycled row reports the option it now shows.
        binding.root.setOnClickListener { listener.onOptionClick(item) }
    }
}
