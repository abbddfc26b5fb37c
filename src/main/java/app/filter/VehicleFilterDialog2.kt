/*
 * Runs a company, branch and object filter dialog over one RecyclerView, swapping the adapters
 * inherited from FilterDialog as the radio tabs change and routing search text to the active one.
 * Apply validates the three selections, writes them into the inherited selected* and *IdText
 * fields and reports them to the listener. Back and navigation restore the ids last stored there.
 * Callers can preload ids with setSelectedIds, and can remove the object tab with hideObjectField,
 * which also lifts the vehicle requirement on apply.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterFragmentBinding
import app.filter2.SimpleFilterAdapter2
import app.map.AppHelper
import app.map.NetworkUtils
import geofence.dialog.FilterDialog
import com.welratec.manager.R

/**
 * listIndex is only forwarded to FilterDialog. A null callback still lets apply validate and
 * dismiss, but nothing is stored or reported.
 */
class VehicleFilterDialog2(
    context: FragmentActivity,
    private val callback: VehicleFilterApplyListener?,
    listIndex: Int = 0
) : FilterDialog(context, listIndex = listIndex), RadioGroup.OnCheckedChangeListener, TextWatcher,
    SimpleFilterAdapter2.OnCheckChangedListener {

    private val binding: FilterFragmentBinding = FilterFragmentBinding.inflate(
        LayoutInflater.from(context)
    )

    interface VehicleFilterApplyListener {
        fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String)
    }

    /**
     * Listeners are wired before companyRadio is checked, since checking it fires onCheckedChanged
     * and installs the company adapter.
     */
    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.filterList.setLayoutManager(LinearLayoutManager(mContext))
        binding.searchView.setOnQueryTextListener(VehicleSearchQueryListener())
        vehicleFilter.setListener(this)
        binding.toolbarPanel.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_apply) {
                applyFilter()
            }
            // Returning false reports the menu click as not consumed.
            false
        }
        binding.toolbarPanel.toolbar.setNavigationOnClickListener { view: View? -> this.resetAndDismiss() }
        refresh()
        binding.companyRadio.isChecked = true
        // Refresh the selection counts on the radio labels whenever the dialog is shown
        showCallback = { updateLabels() }
    }

    /**
     * Branch ids come from typeFilter.getCheckedIds(), while company ids come from getSavedIds().
     * Checks stop at the first empty selection with a toast, and the network check runs only after
     * all of them pass.
     */
    private fun applyFilter() {
        val selectedGroupIds = groupFilter.getSavedIds()
        val selectedVehicleIds = vehicleFilter.getSelectedIds()
        val selectedTypeIds = typeFilter.getCheckedIds()

        if (selectedGroupIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))
            return
        }

        if (selectedTypeIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))
            return
        }

        // After hideObjectField the radio is GONE, so an empty vehicle selection is accepted.
        if (binding.vehicleRadio.visibility == View.VISIBLE) {
            if (selectedVehicleIds == "") {
                AppHelper.utils.showToast(context, context.getString(R.string.please_select_vehicle))
                return
            }
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Stores company ids in vehicleIdText, branch ids in typeIdText and vehicle ids in
        // groupIdText. setSelectedIds and resetAndDismiss use the same pairing.
        callback?.let {
            isAutoApply = false
            vehicleIdText = selectedGroupIds
            typeIdText = selectedTypeIds
            groupIdText = selectedVehicleIds
            this.selectedGroupIds = selectedGroupIds
            this.selectedTypeIds = selectedTypeIds
            this.selectedVehicleIds = selectedVehicleIds
            it.onFilterApply(
                selectedGroupIds,
                selectedTypeIds,
                selectedVehicleIds
            )
        }
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
        // Runs after the selected* fields are overwritten, so it works from the applied ids.
        refresh()
    }


    /**
     * Clearing the search first keeps the old query off the new list. Any id other than company or
     * branch shows the vehicle adapter, and the list scrolls only when exactly one row is checked.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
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
        } else {
            vehicleFilter.clearFilter()
            binding.filterList.setAdapter(vehicleFilter)
            if (vehicleFilter.getSelectedCount() == 1) {
                binding.filterList.smoothScrollToPosition(vehicleFilter.findFirstChecked())
            }
        }
    }

    /**
     * Clearing after super.dismiss leaves the next show with an empty query.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    /**
     * Discards checks made since the last apply.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        resetAndDismiss()
    }

    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        when (binding.filterGroup.checkedRadioButtonId) {
            R.id.rbCompany -> groupFilter.filter.filter(query, VehicleFilterCompleteListener())
            R.id.rbBranch -> typeFilter.filter.filter(query, VehicleFilterCompleteListener())
            else -> vehicleFilter.filter.filter(query, VehicleFilterCompleteListener())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Called through vehicleFilter's listener; e.g. two checked objects give the object label
     * followed by " ( 2 )".
     */
    override fun onChanged() {
        binding.vehicleRadio.text = mContext.getString(R.string.`object`) + " ( " +
                vehicleFilter.getSelectedCount() + " )"
    }

    /**
     * Also makes applyFilter skip the vehicle check.
     */
    fun hideObjectField() {
        binding.vehicleRadio.visibility = View.GONE
    }

    /**
     * Writes the ids to both the stored and the selected fields, so a later back press restores
     * these same values. The refresh is posted to the list's message queue and so runs after the
     * current UI work.
     */
    fun setSelectedIds(companyIds: String, branchIds: String, vehicleIds: String) {
        vehicleIdText = companyIds
        typeIdText = branchIds
        groupIdText = vehicleIds
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        selectedVehicleIds = groupIdText
        binding.filterList.post { refresh() }
    }

    /**
     * Copies the stored ids back into the selected* fields and refreshes, dropping unapplied
     * checks. The view model is enabled only when auto-apply is still on and the app is not in
     * single-vehicle mode.
     */
    private fun resetAndDismiss() {
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText
        refresh()
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Runs through showCallback each time the dialog is shown.
     */
    private fun updateLabels() {
        binding.companyRadio.text =
            mContext.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.vehicleRadio.text =
            mContext.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
        binding.branchRadio.text =
            mContext.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
    }

    private inner class VehicleSearchQueryListener : SearchView.OnQueryTextListener {

        /**
         * Only hides the keyboard; filtering already follows each text change.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(
                    query,
                    VehicleFilterCompleteListener()
                )
                R.id.rbBranch -> typeFilter.filter.filter(
                    query,
                    VehicleFilterCompleteListener()
                )
                else -> vehicleFilter.filter.filter(query, VehicleFilterCompleteListener())
            }
            return true
        }

    }

    private inner class VehicleFilterCompleteListener : Filter.FilterListener {

        /**
         * Shows the no-data view for an empty result and removes it (GONE) otherwise, while tab
         * changes reset it to INVISIBLE.
         */
        override fun onFilterComplete(count: Int) {
            binding.noDataPanel.noDataView.visibility =
                if (count == 0) android.view.View.VISIBLE else android.view.View.GONE
        }

    }

}
