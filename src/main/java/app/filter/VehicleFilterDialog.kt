/*
 * Filter dialog for companies, branches, vehicles and a vehicle status that reports the choice to
 * an OnVehicleFilterListener. The radio group swaps one RecyclerView between the inherited
 * groupFilter, typeFilter and vehicleFilter adapters and a local status adapter, and the search
 * box filters the one on screen. submitSelection validates the choice, commits the working ids
 * into the inherited text fields and notifies the listener. cancelSelection, used by navigation
 * and back, copies those fields back into the working ids. Tab labels carry counts such as
 * "Company ( 3 )".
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
import app.filter2.SimpleFilterAdapter2
import app.binding.SystemLogFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.StatusFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog

class VehicleFilterDialog(
    mContext: FragmentActivity,
    private val listener: OnVehicleFilterListener?
) : FilterDialog(
    mContext, false
), RadioGroup.OnCheckedChangeListener,
    SimpleFilterAdapter2.OnCheckChangedListener {
    private lateinit var binding: SystemLogFilterBinding
    private lateinit var statusAdapter: StatusFilterAdapter
    /**
     * Holds the committed status item text from statusAdapter, which cancelSelection and
     * updateTabCounts put back.
     */
    private var selectedVehicle: String = ""

    /**
     * statusRadio is checked only after the adapters and listeners exist, because checking it
     * fires onCheckedChanged.
     */
    init {
        binding = SystemLogFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.toolbarPanel.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)

        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            val id: Int = item.itemId
            if (id == R.id.menu_apply) {
                submitSelection()
            }
            false
        }
        binding.toolbarPanel.toolbar.setNavigationOnClickListener { v: View? -> cancelSelection() }
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.filterList.layoutManager = LinearLayoutManager(mContext)
        statusAdapter = StatusFilterAdapter(mContext)
        selectedVehicle = statusAdapter.getSelectedItem()
        binding.searchView.setOnQueryTextListener(VehicleSearchQueryListener())
        // vehicleFilter calls back onChanged, which keeps the vehicle tab count current.
        vehicleFilter.setListener(this)
        refresh()
        binding.statusRadio.isChecked = true
        // updateTabCounts is stored as the base class's showCallback.
        showCallback = { updateTabCounts() }
    }

    /**
     * Validates company, branch, vehicle and then network, and shows the first failure only.
     * Success is committed only when a listener exists; with a null listener nothing is saved and
     * the dialog stays open.
     */
    private fun submitSelection() {
        val groupIds = groupFilter.getSavedIds()
        val vehicleIds = vehicleFilter.getSelectedIds()
        val typeIds = typeFilter.getCheckedIds()
        val status = statusAdapter.getSelectedItem()

        if (groupIds == "") {
            AppHelper.showToast(
                context,
                context.getString(R.string.please_select_company)
            )
        } else if (typeIds == "") {
            AppHelper.showToast(
                context,
                context.getString(R.string.please_select_branch)
            )
        } else if (vehicleIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_vehicle))
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (listener != null) {
                selectedVehicle = status
                // vehicleIdText takes the group ids and groupIdText the vehicle ids.
                // cancelSelection reads them back with the same crossed pairing, so the two places
                // must change together.
                vehicleIdText = groupIds
                typeIdText = typeIds
                groupIdText = vehicleIds

                selectedGroupIds = groupIds
                selectedTypeIds = typeIds
                selectedVehicleIds = vehicleIds
                // The status goes out as the adapter's position, while selectedVehicle keeps its
                // text for restoring.
                listener.onFilterApplied(
                    groupIds,
                    typeIds,
                    vehicleIds,
                    statusAdapter.getSelectedPosition()
                )
                AppHelper.hideKeyboard(context, binding.searchView)
                if (this.isShowing) dismiss()
                refresh()
            }
        }
    }

    /**
     * Discards unsaved changes: it reselects the committed status and copies the saved id strings
     * back into the working ids before refresh.
     */
    private fun cancelSelection() {
        statusAdapter.setSelectedStatus(selectedVehicle)

        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText
        refresh()
        AppHelper.hideKeyboard(context, binding.searchView)
        if (this.isShowing) dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    /**
     * Labels read like "Branch ( 2 )". This also resets the status list to selectedVehicle, which
     * drops an unsubmitted status choice.
     */
    private fun updateTabCounts() {
        binding.companyRadio.text =
            context.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.branchRadio.text =
            context.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
        binding.vehicleRadio.text = context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
        statusAdapter.setSelectedStatus(selectedVehicle)
    }

    /**
     * Only the vehicle count changes here; the company and branch labels wait for updateTabCounts.
     */
    override fun onChanged() {
        binding.vehicleRadio.text = context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
    }

    /**
     * Sets the status text that cancelSelection and updateTabCounts restore; it does not change
     * the adapter by itself.
     */
    fun setSelectedVehicle(sSelected: String) {
        selectedVehicle = sSelected
    }

    /**
     * Back behaves like navigation and discards unsaved changes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelSelection()
    }

    /**
     * Each tab switch clears the search, hides the no-data panel and makes search visible again
     * before choosing the adapter. Any id other than company, branch or status shows vehicles.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.noDataPanel.noDataView.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE
        binding.searchViewContainer.visibility = View.VISIBLE

        if (radioGroup.checkedRadioButtonId == R.id.rbCompany) {
            groupFilter.clearFilter()
            binding.filterList.setAdapter(groupFilter)
            // The scroll is posted, so it runs on a later pass of the main loop after the list has
            // taken the new adapter. It fires only when exactly one company is checked.
            binding.filterList.post {
                if (groupFilter.getCheckedCount() == 1) {
                    binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                }
            }
        } else if (radioGroup.checkedRadioButtonId == R.id.rbBranch) {
            typeFilter.clearFilter()
            binding.filterList.setAdapter(typeFilter)
        } else if (radioGroup.checkedRadioButtonId == R.id.rbStatus) {
            binding.filterList.setAdapter(statusAdapter)
            // The status tab has no search, so the box and its container are hidden.
            binding.searchView.visibility = View.GONE
            binding.searchViewContainer.visibility = View.GONE
        } else {
            vehicleFilter.clearFilter()
            binding.filterList.setAdapter(vehicleFilter)
        }
    }

    /**
     * selectedVehicleStatusPosition is the status adapter's selected position, not its text.
     */
    interface OnVehicleFilterListener {
        fun onFilterApplied(
            company: String,
            branch: String,
            selectedVehicles: String,
            selectedVehicleStatusPosition: Int
        )
    }

    /**
     * Sends each query to the adapter of the checked tab; submitting only hides the keyboard.
     */
    private inner class VehicleSearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbCompany -> {
                    groupFilter.filter.filter(newText, VehicleFilterCompleteListener())
                }

                R.id.rbBranch -> {
                    typeFilter.filter.filter(newText, VehicleFilterCompleteListener())
                }

                R.id.rbStatus -> {
                    statusAdapter.filter.filter(newText, VehicleFilterCompleteListener())
                }

                else -> {
                    vehicleFilter.filter.filter(newText, VehicleFilterCompleteListener())
                }
            }
            return true
        }
    }

    private inner class VehicleFilterCompleteListener : Filter.FilterListener {
        /**
         * Shows the no-data panel when nothing matches.
         */
        override fun onFilterComplete(count: Int) {
            binding.noDataPanel.noDataView.visibility =
                if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
