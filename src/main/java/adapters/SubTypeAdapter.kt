package adapters

import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import welratec.jalsavo.models.DefaultItem

/**
 * Single-choice list of DefaultItem rows (ValriTecDialog): the row whose id is selected shows a
 * checked radio button, and a tap selects that row and tells the listener.
 */
class SubTypeAdapter :
    BaseRecyclerAdapter<DefaultItem, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selectedId = 0
    private var itemSelectListener: ItemSelectListener? = null

    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }

    fun setItemSelectListener(listener: ItemSelectListener) {
        itemSelectListener = listener
    }

    fun setItems(items: ArrayList<DefaultItem>, selectedId: Int) {
        this.selectedId = selectedId
        replaceItems(items)
    }

    fun selectItem(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun getSelectedItemId(): Int = selectedId

    /** The selected row's name, or "" when no row has the selected id. */
    fun getSelectedItemName(): String = getOriginalItems().firstOrNull { it.id == selectedId }?.name ?: ""

    override fun bindItem(binding: LayFilterRadioBinding, item: DefaultItem, position: Int) {
        binding.tvName.text = item.name
        binding.radioButton.isChecked = item.id == selectedId
        val select = {
            selectedId = item.id
            notifyDataSetChanged()
            itemSelectListener?.onItemSelected(position)
        }
        binding.root.setClickHandler { select() }
        binding.radioButton.setOnClickListener { select() }
    }
}
