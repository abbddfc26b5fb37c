/*
 * Shows a filter dialog whose radio tabs (company, branch, town, zone, ward, job) each swap a
 * different adapter into one RecyclerView, and the search box filters whichever tab is checked.
 * The town, zone, ward and job lists form a cascade built from the JobFilterModel tree that
 * reportViewModel delivers. Checking a town id fills the zones, a zone id fills the wards and a
 * ward id fills the jobs, and each step clears the levels below it. Opening the Town tab requests
 * that tree for the committed company ids in vehicleIdText. Apply validates every level except
 * job, records the committed ids and passes all six id strings to JobFilterListener; closing
 * without applying restores the committed ids.
 */
package app.filter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.DataState
import app.binding.FilterFragmentJobBinding
import app.extensions.showRequestError
import app.filter2.CheckableFilterAdapter2
import app.filter2.FilterAdapter
import app.filter2.FilterAdapter2
import app.filter2.FilterListAdapter
import app.map.AppHelper
import app.map.NetworkUtils
import app.report.BaseReportViewModel
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import jobfilter.FilterItem
import welratec.jalsavo.models.JobFilterModel

/**
 * With a null filterListener, Apply still dismisses and refreshes but records no committed ids.
 */
class JobFilterDialog(
    context: FragmentActivity,
    private val filterListener: JobFilterListener?
) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener,
    TextWatcher,
    CheckableFilterAdapter2.OnChildCheckListener,
    FilterListAdapter.OnItemCheckListener,
    FilterAdapter2.OnChildCheckListener {

    /**
     * The zone and ward adapters always start with an All row (id 0, selected) and a General row
     * (id 1), re-added each time they are cleared; the job adapter has no such rows.
     */
    val townAdapter = CheckableFilterAdapter2(mContext)
    val zoneAdapter = FilterListAdapter(mContext)
    val wardAdapter = FilterAdapter2(mContext)
    val jobAdapter = FilterAdapter(mContext)

    /**
     * The provider is keyed on the activity, so this instance is shared with anything else in
     * mContext that uses BaseReportViewModel.
     */
    private val reportViewModel: BaseReportViewModel = ViewModelProvider(mContext).get(BaseReportViewModel::class.java)

    /**
     * jobModels holds the last successful tree and is the only source the cascade handlers search;
     * filterItems is the flattened town list given to townAdapter.
     */
    val jobModels = ArrayList<JobFilterModel>()
    val filterItems = ArrayList<FilterItem>()

    val binding: FilterFragmentJobBinding = FilterFragmentJobBinding.inflate(LayoutInflater.from(context))

    /**
     * The checked-change listener is attached before companyRadio is checked, so that check runs
     * onCheckedChanged and installs the company adapter; observeJobs runs last, after the
     * placeholder rows exist.
     */
    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.filterList.layoutManager = LinearLayoutManager(mContext)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        binding.toolbar.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbar.toolbar.setOnMenuItemClickListener { handleMenuItem(it) }
        binding.toolbar.toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        refresh()
        binding.companyRadio.isChecked = true
        // updateLabels is handed to showCallback as the hook that refreshes the tab counts.
        showCallback = { updateLabels() }
        townAdapter.setListener(this)
        zoneAdapter.setChildCheckListener(this)
        wardAdapter.setChildCheckListener(this)
        townAdapter.addFilters(TownNameMapper())
        zoneAdapter.addFilters(ZoneNameMapper())
        wardAdapter.addFilters(WardNameMapper())

        zoneAdapter.clearItems()
        zoneAdapter.insertItem(0, FilterItem(mContext.getString(R.string.all), 0, selected = true))
        zoneAdapter.insertItem(1, FilterItem(mContext.getString(R.string.general), 1, selected = false))

        wardAdapter.clearItems()
        wardAdapter.insertItem(0, FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.insertItem(1, FilterItem(mContext.getString(R.string.general), 1, selected = false))

        observeJobs()
    }

    /**
     * Returns false for every item; only menu_apply leads to submitFilter.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            submitFilter()
        }
        return false
    }

    private fun handleNavigationClick(view: View) {
        closeFilter()
    }

    /**
     * The checks run in a fixed order and stop at the first empty id string with a toast, so group
     * "3" with type "" reports the branch message even if town is also empty; jobs are never
     * required.
     */
    private fun submitFilter() {
        val selectedGroup = groupFilter.getSavedIds()
        val selectedType = typeFilter.getCheckedIds()
        val selectedTown = townAdapter.getSelectedIds()
        val selectedZone = zoneAdapter.getSelectedIds()
        val selectedWard = wardAdapter.getSelectedIds()
        val selectedJob = jobAdapter.getSelectedIds()

        when {
            selectedGroup == "" -> AppHelper.utils.showToast(getContext(), getContext().getString(R.string.please_select_company))
            selectedType == "" -> AppHelper.utils.showToast(getContext(), getContext().getString(R.string.please_select_branch))
            selectedTown == "" -> AppHelper.utils.showToast(getContext(), getContext().getString(R.string.please_select_town))
            selectedZone == "" -> AppHelper.utils.showToast(getContext(), getContext().getString(R.string.please_select_zone))
            selectedWard == "" -> AppHelper.utils.showToast(getContext(), getContext().getString(R.string.please_select_ward))
            // Only with a network does it commit: vehicleIdText and typeIdText become the ids that
            // closeFilter later restores, and isAutoApply is cleared.
            NetworkUtils.isNetworkAvailable(getContext()) -> {
                filterListener?.let {
                    isAutoApply = false
                    vehicleIdText = selectedGroup
                    typeIdText = selectedType
                    selectedGroupIds = selectedGroup
                    selectedTypeIds = selectedType
                    it.onFilterApplied(selectedGroup, selectedType, selectedTown, selectedZone, selectedWard, selectedJob)
                }
                AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
                if (isShowing) {
                    dismiss()
                }
                refresh()
            }
            else -> Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Drops uncommitted choices by copying the last applied ids back into selectedGroupIds and
     * selectedTypeIds, then refreshes and dismisses if the dialog is still showing.
     */
    private fun closeFilter() {
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * All three lists are cleared before the result is checked, so a Failure or any other state
     * leaves the town tab empty. Towns from every model are flattened in order, so a town listed
     * under two models appears twice.
     */
    private fun onJobsLoaded(result: DataState<ArrayList<JobFilterModel>>) {
        setProgressVisible(false)
        jobModels.clear()
        townAdapter.clearItems()
        filterItems.clear()
        if (result is DataState.Success) {
            jobModels.addAll(result.data)
            for (item in jobModels) {
                for (town in item.town) {
                    filterItems.add(FilterItem(town.name, town.id))
                }
            }
            townAdapter.setItems(filterItems)
        } else if (result is DataState.Failure) {
            result.showRequestError(mContext)
        }
    }

    /**
     * Produces labels such as "Company ( 2 )" from the checked counts of groupFilter and
     * typeFilter.
     */
    private fun updateLabels() {
        binding.companyRadio.text = mContext.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.branchRadio.text = mContext.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * When the saved group ids differ, ignoring case, from the recorded ones, the branch and
     * vehicle selections fall back to "0" before the new group ids are stored; status checks are
     * cleared and the filters reapplied in every case.
     */
    override fun onChildChecked2(checked: Boolean) {
        if (!selectedGroupIds.equals(groupFilter.getSavedIds(), ignoreCase = true)) {
            selectedTypeIds = "0"
            selectedVehicleIds = "0"
            selectedGroupIds = groupFilter.getSavedIds()
        }
        statusFilter.clearCheckedItems()
        applyFilters(true)
    }

    /**
     * Rebuilds the job list from each ward whose id matches; ids 0 and 1 (All, General) leave it
     * empty. For id 12, the jobs of ward 12 under every town and zone are added.
     */
    override fun onChildChecked(checked: Boolean, id: Int) {
        jobAdapter.clearItems()
        if (id != 0 && id != 1) {
            for (item in jobModels) {
                for (town in item.town) {
                    for (zone in town.zone) {
                        for (ward in zone.ward) {
                            if (id == ward.id) {
                                for (job in ward.job) {
                                    jobAdapter.addItem(FilterItem(job.name, job.id))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after super.dismiss so the next opening starts with an empty, unfocused query.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
    }

    /**
     * Resets the wards to the All and General rows and empties the jobs, then for any other zone
     * id appends that zone's wards; id 7 yields All, General, then the wards of zone 7.
     */
    override fun onItemChecked(checked: Boolean, id: Int) {
        wardAdapter.clearItems()
        jobAdapter.clearItems()
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))

        if (id != 0 && id != 1) {
            for (item in jobModels) {
                for (town in item.town) {
                    for (zone in town.zone) {
                        if (id == zone.id) {
                            for (ward in zone.ward) {
                                wardAdapter.addItem(FilterItem(ward.name, ward.id))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * closeFilter runs after the default back handling; its isShowing check keeps it from
     * dismissing a second time.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        closeFilter()
    }

    /**
     * Every tab switch clears the query and hides the no-data view, because the new adapter starts
     * unfiltered.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(getContext(), binding.searchView)
        binding.noDataView.noDataView.visibility = View.INVISIBLE

        when {
            group.checkedRadioButtonId == R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.filterList.adapter = groupFilter
                // Scrolls only when exactly one company is checked, to bring that row into view.
                if (groupFilter.getCheckedCount() == 1) {
                    binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                }
            }
            group.checkedRadioButtonId == R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.filterList.adapter = typeFilter
            }
            // A fresh tree is requested every time the Town tab opens, keyed by the committed
            // company ids rather than the current unsaved ones.
            group.checkedRadioButtonId == R.id.rbTown -> {
                submitTownSelection()
                townAdapter.clearFilter()
                binding.filterList.adapter = townAdapter
            }
            group.checkedRadioButtonId == R.id.rbZone -> {
                zoneAdapter.resetFilter()
                binding.filterList.adapter = zoneAdapter
            }
            group.checkedRadioButtonId == R.id.rbWard -> {
                wardAdapter.resetFilter()
                binding.filterList.adapter = wardAdapter
            }
            else -> {
                jobAdapter.clearFilter()
                binding.filterList.adapter = jobAdapter
            }
        }
    }

    fun submitTownSelection() {
        reportViewModel.loadJobSummaryFilter(vehicleIdText)
        setProgressVisible(true)
    }

    /**
     * The observer is bound to mContext's lifecycle rather than the dialog's, so results are
     * handled even while the dialog is hidden.
     */
    fun observeJobs() {
        reportViewModel.jobFilter.observe(mContext) { result ->
            onJobsLoaded(result)
        }
    }

    /**
     * Routes the query the same way as SearchQueryListener: rbWard and any unlisted id fall
     * through to wardAdapter. A new FilterCompleteListener toggles the no-data view for each call.
     */
    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        val listener = FilterCompleteListener()
        when (binding.filterGroup.checkedRadioButtonId) {
            R.id.rbBranch -> typeFilter.filter.filter(query, listener)
            R.id.rbCompany -> groupFilter.filter.filter(query, listener)
            R.id.rbJob -> jobAdapter.filter.filter(query, listener)
            R.id.rbTown -> townAdapter.filter.filter(query, listener)
            R.id.rbZone -> zoneAdapter.filter.filter(query, listener)
            else -> wardAdapter.filter.filter(query, listener)
        }
    }

    /**
     * Zones, wards and jobs are all reset because the chosen town changed. Only id 0 skips the
     * zone lookup here; id 1 is still matched against town ids.
     */
    override fun onItemChecked2(checked: Boolean, id: Int) {
        zoneAdapter.clearItems()
        wardAdapter.clearItems()
        jobAdapter.clearItems()
        zoneAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        zoneAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.all), 0, selected = true))
        wardAdapter.addItem(FilterItem(mContext.getString(R.string.general), 1))

        if (id != 0) {
            for (item in jobModels) {
                for (town in item.town) {
                    if (id == town.id) {
                        for (zone in town.zone) {
                            zoneAdapter.addItem(FilterItem(zone.name, zone.id))
                        }
                    }
                }
            }
        }
    }

    /**
     * Both callbacks return true to mark the event handled; submit only hides the keyboard, since
     * filtering already happens on every change.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(query: String): Boolean {
            val listener = FilterCompleteListener()
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbBranch -> typeFilter.filter.filter(query, listener)
                R.id.rbCompany -> groupFilter.filter.filter(query, listener)
                R.id.rbJob -> jobAdapter.filter.filter(query, listener)
                R.id.rbTown -> townAdapter.filter.filter(query, listener)
                R.id.rbZone -> zoneAdapter.filter.filter(query, listener)
                else -> wardAdapter.filter.filter(query, listener)
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }
    }

    /**
     * Shows the no-data view when filtering leaves zero rows and removes it from the layout
     * otherwise.
     */
    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            val isEmpty = count == 0
            binding.noDataView.noDataView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Receives the six id strings in the order submitFilter validates them; jobIds comes last and
     * may be empty.
     */
    interface JobFilterListener {
        fun onFilterApplied(companyIds: String, branchIds: String, townIds: String, zoneIds: String, wardIds: String, jobIds: String)
    }
}
