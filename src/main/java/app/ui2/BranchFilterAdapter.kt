/*
 * Backs a checkbox list of branches for filtering, with an extra "All" entry whose id is "0".
 * submitItems sorts the branches by name and hands them to the base adapter. Each check change
 * then updates the item's isBranch flag, keeps "All" in step with the other entries and notifies
 * the registered listener. getSelectedIds turns the checked state into a comma-separated id
 * string, and countSelected and findFirstSelected read their results from originalItems.
 */
package app.ui2

import android.content.Context
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.BranchItem

class BranchFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<BranchItem, LayFilterBinding>(LayFilterBinding::inflate) {

    private val context: Context = mContext
    private var singleSelect = false
    /**
     * Used instead of the isBranch flags when singleSelect is on; "0" is the id of the All entry.
     */
    private var selectedId = "0"
    private var childCheckListener: OnChildCheckChangeListener? = null

    fun submitItems(list: ArrayList<BranchItem>) {
        // Sorting ignores case, so "apple" comes before "Bravo".
        list.sortWith { o1, o2 ->
            o1.branchName.compareTo(o2.branchName, ignoreCase = true)
        }
        replaceItems(list)
        notifyDataSetChanged()

        // The All entry goes in at index 0 after replaceItems and notifyDataSetChanged have run.
        // It is added only when the list is not empty and the first sorted entry does not already
        // have id "0".
        if (list.isNotEmpty() && list[0].branchId != "0") {
            val all = BranchItem().apply {
                branchId = "0"
                branchName = context.getString(R.string.all)
                isBranch = countSelected() == originalItems.size
            }
            list.add(0, all)
        }
    }

    /**
     * In multi-select mode, joins the ids of checked entries other than "0" in originalItems
     * order. For example, 4 and 9 checked with 7 unchecked give "4,9", and nothing checked gives
     * "".
     */
    fun getSelectedIds(): String = if (singleSelect) selectedId else {
        val sb = StringBuilder()
        for (item in originalItems) {
            if (item.branchId != "0" && item.isBranch) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(item.branchId)
            }
        }
        sb.toString()
    }

    /**
     * Counts the ids in getSelectedIds: "4,9" returns 2. For "", split gives one empty part,
     * dropLastWhile removes it, and the result is 0. In single-select mode the one selectedId
     * counts as 1.
     */
    fun countSelected(): Int {
        val raw = getSelectedIds()
        val parts = raw.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        val nonEmptyCount = parts.indexOfLast { it.isNotEmpty() }.let { last ->
            parts.take(last + 1)
        }.size

        return if (!getSelectedIds().equals("", ignoreCase = true)) {
            nonEmptyCount
        } else 0
    }

    /**
     * Returns 0 when no branch is checked, which is the same value a match at index 0 would
     * return.
     */
    fun findFirstSelected(): Int {
        for (i in 0 until originalItems.size) {
            if (originalItems[i].branchId != "0" && originalItems[i].isBranch) {
                return i
            }
        }
        return 0
    }

    override fun bindItem(binding: LayFilterBinding, item: BranchItem, position: Int) = with(binding) {
        // Detached before isChecked is set, so a recycled view does not report the programmatic
        // change to a listener bound for an earlier item.
        checkBox.setOnCheckedChangeListener(null)
        tvName.text = item.branchName

        checkBox.isChecked = item.isBranch
        checkBox.isChecked = if (singleSelect) item.branchId == selectedId else item.isBranch

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (singleSelect) {
                selectedId = item.branchId
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged()
            } else {
                item.isBranch = isChecked
                // Applied to both items and originalItems, so the All flag or the bulk toggle
                // holds in the shown list and in the list getSelectedIds reads.
                updateChildren(isChecked, item, items)
                notifyDataSetChanged()
                updateChildren(isChecked, item, originalItems)
                childCheckListener?.onChildCheckChanged()
            }
        }

        root.setClickHandler {
            if (singleSelect) {
                selectedId = item.branchId
                notifyDataSetChanged()
                childCheckListener?.onChildCheckChanged()
            } else {
                // Flipping the box fires the checked-change listener above, so a row tap takes the
                // same path as tapping the box.
                checkBox.isChecked = !item.isBranch
            }
        }
    }

    /**
     * For a branch, recomputes whether All is checked. For the All entry, sets every entry in list
     * to the new state. list must not be null, because !! throws on null.
     */
    private fun updateChildren(isSelected: Boolean, item: BranchItem, list: ArrayList<BranchItem>?) {
        if (item.branchId != "0") {
            val allAreSelected = countSelected() == originalItems.size
            list!!.find { it.branchId == "0" }?.isBranch = allAreSelected
        } else {
            list!!.forEach { it.isBranch = isSelected }
        }
    }

    fun applyFilter() {
        filter.filter("")
    }

    fun setChildCheckListener(onChildCheckChange: OnChildCheckChangeListener) {
        childCheckListener = onChildCheckChange
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }
}
