/*
 * Shows filter choices as checkbox rows in one of two modes. In single-select mode one id is kept
 * in selectedId. In multi-select mode each item's selected flag holds its state. setFilterItems
 * sorts the choices by name and puts an "All" entry with id 0 first; checking All sets every item,
 * and checking any other item clears All. Checkbox changes and row taps both update the state,
 * refresh the whole list and report to OnChildCheckedListener. getSelectedIds and getSelectedCount
 * read the state back as a comma-separated id string.
 */
package app.ui2

import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import jobfilter.FilterItem

class CheckableFilterAdapter(mContext: Context) : BaseRecyclerAdapter<FilterItem, LayFilterBinding>(
    LayFilterBinding::inflate
) {

    private var listener: OnChildCheckedListener? = null

    fun setOnChildCheckedListener(listener: OnChildCheckedListener?) {
        this.listener = listener
    }
    private val context = mContext
    /**
     * Nothing in this class assigns it again, so the single-id branches are the ones taken unless
     * the value changes.
     */
    private var singleSelect = true//default single select
    /**
     * Starts at 0, the id of the All entry, so All shows as checked until another id is set.
     */
    private var selectedId: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    fun setFilterItems(filterItems: ArrayList<FilterItem>) {
        if (filterItems.size > 1) {
            //sort according name
            filterItems.sortWith(ItemNameComparator())
        }
        replaceItems(filterItems)

        // The All entry is added only when the sorted list is non-empty and its first item is not
        // already id 0; for example, ids [5, 3] become [All(0), ...sorted] while a list whose
        // first sorted item has id 0 stays as it is.
        if (filterItems.size > 0 && filterItems[0].id != 0) {
            insertItem(0, FilterItem(context.getString(R.string.all), 0))
        }
        notifyDataSetChanged()
    }

    class ItemNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    override fun bindItem(binding: LayFilterBinding, item: FilterItem, position: Int) {
        binding.checkBox.setOnCheckedChangeListener(null)//detach so setting the state below does not fire it
        binding.tvName.text = item.name
        // Single mode takes the checked state from selectedId instead of the item's flag, so one
        // setSelectedId plus a refresh moves the tick to the new row.
        binding.checkBox.isChecked = if (singleSelect) item.id == selectedId else item.selected

        binding.checkBox.setOnCheckedChangeListener { it, checked ->
            onCheckChanged(item, position, it, checked)
        }

        binding.root.setClickHandler {
            if (singleSelect) {
                setSelectedId(item.id)
                notifyDataSetChanged()
                // A row tap in single mode always reports checked = true, even when the row was
                // already selected.
                listener?.onChildChecked(true, item.id, position)
            } else {
                // Setting the checkbox fires the listener attached above, which updates
                // item.selected.
                binding.checkBox.isChecked = !item.selected//for multi select it kept persist
            }
        }
    }

    /**
     * Mode decides the state change; in both modes the listener is then told of the new state, id
     * and position.
     */
    private fun onCheckChanged(item: FilterItem, position: Int, buttonView: CompoundButton, isChecked: Boolean) {
        if (singleSelect) {
            setSelectedId(item.id)
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.selected = isChecked
            // The All rule is applied to the shown items before the refresh and to the original
            // items after it, and getSelectedIds reads the original items.
            updateCheckState(isChecked, item, items)
            notifyDataSetChanged()
            updateCheckState(isChecked, item, getOriginalItems())
        }

        if (listener != null) {
            listener!!.onChildChecked(isChecked, item.id, position)
        } else
        {
            Log.e("TAG", "populateItem: onChildCheckChange null")
        }
    }

    /**
     * A non-zero item only clears All; the All item (id 0) copies its new state to every entry.
     * The list must not be null, since !! throws.
     */
    private fun updateCheckState(isChecked: Boolean, item: FilterItem, list: ArrayList<FilterItem>?) {
        if (item.id != 0) {
            getSelectedCount()
            getOriginalItems().size
            //any other item unchecks the "All" item (id 0)
            list!!.find { it.id == 0 }?.selected = false
            return
        }
        //the "All" item checks or unchecks every item
        list!!.forEach {
            it.selected = isChecked
        }
    }

    fun setSelectedId(selectId: Int) {
        selectedId = selectId
    }

    fun setSelectedIdAndNotify(selectId: Int) {
        selectedId = selectId
        notifyDataSetChanged()
    }

    /**
     * Single mode returns the one id, e.g. "0" when All is chosen. Multi mode joins the selected
     * non-All ids, e.g. 3 and 7 give "3,7", and none gives "".
     */
    fun getSelectedIds(): String {
        if (singleSelect) {
            return selectedId.toString()
        }
        val savedItems = StringBuilder()
        for (item in getOriginalItems()) {
            if (item.id != 0) {
                if (item.selected) {
                    if (savedItems.isNotEmpty()) {
                        savedItems.append(",").append(item.id.toString())
                    } else {
                        savedItems.append(item.id.toString())
                    }
                }
            }
        }
        return savedItems.toString()
    }

    /**
     * An empty id string splits into one empty piece, so the emptiness check is what returns 0;
     * "3,7" gives 2. In single mode the result is always 1, since the id string is never empty.
     */
    fun getSelectedCount(): Int {
        val selectedArr: Array<String> = getSelectedIds().split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()

        if (!getSelectedIds().equals("", ignoreCase = true)) {
            return selectedArr.size
        }
        return 0
    }

    fun clearFilter() {
        filter.filter("")//reset
    }

    /**
     * Being a fun interface, it can be set with a lambda.
     */
    fun interface OnChildCheckedListener {
        fun onChildChecked(checked: Boolean, id: Int, position: Int)
    }
}
