/*
 * Runs a filter list in one of two modes set by setSelectAll. In single choice, only the row whose
 * id equals selectedId is checked. In multi choice, each SpinnerItem keeps its own isChecked flag.
 * populate sorts the items, hands them to the base adapter and prepends an "All" entry with id 0.
 * Checks made in the UI update the items and are reported through the optional
 * OnChildCheckChangeListener. selectedIds, selectedCount and firstSelectedIndex read the result
 * back from getOriginalItems.
 */
package app.ui2

import android.content.Context
import android.util.Log
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import app.binding.LayFilterBinding
import welratec.jalsavo.models.SpinnerItem

class SpinnerFilterAdapter2(mContext: Context) : BaseRecyclerAdapter<SpinnerItem, LayFilterBinding>(LayFilterBinding::inflate) {
    private val mContext: Context = mContext
    private var selectAll = true
    private var selectedId = 0
    fun setSelectedId(selectedId: Int) {
        this.selectedId = selectedId
    }
    private var childCheckListener: OnChildCheckChangeListener? = null

    fun setSelectAll(selectAll: Boolean) {
        this.selectAll = selectAll
    }
    override fun bindItem(binding: LayFilterBinding, item: SpinnerItem, position: Int) {

        // The listener is cleared before isChecked is set, so rebinding a recycled row does not
        // fire the listener left from its previous item.
        binding.checkBox.setOnCheckedChangeListener(null)

        binding.tvName.text = item.spinnerText
        // In single mode with the default selectedId of 0, only the "All" row is checked.
        binding.checkBox.isChecked = if (selectAll) item.spinnerId.toInt() == selectedId else
            item.isChecked

        binding.checkBox.setOnCheckedChangeListener { checkView, isChecked ->
            if (selectAll)
            {
                setSelectedId(item.spinnerId.toInt())
                // Rebinding every row clears the check on the previously selected row.
                notifyDataSetChanged()
            }
            else
            {
                Log.e("TAG", "populateItem: check all", )
                item.isChecked = isChecked
                // State is written to both getItems() and getOriginalItems(), so checks made while the
                // list is filtered are kept in the full list.
                updateCheckedState(isChecked,item,getItems())
                notifyDataSetChanged()
                updateCheckedState(isChecked,item,getOriginalItems())
            }
            // Without a listener the change is only logged.
            if (childCheckListener != null)
            {
                childCheckListener?.onChildCheckChanged(isChecked,item.spinnerId.toInt(),position)
            }
            else
            {
                Log.e("TAG", "populateItem: onChildCheckChange null", )
            }
        }

        binding.root.setClickHandler {
            if (selectAll)
            {
                setSelectedId(item.spinnerId.toInt())
                notifyDataSetChanged()
                if (childCheckListener != null)
                {
                    childCheckListener?.onChildCheckChanged(true,item.spinnerId.toInt(),position)
                }
            }
            else
            {
                // In multi mode the click flips the checkbox, which then runs the change listener
                // set above.
                binding.checkBox.isChecked = !item.isChecked
            }
        }
    }
    // Changing a single item unchecks the "All" entry (id 0); toggling "All" applies to every item.
    private fun updateCheckedState(isChecked: Boolean, item: SpinnerItem, list: java.util.ArrayList<SpinnerItem>?) {
        // A null list throws here through the !! operator.
        if (item.spinnerId.toInt() != 0) {
            for (filter in list!!) {
                if (filter.spinnerId.toInt() == 0) {
                    filter.isChecked = false
                    break
                }
            }
        } else {
            for (filter in list!!) {
                filter.isChecked = isChecked
            }
        }
    }
    /**
     * Counts the current list from getItems(), not the original items.
     */
    override fun getItemCount() = getItems().size

    fun populate(filterItems: ArrayList<SpinnerItem>) {
        // Sorting by spinnerText happens before the "All" entry is inserted, so "All" stays first.
        if (filterItems.size > 1) {
            filterItems.sortBy { it.spinnerText }
        }

        replaceItems(filterItems)

        val title = mContext.getString(R.string.all)
        // In multi-select mode "All" starts checked only when every entry in getOriginalItems() is
        // selected; for example, "1,2,3" is a count of 3 against a size of 3.
        val checkAll = selectedCount == getOriginalItems().size

        // The "All" entry is inserted after checkAll is computed, so the count and size above are
        // taken before it exists.
        val filter = SpinnerItem("0", title, checkAll)
        insertItem(0, filter)
        notifyDataSetChanged()
    }

    fun setSelectedIdAndRefresh(selectedId: Int) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }
    val selectedIds: String
        get() {
            val builder = StringBuilder()
            // Single mode returns selectedId alone. Multi mode joins checked ids other than 0 in
            // list order, so checked ids 3 and 7 give "3,7", and no checked ids give an empty
            // string.
            return if (selectAll)
            {
                selectedId.toString()
            }
            else
            {
                for (filter in getOriginalItems()) {
                    if (filter.spinnerId.toInt() != 0 && filter.isChecked) {
                        val prefix = if (builder.isNotEmpty()) "," else ""
                        builder.append(prefix).append(filter.spinnerId.toInt())
                    }
                }
                builder.toString()
            }
        }

    val selectedCount: Int
        get() {
            val dataArr = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An empty selectedIds gives 0; otherwise the result is the number of comma-separated
            // ids, so "3,7" gives 2. In single mode this is always 1.
            return if (selectedIds.equals("", ignoreCase = true)) 0 else dataArr.size
        }

    val firstSelectedIndex: Int
        get() {
            val n = getOriginalItems().size - 1
            for (x in 0..n) {
                if (getOriginalItems()[x].spinnerId.toInt() != 0 && getOriginalItems()[x].isChecked) {
                    return x
                }
            }
            // 0 is returned when nothing is checked, which is the same value as a match at index
            // 0.
            return 0
        }

    fun resetFilter()
    {
        // Passes an empty constraint to the base adapter's filter.
        filter.filter("")
    }
    fun setChildCheckListener(onChildCheckChange: OnChildCheckChangeListener)
    {
        this.childCheckListener = onChildCheckChange
    }
    interface OnChildCheckChangeListener{
        fun onChildCheckChanged(
            isAllCheck: Boolean,
            vehicleId: Int,
            position: Int
        )
    }
}
