package adapter

import android.content.Context
import app.binding.TooltipOptionMenuItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.WidgetTooltipData

/**
 * The tooltip's panel of widgets that open on their own screens (temperature, e-lock violations,
 * OBD...): one row a category, a tap goes to the listener.
 */
class WidgetsPanelAdapter(private val context: Context, private val listener: OnWidgetPanelClickListener) :
    BaseRecyclerAdapter<WidgetTooltipData, TooltipOptionMenuItemBinding>(TooltipOptionMenuItemBinding::inflate) {

    interface OnWidgetPanelClickListener {
        fun onWidgetPanelClick(data: WidgetTooltipData)
    }

    fun setData(data: ArrayList<WidgetTooltipData>) = replaceItems(data)

    override fun bindItem(binding: TooltipOptionMenuItemBinding, item: WidgetTooltipData, position: Int) {
        binding.tvLabel.text = item.label
        binding.ivOption.setImageResource(IconLoader(context).getIconResId("ic_tooltip_category_${item.categoryId}"))
        binding.root.setOnClickListener { listener.onWidgetPanelClick(item) }
    }
}
