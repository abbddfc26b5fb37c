/*
 * Runs an expense report filter dialog with six radio tabs (company, branch, object, expense
 * category, expense type, sub-type), each backed by its own adapter shown in a single
 * RecyclerView. Changing tab swaps the adapter, clears the search and routes later search text to
 * that adapter. The category choice picks one entry from the expense category list loaded through
 * the activity's ExpenseDetailViewModel, and feeds that entry's sub-types into the expense type
 * list. A checked expense type in turn fills the sub-type list. Apply validates every tab, stores
 * the ids in inherited FilterDialog fields and hands them to the listener, while back or
 * navigation restores the last stored ids.
 */
package app.filter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import app.binding.SubtypeReportFilterBinding
import app.filter2.SimpleFilterAdapter2
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui.BaseRecyclerAdapter
import app.ui2.DefaultItemFilterAdapter
import app.ui2.FilterAdapter3
import app.ui2.FilterListAdapter
import api.DataState
import expense.ExpenseDetailViewModel
import geofence.dialog.FilterDialog
import jobfilter.FilterItem
import com.welratec.manager.R
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.ExpenseCategoryTypeItem

/**
 * callback may be null: apply still validates, dismisses and refreshes, but then stores no ids and
 * reports nothing.
 */
class ExpenseFilterDialog(
    context: FragmentActivity,
    private val callback: ExpenseFilterApplyListener?
) : FilterDialog(context), RadioGroup.OnCheckedChangeListener, TextWatcher,
    SimpleFilterAdapter2.OnCheckChangedListener,
    FilterAdapter3.OnChildCheckChange, DefaultItemFilterAdapter.CheckChangeListener {

    val binding: SubtypeReportFilterBinding = SubtypeReportFilterBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Holds only the two fixed category rows added in init.
     */
    private val categoryAdapter = FilterAdapter3(mContext)
    val expenseTypeAdapter = DefaultItemFilterAdapter(mContext)
    val subTypeAdapter = FilterListAdapter(mContext)

    private val categories = ArrayList<FilterItem>()
    /**
     * Scoped to the activity, so this instance is shared with anything else in the same activity
     * that asks for ExpenseDetailViewModel.
     */
    private val expenseViewModel = ViewModelProvider(context).get(ExpenseDetailViewModel::class.java)
    /**
     * Empty until the first successful load; replaced as a whole on each success, and read by
     * index in onCheckChange.
     */
    var expenseCategoryTypes = ArrayList<ExpenseCategoryTypeItem>()

    /**
     * Arguments arrive in this order: company, branch and vehicle ids, then category ids, then the
     * expense type ids in subTypeIds and the sub-type ids (or "0") in fixIds.
     */
    interface ExpenseFilterApplyListener {
        fun onFilterApply(
            companyIds: String,
            branchIds: String,
            vehicleIds: String,
            categoryIds: String,
            subTypeIds: String,
            fixIds: String
        )
    }

    /**
     * Listeners are wired before companyRadio is checked, because checking it fires
     * onCheckedChanged, which puts the company adapter on the recycler.
     */
    init {
        setContentView(binding.root)
        padSearchText(binding.searchView)
        binding.filterGroup.setOnCheckedChangeListener(this)
        binding.filterRecycler.setLayoutManager(LinearLayoutManager(mContext))
        binding.searchView.setOnQueryTextListener(ExpenseSearchQueryListener())
        // Company and branch lists allow several checked rows.
        groupFilter.setSingleMode(false)
        typeFilter.setSingleMode(false)
        vehicleFilter.setListener(this)
        categoryAdapter.setChildCheckListener(this)
        expenseTypeAdapter.setCheckChangeListener(this)
        // Search on the category, expense type and sub-type tabs matches on the item name.
        categoryAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<FilterItem> {
            override fun apply(item: FilterItem) = item.name
        })
        expenseTypeAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<DefaultItem> {
            override fun apply(item: DefaultItem) = item.name
        })
        subTypeAdapter.addFilters(object : BaseRecyclerAdapter.FilterPredicate<DefaultItem> {
            override fun apply(item: DefaultItem) = item.name
        })
        // These ids are the values onCheckChange compares id1 against to pick an entry of
        // expenseCategoryTypes.
        categories.add(FilterItem("Variable", 4470))
        categories.add(FilterItem("Fix", 4471))
        categoryAdapter.updateItems(categories)
        expenseTypeAdapter.resetToAll()
        subTypeAdapter.addAllOption()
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
        // The observer is bound to the activity's lifecycle, so results delivered while the dialog
        // is hidden still update expenseCategoryTypes.
        expenseViewModel.expenseTypes.observe(mContext, ::onCategoryResult)
        refresh()
        binding.companyRadio.isChecked = true
        // Refresh the selection counts on the radio labels whenever the dialog is shown
        showCallback = { updateLabels() }
    }

    /**
     * Checks run in a fixed order: company, branch, category, vehicle (only while the object tab
     * is visible), then expense type. The first empty selection shows its toast and returns with
     * the dialog still open. The network check comes last, so missing selections are reported even
     * when offline.
     */
    private fun applyFilter() {
        val selectedGroupIds = groupFilter.getSavedIds()
        val selectedVehicleIds = vehicleFilter.getSelectedIds()
        val selectedTypeIds = typeFilter.getSavedIds()
        val selectedCategoryIds = categoryAdapter.selectedIds
        val selectedExpenseTypeIds = expenseTypeAdapter.getSelectedIdsString()
        val selectedExpenseSubTypeIds = subTypeAdapter.getSelectedIds()

        if (selectedGroupIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_company))
            return
        }

        if (selectedTypeIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_branch))
            return
        }

        if (selectedCategoryIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_expense_category))
            return
        }

        if (binding.vehicleRadio.visibility == View.VISIBLE) {
            if (selectedVehicleIds == "") {
                AppHelper.utils.showToast(context, context.getString(R.string.please_select_vehicle))
                return
            }
        }

        if (selectedExpenseTypeIds == "") {
            AppHelper.utils.showToast(context, context.getString(R.string.please_select_expense_type))
            return
        }

        // An empty sub-type selection does not block apply; it is sent as "0", e.g. no sub-type
        // checked gives fixIds = "0".
        var subTypeIds = selectedExpenseSubTypeIds
        if (selectedExpenseSubTypeIds == "") {
            subTypeIds = "0"
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The stored pairing is vehicleIdText = company ids, typeIdText = branch ids and
        // groupIdText = vehicle ids. resetAndDismiss reads them back with the same pairing.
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
                selectedVehicleIds,
                selectedCategoryIds,
                selectedExpenseTypeIds,
                subTypeIds
            )
        }
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
        // Runs after the selected* fields were overwritten, so it works from the just-applied ids.
        refresh()
    }


    /**
     * The search is cleared before the adapter swap so the new list is not shown under the
     * previous tab's query. The list scrolls only when exactly one row is checked; the expense
     * type and sub-type tabs test the category adapter's count for this.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
        binding.noDataPanel.noDataView.visibility = View.INVISIBLE

        if (group.checkedRadioButtonId == R.id.rbCompany) {
            groupFilter.clearFilter()
            binding.filterRecycler.setAdapter(groupFilter)
            if (groupFilter.getCheckedCount() == 1) {
                binding.filterRecycler.smoothScrollToPosition(groupFilter.getFirstCheckedIndex())
            }
        } else if (group.checkedRadioButtonId == R.id.rbBranch) {
            typeFilter.clearFilter()
            binding.filterRecycler.setAdapter(typeFilter)
        } else if (group.checkedRadioButtonId == R.id.rbVehicle) {
            vehicleFilter.clearFilter()
            binding.filterRecycler.setAdapter(vehicleFilter)
            if (vehicleFilter.getSelectedCount() == 1) {
                binding.filterRecycler.smoothScrollToPosition(vehicleFilter.findFirstChecked())
            }
        } else if (group.checkedRadioButtonId == R.id.rbExpenseCategory) {
            categoryAdapter.resetFilter()
            binding.filterRecycler.setAdapter(categoryAdapter)
            if (categoryAdapter.selectedCount == 1) {
                binding.filterRecycler.smoothScrollToPosition(categoryAdapter.findFirstSelectedIndex())
            }
            // vehicleIdText holds the last applied company ids. Several ids are sent as 0 (all),
            // as before any apply.
            expenseViewModel.getExpenseType(vehicleIdText.toIntOrNull() ?: 0)
            // Hidden again in onCategoryResult, whatever state the result has.
            setProgressVisible(true)
        } else if (group.checkedRadioButtonId == R.id.rbExpenseType) {
            expenseTypeAdapter.clearFilter()
            binding.filterRecycler.setAdapter(expenseTypeAdapter)
            if (categoryAdapter.selectedCount == 1) {
                binding.filterRecycler.smoothScrollToPosition(expenseTypeAdapter.firstCheckedPosition)
            }
        } else if (group.checkedRadioButtonId == R.id.rbSubType) {
            subTypeAdapter.clearFilter()
            binding.filterRecycler.setAdapter(subTypeAdapter)
            if (categoryAdapter.selectedCount == 1) {
                binding.filterRecycler.smoothScrollToPosition(subTypeAdapter.getFirstCheckedPosition())
            }
        }
    }

    /**
     * Clearing after super.dismiss means the next show starts with an empty query.
     */
    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    /**
     * Drops any checks made since the last apply.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        resetAndDismiss()
    }

    /**
     * Only company and branch get their own adapter here; every other tab, the expense tabs
     * included, filters vehicleFilter.
     */
    override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
        when (binding.filterGroup.checkedRadioButtonId) {
            R.id.rbCompany -> groupFilter.filter.filter(query, ExpenseFilterCompleteListener())
            R.id.rbBranch -> typeFilter.filter.filter(query, ExpenseFilterCompleteListener())
            else -> vehicleFilter.filter.filter(query, ExpenseFilterCompleteListener())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Called through vehicleFilter's listener; e.g. three checked objects give the object label
     * followed by " ( 3 )".
     */
    override fun onChanged() {
        binding.vehicleRadio.text = mContext.getString(R.string.`object`) + " ( " +
                vehicleFilter.getSelectedCount() + " )"
    }

    /**
     * A Success replaces expenseCategoryTypes through an unchecked cast. A Failure is only logged,
     * and any other state only hides the progress.
     */
    private fun onCategoryResult(result: DataState<*>) {
        setProgressVisible(false)
        if (result is DataState.Success<*>) {
            expenseCategoryTypes = result.data as ArrayList<ExpenseCategoryTypeItem>
        } else if (result is DataState.Failure) {
            val exception = result.exception
            val message = exception.message
            Log.e("TAG", "OnChildCheckExpenseCategoryChange: $message")
        }
    }

    /**
     * id1 is used as an index into expenseTypeAdapter.items. The sub-type list is cleared first,
     * so it only ever shows the sub-types of that one item, and a null subType leaves it empty.
     * checkState is not read, so unchecking rebuilds the list the same way.
     */
    override fun onChildCheckChanged(checkState: Boolean, id1: Int, id2: Int) {
        Log.e("TAG", "onExpenseTypeChange: id1-->$id2")
        subTypeAdapter.clearItems()
        val subType = expenseTypeAdapter.items[id1].subType
        if (subType != null) {
            subTypeAdapter.setFilterItems(subType)
            Log.e("TAG", "onExpenseTypeChange: id2-->" + expenseTypeAdapter.items[id1].id)
        }
    }

    /**
     * Cleared in every branch of onCheckChange and then given at most one entry.
     */
    private val selectedCategoryItems = ArrayList<ExpenseCategoryTypeItem>()

    /**
     * Expense type selection and rows are wiped first, so every category change starts the type
     * list over. For example, id1 = 4471 with two loaded entries copies the second entry's subType
     * into the expense type adapter. Any other id resets the type and sub-type lists. The chosen
     * entry must have a non-null subType, because it is read with !!.
     */
    override fun onCheckChange(checkState: Boolean, id1: Int, id2: Int) {
        expenseTypeAdapter.clearSelection()
        expenseTypeAdapter.clearItems()
        Log.e("TAG", "onChildCheckExpenseCategoryChange: $id1")

        // 4470 is the "Variable" category, 4471 the "Fix" category
        if (id1 == 4470) {
            selectedCategoryItems.clear()
            // Index 0 is expected to be the first category and index 1 the second. A missing entry
            // in the loaded list adds nothing.
            expenseCategoryTypes.getOrNull(0)?.let { selectedCategoryItems.add(it) }
        } else if (id1 == 4471) {
            selectedCategoryItems.clear()
            expenseCategoryTypes.getOrNull(1)?.let { selectedCategoryItems.add(it) }
        } else {
            selectedCategoryItems.clear()
            expenseTypeAdapter.resetToAll()
            subTypeAdapter.addAllOption()
            expenseTypeAdapter.clearSelection()
        }
        for (item in selectedCategoryItems) {
            expenseTypeAdapter.setFilterItems(item.subType!!)
        }
    }

    /**
     * Copies the stored *IdText values back into the selected* fields with the same pairing
     * applyFilter wrote, then refreshes. This drops unapplied checks. The view model is enabled
     * only when auto-apply is still on and the app is not in single-vehicle mode.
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
     * Runs through showCallback, so counts reflect the selection at the moment the dialog appears.
     */
    private fun updateLabels() {
        binding.companyRadio.text =
            mContext.getString(R.string.company) + " ( " + groupFilter.getCheckedCount() + " )"
        binding.vehicleRadio.text =
            mContext.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
        binding.branchRadio.text =
            mContext.getString(R.string.branch) + " ( " + typeFilter.getCheckedCount() + " )"
    }

    /**
     * Submitting only hides the keyboard; filtering already happened on each text change.
     */
    private inner class ExpenseSearchQueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.utils.hideKeyboard(mContext, binding.searchView)
            return true
        }

        /**
         * Routes to the adapter of each of the six tabs; any other checked id falls back to
         * vehicleFilter.
         */
        override fun onQueryTextChange(query: String): Boolean {
            when (binding.filterGroup.checkedRadioButtonId) {
                R.id.rbCompany -> groupFilter.filter.filter(
                    query,
                    ExpenseFilterCompleteListener()
                )
                R.id.rbBranch -> typeFilter.filter.filter(
                    query,
                    ExpenseFilterCompleteListener()
                )
                R.id.rbExpenseCategory -> categoryAdapter.filter.filter(query, ExpenseFilterCompleteListener())
                R.id.rbExpenseType -> expenseTypeAdapter.filter.filter(query, ExpenseFilterCompleteListener())
                R.id.rbSubType -> subTypeAdapter.filter.filter(query, ExpenseFilterCompleteListener())
                else -> vehicleFilter.filter.filter(query, ExpenseFilterCompleteListener())
            }
            return true
        }

    }

    /**
     * Shows the no-data view when the filtered list is empty and removes it (GONE) otherwise. Tab
     * changes reset it to INVISIBLE.
     */
    private inner class ExpenseFilterCompleteListener : Filter.FilterListener {

        override fun onFilterComplete(count: Int) {
            binding.noDataPanel.noDataView.visibility =
                if (count == 0) android.view.View.VISIBLE else android.view.View.GONE
        }

    }

}
