/*
 * Backs a list of checkable SpinnerItem filter rows in single-select or multi-select mode. In
 * single mode one id lives in selectedId and each row's check is derived from it. In multi mode
 * each item's isChecked flag holds the state, and id 0 acts as an "all" row that applyCheckToItems
 * keeps in step on both the visible items and getOriginalItems(). updateItems loads, sorts and
 * prepends the "all" row, and selectedIds and countSelected read the result.
 */
package app.ui2

import android.content.Context
import android.util.Log
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import app.binding.LayFilterBinding
import welratec.jalsavo.models.SpinnerItem

class SpinnerFilterAdapter(
    private val mContext: Context
) : BaseRecyclerAdapter<SpinnerItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private var childCheckListener: OnChildCheckChangeListener? = null
    private var singleSelectMode = true
    private var selectedId = 0

    fun setSingleSelectMode(isSingle: Boolean) {
        singleSelectMode = isSingle
    }

    fun setChildCheckListener(listener: OnChildCheckChangeListener) {
        childCheckListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun bindItem(binding: LayFilterBinding, item: SpinnerItem, position: Int) {
        // Removing the old listener first keeps the isChecked assignment below from firing
        // onCheckedChanged while a recycled row is rebound.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.spinnerText
        // spinnerId is a string turned into a number by toInt(), so a non-numeric id throws
        // NumberFormatException.
        binding.checkBox.isChecked = if (singleSelectMode) {
            item.spinnerId.toInt() == selectedId
        } else {
            item.isChecked
        }

        // In single mode any change, including an uncheck, makes this row the selection; in multi
        // mode the flag is stored and spread by the id 0 rules.
        fun onCheckedChanged(checked: Boolean) {
            if (singleSelectMode) {
                selectedId = item.spinnerId.toInt()
                notifyDataSetChanged()
            } else {
                Log.e("TAG", "populateItem: check all")
                item.isChecked = checked
                // First applied to items, then repeated on getOriginalItems(), so both lists carry the
                // same checks.
                applyCheckToItems(checked, item, items)
                notifyDataSetChanged()
                applyCheckToItems(checked, item, getOriginalItems())
            }
            // onChildCheckChanged4 returns Unit, so the part after ?: runs only when no listener
            // is set.
            childCheckListener?.onChildCheckChanged4(checked, item.spinnerId.toInt(), position) ?: Log.e("TAG", "populateItem: onChildCheckChange null")
        }

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(isChecked)
        }
        binding.root.setClickHandler {
            if (singleSelectMode) {
                selectedId = item.spinnerId.toInt()
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged4(true, item.spinnerId.toInt(), position)
            } else {
                // Flipping the checkbox sends the click through its listener and onCheckedChanged.
                binding.checkBox.isChecked = !item.isChecked
            }
        }
    }

    fun clearFilter() {
        filter.filter("")
    }

    // Id 0 is the "all" entry: toggling it applies to every item, toggling any other item unchecks it.
    private fun applyCheckToItems(isCheck: Boolean, item: SpinnerItem, spinnerItems: ArrayList<SpinnerItem>) {
        // Example: checking id 5 only clears the "all" flag; unchecking id 0 clears every item.
        if (item.spinnerId.toInt() != 0) {
            spinnerItems.firstOrNull { it.spinnerId.toInt() == 0 }?.isChecked = false
        } else {
            for (spinnerItem in spinnerItems) {
                spinnerItem.isChecked = isCheck
            }
        }
    }

    // Comma-separated ids of the checked items, or the single selected id.
    val selectedIds: String
        get() {
            val sb = StringBuilder()
            return if (singleSelectMode) {
                selectedId.toString()
            } else {
                // Id 0 is skipped, so with "all", 3 and 7 checked the result is "3,7"; nothing
                // checked gives an empty string.
                for (item in getOriginalItems()) {
                    if (item.spinnerId.toInt() != 0 && item.isChecked) {
                        val prepend = sb.length > 0
                        val id = item.spinnerId.toInt()
                        sb.append(if (prepend) ",$id" else id.toString())
                    }
                }
                sb.toString()
            }
        }

    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }

    fun setSelectedIdAndRefresh(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    fun countSelected(): Int {
        // In single mode selectedIds is never empty, so the count is 1; in multi mode "3,7" counts
        // 2 and an empty result counts 0.
        val split = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        return if (!selectedIds.equals("", ignoreCase = true)) split.size else 0
    }

    fun findFirstCheckedIndex(): Int {
        // The search skips the "all" row; with nothing checked it falls back to index 0.
        val index = getOriginalItems().indexOfFirst { it.spinnerId.toInt() != 0 && it.isChecked }
        return if (index < 0) 0 else index
    }

    fun updateItems(filterItems: ArrayList<SpinnerItem>) {
        if (filterItems.size > 1) {
            // Sorting changes the caller's list in place.
            filterItems.sortWith(SpinnerTextComparator())
        }

        replaceItems(filterItems)

        // Prepend the "all" entry, checked when every item is selected.
        if (filterItems.size > 0 && filterItems[0].spinnerId.toInt() != 0) {
            val item = SpinnerItem("0", mContext.getString(R.string.all), countSelected() == getOriginalItems().size)
            insertItem(0, item)
        }
        notifyDataSetChanged()
    }

    private class SpinnerTextComparator : Comparator<SpinnerItem> {
        override fun compare(lhs: SpinnerItem, rhs: SpinnerItem): Int {
            // String comparison is case-sensitive, so "Zebra" sorts before "apple".
            return compareValues(lhs.spinnerText, rhs.spinnerText)
        }
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged4(isChecked: Boolean, id: Int, position: Int)
    }
}
