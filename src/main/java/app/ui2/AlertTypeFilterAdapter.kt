/*
 * Backs a checkable list of alert types for filtering, with an "All" row of id 0 that is kept in
 * step with the other rows. A check change, from the checkbox or a row click, stores the state on
 * the item, syncs the "All" row in both the shown and the original list, redraws, and then tells
 * the registered listener. The getters read the original list, so they also count rows hidden by
 * the filter.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import app.binding.LayFilterBinding
import welratec.jalsavo.models.AlertTypeBean

class AlertTypeFilterAdapter(mContext: Context) :
    BaseRecyclerAdapter<AlertTypeBean, LayFilterBinding>(LayFilterBinding::inflate) {
    private val context = mContext
    private var childCheckChangeListener: ChildCheckChangeListener? = null

    interface ChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    // The "All" entry (id 0) sets every item; any other item updates the "All" entry
    private fun updateCheckedChildren(checked: Boolean, item: AlertTypeBean, items: ArrayList<AlertTypeBean>) {
        when (item.alertId) {
            0 -> {
                items.forEach { it.isCheck = checked }
            }
            else -> {
                // The original list holds the "All" row, hence the minus one: with All plus four
                // types and four checked, 4 == 5 - 1 turns All on. The count includes the clicked
                // item because its state is stored before this runs.
                val allChecked = getSelectedCount() == getOriginalItems().size - 1
                items.forEach { child ->
                    if (child.alertId == 0) {
                        child.isCheck = allChecked
                        // This return leaves updateCheckedChildren, not just the lambda, so only
                        // the first id-0 row is touched.
                        return
                    }
                }
            }
        }
    }

    override fun bindItem(binding: LayFilterBinding, item: AlertTypeBean, position: Int) {
        binding.apply {
            // Detached first so that showing a reused row's state does not fire the listener for
            // the item that row held before.
            checkBox.setOnCheckedChangeListener(null)
            tvName.text = item.typeName
            checkBox.isChecked = item.isCheck
            checkBox.setOnCheckedChangeListener { checkedButton, isChecked ->
                onItemCheckChanged(item, checkedButton, isChecked)
            }
            root.setClickHandler {
                // Toggling the box fires the listener above, so a row click takes the same path as
                // a checkbox tap.
                checkBox.isChecked = !item.isCheck
            }
        }
    }

    private fun onItemCheckChanged(item: AlertTypeBean, checkedButton: CompoundButton, status: Boolean) {
        item.isCheck = status
        updateCheckedChildren(status, item, getItems())
        notifyDataSetChanged()
        updateCheckedChildren(status, item, getOriginalItems())
        childCheckChangeListener?.onChildCheckChanged()
    }

    fun clearFilter() {
        filter.filter("")
    }

    fun setChildCheckChangeListener(onChildCheckChange: ChildCheckChangeListener) {
        childCheckChangeListener = onChildCheckChange
    }

    // Puts an "All" entry first when the list does not start with one
    fun setItems(filterItems: ArrayList<AlertTypeBean>) {
        if (filterItems.isNotEmpty() && filterItems[0].alertId != 0)
            filterItems.add(0, AlertTypeBean(0, context.getString(R.string.all)))
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    /**
     * Joins checked ids in list order, leaving out the "All" row; with 3 and 7 checked the result
     * is "3,7".
     */
    fun getSelectedIds(): String {
        val sb = StringBuilder()
        getOriginalItems().forEach {
            if (it.alertId != 0 && it.isCheck) {
                sb.apply {
                    if (sb.isNotEmpty()) append(",${it.alertId}") else append(it.alertId.toString())
                }
            }
        }
        return sb.toString()
    }

    /**
     * Counts the ids in that string, so "3,7" gives 2 and no selection gives 0.
     */
    fun getSelectedCount(): Int {
        val deviceIds = getSelectedIds().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (!getSelectedIds().equals("", ignoreCase = true))
            deviceIds.size
        else
            0
    }
}
