/*
 * Shows a name-sorted list of FilterItem rows with checkboxes and reports choices to an
 * OnChildCheckListener. It works in one of two modes: in single-select mode selectedId holds the
 * one chosen id, and in multi-select mode each item's selected flag counts and id 0 acts as an
 * "All" row. setItems sorts and loads the items and then puts the All row on top. bindItem wires
 * each row so that a checkbox change or a row click updates the state, redraws every row and calls
 * the listener. singleSelect starts true.
 */
package app.filter2

import android.content.Context
import app.binding.LayFilterBinding
import com.welratec.manager.R
import jobfilter.FilterItem
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler

class CheckableFilterAdapter2(private val mContext: Context) :
    BaseRecyclerAdapter<FilterItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var singleSelect = true
    private var selectedId = 0

    fun setItems(filterItems: ArrayList<FilterItem>) {
        if (filterItems.size > 1) {
            // Sorting runs before the All row is added, so that row stays first whatever its name.
            filterItems.sortWith(CheckableItemComparator())
        }
        replaceItems(filterItems)
        // Prepend an "All" entry unless the list already starts with one
        if (filterItems.size > 0) {
            if (filterItems[0].id != 0) {
                // The All row starts checked only when the selected count equals the number of
                // loaded items.
                val item = FilterItem(
                    mContext.getString(R.string.all),
                    0, selected = getSelectedCount() == getOriginalItems().size
                )
                insertItem(0, item)
            }
        }
        notifyDataSetChanged()
    }

    fun getSelectedIds(): String {
        // In single-select mode the result is the one chosen id, for example "5", or "0" before
        // any pick.
        if (singleSelect)
            return selectedId.toString()
        val savedItems = StringBuilder()
        for (item in getOriginalItems()) {
            if (item.id == 0) continue
            if (item.selected) {
                // Joins selected ids with commas and skips the All row, so ids 3 and 7 give "3,7".
                if (savedItems.isNotEmpty()) savedItems.append(",")
                savedItems.append(item.id)
            }
        }
        return savedItems.toString()
    }

    fun getSelectedCount(): Int {
        // "3,7" splits into two parts, and the last non-empty part is at index 1, giving a count
        // of 2; an empty string gives 0. In single-select mode the string is never empty, so the
        // count is 1.
        val ids = Regex(",").split(getSelectedIds(), 0)
        val index = ids.indexOfLast { it.isNotEmpty() }
        return if (index < 0)
            0
        else
            if (!getSelectedIds().equals(
                    "",
                    true
                )
            )
                index + 1
            else
                0
    }

    override fun bindItem(
        binding: LayFilterBinding,
        item: FilterItem,
        position: Int
    ) {
        // Removing the old handler first stops the next isChecked assignment on a reused row from
        // firing a handler bound to an earlier item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (singleSelect)
            item.id == selectedId
        else
            item.selected
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (singleSelect) {
                selectedId = item.id
                // Redraws every row so the previously chosen one shows unchecked.
                notifyDataSetChanged()
                listener?.onItemChecked2(binding.checkBox.isChecked, item.id)
            } else {
                item.selected = isChecked
                // The visible list is synced without a callback, then the rows are redrawn, and
                // the pass over the full list sends the one callback.
                updateChildren(isChecked, item, getItems(), false)
                notifyDataSetChanged()
                updateChildren(isChecked, item, getOriginalItems(), true)
            }
        }
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.id
                notifyDataSetChanged()
                listener?.onItemChecked2(true, item.id)
            } else
                binding.checkBox.isChecked = !item.selected
        }
    }

    // Item id 0 is the "All" entry: it follows the other items and sets all of them.
    private fun updateChildren(
        isChecked: Boolean,
        item: FilterItem,
        list: java.util.ArrayList<FilterItem>,
        shouldNotify: Boolean
    ) {
        if (item.id != 0) {
            // Subtracts one for the All row: with four loaded rows including All, three selected
            // ids mark All as checked.
            val isAllChecked = (getSelectedCount() == (getOriginalItems().size - 1))
            for (f in list) {
                if (f.id == 0) {
                    f.selected = isAllChecked
                    break
                }
            }
        } else {
            for (f in list) {
                f.selected = isChecked
            }
        }
        if (shouldNotify)
            listener?.onItemChecked2(isChecked, item.id)
    }

    fun clearFilter() {
        filter.filter("")
    }

    fun setListener(onChildCheckChange: OnChildCheckListener) {
        this.listener = onChildCheckChange
    }

    override fun getItemCount(): Int {
        // Counts the current list from getItems rather than the full one from getOriginalItems.
        return getItems().size
    }

    private var listener: OnChildCheckListener? = null

    fun interface OnChildCheckListener {
        fun onItemChecked2(isChecked: Boolean, id: Int)
    }

    private class CheckableItemComparator<T> :
        Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Casts each element to FilterItem and orders by name, with a null name first.
            return compareValues((o1 as FilterItem).name, (o2 as FilterItem).name)
        }
    }
}
