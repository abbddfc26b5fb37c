/*
 * Runs a three-tab filter dialog for geofences. The status tab is a single-choice list built from
 * the geofence_type string array, and the company and branch tabs show the base FilterDialog's
 * groupFilter and typeFilter adapters in the same RecyclerView. The checked radio button decides
 * which adapter the list shows and which one the search box filters. Choices only count once the
 * apply menu item passes validation, which copies the ids into vehicleIdText and typeIdText and
 * reports them to the listener. Navigation or back restores those last applied values instead.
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
import app.binding.DialogFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.FilterRadioAdapter2
import com.welratec.manager.R
import geofence.dialog.FilterDialog

class GeofenceFilterDialog(context: FragmentActivity, private val listener: GeofenceSelectionListener?) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener {

    private val binding: DialogFilterBinding = DialogFilterBinding.inflate(LayoutInflater.from(context))
    private lateinit var geofenceAdapter: FilterRadioAdapter2
    /**
     * Status label chosen at the last apply; restoreAndDismiss reselects it so an unapplied status
     * change is dropped.
     */
    private var lastSelected = ""

    interface GeofenceSelectionListener {
        fun onGeofenceSelected(statusIndex: Int, companyId: String, branchId: String)
    }

    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        // Registered before rbStatus is checked below, so that check runs onCheckedChanged.
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_apply) {
                applyFilter()
            }
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            restoreAndDismiss()
        }
        geofenceAdapter = FilterRadioAdapter2()
        val linearLayoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = geofenceAdapter
        val labels = mContext.resources.getStringArray(R.array.geofence_type)
        geofenceAdapter.replaceItems(ArrayList(listOf(*labels)))
        // Reading the adapter's current choice and setting it again makes it the baseline that
        // restoreAndDismiss returns to.
        lastSelected = geofenceAdapter.getSelectedItem()
        geofenceAdapter.setSelected(lastSelected)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
        refresh()
        // With the listener already registered, checking this button runs onCheckedChanged, which
        // shows the status list and hides the search box.
        binding.rbStatus.isChecked = true
        showCallback = { updateCountLabels() }
    }

    private fun applyFilter() {
        val selectedStatus = geofenceAdapter.getSelectedItem()
        val companyIds = groupFilter.getSavedIds()
        val branchIds = typeFilter.getSavedIds()
        // Checks run in order and only the first failure is shown: an empty company id string
        // comes before an empty branch string, and the network is tested last.
        when {
            companyIds == "" -> AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))

            branchIds == "" -> AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))

            !NetworkUtils.isNetworkAvailable(context) -> Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()

            else -> {
                // Inside run the receiver is the listener, so only onGeofenceSelected goes to it;
                // the id fields, isShowing, dismiss and refresh resolve to this dialog. With a
                // null listener the whole block, commit and dismissal included, is skipped.
                listener?.run {
                    // vehicleIdText and typeIdText keep the applied ids that restoreAndDismiss
                    // copies back into selectedGroupIds and selectedTypeIds.
                    vehicleIdText = companyIds
                    typeIdText = branchIds
                    selectedGroupIds = companyIds
                    selectedTypeIds = branchIds
                    lastSelected = selectedStatus
                    onGeofenceSelected(geofenceAdapter.getSelectedPosition(), companyIds, branchIds)
                    AppHelper.utils.hideKeyboard(context, binding.searchView)
                    if (isShowing) {
                        dismiss()
                    }
                    refresh()
                }
            }
        }
    }

    /**
     * Drops unapplied edits by reselecting lastSelected and resetting the working id selections
     * before refresh. The isShowing test avoids a second dismiss when back handling has already
     * closed the dialog.
     */
    private fun restoreAndDismiss() {
        geofenceAdapter.setSelected(lastSelected)
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        if (isShowing) {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        restoreAndDismiss()
    }

    /**
     * Each tab switch clears the query and hides the empty-result view, so text typed on one tab
     * does not carry over to the next.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        binding.loadingLayout.loadingProgress.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE
        binding.searchHint.visibility = View.VISIBLE
        when (radioGroup.checkedRadioButtonId) {
            R.id.rbStatus -> {
                binding.recyclerView.adapter = geofenceAdapter
                binding.searchView.visibility = View.GONE
                binding.searchHint.visibility = View.GONE
            }

            R.id.rbCompany -> {
                // Clearing the filter shows the full company list again; the scroll is posted so
                // it runs after the RecyclerView lays out the new adapter.
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                binding.recyclerView.post { scrollToCompanyPosition() }
            }

            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    private fun scrollToCompanyPosition() {
        // Scrolls only when exactly one company is checked; with none or several the list stays
        // put.
        if (groupFilter.getCheckedCount() == 1) {
            binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
        }
    }

    private fun updateCountLabels() {
        // Two checked companies give the company string followed by " ( 2 )".
        binding.rbCompany.text = "${mContext.getString(R.string.company)} ( ${groupFilter.getCheckedCount()} )"
        binding.rbBranch.text = "${mContext.getString(R.string.branch)} ( ${typeFilter.getCheckedCount()} )"
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // The status tab has no filter, so queries there are ignored; each query gets a new
            // FilterCompleteListener.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.getFilter().filter(query, FilterCompleteListener())

                R.id.rbBranch -> typeFilter.getFilter().filter(query, FilterCompleteListener())
            }
            return true
        }
    }

    // Shows the empty-result view when the filter matches nothing
    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            binding.loadingLayout.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
