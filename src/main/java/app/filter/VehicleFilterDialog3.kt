/*
 * Shows a filter dialog with company, branch, object and vehicle-category tabs. Switching tabs
 * swaps one RecyclerView between the inherited groupFilter, typeFilter and vehicleFilter adapters
 * and a local CheckableFilterAdapter holding three fixed categories. The views are built in
 * onCreate, so binding and adVehicleCategory exist only once the dialog has been created. Search
 * text goes to the checked tab's Filter, and FilterResultListener toggles the no-data view from
 * the result count. Apply checks company and branch, and the vehicle only when its tab is visible,
 * then needs network, saves a snapshot and calls the listener. Cancel or back resets category,
 * group and type from that snapshot.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterDialogBinding
import geofence.dialog.FilterDialog
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.CheckableFilterAdapter
import com.welratec.manager.R
import jobfilter.FilterItem

/**
 * When listener is null, pressing apply still validates but stores nothing and leaves the dialog
 * open.
 */
class VehicleFilterDialog3(context: FragmentActivity, private val listener: VehicleSelectionListener?) :
    FilterDialog(context), RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the category id applied last, or read at setup. resetAndDismiss writes it back into
     * adVehicleCategory.
     */
    private var selectedCategory = 0
    /**
     * Holds label and integer pairs, filled once in initViews and handed to adVehicleCategory.
     */
    private var filterItems: ArrayList<FilterItem> = ArrayList<FilterItem>()
    private lateinit var binding: FilterDialogBinding
    private lateinit var adVehicleCategory: CheckableFilterAdapter

    fun interface VehicleSelectionListener {
        fun onFilterApplied(companyIds: String, branchIds: String, vehicleIds: String, categoryId: Int)
    }

    /**
     * Inflation must come before initViews, which sets the content view from binding. Any member
     * that reads binding or adVehicleCategory depends on onCreate having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterDialogBinding.inflate(LayoutInflater.from(context))
        initViews()
    }

    private inner class QueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): kotlin.Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * Same routing as the tab switch: the checked tab picks the Filter, and the else arm
         * covers the vehicle-category tab.
         */
        override fun onQueryTextChange(query: String): kotlin.Boolean {
            val filter: Filter?
            val filterResultListener: FilterResultListener?
            when (binding.filterGroup.getCheckedRadioButtonId()) {
                R.id.rbBranch -> {
                    filter = typeFilter.getFilter()
                    filterResultListener = FilterResultListener()
                }

                R.id.rbCompany -> {
                    filter = groupFilter.getFilter()
                    filterResultListener = FilterResultListener()
                }

                R.id.rbVehicle -> {
                    filter = vehicleFilter.getFilter()
                    filterResultListener = FilterResultListener()
                }

                else -> {
                    filter = adVehicleCategory.getFilter()
                    filterResultListener = FilterResultListener()
                }
            }
            filter.filter(query, filterResultListener)
            return true
        }
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // A count of 0 makes the no-data view visible; any positive count removes it with
            // GONE.
            binding.noDataPanel.noDataView.setVisibility(if (count == 0) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The category is parsed with toInt, which throws NumberFormatException unless getSelectedIds
     * returns a single integer string. The checks run company first, then branch, then vehicle,
     * and stop at the first empty one.
     */
    private fun applyFilter() {
        val companyId = groupFilter.getSavedIds()
        val categoryId = adVehicleCategory.getSelectedIds().toInt()
        val typeId = typeFilter.getCheckedIds()
        val vehicleId = vehicleFilter.getSelectedIds()
        if (companyId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (typeId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else if (binding.vehicleRadio.visibility == View.VISIBLE && vehicleId == "") {
            // A vehicle only has to be chosen while its tab is shown
            AppHelper.showToast(context, context.getString(R.string.please_select_vehicle))
        } else {
            // With no network only a toast is shown, and the snapshot and listener are left
            // untouched.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (listener != null) {
                    // Clearing isAutoApply makes a later resetAndDismiss pass false to
                    // viewModel.setEnabled.
                    isAutoApply = false
                    // vehicleIdText holds the company ids; resetAndDismiss copies it back into
                    // selectedGroupIds.
                    vehicleIdText = companyId
                    typeIdText = typeId
                    selectedGroupIds = companyId
                    selectedTypeIds = typeId
                    selectedCategory = categoryId
                    selectedVehicleIds = vehicleId
                    // The branch ids are read from typeFilter again here rather than taken from
                    // typeId.
                    listener.onFilterApplied(companyId, typeFilter.getCheckedIds(), vehicleId, categoryId)
                    AppHelper.hideKeyboard(context, binding.searchView)
                    if (isShowing()) dismiss()
                    refresh()
                }
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs on toolbar navigation and on back. It restores category, group and type selections,
     * leaves selectedVehicleIds as it is, then refreshes.
     */
    private fun resetAndDismiss() {
        viewModel.setEnabled(isAutoApply && !AppHelper.isSingleVehicle())
        adVehicleCategory.setSelectedIdAndNotify(selectedCategory)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        AppHelper.hideKeyboard(context, binding.searchView)
        // The isShowing guard skips a second dismiss when super.onBackPressed has already closed
        // the dialog.
        if (isShowing()) dismiss()
    }

    private fun initViews() {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.filterList.setLayoutManager(LinearLayoutManager(mContext))
        binding.searchView.setOnQueryTextListener(QueryListener())
        // The adapter must exist before the category read below and before companyRadio.setChecked
        // fires onCheckedChanged.
        adVehicleCategory = CheckableFilterAdapter(mContext)
        // Sets up three categories with the integer ids 0, 1 and 2.
        filterItems.add(FilterItem("All", 0))
        filterItems.add(FilterItem("Movable", 1))
        filterItems.add(FilterItem("Immovable", 2))
        adVehicleCategory.setFilterItems(filterItems)
        binding.toolbarPanel.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) {
                applyFilter()
            }
            false
        }
        binding.toolbarPanel.toolbar.setNavigationOnClickListener { resetAndDismiss() }
        refresh()
        // This value is the baseline resetAndDismiss uses if the dialog is cancelled before any
        // apply.
        selectedCategory = adVehicleCategory.getSelectedIds().toInt()
        // Checking the company tab fires onCheckedChanged, which attaches groupFilter and
        // schedules the scroll to the checked company.
        binding.companyRadio.setChecked(true)
        // showCallback refreshes the tab labels each time the dialog is shown.
        showCallback = { setLabelTexts() }
    }

    /**
     * A null group or an id that matches no tab leaves the current adapter in place. Each matching
     * tab clears its adapter's filter before attaching it, so the list opens unfiltered.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)

        val rb = if (group != null) group.getCheckedRadioButtonId() else null
        if (rb != null && rb == R.id.rbCompany) {
            groupFilter.clearFilter()
            binding.filterList.setAdapter(groupFilter)
            // The scroll is posted so it runs after the list has taken groupFilter as its adapter.
            binding.filterList.post(Runnable { this.scrollToSelected() })
        } else if (rb != null && rb == R.id.rbBranch) {
            typeFilter.clearFilter()
            binding.filterList.setAdapter(typeFilter)
        } else if (rb != null && rb == R.id.rbVehicle) {
            vehicleFilter.clearFilter()
            binding.filterList.setAdapter(vehicleFilter)
        } else if (rb != null && rb == R.id.rbVehicleCategory) {
            adVehicleCategory.clearFilter()
            binding.filterList.setAdapter(adVehicleCategory)
        }
    }

    private fun scrollToSelected() {
        // Scrolls only when exactly one company is checked. With zero or two or more checked, the
        // list position is left alone.
        if (groupFilter.getCheckedCount() == 1)
            binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
    }

    private fun setLabelTexts() {
        // Builds labels such as "Branch ( 3 )" from adapter counts, while the category label shows
        // no count.
        binding.companyRadio.setText(mContext.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )")
        binding.branchRadio.setText(mContext.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )")
        binding.vehicleRadio.setText(mContext.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )")
        binding.vehicleCategoryRadio.setText(mContext.getString(R.string.vehicle_category))
    }

    override fun dismiss() {
        super.dismiss()
        // The search is cleared after closing, so the next time the dialog opens it starts with an
        // empty query.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    override fun onBackPressed() {
        // super.onBackPressed may already have dismissed the dialog; resetAndDismiss still runs to
        // restore the applied selections.
        super.onBackPressed()
        resetAndDismiss()
    }
}
