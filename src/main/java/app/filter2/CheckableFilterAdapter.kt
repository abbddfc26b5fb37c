/*
 * Shows FilterItem rows as checkboxes with a leading "All" row of id 0, in either multi-select
 * mode (each item's selected flag) or single-select mode (one selectedId). updateItems sorts the
 * items by name and prepends the All row. bindItem wires each checkbox and row click to
 * onItemChecked, which calls propagateCheck twice: once on the display list from getItems and once
 * on the backing list from getOriginalItems, so the All row stays consistent in both. getSavedIds
 * and getCheckedIds turn the selection into comma-separated ids. singleMode is read on every bind
 * and click, so setSingleMode takes effect from the next bind.
 */
package app.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import jobfilter.FilterItem
import java.util.Comparator

class CheckableFilterAdapter(private val mContext: Context) : BaseRecyclerAdapter<FilterItem, LayFilterBinding>(
    ItemInflater
) {
    companion object ItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayFilterBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayFilterBinding {
            return LayFilterBinding.inflate(inflater, parent, attachToParent)
        }
    }

    /**
     * lateinit and optional: every call site checks isInitialized first, so events before
     * setChildCheckListener are dropped.
     */
    private lateinit var childListener: ChildCheckListener
    private var singleMode = false
    /**
     * Read only in single mode; its default of 0 matches the All row, so All shows checked until
     * setSelectedId is called.
     */
    private var selectedId = 0

    fun updateItems(filterItems: ArrayList<FilterItem>) {
        // Sorts the caller's list in place, so the caller's list order changes.
        if (filterItems.size > 1) {
            filterItems.sortWith(NameComparator())
        }
        replaceItems(filterItems)

        if (filterItems.size > 0) {
            val firstItem = filterItems[0]
            // The All row is added only when the first item after the name sort is not id 0.
            if (firstItem.id != 0) {
                // Computed before the All row is inserted, so with 3 items all selected, count 3
                // equals size 3 and All starts checked.
                val allItem = FilterItem(
                    name = mContext.getString(R.string.all),
                    id = 0,
                    selected = getCheckedCount() == getOriginalItems().size
                )
                insertItem(0, allItem)
            }
        }

        notifyDataSetChanged()
    }

    override fun bindItem(binding: LayFilterBinding, item: FilterItem, position: Int) {
        // Clears the old listener first, so setting isChecked on a recycled view does not fire
        // onItemChecked for this item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name

        if (singleMode) {
            binding.checkBox.isChecked = item.id == selectedId
        } else {
            binding.checkBox.isChecked = item.selected
        }

        binding.checkBox.setOnCheckedChangeListener { btn, isChecked ->
            onItemChecked(item, btn, isChecked)
        }

        // In multi mode, toggling the checkbox fires its change listener, which runs
        // onItemChecked. Single mode instead sets selectedId and notifies the listener here.
        binding.root.setClickHandler {
            if (singleMode) {
                // In single mode, update selectedId and notify
                selectedId = item.id
                notifyDataSetChanged()
                if (::childListener.isInitialized) {
                    childListener.onChildChecked(item.id == selectedId)
                }
            } else {
                // In multi-select mode, toggle the checkbox
                // The checkbox's setOnCheckedChangeListener will handle the logic
                binding.checkBox.isChecked = !item.selected
            }
        }
    }

    fun isSingleModeEnabled(): Boolean {
        return singleMode
    }

    fun getCheckedCount(): Int {
        // The split of "3,7" gives 2; an empty string gives 0. In single mode the id string makes
        // this always 1.
        val ids = getCheckedIds().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (!getCheckedIds().equals("", ignoreCase = true)) ids.size else 0
    }

    private fun onItemChecked(item: FilterItem, btn: CompoundButton, isChecked: Boolean) {
        if (singleMode) {
            // In single mode, we select only one item
            selectedId = item.id

            notifyDataSetChanged()
            // The parent listener is not notified here in single mode
        } else {
            // In multi-select mode
            item.selected = isChecked

            // Propagate check to filtered items (display list)
            propagateCheck(isChecked, item, getItems(),false)


            notifyDataSetChanged()

            // Propagate check to original items (backing list) to keep them in sync
            propagateCheck(isChecked, item, getOriginalItems(),true)

        }
    }

    /**
     * isOriginal limits the listener call to the backing-list pass, so one check produces one
     * callback.
     */
    private fun propagateCheck(isChecked: Boolean, item: FilterItem, items: ArrayList<FilterItem>, isOriginal: Boolean) {
        if (item.id != 0) {
            // Regular item selected
            val checkedCount = getCheckedCount()
            // The total includes the All row, hence the minus one: with All plus 3 items, 3
            // checked makes All selected.
            val totalItems = getOriginalItems().size

            // "All" is checked only if all other items are checked
            val allChecked = checkedCount == totalItems - 1

            // Update "All" item (id = 0)
            items.find { it.id == 0 }?.let {
                it.selected = allChecked
            }
        } else {
            // "All" item selected/deselected - apply to all items
            for (it in items) {
                // Toggling All sets every row in the given list, All included.
                it.selected = isChecked
            }
        }

        // Only notify parent listener ONCE (when updating original items)
        if (isOriginal && ::childListener.isInitialized) {
            childListener.onChildChecked(isChecked)
        }
    }

    /**
     * Like getCheckedIds, except that a selected All row yields just "0".
     */
    fun getSavedIds(): String {
        val sb = StringBuilder()

        if (singleMode) {
            // Return only the selected ID in single mode
            return selectedId.toString()
        }

        // Multi-select mode
        for (filterItem in getOriginalItems()) {
            if (filterItem.id == 0 && filterItem.selected) {
                // "All" is selected: append its id and stop
                sb.append(filterItem.id.toString())
                // Stops at a selected All row, so later ids are not appended; with All first the
                // result is "0".
                break
            }
            if (filterItem.id != 0 && filterItem.selected) {
                if (sb.isNotEmpty()) {
                    sb.append(",${filterItem.id}")
                } else {
                    sb.append(filterItem.id.toString())
                }
            }
        }

        return sb.toString()
    }

    /**
     * Leaves out the All row, e.g. "2,5"; if nothing is selected it returns "".
     */
    fun getCheckedIds(): String {
        val sb = StringBuilder()

        if (singleMode) {
            return selectedId.toString()
        }

        for (filterItem in getOriginalItems()) {
            if (filterItem.id != 0 && filterItem.selected) {
                if (sb.isNotEmpty()) {
                    sb.append(",${filterItem.id}")
                } else {
                    sb.append(filterItem.id.toString())
                }
            }
        }

        return sb.toString()
    }

    /**
     * Index in the backing list, which counts the All row; 0 is returned both when nothing is
     * checked and for the All row itself.
     */
    fun getFirstCheckedIndex(): Int {
        for (i in getOriginalItems().indices) {
            if (getOriginalItems()[i].id != 0 && getOriginalItems()[i].selected) {
                return i
            }
        }
        return 0
    }

    fun clearFilter() {
        // Runs the base adapter's filter with an empty constraint.
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: ChildCheckListener) {
        childListener = onChildCheckChange
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    /**
     * Does not rebind rows; visible checks change only after the next bind.
     */
    fun setSingleMode(enabled: Boolean) {
        singleMode = enabled
    }

    /**
     * Counts the display list, not the backing list.
     */
    override fun getItemCount() = getItems().size

    interface ChildCheckListener {
        fun onChildChecked(checked: Boolean)
    }

    class NameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            // Natural order of name via compareValues.
            return compareValues(o1.name, o2.name)
        }
    }
}
