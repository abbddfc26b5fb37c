/*
 * Drives a filter dialog where a radio group picks one of three lists: companies, branches and a
 * two-item lock status list. The lists take turns in one RecyclerView and share one search box.
 * Views exist only after onCreate inflates the binding and runs initViews. Apply checks the
 * company and branch selections and the network, stores the ids in inherited fields, remembers the
 * chosen status and passes all three to the listener. Navigation and back restore the status
 * selection and the inherited ids saved at the last apply, then close the dialog.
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
import app.binding.PoiFilterDialog
import jobfilter.FilterItem
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.FilterAdapter2
import com.welratec.manager.R
import geofence.dialog.FilterDialog

class LockStatusFilterDialog(context: FragmentActivity, private val listener: SelectionListener?) : FilterDialog(context), RadioGroup.OnCheckedChangeListener {

    private lateinit var statusAdapter: FilterAdapter2
    /**
     * Set in onCreate; any member reaching binding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PoiFilterDialog
    /**
     * Status id from the last apply, or the initial selection read in initViews; resetFilters
     * re-selects it.
     */
    private var selectedStatus = 0
    private val statusItems = arrayListOf<FilterItem>()

    /**
     * The status id is parsed with toInt() before any check, so getSelectedIds must return a
     * numeric string here or NumberFormatException is thrown. Only company and branch are then
     * validated, in that order, before the network test.
     */
    private fun applySelection() {
        val selectedVehicleId = groupFilter.getSavedIds()
        val selectedType = statusAdapter.getSelectedIds().toInt()
        val selectedTypeId = typeFilter.getCheckedIds()
        when {
            selectedVehicleId == "" -> AppHelper.utils.showToast(
                context,
                context.getString(R.string.please_select_company)
            )
            selectedTypeId == "" -> AppHelper.utils.showToast(
                context,
                context.getString(R.string.please_select_branch)
            )
            NetworkUtils.isNetworkAvailable(context).not() -> Toast.makeText(
                context,
                context.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
            else -> {
                // With a null listener, a passing selection stores nothing and leaves the dialog
                // open.
                if (listener != null) {
                    // Cleared on apply; resetFilters enables the view model only while isAutoApply
                    // is true and the single-vehicle check is false.
                    isAutoApply = false
                    vehicleIdText = selectedVehicleId
                    typeIdText = selectedTypeId
                    selectedGroupIds = selectedVehicleId
                    selectedTypeIds = selectedTypeId
                    selectedStatus = selectedType
                    listener.onSelectionConfirmed(
                        selectedVehicleId,
                        typeFilter.getCheckedIds(),
                        selectedType
                    )
                    AppHelper.utils.hideKeyboard(context, binding.searchView)
                    if (isShowing)
                        dismiss()
                    refresh()
                }
            }
        }
    }

    /**
     * Undoes unapplied changes: the status adapter re-selects selectedStatus and the inherited ids
     * return to the values from the last apply before the dialog closes.
     */
    private fun resetFilters() {
        viewModel.setEnabled(isAutoApply && !AppHelper.utils.isSingleVehicle())
        statusAdapter.selectAndRefresh(selectedStatus)
        selectedGroupIds = vehicleIdText
        selectedTypeIds = typeIdText
        refresh()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing)
            dismiss()
    }

    private fun initViews() {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.searchView.setOnQueryTextListener(QueryListener())
        statusAdapter = FilterAdapter2(mContext)
        // Two fixed status rows, each with its own numeric id.
        statusItems.add(FilterItem("Lock", 4470))
        statusItems.add(FilterItem("Unlock", 4471))
        statusAdapter.setItems(statusItems)
        binding.toolbarLayout.toolbar.title = mContext.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_apply)
                applySelection()
            false
        }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            resetFilters()
        }
        refresh()
        // Read after the items are set, so a reset before any apply restores the initial status
        // selection.
        selectedStatus = statusAdapter.getSelectedIds().toInt()
        // Checking the company button fires onCheckedChanged, registered above, which installs
        // groupFilter.
        binding.companyRadio.isChecked = true
        showCallback = { updateLabels() }
    }

    private fun updateLabels() {
        binding.companyRadio.text =
            mContext.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.branchRadio.text =
            mContext.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
        // The status label carries no count, unlike the other two.
        binding.statusRadio.text = mContext.getString(R.string.status)
    }

    /**
     * After closing, the query is emptied without submitting and the keyboard is hidden, so the
     * next show starts with an empty search box.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        resetFilters()
    }

    /**
     * Empties the search without submitting and hides the keyboard, then swaps in the adapter for
     * the checked button; an id matching none of the three leaves the current adapter in place.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        when (group?.checkedRadioButtonId) {
            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.recyclerView.adapter = groupFilter
                // Posted to the view's queue so the scroll is requested after this handler returns
                // and the new adapter is attached; it scrolls only when exactly one company is
                // checked.
                binding.recyclerView.post {
                    if (groupFilter.getCheckedCount() == 1)
                        binding.recyclerView.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
                }
            }
            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.recyclerView.adapter = typeFilter
            }
            R.id.rbStatus -> {
                statusAdapter.resetFilter()
                binding.recyclerView.adapter = statusAdapter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated here, before initViews, which needs the binding for every view it sets up.
        binding = PoiFilterDialog.inflate(LayoutInflater.from(context))

        initViews()
    }


    interface SelectionListener {
        fun onSelectionConfirmed(vehicleIds: String, typeId: String, type: Int)
    }

    private inner class QueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(query: String): Boolean {
            // Company and branch text go to their own filters; the status button, or any other id,
            // sends the text to the status adapter.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(query, FilterCompleteListener())
                R.id.rbBranch -> typeFilter.filter.filter(query, FilterCompleteListener())
                else -> statusAdapter.filter.filter(query, FilterCompleteListener())
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {

        override fun onFilterComplete(count: Int) {
            // The progress view is shown when a filter leaves zero rows and hidden otherwise.
            binding.loadingLayout.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
