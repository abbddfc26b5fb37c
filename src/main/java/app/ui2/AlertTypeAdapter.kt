/*
 * Backs a checkable list of alert types in which an entry with alertId 0 acts as an "all" switch
 * for the others. setFilterItems puts that entry, checked, at the front. Each checkbox change then
 * goes through onItemCheckChanged, which updates the bean, syncs the "all" entry or its children
 * in both the shown and original lists, redraws, and notifies the registered CheckChangeListener.
 * getCheckedIdsString, countSelected and findFirstCheckedIndex read the checked state back from
 * originalItems.
 */
package app.ui2

import android.content.Context
import android.widget.CompoundButton
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.AlertTypeBean

class AlertTypeAdapter(mContext: Context) : BaseRecyclerAdapter<AlertTypeBean, LayFilterBinding>(LayFilterBinding::inflate) {

    private val context: Context = mContext
    private var checkChangeListener: CheckChangeListener? = null

    override fun bindItem(binding: LayFilterBinding, item: AlertTypeBean, position: Int) {
        // The listener is removed before isChecked is set, so restoring the state of a recycled
        // row does not fire onItemCheckChanged for it.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.typeName
        binding.checkBox.isChecked = item.isCheck
        binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onItemCheckChanged(item, this, button, isChecked)
        }
        // Tapping anywhere on the row flips the checkbox, which then goes through the listener set
        // above.
        binding.root.setClickHandler {
            binding.checkBox.isChecked = !item.isCheck
        }
    }

    private fun onItemCheckChanged(
        item: AlertTypeBean,
        adapter: AlertTypeAdapter,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        item.isCheck = isChecked
        adapter.updateChildren(isChecked, item, adapter.getItems())
        notifyDataSetChanged()
        adapter.updateChildren(isChecked, item, adapter.originalItems)
        adapter.checkChangeListener?.onChildCheckChanged()
    }

    private fun updateChildren(
        isChecked: Boolean,
        bean: AlertTypeBean,
        list: ArrayList<AlertTypeBean>?
    ) {
        if (bean.alertId == 0) {
            list!!.forEach {
                it.isCheck = isChecked
            }
        } else {
            // The "all" entry is checked only when every other original entry is: with "all" plus
            // three types, three checked ids give 3 == 4 - 1.
            val parentChecked = countSelected() == originalItems.size - 1
            // Only the first "all" entry follows the children
            list!!.firstOrNull { it.alertId == 0 }?.isCheck = parentChecked
        }
    }

    fun setFilterItems(filterItems: ArrayList<AlertTypeBean>) {
        // An empty list gets no "all" entry, and a list already led by id 0 is not given a second
        // one.
        if (filterItems.size > 0 && filterItems[0].alertId != 0) {
            val item = AlertTypeBean(0, context.getString(R.string.all), true)
            filterItems.add(0, item)
        }
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    /**
     * Joins the checked ids other than 0 in list order, so checked ids 4 and 7 give "4,7", and
     * none checked gives an empty string.
     */
    fun getCheckedIdsString(): String {
        val sb = StringBuilder()
        originalItems.forEach {
            if (it.alertId != 0) {
                if (it.isCheck) {
                    if (sb.isNotEmpty()) sb.append(",${it.alertId}") else sb.append("${it.alertId}")
                }
            }
        }
        return sb.toString()
    }

    fun countSelected(): Int {
        val checkedIds = getCheckedIdsString()
        val stringSplitter = Regex(",")
        val ids = stringSplitter.split(checkedIds, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (getCheckedIdsString().equals("", true)) 0 else ids.size
    }

    /**
     * Returns 0 when nothing is checked, which is also the index of the front "all" entry.
     */
    fun findFirstCheckedIndex(): Int {
        originalItems.forEachIndexed { index, item ->
            if (item.alertId != 0 && item.isCheck) {
                return index
            }
        }
        return 0
    }

    fun setCheckChangeListener(onChildCheckChange: CheckChangeListener) {
        this.checkChangeListener = onChildCheckChange
    }

    interface CheckChangeListener {
        fun onChildCheckChanged()
    }

    fun resetFilter() {
        filter.filter("")
    }
}
