/*
 * Drives a checkbox list of FilterItem rows in one of two selection styles: one selectedId, or
 * per-item selected flags with an "All" entry of id 0 that follows the others. Row taps and
 * checkbox changes end in the same state updates, and in multi mode each change walks the shown
 * items first and getOriginalItems() second. Callers learn of changes through OnItemCheckListener
 * and read the result as a comma-joined id string from getSelectedIds or as selectedCount. Row
 * bindings come from FilterListBindingInflater.
 */
package app.filter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import jobfilter.FilterItem

class FilterListAdapter(mContext: Context) : BaseRecyclerAdapter<FilterItem, LayFilterBinding>(FilterListBindingInflater) {

    /**
     * Chooses between one selectedId and per-item selected flags; binding, both tap paths and
     * getSelectedIds branch on it.
     */
    private var singleMode: Boolean = true
    private var childCheckListener: OnItemCheckListener? = null
    /**
     * The id drawn as checked in single mode; 0 is the id of the "All" entry.
     */
    private var selectedId: Int = 0

    private fun handleCheckChanged(
        item: FilterItem,
        binding: LayFilterBinding,
        compoundButton: CompoundButton?,
        checked: Boolean
    ) {
        if (singleMode) {
            selectedId = item.id
            notifyDataSetChanged()
            // Reports the state of the checkbox that just changed rather than reading selectedId.
            childCheckListener?.onItemChecked(binding.checkBox.isChecked, item.id)
        } else {
            // Written first because applyCheckState reads selectedCount, which comes from the
            // selected flags.
            item.selected = checked
            // The shown rows are synced and redrawn before the getOriginalItems() pass. Only that last
            // pass notifies the listener.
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
            // "All" stays checked only while every other entry is checked, i.e. selectedCount
            // equals the getOriginalItems() size minus one for "All".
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
            // Checking or unchecking "All" sets every entry in the given list to the same state,
            // "All" included.
            for (filterItem in filteredItems) {
                filterItem.selected = isChecked
            }
        }
        if (fromOriginal) {
            childCheckListener?.onItemChecked(isChecked, item.id)
        }
    }


    /**
     * Single mode returns selectedId as text. Multi mode joins the checked ids from
     * getOriginalItems() with commas, skips "All", and returns for example "2,5", or "" when
     * nothing is checked.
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
     * Splits getSelectedIds() on commas: "2,5" counts 2, "" counts 0, and a single-mode id counts
     * 1.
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

        // Clears the listener first so that setting isChecked on a recycled view doesn't fire the
        // handler of the row it showed before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.name
        binding.checkBox.isChecked = if (singleMode) item.id == selectedId else item.selected

        // The lambda captures this row's item and binding, so a later change updates the right
        // FilterItem.
        binding.checkBox.setOnCheckedChangeListener { compoundButton, checked ->
            handleCheckChanged(item, binding, compoundButton, checked)
        }


        // Single mode selects on tap and always reports true. Multi mode flips the checkbox and
        // lets its listener do the rest.
        binding.root.setClickHandler {
            if (singleMode) {
                selectedId = item.id
                notifyDataSetChanged()
                childCheckListener?.onItemChecked(true, item.id)
            } else {
                binding.checkBox.isChecked = !item.selected
            }
        }
    }

    /**
     * Runs the inherited filter with an empty query.
     */
    fun resetFilter() {
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnItemCheckListener) {
        childCheckListener = onChildCheckChange
    }



    interface OnItemCheckListener {
        fun onItemChecked(isChecked: Boolean, id: Int)
    }

    /**
     * Counts the shown items, not getOriginalItems().
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Given to the BaseRecyclerAdapter constructor to create each row's binding.
     */
    object FilterListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayFilterBinding {
        override fun invoke(
            inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
        ): LayFilterBinding {
            return LayFilterBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
