package adapter

import android.content.Context
import app.binding.TooltipMultipleInfoItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.Widgets

/** The entries of a tooltip's list card: an icon by the entry's key, its label and value with unit. */
class WidgetsAdapter(private val context: Context) :
    BaseRecyclerAdapter<Widgets, TooltipMultipleInfoItemBinding>(TooltipMultipleInfoItemBinding::inflate) {

    fun setData(widgets: ArrayList<Widgets>) = replaceItems(widgets)

    override fun bindItem(binding: TooltipMultipleInfoItemBinding, item: Widgets, position: Int) {
        binding.ivImage.setImageResource(IconLoader(context).getIconResId(item.keyItem))
        binding.tvLabel.text = item.label
        binding.tvValue.text = "${item.value} ${item.unit}".trim()
    }
}
