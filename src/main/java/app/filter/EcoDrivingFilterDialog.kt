/*
 * Lets the user pick companies, branches, drivers and an eco-driving rating, then hands the choice
 * to an OnFilterApplyListener. The radio group swaps one RecyclerView between the inherited
 * groupFilter and typeFilter adapters and the local driver and rating adapters, and the search box
 * filters whichever one is showing. Changing companies resets branches and drivers, changing
 * branches resets drivers, and filterDriverList rebuilds the driver list from the current
 * selection. submitFilter validates the choice and commits the working ids into the saved fields.
 * applyAndDismiss, used by back and navigation, restores the working state from those saved fields
 * instead.
 */
package app.filter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogEcoDrivingFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.DriverFilterAdapter
import app.ui2.EcoFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.DriverItem.Driver
import welratec.jalsavo.models.EcoDrivingSummaryItem.EcoDrivingSummary

class EcoDrivingFilterDialog(
    context: FragmentActivity,
    private val listener: OnFilterApplyListener?
) : FilterDialog(context), RadioGroup.OnCheckedChangeListener, DriverFilterAdapter.OnDriverCheckChangeListener, EcoFilterAdapter.OnFilterSelectedListener {
    private val binding: DialogEcoDrivingFilterBinding
    private var ratingValue = ""
    /**
     * Comma-separated driver ids committed by the last successful submit; "0" checks every driver.
     */
    private var selectedDriverId = "0"
    /**
     * Working driver selection. It follows checkbox changes and drops to "0" when the company or
     * branch selection changes, so filterDriverList then checks every driver.
     */
    private var previousDriverId = "0"
    private val drivers = ArrayList<Driver>()
    private val ratingSummaries = ArrayList<EcoDrivingSummary>()
    private lateinit var driverAdapter: DriverFilterAdapter
    private lateinit var ratingAdapter: EcoFilterAdapter

    /**
     * defaultRadio is checked only after initializeAdapters, because checking it fires
     * onCheckedChanged, which reads the lateinit adapters and would throw if they were not yet
     * set.
     */
    init {
        binding = DialogEcoDrivingFilterBinding.inflate( LayoutInflater.from(context))
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.filterList.layoutManager = linearLayoutManager
        initializeToolbar()
        initializeAdapters()
        setupListeners()
        refresh()
        binding.defaultRadio.isChecked = true
    }

    private fun initializeToolbar() {
        binding.toolbarPanel.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
        // Returning false leaves the click unconsumed; only the apply item does anything.
        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_apply) {
                submitFilter()
            }
            false
        }
        // The navigation button restores the saved selection through applyAndDismiss rather than
        // submitting.
        binding.toolbarPanel.toolbar.setNavigationOnClickListener { view: View? -> applyAndDismiss() }
    }

    /**
     * The inherited filters and the driver adapter are taken out of single mode, which matches the
     * comma-separated id strings split in filterDriverList.
     */
    private fun initializeAdapters() {
        groupFilter.setSingleMode(false)
        typeFilter.setSingleMode(false)
        driverAdapter = DriverFilterAdapter(mContext)
        driverAdapter.setSingleSelect(false)
        ratingAdapter = EcoFilterAdapter(mContext)
    }

    /**
     * Must run after initializeAdapters. ratingValue starts as whatever rating the freshly seeded
     * adapter reports as selected.
     */
    private fun setupListeners() {
        driverAdapter.setOnChildCheckChangeListener(this)
        ratingAdapter.setChildCheckListener(this)
        groupFilter.setChildCheckListener(this)
        typeFilter.setChildCheckListener(this)
        driverAdapter.addFilters(DriverNameMapper())
        ratingAdapter.addFilters(FilterTitleMapper())
        ratingAdapter.setItems(buildRatingList())
        ratingValue = ratingAdapter.getSelectedFilter()
    }

    /**
     * Rebuilds ratingSummaries from two parallel string resources, pairing title i with value i,
     * with every entry checked. It returns the field itself, so each call clears and refills the
     * same list instance passed to setItems before.
     */
    private fun buildRatingList(): ArrayList<EcoDrivingSummary> {
        ratingSummaries.clear()
        ratingAdapter.applyFilter()
        val ratingTitles = context.resources.getStringArray(R.array.rating_title)
        val ratingValues = context.resources.getStringArray(R.array.rating_value)

        for (i in ratingTitles.indices) {
            val summary = EcoDrivingSummary()
            summary.filterTitle = ratingTitles[i]
            summary.filterValue = ratingValues[i]
            summary.isCheck = true
            ratingSummaries.add(summary)
        }

        return ratingSummaries
    }

    /**
     * Each time the dialog appears, the rating adapter's filter is re-run with an empty query.
     */
    override fun show() {
        super.show()
        ratingAdapter.getFilter().filter(
            "".trim())
    }

    /**
     * Cancel path for navigation and back: it puts every adapter back to the saved state and
     * closes. toIntOrNull parses only a single id, so "12" reselects item 12, while "12,15" or ""
     * leaves that adapter as it is.
     */
    private fun applyAndDismiss() {
        // Auto-apply is enabled only while isAutoApply is set and AppHelper.isSingleVehicle()
        // returns false; submitFilter clears isAutoApply.
        viewModel.setEnabled(this.isAutoApply && !AppHelper.isSingleVehicle())
        // ratingValue is read from the adapter at the start of every submitFilter call, before
        // validation.
        ratingAdapter.selectFilter(ratingValue)
        vehicleIdText.toIntOrNull()?.let { groupFilter.setSelectedId(it) }
        typeIdText.toIntOrNull()?.let { typeFilter.setSelectedId(it) }
        selectedDriverId.toIntOrNull()?.let { driverAdapter.setSelectedIdAndRefresh(it) }
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        // Resetting the working driver ids means later driver list rebuilds check the committed
        // drivers again.
        previousDriverId = selectedDriverId
        refresh()
        ratingAdapter.setItems(buildRatingList())
        AppHelper.hideKeyboard(context, binding.searchView)
        // Only a dialog that is still showing is dismissed; onBackPressed reaches here after its
        // super call.
        if (this.isShowing) {
            dismiss()
        }
    }

    /**
     * Validates in the order company, branch, driver, network, and shows one message for the first
     * failure. An empty branch or driver list yields "" here, so it is reported as nothing
     * selected.
     */
    private fun submitFilter() {
        val groupIds = groupFilter.getSavedIds()
        val typeIds = if (typeFilter.getOriginalItems().isEmpty()) "" else typeFilter.getCheckedIds()
        val driverIds = if (driverAdapter.getOriginalItems().isEmpty()) "" else driverAdapter.getSelectedIdsString()
        ratingValue = ratingAdapter.getSelectedFilter()
        if (groupIds == "") {
            AppHelper.showToast(
                context,
                context.getString(R.string.please_select_company))
        } else if (typeIds == "") {
            AppHelper.showToast(
                context,
                context.getString(R.string.please_select_branch))
        } else if (driverIds == "") {
            AppHelper.showToast(
                context,
                context.getString(R.string.please_select_driver))
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // On success the same ids go into both the working fields and the saved ones that
            // applyAndDismiss reads back, so a later cancel keeps this selection.
            isAutoApply = false
            selectedDriverId = driverIds
            previousDriverId = driverIds
            vehicleIdText = groupIds
            typeIdText = typeIds
            selectedGroupIds = groupIds
            selectedTypeIds = typeIds

            // A rating value of "0" is sent as "All". Driver ids go out as committed, for example
            // "0" or "4,9".
            listener?.onFilterApply(
                groupIds, typeIds, selectedDriverId,
                if (ratingValue == "0") "All" else ratingValue
            )

            AppHelper.hideKeyboard(context, binding.searchView)
            if (this.isShowing) {
                dismiss()
            }
            refresh()
            // The rating list is rebuilt after dismiss, with every rating checked again.
            ratingAdapter.setItems(buildRatingList())
        }
    }

    // Shows the drivers of the selected branches (or companies when all branches are selected)
    private fun filterDriverList() {
        // "0" in either id string stands for all. filteredDrivers holds the same Driver objects as
        // drivers, so the isCheck flags set below change the master list too.
        val selectedTypes = typeFilter.getCheckedIds().split(",")
        val selectedGroups = groupFilter.getSavedIds().split(",")
        var filteredDrivers = ArrayList<Driver>()

        for (driver in drivers) {
            if (selectedTypes.contains(driver.branchId.toString())) {
                filteredDrivers.add(driver)
            }
        }

        // Branch ids win unless they are "0". With types "0" and groups "4,7", the list becomes
        // the drivers of companies 4 and 7; with both "0", it holds every driver.
        if (typeFilter.getCheckedIds() == "0" && groupFilter.getSavedIds() == "0") {
            filteredDrivers = ArrayList(drivers)
        } else if (typeFilter.getCheckedIds() == "0") {
            filteredDrivers = ArrayList()
            for (driver in drivers) {
                if (selectedGroups.contains(driver.companyId.toString())) {
                    filteredDrivers.add(driver)
                }
            }
        }

        // "0" checks every listed driver. Otherwise only listed ids are checked: "5,9" checks
        // drivers 5 and 9 and unchecks the rest.
        if (previousDriverId.equals("0", ignoreCase = true)) {
            for (driver in filteredDrivers) {
                driver.isCheck = true
            }
        } else {
            val previousDriverIds = previousDriverId.split(",")
            for (driver in filteredDrivers) {
                driver.isCheck = previousDriverIds.contains(driver.driverId.toString())
            }
        }

        driverAdapter.setData(filteredDrivers)
        // "0" and a single id both parse, so setSelectedIdAndRefresh(0) or
        // setSelectedIdAndRefresh(5) is called. A list like "5,9" does not parse and falls back to
        // notifyDataSetChanged.
        previousDriverId.toIntOrNull()?.let { driverAdapter.setSelectedIdAndRefresh(it) }
            ?: driverAdapter.notifyDataSetChanged()
    }

    /**
     * Every tab switch clears the search and the no-data panel. It then shows the tab's adapter
     * and scrolls to the checked item when exactly one item is checked.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // setQuery fires onQueryTextChange, which already sees the new tab id and so filters the
        // incoming adapter with an empty query.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)

        binding.searchView.setVisibility(View.VISIBLE)
        binding.noDataPanel.noDataView.setVisibility(View.INVISIBLE)

        if (group.checkedRadioButtonId == R.id.rbCompany) {
            groupFilter.clearFilter()
            binding.filterList.setAdapter(groupFilter)
            if (groupFilter.getCheckedCount() == 1) {
                binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
            }
        } else if (group.checkedRadioButtonId == R.id.rbBranch) {
            typeFilter.clearFilter()
            binding.filterList.setAdapter(typeFilter)
            if (typeFilter.getCheckedCount() == 1) {
                binding.filterList.smoothScrollToPosition(typeFilter.getFirstCheckedIndex())
            }
        } else if (group.checkedRadioButtonId == R.id.rbDriver) {
            driverAdapter.resetFilter()
            binding.filterList.setAdapter(driverAdapter)
            if (driverAdapter.getOriginalItems().count { it.isCheck } == 1) {
                binding.filterList.smoothScrollToPosition(driverAdapter.findFirstCheckedIndex())
            }
        } else if (group.checkedRadioButtonId == R.id.rbRating) {
            // The rating tab has no search box.
            binding.searchView.visibility = View.GONE
            ratingAdapter.applyFilter()
            binding.filterList.setAdapter(ratingAdapter)
        }
    }

    /**
     * Keeps previousDriverId equal to the checked drivers, so the next filterDriverList call
     * preserves them.
     */
    override fun onChildCheckChanged2() {
        previousDriverId = driverAdapter.getSelectedIdsString()
    }

    /**
     * A changed branch selection resets the driver choice to "0" before the driver list is
     * rebuilt; an unchanged one keeps it.
     */
    override fun onChildChecked(showVehicleList: Boolean) {
        if (!selectedTypeIds.equals(typeFilter.getCheckedIds(), ignoreCase = true)) {
            previousDriverId = "0"
            selectedTypeIds = typeFilter.getCheckedIds()
        }
        applyFilters()
        filterDriverList()
    }

    /**
     * A changed company selection resets both branches and drivers to "0". applyFilters gets true
     * here, unlike the branch path.
     */
    override fun onChildChecked2(showVehicleList: Boolean) {
        if (!selectedGroupIds.equals(groupFilter.getSavedIds(), ignoreCase = true)) {
            selectedTypeIds = "0"
            previousDriverId = "0"
            selectedGroupIds = groupFilter.getSavedIds()
        }
        applyFilters(true)
        filterDriverList()
    }

    /**
     * Appends to the drivers already held and rebuilds the visible list with the current
     * selections; nothing in this class clears drivers.
     */
    fun addDrivers(drivers: ArrayList<Driver>) {
        this.drivers.addAll(drivers)
        filterDriverList()
    }

    /**
     * Clears the search text after closing, so the dialog reopens with an empty search box.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    /**
     * Back behaves like the navigation button and restores the saved selection.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        applyAndDismiss()
    }

    interface OnFilterApplyListener {
        /**
         * rating is the selected rating value, or "All" when that value is "0".
         */
        fun onFilterApply(group: String, type: String, driver: String, rating: String)
    }

    /**
     * Driver search matches against driverName.
     */
    private class DriverNameMapper : BaseRecyclerAdapter.FilterPredicate<Driver> {
        override fun apply(driver: Driver): String {
            return driver.driverName
        }
    }

    /**
     * Rating search matches against filterTitle.
     */
    private class FilterTitleMapper : BaseRecyclerAdapter.FilterPredicate<EcoDrivingSummary> {
        override fun apply(summary: EcoDrivingSummary): String {
            return summary.filterTitle
        }
    }

    /**
     * Sends each query to the adapter of the checked tab; submitting only hides the keyboard.
     */
    private inner class SearchQueryListener() : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(newText, FilterCompleteListener())
                R.id.rbBranch -> typeFilter.filter.filter(newText, FilterCompleteListener())
                R.id.rbDriver -> driverAdapter.filter.filter(newText, FilterCompleteListener())
                R.id.rbRating -> ratingAdapter.filter.filter(newText, FilterCompleteListener())
            }
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        /**
         * Shows the no-data panel when the filter leaves zero rows.
         */
        override fun onFilterComplete(count: Int) {
            binding.noDataPanel.noDataView.visibility =
                if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
