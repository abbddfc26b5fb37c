/*
 * Shows a checkbox list of spinner entries that works either as a single choice or as a
 * multi-choice filter with a "select all" entry whose id is 0. Checkbox changes reach
 * handleCheckChanged through the listener set in bindItem. In single mode only selectedId changes.
 * In multi mode the flags in items and originalItems are updated so the "select all" box stays
 * consistent. After each change the registered listener is told, and callers read the result as a
 * comma-separated id string.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import welratec.jalsavo.models.SpinnerItem

class SpinnerFilterAdapter4(mContext: Context) :
    BaseRecyclerAdapter<SpinnerItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var childCheckChangeListener: OnChildCheckChangeListener? = null
    /**
     * Used only in single mode, where each row is checked by comparing its id with this value.
     */
    private var selectedId = 0
    private var singleMode = false


    private fun handleCheckChanged(item: SpinnerItem, buttonView: CompoundButton?, isChecked: Boolean) {
        if (singleMode) {
            selectedId = item.spinnerId.toInt()
            notifyDataSetChanged()
        } else {
            item.isChecked = isChecked
            // Applied to the visible list and then to originalItems, so entries missing from items
            // also follow a "select all" toggle.
            applyCheckToList(isChecked, item, items)
            notifyDataSetChanged()
            applyCheckToList(isChecked, item, originalItems)
        }
        childCheckChangeListener?.onChildCheckChanged()
    }

    // An item with id 0 is the "select all" entry
    private fun applyCheckToList(isChecked: Boolean, item: SpinnerItem, list: ArrayList<SpinnerItem>) {
        if (item.spinnerId.toInt() == 0) {
            for (filterItem in list) {
                filterItem.isChecked = isChecked
            }
        } else {
            // The "select all" entry is checked only when the selected count equals the number of
            // non-zero items in originalItems.
            val isAllCheck = countSelectedItems() == originalItems.count { it.spinnerId.toInt() != 0 }
            for (filterItem in list) {
                if (filterItem.spinnerId.toInt() == 0) {
                    filterItem.isChecked = isAllCheck
                    break
                }
            }
        }
    }

    fun replaceItems3(alData: ArrayList<SpinnerItem>) {
        replaceItems(alData)
        notifyDataSetChanged()
    }

    /**
     * In multi mode, checked ids 2 and 5 give "2,5", and nothing checked gives an empty string;
     * the id-0 entry is never included.
     */
    fun getSelectedIdsString(): String {
        val sb = StringBuilder()
        if (singleMode) {
            return selectedId.toString()
        }
        for (filterParentModel in originalItems) {
            if (filterParentModel.spinnerId.toInt() != 0 && filterParentModel.isChecked) {
                val isNotEmpty = sb.isNotEmpty()
                val id = filterParentModel.spinnerId.toInt()
                if (isNotEmpty) {
                    sb.append(",").append(id.toString())
                } else {
                    sb.append(id.toString())
                }
            }
        }
        return sb.toString()
    }

    fun countSelectedItems(): Int {
        // Splitting an empty string gives one empty element, which dropLastWhile removes. In
        // single mode the string is never empty, so the count is 1.
        val selectedIds = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (getSelectedIdsString().equals("", ignoreCase = true)) {
            0
        } else {
            selectedIds.size
        }
    }

    fun findFirstCheckedIndex(): Int {
        for (i in originalItems.indices) {
            if (originalItems[i].spinnerId.toInt() != 0 && originalItems[i].isChecked) {
                return i
            }
        }
        // A result of 0 can mean either no checked entry or a checked entry at index 0.
        return 0
    }

    override fun bindItem(binding: LayFilterBinding, item: SpinnerItem, position: Int) {

        // Cleared before isChecked is set, so binding a recycled row does not run
        // handleCheckChanged.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.spinnerText
        if (singleMode) {
            binding.checkBox.isChecked = item.spinnerId.toInt() == selectedId
        } else {
            binding.checkBox.isChecked = item.isChecked
        }

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckChanged(item, buttonView, isChecked)
        }
        binding.root.setClickHandler {
            if (singleMode) {
                selectedId = item.spinnerId.toInt()
                notifyDataSetChanged()
                // A listener must be registered before a row is clicked in single mode.
                childCheckChangeListener!!.onChildCheckChanged()
            } else {
                // Toggling the checkbox fires its change listener, which runs handleCheckChanged.
                binding.checkBox.isChecked = !item.isChecked
            }
        }
    }


    fun resetFilter() {
        filter.filter("")
    }


    fun setChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        this.childCheckChangeListener = onChildCheckChange
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    fun updateSelectedId(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    fun setSingleMode(singleMode: Boolean) {
        // Only stored here; rows show the new mode when they are next bound.
        this.singleMode = singleMode
    }

}
