package adapter

import android.content.Context
import app.binding.TooltipDetailItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.Widgets

/** The entries of one tooltip widget on its detail screen: label and value with unit. */
class TooltipWidgetDetailAdapter(private val context: Context) :
    BaseRecyclerAdapter<Widgets, TooltipDetailItemBinding>(TooltipDetailItemBinding::inflate) {

    fun setItems(widgets: ArrayList<Widgets>) = replaceItems(widgets)

    override fun bindItem(binding: TooltipDetailItemBinding, item: Widgets, position: Int) {
        binding.label.text = item.label
        binding.value.text = "${item.value} ${item.unit}".trim()
    }
}
