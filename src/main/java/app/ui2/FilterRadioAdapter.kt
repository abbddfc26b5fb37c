/*
 * Keeps one case-insensitive selection among string items that are shown as radio rows. bindItem
 * reads the selectedItem field to check each button. Both the button listener and setSelected
 * overwrite that field and then redraw the whole list. The two getters search the original items
 * rather than the visible ones.
 */
package app.ui2

import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler

class FilterRadioAdapter : BaseRecyclerAdapter<String, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selectedItem = ""

    fun setSelected(sSelected: String) {
        selectedItem = sSelected
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        for (i in getOriginalItems().indices) {
            if (selectedItem.equals(getOriginalItems()[i], true)) return i
        }
        // When nothing matches, this returns 0, the same result as a match on the first item.
        return 0
    }

    fun getSelectedItem(): String {
        for (i in getOriginalItems().indices) {
            if (selectedItem.equals(getOriginalItems()[i], true)) return getOriginalItems()[i]
        }
        return getOriginalItems()[0]
    }

    override fun bindItem(binding: LayFilterRadioBinding, item: String, position: Int) {
        binding.tvName.text = (item)
        // The listener is detached before isChecked is set, so the programmatic check cannot fire
        // it and overwrite the selection while the row is being bound.
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selectedItem.equals(item, true)
        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            selectedItem = item
            notifyDataSetChanged()
        }
        binding.root.setClickHandler {
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }

    }

}
