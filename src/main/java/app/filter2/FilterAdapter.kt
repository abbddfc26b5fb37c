/*
 * Shows FilterItem rows with checkboxes and reports each change through
 * OnFilterCheckListener.onItemChecked. Single-select mode keeps one selectedId, and multi-select
 * mode keeps a selected flag per item with an id-0 All row. singleSelect is private and is never
 * assigned after it starts false, so the multi-select paths are the ones that run. bindItem wires
 * each row, and updateChildren keeps the All row in step with the others. getSelectedIds and
 * getSelectedCount read the choice back as a comma-separated string and as a count.
 */
package app.filter2

import android.content.Context
import app.binding.LayFilterBinding
import jobfilter.FilterItem
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler

/**
 * Handles both single-select mode (one selectedId) and multi-select mode (selected flags, with id 0
 * as an "All" entry).
 */
class FilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<FilterItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var singleSelect = false
    private var selectedId = 0

    private var listener: OnFilterCheckListener? = null

    fun setOnFilterCheckListener(listener: OnFilterCheckListener?) {
        this.listener = listener
    }

    fun interface OnFilterCheckListener {
        fun onItemChecked(isChecked: Boolean, id: Int)
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    fun getSelectedIds(): String {
        if (singleSelect)
            return selectedId.toString()
        val savedItems = StringBuilder()
        for (item in getOriginalItems()) {
            if (item.id == 0) continue
            if (item.selected) {
                // Skips the All row and joins the rest with commas, so ids 2 and 9 give "2,9".
                if (savedItems.isNotEmpty()) savedItems.append(",")
                savedItems.append(item.id)
            }
        }
        return savedItems.toString()
    }

    fun getSelectedCount(): Int {
        val ids = Regex(",").split(getSelectedIds(), 0)
        // "2,9" splits into two parts with the last non-empty one at index 1, giving 2; an empty
        // string gives 0.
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
        // Clears the previous handler so the isChecked assignment below does not fire it on a
        // reused row.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (singleSelect)
            item.id == selectedId
        else
            item.selected
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (singleSelect) {
                selectedId = item.id
                notifyDataSetChanged()
                listener?.onItemChecked(binding.checkBox.isChecked, item.id)
            } else {
                item.selected = isChecked
                // The visible list is synced first without a callback, then the rows are redrawn,
                // and the pass over the full list sends the one callback.
                updateChildren(isChecked, item, getItems(), false)
                notifyDataSetChanged()
                updateChildren(isChecked, item, getOriginalItems(), true)
            }
        }
        binding.root.setClickHandler {
            if (singleSelect) {
                selectedId = item.id
                notifyDataSetChanged()
                // Reports the checkbox state at the moment the click handler runs, not a fixed
                // true.
                listener?.onItemChecked(binding.checkBox.isChecked, item.id)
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
            // The All row is checked when all other rows are selected: five loaded rows including
            // All and four selected ids give true.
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
            listener?.onItemChecked(isChecked, item.id)
    }

    fun clearFilter() {
        filter.filter("")
    }
}
