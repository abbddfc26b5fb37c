/*
 * A company filter list with an optional leading "All" row, working in single-select or
 * multi-select mode depending on singleSelect. In multi-select mode each company's isCompany flag
 * is its checked state, and it is kept in step between the displayed items and the original items.
 * In single-select mode only selectedCompanyId counts. A check change runs updateSelection twice,
 * first over the displayed list and then over the original list. Only the second pass calls the
 * check-change listener.
 */
package app.ui2

import android.content.Context
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.FilterItems
import welratec.jalsavo.models.VehicleData

class FilterAdapter(private val mContext: Context) : BaseRecyclerAdapter<FilterItems, LayFilterBinding>(LayFilterBinding::inflate) {

    private var vehicleListener: OnVehicleSelectedListener? = null
    private var checkChangeListener: OnChildCheckChangeListener? = null
    private var selectedCompanyId: Int = 0
    private var singleSelect: Boolean = false

    interface OnVehicleSelectedListener {
        fun onVehicleSelected(tags: List<VehicleData>)
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged(checked: Boolean)
    }

    fun setFilterItems(filterItems: ArrayList<FilterItems>) {
        if (filterItems.size > 0) {
            val companyId = filterItems[0].companyId
            // A first item with companyId 0 is treated as an existing All row, so it gets no
            // second one. The inserted All row starts checked, has no vehicles, and is added to
            // the caller's own list.
            if (companyId != 0) { // add the "All" item in front
                filterItems.add(0, FilterItems(mContext.getString(R.string.all), 0, true, arrayListOf()))
            }
        }
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    /**
     * Example: checked companies 4 and 9 give "4,9", and none gives "". In single-select mode the
     * stored id is returned even when it is 0.
     */
    fun getSelectedCompanyIds(): String {
        val savedItems = StringBuilder()
        if (singleSelect) {
            savedItems.append(selectedCompanyId)
        } else {
            getOriginalItems().forEach {
                if (it.companyId != 0 && it.isCompany) {
                    if (savedItems.isNotEmpty()) savedItems.append(",${it.companyId}") else savedItems.append(it.companyId)
                }
            }
        }
        return savedItems.toString()
    }

    /**
     * Counts the ids up to the last non-empty one, so "4,9" gives 2 and "" gives 0.
     */
    fun getSelectedCount(): Int {
        val companyIds = getSelectedCompanyIds()
        val items = companyIds.split(",")
        val indexOfLast = items.indexOfLast { it.isNotEmpty() }
        val filteredItems = if (indexOfLast >= 0) items.take(indexOfLast + 1) else emptyList()
        // An empty selection counts as zero
        return if (getSelectedCompanyIds().equals("", true)) 0 else filteredItems.size
    }

    /**
     * Returns the index of the first checked company, or 0 when none is checked. Index 0 is also
     * the All row when one is present.
     */
    fun getFirstSelectedIndex(): Int {
        getOriginalItems().forEachIndexed { index, items ->
            if (items.companyId != 0 && items.isCompany) {// skip the "All" item
                return index
            }
        }
        return 0
    }

    override fun bindItem(binding: LayFilterBinding, item: FilterItems, position: Int) {
        // Detaching the listener before setting isChecked stops a recycled row's old listener from
        // firing for the new item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = item.companyName
        binding.checkBox.isChecked = if (singleSelect) item.companyId == selectedCompanyId else item.isCompany
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (singleSelect) {
                selectedCompanyId = item.companyId
                // Only the id is stored. The full refresh then checks the one matching row and
                // unchecks all the others.
                notifyDataSetChanged()
            } else {
                item.isCompany = isChecked
                updateSelection(isChecked, item, items, false)
                notifyDataSetChanged()// update ui
                updateSelection(isChecked, item, getOriginalItems(), true)
            }
        }
        binding.root.setClickHandler {
                if (singleSelect) {
                    selectedCompanyId = item.companyId
                    notifyDataSetChanged()
                    checkChangeListener?.onChildCheckChanged(binding.checkBox.isChecked)
                } else {
                    // A row tap toggles the checkbox, which runs the check listener above.
                    binding.checkBox.isChecked = !item.isCompany
                }
        }
    }

    fun resetFilter() {
        filter.filter("")
    }

    private fun updateSelection(isChecked: Boolean, item: FilterItems, filterItems: ArrayList<FilterItems>, notifyListener: Boolean) {
        // Company row: its flag is synced in the original list. The All row is then checked only
        // when the selected count equals the original size minus one for the All row, e.g. 3 of 3
        // companies checked.
        if (item.companyId != 0) {
            getOriginalItems().find { it.companyId == item.companyId }?.apply {
                this.isCompany = isChecked
                this.vehicleData.forEach { it.isVehicle = it.isVehicle }
            }
            //if all selected apply to all
            val isAllSelected = getSelectedCount() == (getOriginalItems().size - 1)
            filterItems.find { it.companyId == 0 }?.apply {
                this.isCompany = isAllSelected
            }

            if (isChecked) {// If company selected then all vehicle select
                item.vehicleData.forEach {
                    it.isVehicle = true
                }
            }
        } else {
            // All row: every row in the given list, the All row included, takes the new state, and
            // so do their vehicles.
            filterItems.forEach {
                it.isCompany = isChecked
                it.vehicleData.forEach { v -> v.isVehicle = isChecked }
            }
        }
        // Runs on both passes, so the vehicle listener hears twice per multi-select check change.
        vehicleListener?.onVehicleSelected(item.vehicleData)
        if (notifyListener)
            checkChangeListener?.onChildCheckChanged(isChecked)
    }

    fun setCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        this.checkChangeListener = onChildCheckChange
    }

    /**
     * Counts the displayed items, not getOriginalItems().
     */
    override fun getItemCount(): Int {
        return items.size
    }

}
