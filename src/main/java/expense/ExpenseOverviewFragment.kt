/*
 * Shows expenses for a date range and a company, branch and vehicle selection in a sortable,
 * searchable table, and lets the user open, add or download an expense. onViewReady builds the
 * adapter, wires row, title and menu handlers, starts observing the view model's expenseOverView
 * state and then calls loadExpenses. Each filter change first updates the shared id fields or
 * calendars and then calls loadExpenses again. Results arrive only through the observer, which
 * also stores the dateFormat that the row-click handler passes to the detail screen.
 */
package expense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.ui.BaseBindingFragment
import app.ui2.ExpenseOverviewAdapter
import com.welratec.manager.R
import table.TitleItem
import androidx.activity.result.contract.ActivityResultContracts
import table.BaseTableAdapter
import welratec.jalsavo.main.expense.ExpenseDetailActivity
import welratec.jalsavo.models.AddExpenseItem
import welratec.jalsavo.models.ExpenseOverViewItem
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.MainViewModel
import api.DataState
import java.util.Calendar

class ExpenseOverviewFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(
    FragmentMasterReportMainBinding::inflate
), VehicleFilterDialog2.VehicleFilterApplyListener,
    ExpenseOverviewAdapter.ItemClickListener {
    override val screenName: String
        get() = "expense_overview"

    /**
     * Together with companyId and branchId, holds the id strings delivered by onFilterApply; all
     * three are sent as "0" until the filter dialog is applied.
     */
    private var objectId: String = "0"

    private var companyId: String = "0"

    private var branchId: String = "0"

    /**
     * Date preset index that is sent to the date filter screen, read back from it and used for the
     * header text; 1 is both the start value and the fallback when the result lacks
     * "datePosition".
     */
    private var selectionPosition: Int = 1

    private lateinit var filterDialog: VehicleFilterDialog2

    private lateinit var mExpenseDetailModel: ExpenseDetailViewModel

    lateinit var adapter: ExpenseOverviewAdapter
    /**
     * Set in the Success branch before any rows are appended, so a row that can be clicked implies
     * this is initialised.
     */
    private lateinit var dateFormat: String

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.expense))
        binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)
        mExpenseDetailModel = ViewModelProvider(this)[ExpenseDetailViewModel::class.java]
        val fixTableLayout = binding.fixTableLayout
        val titleItem = ExpenseOverViewItem.Expense.getTitleItems(requireActivity())
        val bottomTexts = arrayListOf<TitleItem>()
        // Starts with no bottom texts, and the fragment itself receives onItemClick for attachment
        // downloads.
        adapter = ExpenseOverviewAdapter(
            fixTableLayout,
            titleItem,
            bottomTexts,
            requireActivity().getString(R.string.vehicle), this
        )

        val mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mainViewModel.fetchCompanyData()
        filterDialog = VehicleFilterDialog2(
            requireActivity(), this
                            ).apply {
                isAutoApply = false
            }
        binding.btnDateFilter.setOnClickListener(::openDateFilter)
        // Goes through dateDetail, so the list reloads when the detail screen ends with RESULT_OK.
        adapter.setItemClickListener { titleItem, data ->
            val intent = Intent(requireActivity(), ExpenseDetailActivity::class.java)
                .putExtra("dataItem", data)

            dateDetail.launch(intent.putExtra("dateFormat", dateFormat))
        }
        // Indexes 0 to 8 each pick one field to compare; any other index returns 0 for every pair.
        // For example, tapping column 6 orders the rows by amount.
        adapter.setTitleClickListener { columnIndex, titleItem, view ->
            adapter.sortByColumn(columnIndex) { item1, item2 ->
                when (columnIndex) {
                    0 -> item1.vehicleName.compareTo(item2.vehicleName)
                    1 -> item1.category.compareTo(item2.category)
                    2 -> item1.type.compareTo(item2.type)
                    3 -> item1.expenseFrom.compareTo(item2.expenseFrom)
                    4 -> item1.expenseTo.compareTo(item2.expenseTo)
                    5 -> item1.expenseAddedBy.compareTo(item2.expenseAddedBy)
                    6 -> item1.amount.compareTo(item2.amount)
                    7 -> item1.referenceNumber.compareTo(item2.referenceNumber)
                    8 -> item1.description.compareTo(item2.description)

                    else -> 0
                }
            }
        }

        // dismissLoading runs for every state before the branch; states other than Failure and
        // Success change nothing else.
        mExpenseDetailModel.expenseOverView.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            when (state) {
                is DataState.Failure -> {
                    state.showRequestError(requireActivity())
                }

                is DataState.Success -> {
                    val expenseReport = state.value

                    // The same format goes to the adapter for display and to the field for later
                    // detail launches.
                    adapter.unit = expenseReport.dateFormat
                    dateFormat = expenseReport.dateFormat
                    // Clears before appending so a replayed result never stacks on existing rows.
                    adapter.clearData()
                    adapter.appendData(expenseReport.expense)
                }
            }
        }
        // The object overrides no members, so only the interface's own defaults are registered.
        adapter.addFilterConsumers(object :
            BaseTableAdapter.FilterConsumer<ExpenseOverViewItem.Expense> {
        })
        loadExpenses()
    }

    /**
     * invalidateOptionsMenu re-runs onCreateOptionsMenu, which hands the adapter to a fresh search
     * view.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.objectId = vehicleIds
        this.companyId = companyIds
        this.branchId = branchIds
        requireActivity().invalidateOptionsMenu()
        loadExpenses()
    }

    override fun onItemClick(item: ExpenseOverViewItem.Expense) {
        AppHelper.downloadFile(requireActivity(), item.attachment)
    }

    private fun loadExpenses() {
        // Clearing first empties the table while the new request is in flight.
        adapter.clearData()
        // Built from the current selection fields; the range is sent as epoch milliseconds from
        // the two calendars.
        val request = AddExpenseItem().apply {
            userId = helper.userId
            companyId = this@ExpenseOverviewFragment.companyId
            branchId = this@ExpenseOverviewFragment.branchId
            objectId = this@ExpenseOverviewFragment.objectId
            fromDate = startCalendar.timeInMillis
            toDate = endCalendar.timeInMillis
            projectId = helper.selectedProjectId
        }
        // The request is sent with the value 3 and the result arrives later through the
        // expenseOverView observer, so hiding the loader here does not wait for the data.
        mExpenseDetailModel.insertUpdateExpense(requireActivity(), 3, request)
        hideLoader()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        val menuSearch = menu.findItem(R.id.menu_search)
        // Assumes the menu's search item uses MySearchView as its action view; any other type
        // makes this cast throw.
        val mySearchView: MySearchView = menuSearch.actionView as MySearchView
        mySearchView.adapter = adapter
    }

    private fun openDateFilter(view: View) {

        val intent = Intent(
            requireActivity(),
            ReportDateDialogFilter::class.java
                       ).apply {
            // Sends the current range as milliseconds along with the preset, so the dialog opens
            // on what is shown now.
            putExtra("from", startCalendar.time.time)
            putExtra("to", endCalendar.time.time)
            putExtra("datePosition", selectionPosition)
        }
        dateFilter.launch(intent)
    }

    override fun onDestroy() {
        // Releases both launchers before the fragment's own teardown.
        dateFilter.unregister()
        dateDetail.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                // Launches the detail screen with no "dataItem" extra, through the same launcher
                // that reloads on RESULT_OK.
                dateDetail.launch(
                    Intent(
                        requireActivity(),
                        ExpenseDetailActivity::class.java
                          )
                                 )
            }

            R.id.menu_filter -> {
                filterDialog.show()
            }
        }

        // Returns the superclass result even for the items handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered during property initialisation, since registerForActivityResult must be called
     * before the fragment reaches STARTED.
     */
    private val dateFilter =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // A missing extra falls back to the current time, so a result without "from"
                    // makes the start of the range now.
                    startCalendar.timeInMillis = it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    endCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                    selectionPosition = it.getIntExtra("datePosition", 1)
                    requireActivity().invalidateOptionsMenu()
                    binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)
                    loadExpenses()
                }
            }
        }
    private val dateDetail =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
                                 ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadExpenses()
            }
        }


}
