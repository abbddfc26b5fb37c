/*
 * Drives a filter checklist of DefaultItem entries in which id 0 is reserved for an "All" row,
 * added by setFilterItems or addAllOption. In single-select mode the choice lives in selectedId;
 * in multi-select mode it lives in each item's isCheck flag. onItemChecked writes that flag to
 * both the displayed items list and originalItems and keeps the All row in step. getSelectedIds
 * turns the checked state into a comma-separated id string, which getSelectedCount and
 * updateCheckState build on.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.DefaultItem

class FilterListAdapter(mContext: Context) :
    BaseRecyclerAdapter<DefaultItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var singleSelect = true
    private var selectedId = 0
    private var listener: SelectionListener? = null
    private val context = mContext

    override fun bindItem(binding: LayFilterBinding, item: DefaultItem, position: Int) {
        // Detaching the listener first stops the isChecked assignment below from firing
        // onItemChecked while the row is being bound.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (singleSelect) item.id == selectedId else item.isCheck

        binding.checkBox.setOnCheckedChangeListener { cb, check ->
            onItemChecked(item, cb, check)
        }

        // In multi-select mode the tap only flips the checkbox, whose listener then runs
        // onItemChecked.
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.id
                notifyDataSetChanged()
                listener?.onChecked(true)
            } else binding.checkBox.isChecked = !item.isCheck
        }
    }

    private fun onItemChecked(item: DefaultItem, button: CompoundButton, check: Boolean) {
        if (singleSelect) {
            selectedId = item.id
            notifyDataSetChanged()
        } else {
            Log.e("TAG", "populateItem: check all")
            item.isCheck = check
            updateCheckState(check, item, items)
            notifyDataSetChanged()

            updateCheckState(check, item, originalItems)
        }

        listener?.onChecked(check)
    }

    private fun updateCheckState(check: Boolean, item: DefaultItem, items: ArrayList<DefaultItem>) {
        // With four real options plus All, originalItems has size 5, so All becomes checked only
        // when the selected count reaches 4.
        if (item.id != 0) { // Not "All" option

            // Check if all individual options are selected
            val allSelected = getSelectedCount() == originalItems.size - 1 // Exclude "All"

            // Update "All" item state
            items.firstOrNull { it.id == 0 }?.apply {
                isCheck = allSelected
            }
        } else { // If "All" checkbox is clicked

            // Update all other items' check state
            items.forEach { it.isCheck = check }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFilterItems(filterItems: ArrayList<DefaultItem>) {
        clearItems()
        // Sorting reorders the caller's list in place before it is handed to replaceItems; an
        // empty list gets no All row.
        if (filterItems.size > 1) {
            filterItems.sortWith(NameComparator())
        }
        replaceItems(filterItems)
        if (filterItems.isNotEmpty() && filterItems[0].id != 0) {
            insertItem(0, DefaultItem(0, context.getString(R.string.all)))
        }
        notifyDataSetChanged()
    }

    class NameComparator : Comparator<DefaultItem> {
        override fun compare(o1: DefaultItem, o2: DefaultItem): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    fun addAllOption() {
        clearItems()
        insertItem(0, DefaultItem(0, context.getString(R.string.all)))
        notifyDataSetChanged()
    }

    interface SelectionListener {
        fun onChecked(s: Boolean)
    }

    fun clearFilter() {
        filter.filter("")
    }

    /**
     * Skips id 0 and reads originalItems, so a text filter on the display does not drop hidden
     * selections; for example, checked ids 3 and 7 give "3,7".
     */
    fun getSelectedIds(): String {
        val builder = StringBuilder()
        if (singleSelect) {
            return selectedId.toString()
        } else {
            for (loop in originalItems) {
                if (loop.id != 0 && loop.isCheck) {
                    if (builder.isNotEmpty()) builder.append(",")
                    builder.append(loop.id)
                }
            }
        }
        return builder.toString()
    }

    /**
     * An empty id string counts as 0 and "3,7" as 2; in single-select mode the string is never
     * empty, so the count is 1.
     */
    fun getSelectedCount(): Int {
        val selectedIds = getSelectedIds()
        val list = Regex(",").split(selectedIds, 0)
        val ids = list.dropLastWhile { it.isEmpty() }
        return if (!getSelectedIds().equals("", ignoreCase = true)) ids.size else 0
    }

    /**
     * Returns 0 when nothing is checked, since indexOfFirst gives -1.
     */
    fun getFirstCheckedPosition(): Int {
        return originalItems.indexOfFirst { it.id != 0 && it.isCheck }.coerceAtLeast(0)
    }

    override fun getItemCount() = items.size
}
