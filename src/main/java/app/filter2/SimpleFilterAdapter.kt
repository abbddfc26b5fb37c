package app.filter2

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import jobfilter.FilterItem
import java.util.Comparator

/**
 * Uses the same rows and "All" handling as CheckableFilterAdapter. Here childListener hears every
 * checkbox change in both modes, and the id string never contains 0.
 */
class SimpleFilterAdapter(private val mContext: Context) : BaseRecyclerAdapter<FilterItem, LayFilterBinding>(
    ItemInflater
) {
    companion object ItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayFilterBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayFilterBinding {
            return LayFilterBinding.inflate(inflater, parent, attachToParent)
        }
    }

    private lateinit var childListener: LegacyChildCheckListener
    private var singleMode = false
    private var selectedId = 0

    /**
     * Sorts the caller's list in place; an empty list gets no "All" row.
     */
    fun updateItems(filterItems: ArrayList<FilterItem>) {
        if (filterItems.size > 1) {
            filterItems.sortWith(LegacyNameComparator())
        }
        replaceItems(filterItems)

        if (filterItems.size > 0) {
            val firstItem = filterItems[0]
            if (firstItem.id != 0) {
                // Computed before insertItem, so the checked real items are compared with the list
                // size without the "All" row.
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
        // Detached first so setting isChecked below does not run the previous item's handler on a
        // recycled view.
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

        binding.root.setClickHandler {
            if (singleMode) {
                // In single mode, update selectedId and notify
                selectedId = item.id
                notifyDataSetChanged()
                if (::childListener.isInitialized) {
                    // A row click in single mode notifies here, in addition to any notification
                    // from a checkbox change.
                    childListener.onChildChecked2(item.id == selectedId)
                }
            } else {
                // In multi-select mode, toggle the checkbox
                // The checkbox's setOnCheckedChangeListener will handle the logic
                binding.checkBox.isChecked = !item.selected
            }
        }
    }

    fun getCheckedCount(): Int {
        // Counts the ids from getSavedIds: "" yields 0 and "3,7" yields 2. In single mode the
        // count is always 1.
        val checkedIds = getSavedIds().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (!getSavedIds().equals("", ignoreCase = true)) checkedIds.size else 0
    }

    private fun onItemChecked(item: FilterItem, btn: CompoundButton, isChecked: Boolean) {
        if (singleMode) {
            // In single mode, we select only one item
            selectedId = item.id

            notifyDataSetChanged()
            // Don't propagate check in single mode - just notify parent
        } else {
            // In multi-select mode
            Log.e("TAG", "populateItem: check all")
            item.selected = isChecked

            // Propagate check to filtered items (display list)
            propagateCheck(isChecked, item, getItems())

            notifyDataSetChanged()

            // Propagate check to original items (backing list) to keep them in sync
            propagateCheck(isChecked, item, getOriginalItems())
        }

        // ALWAYS notify parent listener if it's set (for both modes)
        if (::childListener.isInitialized) {
            childListener.onChildChecked2(isChecked)
        }
    }

    private fun propagateCheck(isChecked: Boolean, item: FilterItem, items: ArrayList<FilterItem>) {
        if (item.id != 0) {
            // Regular item selected
            val checkedCount = getCheckedCount()
            // totalItems includes the "All" row, hence the minus one: with 5 rows, all 4 real
            // items must be checked.
            val totalItems = getOriginalItems().size

            // "All" is checked only if all other items are checked
            val allChecked = checkedCount == totalItems - 1

            // Update "All" item (id = 0)
            items.find { it.id == 0 }?.let {
                it.selected = allChecked
            }
        } else {
            // "All" item selected/deselected - apply to all items in the list
            for (it in items) {
                it.selected = isChecked
            }
        }
        // The parent listener is notified in onItemChecked()
    }

    fun getSavedIds(): String {
        val sb = StringBuilder()

        if (singleMode) {
            // Return only the selected ID in single mode
            return selectedId.toString()
        }

        // Multi-select mode
        for (filterItem in getOriginalItems()) {
            // A selected "All" row is skipped, so checking "All" yields the ids of every real item
            // instead of "0".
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
     * Returns an index into the backing list. It returns 0 both when nothing is checked and when
     * the first checked row is at index 0.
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
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: LegacyChildCheckListener) {
        childListener = onChildCheckChange
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    /**
     * Enable or disable single-selection mode
     * In single mode, only one item can be selected at a time
     */
    fun setSingleMode(enabled: Boolean) {
        // Does not rebind; visible rows keep the old mode until the next notify.
        singleMode = enabled
    }

    override fun getItemCount() = getItems().size

    interface LegacyChildCheckListener {
        fun onChildChecked2(checked: Boolean)
    }

    class LegacyNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
