/*
 * Drives a checkbox filter list whose entry with id 0 acts as "All". It works in one of two modes:
 * single-select keeps one selectedId and redraws the list on each tap, while multi-select stores a
 * check flag on every item. setFilterItems loads and orders the data, and bindItem sends checkbox
 * and row taps to onItemCheckChanged. That method keeps the "All" box and the other boxes in step
 * in both the visible list and the original list, then reports to CheckChangeListener.
 * getSelectedIdsString, selectedCount and firstCheckedPosition read the selection back from the
 * original list.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.DefaultItem
import app.view.setClickHandler

/**
 * A custom RecyclerView.Adapter class to show the checkbox item for the Filters.
 */
class DefaultItemFilterAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<DefaultItem, LayFilterBinding>(LayFilterBinding::inflate) {

    /**
     * Chooses between single-select mode, which uses selectedId, and multi-select mode, which uses
     * each item's isCheck; it starts in single-select mode.
     */
    private var singleSelect = true
    private var checkChangeListener: CheckChangeListener? = null
    /**
     * In single-select mode, 0 means the "All" row is the selection.
     */
    private var selectedId = 0

    private fun onItemCheckChanged(
        item: DefaultItem,
        position: Int,
        checkBox: CompoundButton,
        isChecked: Boolean
    ) {
        // Only the id is stored here; the full rebind then shows a check on just the row whose id
        // matches selectedId.
        if (singleSelect) {
            selectedId = item.id
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.isCheck = isChecked
            // The visible list and the original list are both updated so the check state is kept
            // when the visible list is filtered.
            updateChildCheck(isChecked, item, items)
            notifyDataSetChanged()
            updateChildCheck(isChecked, item, getOriginalItems())
        }
        // In single-select mode the listener always receives true, even when the box was just
        // unchecked.
        checkChangeListener?.onChildCheckChanged(singleSelect || isChecked, position, item.id)
    }

    private fun updateChildCheck(isChecked: Boolean, item: DefaultItem, items: ArrayList<DefaultItem>?) {
        if (item.id != 0) {
            // "All" counts as checked only when every other original item is checked: with 5
            // original items including "All", 4 must be checked.
            val isAllChecked: Boolean = (selectedCount == (getOriginalItems().size - 1))
            for (o in items!!) {
                if (o.id == 0) {
                    // update "All" checkbox
                    o.isCheck = isAllChecked
                    break
                }
            }
        } else {
            // if "All" checkbox is clicked, update all other checkboxes
            for (o in items!!) {
                o.isCheck = isChecked
            }
        }
    }

    fun setFilterItems(filterItems: ArrayList<DefaultItem>) {
        clearItems()
        if (filterItems.size > 1) {
            // false sorts before true, so id 0 comes first and the rest follow by name:
            // (3,"B"),(0,"All"),(2,"A") becomes All, A, B.
            filterItems.sortWith(compareBy<DefaultItem>({ it.id != 0 }, { it.name }))
        }
        replaceItems(filterItems)

        // check if not starts with All, add manually All
        if (filterItems.isNotEmpty() && filterItems[0].id != 0) {
            insertItem(0, DefaultItem(0, mContext.getString(R.string.all)))
        }
        notifyDataSetChanged()
    }

    fun resetToAll() {
        clearItems()
        insertItem(0, DefaultItem(0, mContext.getString(R.string.all)))
        notifyDataSetChanged()
    }

    /**
     * Calls no notify, so the rows show the reset only on the next rebind.
     */
    fun clearSelection() {
        selectedId = 0
    }

    /**
     * Multi-select mode joins the checked ids in original order and leaves out "All": ids 2 and 5
     * checked give "2,5".
     */
    fun getSelectedIdsString(): String {
        val savedItems = StringBuilder()
        return if (singleSelect) {
            "$selectedId"
        } else {
            for (item in getOriginalItems()) {
                if (item.id != 0 && item.isCheck) {
                    if (savedItems.isNotEmpty()) {
                        savedItems.append(",").append(item.id)
                    } else {
                        savedItems.append(item.id)
                    }
                }
            }
            savedItems.toString()
        }
    }

    val selectedCount: Int
        get() {
            val filterString: String = getSelectedIdsString()
            // "2,5" splits to 2 entries; an empty string is caught below and counts as 0.
            val array: Array<String> =
                filterString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return (if (getSelectedIdsString().equals("", ignoreCase = true)) {
                0
            } else {
                array.size
            })
        }

    val firstCheckedPosition: Int
        get() {
            // The index refers to the original list; 0 is returned when nothing is checked, which
            // after sorting is also the "All" row.
            for (i in getOriginalItems().indices) {
                if (getOriginalItems()[i].id != 0 && getOriginalItems()[i].isCheck) {
                    return i
                }
            }
            return 0
        }

    override fun bindItem(binding: LayFilterBinding, item: DefaultItem, position: Int) {
        // Removing the listener first stops the isChecked assignment below on a recycled view from
        // firing onItemCheckChanged.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        if (singleSelect) {
            binding.checkBox.isChecked = (item.id == selectedId)
        } else {
            binding.checkBox.isChecked = item.isCheck
        }
        binding.checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
            onItemCheckChanged(item, position, checkBox, isChecked)
        }
        // In single-select mode a row tap selects the row directly. In multi-select mode it
        // toggles the checkbox, which then runs the checkbox listener.
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.id
                notifyDataSetChanged()
                checkChangeListener?.onChildCheckChanged(true, position, item.id)
            } else {
                binding.checkBox.isChecked = !item.isCheck
            }
        }
    }

    fun clearFilter() {
        getFilter().filter("")
    }

    fun setCheckChangeListener(onChildCheckChange: CheckChangeListener) {
        checkChangeListener = onChildCheckChange
    }

    /**
     * Counts the current, possibly filtered, items list.
     */
    override fun getItemCount() = items.size

    interface CheckChangeListener {
        fun onChildCheckChanged(isChecked: Boolean, position: Int, id: Int)
    }
}
