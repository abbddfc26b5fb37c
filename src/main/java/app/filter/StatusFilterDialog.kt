/*
 * Shows a filter dialog with four tabs: company, branch, object and status. Switching tabs swaps
 * one RecyclerView between the inherited groupFilter, typeFilter and vehicleFilter adapters and
 * this dialog's own statusAdapter. Typed search text goes to the Filter of whichever tab is
 * checked, and FilterResultListener shows the no-data view when a result is empty. Apply checks
 * that company, vehicle and branch ids are non-empty and that the network is up, then saves a
 * snapshot of the choices in inherited fields and reports them to the listener. Cancel or back
 * restores the selections from that snapshot.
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
import app.filter2.SimpleFilterAdapter2
import geofence.dialog.FilterDialog
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.RadioFilterAdapter
import com.welratec.manager.R

/**
 * The dialog is both the tab-change callback and vehicleFilter's check-changed callback. When
 * listener is null, pressing apply still validates but stores nothing and leaves the dialog open.
 */
class StatusFilterDialog(context: FragmentActivity, private val listener: StatusSelectionListener?) : FilterDialog(context),
    RadioGroup.OnCheckedChangeListener, SimpleFilterAdapter2.OnCheckChangedListener {
    /**
     * Holds the status item from construction or from the last successful apply. restoreAndDismiss
     * pushes it back into statusAdapter, so status changes that were never applied are dropped on
     * cancel.
     */
    private var selectedStatus = ""
    val binding: SystemLogFilterBinding
    private var statusAdapter: RadioFilterAdapter

    interface StatusSelectionListener {
        fun onSelectionApplied(companyId: String, branchId: String, vehicleId: String, statusPosition: Int)
    }

    private inner class QueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): kotlin.Boolean {
            AppHelper.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * The Filter comes from the currently checked tab, so a query only narrows the list on
         * screen, and the else arm covers the object tab. Android's Filter runs off the UI thread
         * and then reports the match count to onFilterComplete.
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

                R.id.rbStatus -> {
                    filter = statusAdapter.getFilter()
                    filterResultListener = FilterResultListener()
                }

                else -> {
                    filter = vehicleFilter.getFilter()
                    filterResultListener = FilterResultListener()
                }
            }
            filter.filter(query, filterResultListener)
            return true
        }
    }

    private inner class FilterResultListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // A count of 0 makes the no-data view visible, for example a query that matches no
            // branch; any positive count removes it with GONE.
            binding.noDataPanel.noDataView.setVisibility(if (count == 0) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The checks run in the order company, vehicle, branch and stop at the first empty id string
     * with a toast. For example, a company chosen but no vehicle gives only the vehicle prompt.
     */
    private fun applySelection() {
        val positionSelected = statusAdapter.getSelectedItem()
        val companyId = groupFilter.getSavedIds()
        val vehicleId = vehicleFilter.getSelectedIds()
        val typeId = typeFilter.getCheckedIds()

        if (companyId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_company))
        } else if (vehicleId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_vehicle))
        } else if (typeId == "") {
            AppHelper.showToast(context, context.getString(R.string.please_select_branch))
        } else {
            // With no network a toast is shown and no snapshot or listener call happens, so the
            // previous applied state stays in place.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (listener != null) {
                    isAutoApply = false
                    // The snapshot keeps companyId in vehicleIdText and vehicleId in groupIdText.
                    // restoreAndDismiss reads them back in the same pairing, so the restored group
                    // and vehicle ids equal the ones applied here.
                    vehicleIdText = companyId
                    typeIdText = typeId
                    groupIdText = vehicleId
                    selectedGroupIds = companyId
                    selectedTypeIds = typeId
                    selectedVehicleIds = vehicleId
                    selectedStatus = positionSelected
                    // The listener receives the adapter's selected position, while selectedStatus
                    // stores the selected item itself for later restoring.
                    listener.onSelectionApplied(
                        companyId, typeId, vehicleId, statusAdapter.getSelectedPosition()
                    )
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
     * Runs on toolbar navigation and on back. It sets the view model's enabled flag from
     * isAutoApply and the single-vehicle check, then returns status, group, vehicle and type
     * selections to the last applied snapshot before refreshing.
     */
    private fun restoreAndDismiss() {
        viewModel.setEnabled(isAutoApply && !AppHelper.isSingleVehicle())
        statusAdapter.setSelectedValue(selectedStatus)
        selectedGroupIds = vehicleIdText
        selectedVehicleIds = groupIdText
        selectedTypeIds = typeIdText
        refresh()
        AppHelper.hideKeyboard(context, binding.searchView)
        // The isShowing guard skips a second dismiss when super.onBackPressed has already closed
        // the dialog.
        if (isShowing()) dismiss()
    }

    /**
     * Builds labels such as "Company ( 2 )" from each adapter's count. It runs through
     * showCallback, so the counts are current whenever the dialog is shown.
     */
    private fun setLabelTexts() {
        binding.companyRadio.setText(context.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )")
        binding.branchRadio.setText(context.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )")
        binding.vehicleRadio.setText(context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )")
    }

    init {
        binding = SystemLogFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.getRoot())
        padSearchText(binding.searchView)
        // This listener first fires at statusRadio.setChecked below, after statusAdapter exists.
        binding.filterGroup.setOnCheckedChangeListener(this)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(mContext)
        binding.filterList.setLayoutManager(layoutManager)
        binding.toolbarPanel.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarPanel.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarPanel.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_apply) {
                applySelection()
            }
            // Returning false reports the menu click as not consumed by this listener.
            false
        }
        binding.toolbarPanel.toolbar.setNavigationOnClickListener { restoreAndDismiss() }
        statusAdapter = RadioFilterAdapter(mContext)
        // This value is the baseline restoreAndDismiss uses if the dialog is cancelled before any
        // apply.
        selectedStatus = statusAdapter.getSelectedItem()
        binding.searchView.setOnQueryTextListener(QueryListener())
        // Lets vehicleFilter call onChanged, so the object label count follows each vehicle check.
        vehicleFilter.setListener(this)
        statusAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<String> {
            // The predicate passes each status string through unchanged.
            override fun apply(item: String) = item
        })
        refresh()
        // Checking the status tab fires onCheckedChanged, which attaches statusAdapter to
        // filterList. This is the tab shown first.
        binding.statusRadio.setChecked(true)
        showCallback = { setLabelTexts() }
    }

    public override fun onChanged() {
        // Only the object label is refreshed here; the company and branch counts change when
        // showCallback runs.
        binding.vehicleRadio.setText(context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        restoreAndDismiss()
    }

    /**
     * The query is cleared and the no-data view hidden before the adapter swap, so each tab opens
     * unfiltered. INVISIBLE keeps the view's layout space. Unlike the other three adapters, the
     * status adapter's filter is not cleared.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.noDataPanel.noDataView.setVisibility(View.INVISIBLE)
        when (radioGroup.getCheckedRadioButtonId()) {
            R.id.rbBranch -> {
                typeFilter.clearFilter()
                binding.filterList.setAdapter(typeFilter)
            }

            R.id.rbCompany -> {
                groupFilter.clearFilter()
                binding.filterList.setAdapter(groupFilter)
                // The scroll is posted so it runs after the list has taken groupFilter as its
                // adapter.
                binding.filterList.post(Runnable { this.scrollToSelected() })
            }

            R.id.rbStatus -> binding.filterList.setAdapter(statusAdapter)
            else -> {
                vehicleFilter.clearFilter()
                binding.filterList.setAdapter(vehicleFilter)
            }
        }
    }

    private fun scrollToSelected() {
        // Scrolls only when exactly one company is checked. With zero or two or more checked, the
        // list position is left alone.
        if (groupFilter.getCheckedCount() == 1) binding.filterList.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
    }

    override fun dismiss() {
        super.dismiss()
        // The search is cleared after closing, so the next time the dialog opens it starts with an
        // empty query.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }
}
