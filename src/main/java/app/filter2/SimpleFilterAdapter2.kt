/*
 * Shows a name-sorted, multi-select checkbox list of FilterItem rows headed by an id-0 "All" row.
 * It tells an OnCheckChangedListener each time the selection changes, without saying which item
 * changed. setItems sorts the items, hands a new list to the base adapter and adds the All row.
 * bindItem routes checkbox changes and row clicks to onCheckedChanged, which updates the item,
 * lets updateChildren sync the All row or every row, redraws and calls the listener once.
 * getSelectedIds, getSelectedCount and findFirstChecked read the result from the full item list.
 */
package app.filter2

import android.content.Context
import android.widget.CheckBox
import app.binding.LayFilterBinding
import com.welratec.manager.R
import jobfilter.FilterItem
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler

class SimpleFilterAdapter2(private val mContext: Context) :
    BaseRecyclerAdapter<FilterItem, LayFilterBinding>(LayFilterBinding::inflate) {

    fun setItems(TestModels: ArrayList<FilterItem>) {
        if (TestModels.size > 1) {
            TestModels.sortWith(SimpleItemComparator())
        }
        // Passes a new ArrayList holding the same items rather than the caller's list object.
        replaceItems(ArrayList(TestModels))
        // Prepend an "All" entry unless the list already starts with one
        if (TestModels.size > 0) {
            // Reads the sorted caller list, whose order matches the copy just passed on.
            if (TestModels[0].id != 0) {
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
        val savedItems = StringBuilder()
        for (item in getOriginalItems()) {
            if (item.id == 0) continue
            if (item.selected) {
                // Skips the All row and joins the rest with commas, so ids 4 and 6 give "4,6".
                if (savedItems.isNotEmpty()) savedItems.append(",")
                savedItems.append(item.id)
            }
        }
        return savedItems.toString()
    }

    fun getSelectedCount(): Int {
        // "4,6" gives 2 and an empty string gives 0; a string equal to "0" also gives 0.
        val ids = Regex(",").split(getSelectedIds(), 0)
        val index = ids.indexOfLast { it.isNotEmpty() }
        return if (index < 0)
            0
        else
            if (!getSelectedIds().equals(
                    "0",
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
        // Clears the previous handler so setting isChecked on a reused row does not run it.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = item.selected
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(item, binding.checkBox, isChecked)
        }
        binding.root.setClickHandler {
            // A row click flips the checkbox, which reaches onCheckedChanged through the handler
            // above.
            binding.checkBox.isChecked = !item.selected
        }
    }

    private fun onCheckedChanged(item: FilterItem, checkbox: CheckBox, isChecked: Boolean) {
        item.selected = isChecked
        // Both passes run without a callback, so the listener is called once at the end whether an
        // ordinary row or the All row changed.
        updateChildren(isChecked, item, getItems(), false)
        notifyDataSetChanged()
        updateChildren(isChecked, item, getOriginalItems(), false)
        listener?.onChanged()
    }

    // Item id 0 is the "All" entry: it follows the other items and sets all of them.
    private fun updateChildren(
        isChecked: Boolean,
        item: FilterItem,
        list: java.util.ArrayList<FilterItem>,
        shouldNotify: Boolean
    ) {
        if (item.id != 0) {
            // Minus one for the All row: four loaded rows including All and three selected ids
            // check the All row.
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
            listener?.onChanged()
    }

    fun findFirstChecked(): Int {
        // Returns the position in the full list of the first selected item other than All, so with
        // All first and the item at index 2 selected the result is 2. When none is selected,
        // indexOfFirst gives -1 and coerceAtLeast turns it into 0.
        return getOriginalItems().indexOfFirst {
            it.id != 0 && it.selected
        }.coerceAtLeast(0)
    }

    fun clearFilter() {
        filter.filter("")
    }

    private var listener: OnCheckChangedListener? = null

    fun interface OnCheckChangedListener {
        fun onChanged()
    }

    fun setListener(onChildCheckChange: OnCheckChangedListener) {
        this.listener = onChildCheckChange
    }

    private class SimpleItemComparator<T> :
        Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Casts each element to FilterItem and orders by name, with a null name first.
            return compareValues((o1 as FilterItem).name, (o2 as FilterItem).name)
        }
    }
}
