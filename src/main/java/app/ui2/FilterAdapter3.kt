/*
 * Lists filter items with checkboxes in one of two modes. In selectAllMode, the starting mode, it
 * is single choice: checking or tapping a row stores its id in selectedId and rebinds, so only
 * that row appears checked. Otherwise each item keeps its own selected flag, and the item with id
 * 0 acts as "All". Checking All sets every item, while changing any other item clears All.
 * selectedIds and selectedCount report the choice, and OnChildCheckChange is told after each
 * change.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayFilterBinding
import app.view.setClickHandler
import jobfilter.FilterItem

class FilterAdapter3(private val mContext: Context) :
    BaseRecyclerAdapter<FilterItem, LayFilterBinding>(
        FilterItemInflater::inflateItem
    ) {

    private var childCheckListener: OnChildCheckChange? = null
    /**
     * When true, bindItem ignores the per-item selected flags and checks only the row whose id
     * equals selectedId.
     */
    private var selectAllMode = true
    private var selectedId = 0

    private fun onChildCheckChanged(
        item: FilterItem,
        position: Int,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (selectAllMode) {
            setSelectedId(item.id)
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.selected = isChecked
            // The same All rule is applied to both items and originalItems, so the two lists keep
            // matching selected flags.
            updateCheckState(isChecked, item, items)
            notifyDataSetChanged()
            updateCheckState(isChecked, item, originalItems)
        }

        // In single-choice mode the listener always gets true, because a change there always
        // selects. With no listener set, only a log line is written.
        childCheckListener?.onCheckChange(selectAllMode || isChecked, item.id, position)
            ?: Log.e("TAG", "populateItem: onChildCheckChange null")
    }


    private fun updateCheckState(
        isChecked: Boolean,
        item: FilterItem,
        list: ArrayList<FilterItem>?,
    ) {
        if (item.id != 0) { // id 0 is the "All" item
            // Checking or unchecking a normal item always clears All; for example, checking id 5
            // leaves All unchecked.
            list!!.firstOrNull { it.id == 0 }?.selected = false
        } else {
            // All's new state is copied onto every item in the list, All included.
            list!!.forEach { it.selected = isChecked }
        }
    }

    /**
     * Returns the comma-separated ids of selected non-All items in originalItems order, so ids 3
     * and 7 give "3,7". In single-choice mode it returns just selectedId, which is "0" when All is
     * chosen.
     */
    val selectedIds: String
        get() {
            val ids = StringBuilder()
            return if (selectAllMode) {
                selectedId.toString()
            } else {
                for (item in originalItems) {
                    if (item.id != 0 && item.selected) ids.append(
                        if (ids.isNotEmpty()) "," + item.id else item.id
                    )
                }

                ids.toString()
            }
        }

    val selectedCount: Int
        get() {
            val selectedIdsStr = selectedIds
            val ss = Regex(",")
            // Counts the comma-separated pieces, so "3,7" gives 2. In single-choice mode the count
            // is always 1, even when All is the choice.
            val arrayVehicleIds = ss.split(
                selectedIdsStr,
                0
            )
            val selectedItemIdArray = arrayVehicleIds.dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return if (!selectedIds.equals(
                    "",
                    ignoreCase = true
                )
            )
                selectedItemIdArray.size
            else 0
        }

    /**
     * Returns the index in originalItems of the first selected item other than All, or 0 when none
     * is selected.
     */
    fun findFirstSelectedIndex(): Int {
        originalItems.indices.forEach { i ->
            if (originalItems[i].id != 0 && originalItems[i].selected) return i
        }

        return 0
    }

    override fun bindItem(binding: LayFilterBinding, item: FilterItem, position: Int) {
        // Detaching the listener first keeps the programmatic isChecked below from firing
        // onChildCheckChanged.
        binding.checkBox.setOnCheckedChangeListener(null)

        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (selectAllMode)
            item.id == selectedId
        else
            item.selected
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onChildCheckChanged(
                item,
                position,
                buttonView,
                isChecked
            )
        }

        // To handle item click on the whole view
        binding.root.setClickHandler {
            // In single-choice mode a tap selects the row directly. Otherwise it toggles the
            // checkbox, which then runs onChildCheckChanged.
            if (selectAllMode) {
                setSelectedId(item.id)
                notifyDataSetChanged()
                childCheckListener?.onCheckChange(true, item.id, position)
            } else binding.checkBox.isChecked = !item.selected
        }
    }


    fun resetFilter() {
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnChildCheckChange) {
        childCheckListener = onChildCheckChange
    }

    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Sorts by name, then inserts an All item with id 0 at the front if the first item's id isn't
     * 0. An empty list gets no All item.
     */
    fun updateItems(filterItems: ArrayList<FilterItem>) {
        if (filterItems.size > 1) {
            val comparator = ItemNameComparator()
            filterItems.sortWith(comparator)
        }

        replaceItems(filterItems)

        // to make sure, allItem added
        if (filterItems.size > 0 && filterItems[0].id != 0) {
            val allItem: FilterItem = FilterItem(
                id = 0,
                name = mContext.getString(R.string.all)
            )
            insertItem(0, allItem)
        }

        notifyDataSetChanged()
    }

    interface OnChildCheckChange {
        fun onCheckChange(isChecked: Boolean, id: Int, position: Int)
    }

}
