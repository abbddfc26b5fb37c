/*
 * Presents the status strings from a resource array as a single-choice radio list. selectedValue,
 * compared ignoring case, is the only selection state, and it starts at the first entry.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import app.binding.LayFilterRadioBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R

class RadioFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<String, LayFilterRadioBinding>(LayFilterRadioBinding::inflate) {

    private var selectedValue: String = ""
    private var pendingSelection: String? = null

    init {
        val types: Array<out String> =
            mContext.resources.getStringArray(R.array.system_log_status_code)
        val list = ArrayList<String>()
        list.addAll(types)
        replaceItems(list)
        // The resource array must have at least one entry, or this index throws.
        selectedValue = list[0]
    }

    override fun bindItem(binding: LayFilterRadioBinding, item: String, position: Int) {
        binding.tvName.text = item
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = selectedValue.equals(item, ignoreCase = true)

        binding.radioButton.setOnCheckedChangeListener { v, check ->
            onRadioChecked(item, v, check)
        }

        binding.root.setClickHandler {
            binding.radioButton.isChecked = !binding.radioButton.isChecked
        }
    }

    /**
     * The check flag is ignored, so unchecking a row still selects it and the rebind re-checks it;
     * a tap on the selected row keeps it selected.
     */
    private fun onRadioChecked(item: String, v: CompoundButton, check: Boolean) {
        pendingSelection = ""
        selectedValue = item
        notifyDataSetChanged()
    }

    /**
     * A value that matches no entry leaves every radio unchecked, while getSelectedPosition and
     * getSelectedItem fall back to the first entry.
     */
    fun setSelectedValue(sSelected: String) {
        selectedValue = sSelected
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        originalItems.forEachIndexed { index, item ->
            if (selectedValue.equals(item, ignoreCase = true)) {
                return index
            }
        }
        return 0
    }

    fun getSelectedItem(): String {
        return originalItems.firstOrNull { selectedValue.equals(it, ignoreCase = true) } ?: originalItems[0]
    }
}
