/*
 * Backs a checkbox list of FilterItem rows that works either with one selected id or with several
 * checked entries led by an "All" entry of id 0. setFilterItems sorts the incoming list by name,
 * puts "All" in front when the first entry isn't id 0, and adds an entry with id 1 titled from
 * R.string.general. Checkbox changes and row taps both lead to the same selection state: single
 * mode stores selectedId, while multi mode writes FilterItem.selected and keeps "All" in line
 * through applyCheckState. Callers get results through OnChildCheckListener, getSelectedIds and
 * selectedCount, and the last two read getOriginalItems() rather than the shown items.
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

class FilterAdapter2(mContext: Context) : BaseRecyclerAdapter<FilterItem, LayFilterBinding>(FilterBindingInflater) {

    /**
     * Picks between tracking one selectedId and per-item selected flags; bindItem, the row tap,
     * handleCheckChanged and getSelectedIds all branch on it.
     */
    private var singleMode: Boolean = true
    private var childCheckListener: OnChildCheckListener? = null
    /**
     * The id drawn as checked in single mode; 0 is the id given to the "All" entry.
     */
    private var selectedId: Int = 0
    private val context = mContext


    /**
     * In multi mode the shown rows are updated and redrawn first, then the list from getOriginalItems()
     * is updated. Only that second pass calls the listener, so it fires once per change.
     */
    private fun handleCheckChanged(
        item: FilterItem,
        binding: LayFilterBinding,
        compoundButton: CompoundButton?,
        checked: Boolean
    ) {
        if (singleMode) {
            selectedId = item.id
            notifyDataSetChanged()
            // The flag comes from the checkbox that just changed, not from selectedId.
            childCheckListener?.onChildChecked(binding.checkBox.isChecked, item.id)
        } else {
            // Set before applyCheckState, which derives the "All" state from selectedCount and so
            // from the selected flags.
            item.selected = checked
            applyCheckState(checked, item, items, false)
            notifyDataSetChanged()
            applyCheckState(checked, item, getOriginalItems(), true)
        }
    }


    // Keeps the "All" entry (id 0) in sync with the other entries of the list.
    private fun applyCheckState(
        isChecked: Boolean, item: FilterItem, filteredItems: ArrayList<FilterItem>, fromOriginal: Boolean
    ) {
        if (item.id != 0) {
            // "All" counts as checked only when every other entry is. With "All" plus four
            // entries, getOriginalItems() has 5 items, so selectedCount must be 4.
            val isAllSelected = selectedCount == getOriginalItems().size - 1
            val iterator: Iterator<FilterItem> = filteredItems.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.id == 0) {
                    next.selected = isAllSelected
                    break
                }
            }
        } else {
            // Toggling "All" copies its new state onto every entry in the given list, "All"
            // included.
            for (filterItem in filteredItems) {
                filterItem.selected = isChecked
            }
        }
        if (fromOriginal) {
            childCheckListener?.onChildChecked(isChecked, item.id)
        }
    }

    /**
     * Sorts the caller's list in place before handing it to replaceItems, then inserts the "All"
     * and id 1 entries.
     */
    fun setFilterItems(filterItems: ArrayList<FilterItem>) {
        if (filterItems.size > 1) {
            filterItems.sortWith(ItemNameComparator())
        }
        replaceItems(filterItems)
        // Empty input gets no "All" entry, and a list whose first sorted entry already has id 0
        // keeps that one instead of gaining a second.
        if (filterItems.size > 0 && filterItems[0].id != 0) {
            val title = context.getString(R.string.all)
            insertItem(
                0, FilterItem(
                    name = title,
                    id = 0,
                    selected = true
                )
            )
        }
        val title = context.getString(R.string.general)
        // minOf keeps the index valid: with "All" and three entries items.size is 4 and the new
        // entry goes to index 1; on an empty list it goes to index 0.
        insertItem(minOf(1, items.size), FilterItem(name = title, id = 1))
        notifyDataSetChanged()
    }

    /**
     * Single mode returns the one selected id. Multi mode joins the checked ids from getOriginalItems()
     * with commas and skips "All", e.g. "3,7,12", or returns "" when nothing is checked.
     */
    fun getSelectedIds(): String {
        val savedItems = StringBuilder()
        if (singleMode) {
            return selectedId.toString()
        } else {
            for (item in getOriginalItems()) {
                if (item.id == 0) continue
                if (item.selected) {

                    if (savedItems.isNotEmpty()) savedItems.append(
                        ","
                    )
                    savedItems.append(item.id)
                }
            }
            return savedItems.toString()

        }
    }

    /**
     * Counts ids by splitting the getSelectedIds() string, so "3,7,12" gives 3, and "" gives 0. In
     * single mode the string is one id, so the count is 1.
     */
    val selectedCount: Int
        get() {
            val selectedIds = getSelectedIds()
            val split =
                Regex(",").split(
                    selectedIds,
                    0
                ).dropLastWhile { it.isEmpty() }

            return if (!selectedIds.equals(
                    "",
                    true
                )
            ) split.toTypedArray().size else 0
        }

    override fun bindItem(binding: LayFilterBinding, item: FilterItem, position: Int) {

        // Detaches the old listener before setting isChecked; otherwise a recycled view would run
        // the previous row's handler with this row's state.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (singleMode) item.id == selectedId else item.selected

        binding.checkBox.setOnCheckedChangeListener { compoundButton, checked ->
            handleCheckChanged(item, binding, compoundButton, checked)
        }


        // A tap selects directly in single mode and always reports true. In multi mode it flips
        // the checkbox, so the change goes through handleCheckChanged.
        binding.root.setClickHandler {
            if (singleMode) {
                selectedId = item.id
                notifyDataSetChanged()
                childCheckListener?.onChildChecked(true, item.id)
            } else {
                binding.checkBox.isChecked = !item.selected
            }
        }
    }

    fun resetFilter() {
        // Runs the inherited filter with an empty query.
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnChildCheckListener) {
        childCheckListener = onChildCheckChange
    }

    /**
     * Plain String order on names, so case matters and uppercase letters sort before lowercase
     * ones.
     */
    class ItemNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    interface OnChildCheckListener {
        fun onChildChecked(isChecked: Boolean, id: Int)
    }

    /**
     * Counts the shown items, not getOriginalItems().
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Passed to the BaseRecyclerAdapter constructor to create each row's binding.
     */
    object FilterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayFilterBinding {
        override fun invoke(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): LayFilterBinding {
            return LayFilterBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
