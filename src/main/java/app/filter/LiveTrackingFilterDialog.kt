/*
 * Presents a dialog with company, branch and object tabs (the status button is hidden) that share
 * one RecyclerView. The radio group swaps in groupFilter, typeFilter or statusFilter, and the
 * search box filters the visible list. submit(true), from the apply menu item, validates and
 * stores the company, branch and object ids, then closes. submit(false), reached through
 * onStatusSelected, reports the restored object selection without validation. Both paths write the
 * selection into checkedFilters before calling the listener. applyFilters passes that table, the
 * search text and the chosen status to statusFilter.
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
import app.binding.SystemLogFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import fe.StringFormatter
import app.ui2.FilterAdapter4
import com.welratec.manager.R
import geofence.dialog.FilterDialog
import java.util.Hashtable
import welratec.jalsavo.models.FilterLiveTrackingCheck
import welratec.jalsavo.models.LiveTrackingItems

class LiveTrackingFilterDialog(
    context: FragmentActivity,
    private val listener: OnFilterApplyListener?
) : FilterDialog(context, false), RadioGroup.OnCheckedChangeListener,
    FilterAdapter4.OnChildCheckChangeListener {

    private val binding = SystemLogFilterBinding.inflate(LayoutInflater.from(context))

    /**
     * Keyed by item id. submit sets each entry's isChecked from whether that id appears in the
     * selected id string, and applyFilters replaces the whole table.
     */
    private var checkedFilters = Hashtable<Int, FilterLiveTrackingCheck>()
    private var liveTrackingItems: LiveTrackingItems? = null
    /**
     * Kept so applyFilters can pass the current query to statusFilter. An empty query leaves it
     * empty.
     */
    private var searchText = ""
    /**
     * Passed to statusFilter on every applyFilters call. It stays "all" until onStatusSelected
     * changes it.
     */
    private var selectedStatus = "all"

    /**
     * Non-null once a no-vehicle toast has been shown. onStatusSelected clears it, which allows
     * one toast per status selection.
     */
    private var noVehicleToast: Toast? = null

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        val lm = LinearLayoutManager(mContext)
        binding.filterList.setLayoutManager(lm)
        binding.toolbarPanel.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) {
                submit(true)
            }
            false
        }
        binding.toolbarPanel.toolbar.setNavigationOnClickListener(View.OnClickListener {
            applyAndClose()
        })
        binding.searchView.setOnQueryTextListener(QueryTextListener())
        statusFilter.setOnChildCheckChangeListener(this)
        refresh()
        // After reapplying the table, only the object tab's count label is refreshed.
        applyCallback = {
            applyFilters(checkedFilters, liveTrackingItems)
            binding.vehicleRadio.text = (mContext.getString(R.string.`object`) + " ( "
                    + statusFilter.getSelectedCount().toString()
                    + " )")
        }
        showCallback = {
            updateTitles()
            applyFilters(checkedFilters, liveTrackingItems)
        }

        binding.statusRadio.visibility = View.GONE
        binding.companyRadio.setBackgroundResource(R.drawable.bg_filter_first_radio)
        binding.companyRadio.isChecked = true
    }

    /**
     * Drops unapplied changes by copying back the stored company, object and branch ids. It then
     * hands the stored table to statusFilter again.
     */
    private fun applyAndClose() {
        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText

        refresh()
        AppHelper.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
        applyFilters(checkedFilters, liveTrackingItems)
    }

    private fun scrollToSelectedCompany() {
        if (groupFilter.getCheckedCount() == 1) {
            binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    private fun updateTitles() {
        binding.companyRadio.text = (context.getString(R.string.company) + " ( "
                + groupFilter.getCheckedCount().toString()
                + " )")
        binding.vehicleRadio.text = (context.getString(R.string.`object`) + " ( "
                + statusFilter.getSelectedCount().toString()
                + " )")
        binding.branchRadio.text = (context.getString(R.string.branch) + " ( "
                + typeFilter.getCheckedCount().toString()
                + " )")
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    override fun onChildCheckChanged() {
        binding.vehicleRadio.text = context.getString(R.string.`object`) + " ( " + statusFilter.getSelectedCount() + " )"
    }

    /**
     * With check false, validation and the network check are skipped. Only the object selection is
     * restored, stored and reported with applyNow false.
     */
    fun submit(check: Boolean) {
        val sCompanyIds = groupFilter.getSavedIds()
        val sVehicleIds = statusFilter.getSelectedIds()
        val sBranchIds = typeFilter.getSavedIds()
        if (!check) {
            statusFilter.restoreSelections()
            val vehicleIds = statusFilter.getSelectedIds()
            groupIdText = vehicleIds
            selectedVehicleIds = vehicleIds
            // For vehicleIds "12,40", keys 12 and 40 become checked and every other key unchecked.
            // An empty string splits into one empty token, so all keys are unchecked.
            val idList = vehicleIds.split(",")
            for (key in checkedFilters.keys) {
                checkedFilters[key]!!.isChecked = idList.contains(key.toString())
            }
            listener?.onFilterApplied(checkedFilters, false)
            refresh()

            // Shows the toast only when nothing is selected and no toast has been shown since the
            // last status selection.
            if (vehicleIds == "" && noVehicleToast == null) {
                noVehicleToast = Toast.makeText(
                    mContext, StringFormatter.format(context.getString(R.string.no_vehicle_found)),
                    Toast.LENGTH_LONG
                )
                noVehicleToast?.show()
            }
        } else if (sCompanyIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (sBranchIds == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else {
            if (sVehicleIds != "") {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (listener != null) {
                        // sVehicleIds was read before restoreChecks ran, so the stored ids are the
                        // ones that passed validation.
                        statusFilter.restoreChecks()
                        vehicleIdText = sCompanyIds
                        typeIdText = sBranchIds
                        groupIdText = sVehicleIds
                        selectedGroupIds = sCompanyIds
                        selectedTypeIds = sBranchIds
                        selectedVehicleIds = sVehicleIds
                        val idList = sVehicleIds.split(",")
                        for (key in checkedFilters.keys) {
                            checkedFilters[key]!!.isChecked = idList.contains(key.toString())
                        }
                        // applyNow true marks a user-confirmed apply. The status path sends false.
                        listener.onFilterApplied(checkedFilters, true)
                        AppHelper.hideKeyboard(context, binding.searchView)
                        if (isShowing) {
                            dismiss()
                        }
                        refresh()
                        applyFilters(checkedFilters, liveTrackingItems)
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                AppHelper.showToast(context, context.getString(R.string.please_select_vehicle))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyAndClose()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        // Every tab switch hides the no-data view, shows the search box again and ends by
        // refreshing all three count labels.
        binding.noDataPanel.noDataView.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE
        binding.searchViewContainer.visibility = View.VISIBLE
        when (radioGroup.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.filterList.adapter = groupFilter
                binding.filterList.post { scrollToSelectedCompany() }
            }

            R.id.rbBranch -> {
                typeFilter.notifyDataSetChanged()
                binding.filterList.adapter = typeFilter
            }

            else -> {
                statusFilter.clearSearch()
                binding.filterList.adapter = statusFilter
                applyFilters(checkedFilters, liveTrackingItems)
            }
        }
        updateTitles()
    }

    /**
     * Clears the toast guard and stores the status before submit(false) pushes the selection to
     * the listener.
     */
    fun onStatusSelected(status: String) {
        noVehicleToast = null
        selectedStatus = status
        refresh()
        submit(false)
    }

    /**
     * Throws if checkedFilters is null. liveTrackingItems is only stored and passed back on later
     * calls from this class.
     */
    fun applyFilters(checkedFilters: Hashtable<Int, FilterLiveTrackingCheck>?, liveTrackingItems: LiveTrackingItems?) {
        this.checkedFilters = checkedFilters!!
        this.liveTrackingItems = liveTrackingItems
        statusFilter.setFilterData(this.checkedFilters, searchText, selectedStatus)
    }

    override fun show() {
        super.show()
        // Labels are refreshed after the base show, so they reflect the counts at display time.
        updateTitles()
    }

    /**
     * applyNow is true from the apply menu item and false from a status selection.
     */
    interface OnFilterApplyListener {
        fun onFilterApplied(
            checkedFilters: Hashtable<Int, FilterLiveTrackingCheck>,
            applyNow: Boolean
        )
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // Stored before filtering, so the empty query set by dismiss and tab switches also
            // resets searchText.
            searchText = query
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(query, FilterCompleteListener())
                R.id.rbBranch -> typeFilter.filter.filter(query, FilterCompleteListener())
                else -> statusFilter.filter.filter(query, FilterCompleteListener())
            }
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The no-data view is visible only when filtering leaves zero items.
            binding.noDataPanel.noDataView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
