/*
 * Shows a list of strings as a single-choice radio list. The chosen value is kept in selected, and
 * every row is redrawn when it changes, so only the row that matches it without regard to case
 * stays checked.
 */
package app.ui2

import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler

class FilterRadioAdapter2 :
    BaseRecyclerAdapter<String, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selected: String = ""

    fun setSelected(sSelected: String) {
        selected = sSelected
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first item that matches selected without regard to case, so "auto"
     * matches "Auto", or 0 when nothing matches.
     */
    fun getSelectedPosition(): Int {
        getOriginalItems().forEachIndexed { i, it ->
            if (it.equals(selected, true)) {
                return i
            }
        }
        return 0
    }

    fun getSelectedItem(): String {
        getOriginalItems().forEach {
            if (it.equals(selected, true)) {
                return it
            }
        }
        return getOriginalItems()[0]
    }

    override fun bindItem(binding: LayFilterRadioBinding, item: String, position: Int) {
        binding.tvName.text = item

        // The listener is cleared before isChecked is set, so restoring a recycled row does not
        // fire the old listener and overwrite selected.
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selected.equals(item, true)
        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            selected = item
            notifyDataSetChanged()
        }

        // Tapping a checked row unchecks it, but the listener still sets selected to this item, so
        // the redraw checks it again.
        binding.root.setClickHandler {
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }
}
