/*
 * Presents a dialog with company, device type and branch tabs that share one RecyclerView: the
 * radio group swaps in groupFilter, deviceTypeAdapter or typeFilter, and the search box filters
 * whichever list is showing. The apply menu item runs submit, which needs a selection in every
 * tab, stores the company and branch ids in the base dialog's fields, reports them to the listener
 * and snapshots the device-type check states. Back press or the navigation icon runs applyAndClose
 * instead, which restores the stored ids and the snapshot, so unapplied changes are dropped.
 * Device types are loaded through setDeviceTypes, which also resets the snapshot.
 */
package app.filter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DeviceTypeFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.DeviceFilterAdapter
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import welratec.jalsavo.models.DeviceTypeItem

class DeviceTypeFilterDialog(
    context: FragmentActivity,
    private val listener: OnFilterAppliedListener?
) : FilterDialog(context, false), RadioGroup.OnCheckedChangeListener,
    DeviceFilterAdapter.OnChildCheckChangeListener {

    private val binding = DeviceTypeFilterBinding.inflate(LayoutInflater.from(context))

    private var deviceTypeAdapter: DeviceFilterAdapter

    /**
     * Holds new item objects rather than references to the items in allDeviceTypes, so later check
     * changes on those items don't reach it.
     */
    private var selectedDeviceTypes = ArrayList<DeviceTypeItem>()

    /**
     * The list handed to the adapter. setDeviceTypes replaces it by reference.
     */
    private var allDeviceTypes = ArrayList<DeviceTypeItem>()

    interface OnFilterAppliedListener {
        fun onFilterApplied(companyIds: String, branchIds: String, typeIds: String)
    }

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        allDeviceTypes = ArrayList()
        selectedDeviceTypes = ArrayList()
        binding.rbPoiType.text = mContext.getString(R.string.device_type)
        binding.radioGroup.setOnCheckedChangeListener(this)
        val lm = LinearLayoutManager(mContext)
        binding.recyclerView.setLayoutManager(lm)
        deviceTypeAdapter = DeviceFilterAdapter(mContext)
        // Searching the device-type tab matches each item's deviceModel, taken through
        // DeviceModelExtractor.
        deviceTypeAdapter.addFilters(DeviceModelExtractor())
        binding.searchView.setOnQueryTextListener(QueryTextListener())
        deviceTypeAdapter.setChildCheckListener(this)
        refresh()
        binding.toolbarLayout
            .toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarLayout
            .toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout
            .toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_apply) {
                    submit()
                }
                false
            }
        binding.toolbarLayout
            .toolbar.setNavigationOnClickListener(View.OnClickListener { applyAndClose() })

        // Checked after the radio group listener is registered, so if the button was not already
        // checked, onCheckedChanged runs and attaches the company list first.
        binding.rbCompany.isChecked = true
        showCallback = { updateTitles() }
    }

    /**
     * Checks device type, then company, then branch, and shows the message for the first empty one
     * only. For example, with device types chosen but no company, only the company message
     * appears.
     */
    private fun submit() {
        val sCompanyIds = groupFilter.getSavedIds()
        val sPoiTypeIds = deviceTypeAdapter.getSelectedValues()
        val sBranchIds = typeFilter.getSavedIds()
        if (sPoiTypeIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_device_type))
        } else if (sCompanyIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (sBranchIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Log.e("SSS", "sCompanyIds : $sCompanyIds")
                // With a null listener nothing is stored or reported, but the dialog still closes
                // and the snapshot is still taken.
                if (listener != null) {
                    // These two fields hold the applied ids that applyAndClose copies back. The
                    // listener gets the branch ids from getCheckedIds, while validation and these
                    // fields use getSavedIds.
                    vehicleIdText = sCompanyIds
                    typeIdText = sBranchIds
                    selectedGroupIds = sCompanyIds
                    selectedTypeIds = sBranchIds
                    listener.onFilterApplied(sCompanyIds, typeFilter.getCheckedIds(), sPoiTypeIds)
                }
                AppHelper.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }
                refresh()

                // Snapshot of the applied selection, restored when the dialog is closed without applying
                selectedDeviceTypes.clear()
                // Each item is split into id, name and isChecked and rebuilt, so the snapshot
                // holds new objects.
                for (poi in allDeviceTypes) {
                    val (id, name, isChecked) = poi
                    selectedDeviceTypes.add(DeviceTypeItem(id, name, isChecked))
                }
            } else {
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Drops unapplied changes. It puts back the stored company and branch ids and reloads the
     * device types from the snapshot.
     */
    private fun applyAndClose() {
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()

        // A fresh copy is needed because setDeviceTypes clears selectedDeviceTypes before it reads
        // its argument. Passing selectedDeviceTypes itself would empty it and leave both lists
        // empty.
        val deviceTypes = ArrayList<DeviceTypeItem>()
        for (type in selectedDeviceTypes) {
            val (id, name, isChecked) = type
            deviceTypes.add(DeviceTypeItem(id, name, isChecked))
        }
        setDeviceTypes(deviceTypes)
        AppHelper.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    private fun scrollToSelectedCompany() {
        // Scrolls only when exactly one company is checked. With none or several there is no
        // single target.
        if (groupFilter.getCheckedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    private fun scrollToSelectedDeviceType() {
        if (deviceTypeAdapter.getSelectedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(deviceTypeAdapter.getFirstCheckedPosition())
        }
    }

    private fun updateTitles() {
        // Each label appends its tab's count, so three checked device types add " ( 3 )".
        binding.rbPoiType.text = (context.getString(R.string.device_type) + " ( "
                + deviceTypeAdapter.getSelectedCount().toString()
                + " )")
        binding.rbCompany.text = (context.getString(R.string.company) + " ( "
                + groupFilter.getCheckedCount().toString()
                + " )")
        binding.rbBranch.text = (context.getString(R.string.branch) + " ( "
                + typeFilter.getCheckedCount().toString()
                + " )")
    }

    override fun onChildCheckChanged() {
        updateTitles()
    }

    override fun dismiss() {
        super.dismiss()
        // The empty query also reaches onQueryTextChange, which refilters the current tab with no
        // text, so the dialog reopens unfiltered.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    /**
     * Sets the snapshot to copies of the incoming states, so a later close without applying
     * returns to exactly this load.
     */
    fun setDeviceTypes(alAlertType: ArrayList<DeviceTypeItem>) {
        allDeviceTypes = alAlertType
        selectedDeviceTypes.clear()
        deviceTypeAdapter.resetFilter()
        deviceTypeAdapter.setFilterItems(alAlertType)
        for (type in alAlertType) {
            val (id, name, isChecked) = type
            selectedDeviceTypes.add(DeviceTypeItem(id, name, isChecked))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back press closes the same way as the navigation icon and discards unapplied changes.
        applyAndClose()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        // This progress view serves as the no-results marker (see FilterCompleteListener), so it
        // is hidden on every tab switch.
        binding.loadingLayout.loadingProgress.visibility = View.INVISIBLE
        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // Posted so the scroll runs after the RecyclerView has taken the new adapter.
                binding.recyclerView.post { scrollToSelectedCompany() }
            }

            R.id.rbPoiType -> {
                deviceTypeAdapter.resetFilter()
                binding.recyclerView.adapter = deviceTypeAdapter
                binding.recyclerView.post { scrollToSelectedDeviceType() }
            }

            else -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }
        }
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // Only the visible tab's adapter is filtered. Other tabs keep their filter until
            // onCheckedChanged clears it.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(query, FilterCompleteListener())
                R.id.rbPoiType -> deviceTypeAdapter.filter.filter(query, FilterCompleteListener())
                else -> typeFilter.filter.filter(query, FilterCompleteListener())
            }
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // Shown only when filtering leaves zero items.
            binding.loadingLayout.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }

    class DeviceModelExtractor : BaseRecyclerAdapter.FilterPredicate<DeviceTypeItem> {
        override fun apply(item: DeviceTypeItem): String {
            // Throws if an item's deviceModel is null.
            return item.deviceModel!!
        }
    }
}
