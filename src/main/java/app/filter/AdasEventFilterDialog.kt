/*
 * Filters ADAS event results by company, branch, driver and ADAS event, showing one list at a time
 * in a single RecyclerView whose adapter the radio group swaps. Company and branch checks clear
 * the driver choices below them and rebuild the driver list from drivers, while driver checks
 * update confirmedDriverIds. Apply checks each level in turn, stores the ids as the committed
 * state, passes four id strings to onApplyListener and snapshots the ADAS checks into
 * pendingAdasEvents. Back and toolbar navigation go through commitSelection, which restores the
 * adapters from that committed state and snapshot. The search text filters whichever list is
 * shown.
 */
package app.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.AdasEventFilterAdapter
import app.ui2.DriverFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.AdasEventFilterModel
import welratec.jalsavo.models.DriverItem

/**
 * Filter dialog for ADAS Event
 */
class AdasEventFilterDialog(context: FragmentActivity) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener, DriverFilterAdapter.OnDriverCheckChangeListener,
    AdasEventFilterAdapter.OnChildCheckChangeListener {

    /**
     * Neither adapter has an initializer; init assigns both, so nothing may read them before init
     * has run.
     */
    private var driverAdapter: DriverFilterAdapter
    private var adasAdapter: AdasEventFilterAdapter
    /**
     * Holds every driver passed to addDrivers; refreshDriverList derives the shown subset from it
     * and sets isCheck on these same objects.
     */
    private var drivers = ArrayList<DriverItem.Driver>()
    private var adasEvents = ArrayList<AdasEventFilterModel>()
    /**
     * Receives company ids, branch ids, driver ids and ADAS event ids, in that order, as
     * applyFilter builds them.
     */
    private var onApplyListener: ((String?, String?, String?, String?) -> Unit)? = null
    /**
     * Holds copies of the ADAS checks taken at the last apply or setAdasEvents, so later taps on
     * adapter items do not change it; commitSelection rebuilds the ADAS list from it.
     */
    private var pendingAdasEvents = ArrayList<AdasEventFilterModel>()

    override fun dismiss() {
        super.dismiss()
        // Passing false clears the query without submitting it.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back rolls the dialog back to the last applied state, as toolbar navigation does.
        commitSelection()
    }

    fun setOnApplyListener(listener: ((String?, String?, String?, String?) -> Unit)?) {
        onApplyListener = listener
    }

    /**
     * Shows the empty-state view when filtering leaves zero rows, for example a query that matches
     * no driver name.
     */
    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.noDataLayout.noDataView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * Sends the query to the filter of the list the radio group currently shows; with no
         * button checked, nothing is filtered.
         */
        override fun onQueryTextChange(query: String): Boolean {
            val filterListener = FilterCompleteListener()
            when (binding.rgFilter.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(query, filterListener)
                R.id.rbBranch -> typeFilter.filter.filter(query, filterListener)
                R.id.rbDriver -> driverAdapter.filter.filter(query, filterListener)
                R.id.rbADASEvent -> adasAdapter.filter.filter(query, filterListener)
                else -> {
                    return true
                }
            }
            return true
        }
    }

    /**
     * Registered on driverAdapter in init; returns the text that the adapter's search is given for
     * each driver.
     */
    private class DriverNameFormatter() : BaseRecyclerAdapter.FilterPredicate<DriverItem.Driver> {
        override fun apply(item: DriverItem.Driver): String {
            return item.driverName
        }
    }

    private class AdasEventNameFormatter() : BaseRecyclerAdapter.FilterPredicate<AdasEventFilterModel> {
        override fun apply(item: AdasEventFilterModel): String {
            return item.adasEvent
        }
    }

    /**
     * Drops unapplied changes. toIntOrNull means only a single numeric id is pushed back to an
     * adapter: "5" restores 5, while "3,5" or "" leaves that adapter unchanged.
     */
    private fun commitSelection() {
        viewModel.setEnabled(isAutoApply && !AppHelper.isSingleVehicle())
        vehicleIdText.toIntOrNull()?.let { groupFilter.setSelectedId(it) }
        typeIdText.toIntOrNull()?.let { typeFilter.setSelectedId(it) }
        selectedDriverIds.toIntOrNull()?.let { driverAdapter.setSelectedIdAndRefresh(it) }
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        confirmedDriverIds = selectedDriverIds
        // The list is rebuilt from fresh copies, so later taps cannot alter pendingAdasEvents,
        // which must stay the baseline for the next rollback.
        adasAdapter.clearItems()
        val newList = ArrayList<AdasEventFilterModel>()
        pendingAdasEvents.forEach {
            newList.add(AdasEventFilterModel(it.adasEventId, it.adasEvent, it.isCheck))
        }
        adasAdapter.addAllItem(newList)
        adasEvents.clear()
        adasEvents = newList
        AppHelper.hideKeyboard(context, binding.searchView)
        if (isShowing) dismiss()
    }

    override fun onChildChecked2(hasFilter: Boolean) {
        // A changed company selection (compared case-insensitively) resets branch and driver
        // choices to "0", since they may not belong to the new companies; for example, "1"
        // becoming "1,2" resets both.
        if (!selectedGroupIds.equals(groupFilter.getSavedIds(), true)) {
            selectedTypeIds = "0"
            confirmedDriverIds = "0"
            selectedGroupIds = groupFilter.getSavedIds()
        }
        applyFilters(true)
        refreshDriverList()
    }

    override fun onChildChecked(checked: Boolean) {
        // A changed branch selection resets only the driver choice; the company choice is
        // unaffected.
        if (!selectedTypeIds.equals(typeFilter.getCheckedIds(), true)) {
            confirmedDriverIds = "0"
            selectedTypeIds = typeFilter.getCheckedIds()
        }
        applyFilters()
        refreshDriverList()
    }

    /**
     * Picks drivers by scope. If both ids are "0", all drivers are shown; if only the branch is
     * "0", companyId must match; otherwise branchId must match. Ids are compared as strings after
     * splitting on commas, so branches "4,7" keep drivers with branchId 4 or 7.
     */
    private fun refreshDriverList() {
        val branchIds = typeFilter.getCheckedIds().split(",")
        val companyIds = groupFilter.getSavedIds().split(",")
        var list = drivers.filter { branchIds.contains(it.branchId.toString()) } as ArrayList<DriverItem.Driver>
        if (typeFilter.getCheckedIds() == "0" && groupFilter.getSavedIds() == "0") {
            list = ArrayList(drivers)
        } else if (typeFilter.getCheckedIds() == "0") {
            list = drivers.filter { companyIds.contains(it.companyId.toString()) } as ArrayList<DriverItem.Driver>
        }

        // "0" means every driver, so all shown drivers are checked; otherwise only the listed ids
        // are, for example "12,15" checks drivers 12 and 15.
        if (confirmedDriverIds.equals("0", true)) {
            list.forEach { it.isCheck = true }
        } else {
            val driverIds = confirmedDriverIds.split(",")
            list.forEach { driver -> driver.isCheck = driverIds.contains(driver.driverId.toString()) }
        }
        driverAdapter.setData(list)
        // A single id is also passed on; several or none are carried by the checks set above.
        confirmedDriverIds.toIntOrNull()?.let { driverAdapter.setSelectedIdAndRefresh(it) }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // The query is cleared so the previous tab's search does not filter the new list, and the
        // empty-state view stays hidden until a filter reports its result.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.searchView.visibility = View.VISIBLE
        binding.noDataLayout.noDataView.visibility = View.INVISIBLE

        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // The list scrolls to the checked row only when exactly one row is checked.
                if (groupFilter.getCheckedCount() == 1) {
                    binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
                if (typeFilter.getCheckedCount() == 1) {
                    binding.recyclerView.smoothScrollToPosition(typeFilter.getFirstCheckedIndex())
                }
            }

            R.id.rbDriver -> {
                driverAdapter.resetFilter()
                binding.recyclerView.adapter = driverAdapter
                if (driverAdapter.selectedCount == 1) {
                    binding.recyclerView.smoothScrollToPosition(driverAdapter.findFirstCheckedIndex())
                }
            }

            R.id.rbADASEvent -> {
                adasAdapter.resetFilter()
                binding.recyclerView.adapter = adasAdapter
                if (adasAdapter.selectedCount == 1) {
                    binding.recyclerView.smoothScrollToPosition(adasAdapter.getFirstCheckedIndex())
                }
            }
        }
    }

    /**
     * Validates from top to bottom and shows a message for the first empty level only. An empty
     * branch or driver list yields "" and blocks apply, just like having nothing checked.
     */
    private fun applyFilter() {
        val groupIds = groupFilter.getSavedIds()
        val typeIds = if (typeFilter.getOriginalItems().isEmpty()) "" else typeFilter.getCheckedIds()
        val driverIds = if (driverAdapter.originalItems.isEmpty()) "" else driverAdapter.getSelectedIdsString()

        var adasEventIds = adasAdapter.selectedIds
        // A checked first entry stands for all events
        if (adasAdapter.items.size > 0) {
            val allEventsChecked = adasAdapter.items[0].isCheck
            if (allEventsChecked) {
                // "0" replaces the list of selected ids.
                adasEventIds = "0"
            }
        }

        if (groupIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (typeIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else if (driverIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_driver))
        } else if (adasEventIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_Adas_event))
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        } else {
            // The committed ids are updated before the callback runs, so a later rollback restores
            // what was just applied.
            isAutoApply = false
            selectedDriverIds = driverIds
            confirmedDriverIds = driverIds
            vehicleIdText = groupIds
            typeIdText = typeIds
            selectedGroupIds = groupIds
            selectedTypeIds = typeIds
            onApplyListener?.invoke(groupIds, typeIds, driverIds, adasEventIds)

            // The snapshot is taken after the callback, from the checks current at apply time.
            pendingAdasEvents.clear()
            adasEvents.forEach { event ->
                pendingAdasEvents.add(
                    AdasEventFilterModel(
                        event.adasEventId,
                        event.adasEvent,
                        event.isCheck
                    )
                )
            }

            AppHelper.hideKeyboard(context, binding.searchView)
            if (isShowing) dismiss()
            refresh()
        }
    }

    override fun onChildCheckChanged2() {
        // Keeps the working driver ids in step with the checks, so a later refreshDriverList
        // checks the same drivers again.
        confirmedDriverIds = driverAdapter.getSelectedIdsString()
    }

    override fun onChildCheckChanged() {
        // Shows the checked count next to the label, for example "( 3 )".
        binding.adasEventLabel.text =
            "${mContext.getString(R.string.adas_event_name)} ( ${adasAdapter.selectedCount} )"
    }

    /**
     * Appends without removing duplicates, so passing the same drivers twice lists them twice.
     */
    fun addDrivers(driverData: ArrayList<DriverItem.Driver>) {
        drivers.addAll(driverData)
        refreshDriverList()
    }

    fun setAdasEvents(data: ArrayList<AdasEventFilterModel>) {
        pendingAdasEvents.clear()
        adasAdapter.resetFilter()
        // The adapter works on the caller's list directly, while pendingAdasEvents gets copies
        // that act as the rollback baseline.
        adasEvents = data
        adasAdapter.addAllItem(adasEvents)

        adasEvents.forEach {
            pendingAdasEvents.add(AdasEventFilterModel(it.adasEventId, it.adasEvent, it.isCheck))
        }

        adasAdapter.notifyDataSetChanged()
        binding.adasEventLabel.text =
            "${mContext.getString(R.string.adas_event_name)} ( ${adasAdapter.selectedCount} )"
    }

    /**
     * "0" means all drivers. confirmedDriverIds tracks the working choice and selectedDriverIds
     * the last applied one.
     */
    private var confirmedDriverIds = "0"
    private var selectedDriverIds = "0"
    /**
     * Declared before init because property initializers and init blocks run in textual order, and
     * init uses binding.
     */
    private val binding: FilterBinding = FilterBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply)
                applyFilter()
            // Returning false leaves the menu click unconsumed.
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            commitSelection()
        }
        binding.rgFilter.setOnCheckedChangeListener(this)
        val horizontalLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = horizontalLayoutManager

        // Company and branch lists both allow multiple selection, which produces the
        // comma-separated ids parsed above.
        groupFilter.setSingleMode(false)
        typeFilter.setSingleMode(false)
        driverAdapter = DriverFilterAdapter(mContext).apply { setSingleSelect(false) }
        adasAdapter = AdasEventFilterAdapter(mContext)

        groupFilter.setChildCheckListener(this)
        typeFilter.setChildCheckListener(this)
        driverAdapter.setOnChildCheckChangeListener(this)
        adasAdapter.setChildCheckListener(this)

        driverAdapter.addFilters(DriverNameFormatter())
        adasAdapter.addFilters(AdasEventNameFormatter())

        refresh()
        // Checked last so the resulting onCheckedChanged runs after both adapters exist, then
        // shows the default list.
        binding.defaultRadioButton.isChecked = true
    }
}
