/*
 * Shows a table of expense totals grouped by category, type and subtype for a chosen date range
 * and filter, with search, sorting, export and drill-down to a detail screen. Loading runs in two
 * stages: the customized report headers are requested first, and only when they arrive is the
 * table adapter built, the summary requested and the filter dialog shown. Summary results come
 * back through the activity-scoped expense view model and are appended to the adapter. The date
 * filter screen and the filter dialog update the shared range and id fields and trigger a fresh
 * reload. The options menu reads the adapter for search and export, so it is rebuilt whenever the
 * adapter is replaced.
 */
package expense.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.filter.ExpenseFilterDialog
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import table.BaseTableAdapter
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import java.util.Calendar
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.subtype.CategoryWiseExpenseDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.CustomizedReportViewModel
import viewmodel.ExpenseViewModel
import api.DataState

class CategoryWiseExpenseSummaryFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    ExpenseFilterDialog.ExpenseFilterApplyListener {
    /**
     * Vehicle selection passed as-is to the summary request and the detail screen; it starts at
     * "0" until the filter dialog supplies a value.
     */
    private var vehicleIds="0"
    override val screenName: String
        get() = "category_wise_expense_summary"

    private val tag="CategoryWiseExpenseSummary"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.category_wise_expense_summary))
        // Scoped to the activity rather than the fragment, so the summary LiveData is shared with
        // anything else in the same activity that uses this view model.
        viewModel=ViewModelProvider(requireActivity())[ExpenseViewModel::class.java]
        initViews()
    }

    /**
     * Filter ids are kept as strings but converted with toInt in reloadSummary, so they must hold
     * integer text.
     */
    private var expenseCategoryId="0"
    private var expenseTypeId="0"
    private var subTypeId="0"
    /**
     * Preset-range index from the date filter screen; it is sent back to that screen and used for
     * the header text, defaulting to 1.
     */
    private var datePosition=1

    /**
     * Null until report headers arrive and buildTable runs, so every use goes through a safe call.
     */
    private var adapter:BaseTableAdapter<ExpenseSubtypeSummaryItem>?=null
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    private lateinit var viewModel: ExpenseViewModel
    private var filterDialog: ExpenseFilterDialog?=null

    private lateinit var searchView: MySearchView
    private fun initViews(){
        binding.tvDateFilterTitle.text=getHeaderText(datePosition,startCalendar,endCalendar)
        filterDialog= ExpenseFilterDialog(requireActivity(),this)
        mCustomizedReportViewModel=ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // Starts the header request; its response drives onReportResult, which builds the table
        // and performs the first summary load.
        mCustomizedReportViewModel.loadCustomizedReport("3213","Overview")

        hideLoader()
        viewModel.subTypeSummary.observe(viewLifecycleOwner,this::handleSummaryResult)
        observeReport()
        adapter?.addFilterConsumers(object : BaseTableAdapter.FilterConsumer<ExpenseSubtypeSummaryItem>{
        })
        adapter?.setTitleClickListener { position, nodeCoreItem, headerCoreItem ->
            adapter?.sortByColumn(position, Comparator { o1, o2 ->
                when (position) {
                    // Title-click sorting by column position: positions 0 to 2 compare text
                    // fields, 3 compares totals as case-insensitive text, and any other position
                    // keeps the current order.
                    0 -> {
                        return@Comparator o1.expenseCategory.compareTo(o2.expenseCategory)
                    }
                    1 -> {
                        return@Comparator o1.expenseType.compareTo(o2.expenseType)
                    }
                    2 -> {
                        return@Comparator o1.subType.compareTo(o2.subType)
                    }
                    3 -> {
                        return@Comparator o1.totalExpense.compareTo(o2.totalExpense, true)
                    }
                    else -> {
                        return@Comparator 0
                    }
                }
            })
        }

        adapter?.setItemClickListener { position, item ->
            AppStore.selectedId = item?.expenseCategoryId!!
            startActivity(Intent(activity, CategoryWiseExpenseDetailActivity::class.java)
                .putExtra("from",startCalendar.time.time)
                .putExtra("to",endCalendar.time.time)
                .putExtra("vehicle_id",vehicleIds)
                .putExtra("serialObject", item)
          )
        }
        binding.btnDateFilter.setOnClickListener { openDateFilter() }
    }


    /**
     * Registered as a property initializer so that registration happens during fragment creation,
     * which the Activity Result API requires before the fragment is started.
     */
    private val dateFilterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            result: ActivityResult-> onDateFilterResult(result)
    }

    private fun openDateFilter(){
        dateFilterLauncher.launch(Intent(requireActivity(),ReportDateDialogFilter::class.java)
            .putExtra("from",startCalendar.time.time)
            .putExtra("to",endCalendar.time.time)
            .putExtra("datePosition",datePosition))
    }
    private fun buildTable(allHeaders: ArrayList<Header>){
        // Only headers marked showable are kept, ordered by index; headers with index 2, 0, 1
        // become columns in the order 0, 1, 2.
        val headers= allHeaders.filter { it.showable }.sortedBy { it.index }
        // Created with an empty row list; rows are added later by handleSummaryResult.
        adapter=BaseTableAdapter<ExpenseSubtypeSummaryItem>(binding.fixTableLayout, ExpenseSubtypeSummaryItem.getTitleItems(requireActivity(),headers),ArrayList(),requireActivity().getString(R.string.company))
        // Rebuilding the menu makes onCreateOptionsMenu hand the new adapter to the search view.
        requireActivity().invalidateOptionsMenu()

        setHeaderClickListener()
        setSortListener()
        setRowClickListener()
    }

    private fun onDateFilterResult(result: ActivityResult){
        if (result.resultCode==Activity.RESULT_OK){
            val data=result.data
            if (data!=null){
                // Missing extras fall back to the current time, and a missing position falls back
                // to 1.
                startCalendar.timeInMillis=data.getLongExtra("from",Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis=data.getLongExtra("to",Calendar.getInstance().timeInMillis)
                datePosition=data.getIntExtra("datePosition",1)
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text=getHeaderText(datePosition,startCalendar,endCalendar)
                reloadSummary()
            }
        }
    }


    private fun handleSummaryResult(result: DataState<ArrayList<ExpenseSubtypeSummaryItem>>){
        dismissLoading()
        when(result){
            is DataState.Success ->{
               // Rows are appended, not replaced; reloadSummary clears the adapter before each
               // request so successive loads do not accumulate.
               adapter?.appendData(result.data)
            }
            is DataState.Failure ->{
                Toast.makeText(requireActivity(),""+result.exception,Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * When offline, the table is left untouched and only the progress display is hidden, so the
     * previous rows stay visible.
     */
    private fun reloadSummary() {
        if (isConnected()){
            adapter?.clearData()
            // The range is sent as epoch milliseconds taken from the shared calendars, together
            // with the current filter ids.
            viewModel.loadSubTypeSummary(vehicleIds,expenseCategoryId.toInt(),expenseTypeId.toInt(),subTypeId.toInt(),startCalendar.timeInMillis,endCalendar.timeInMillis)
            hideLoader()
        } else{
            hideProgressHud()
        }
    }


    private fun observeReport(){
        mCustomizedReportViewModel.headers.observe(viewLifecycleOwner) { onReportResult(it) }
    }

    private fun onReportResult(dataState: DataState<ArrayList<Header>>){
        dismissLoading()
        when (dataState) {
            is DataState.Success -> {
                // Order matters: the adapter must exist before reloadSummary runs, so that the
                // cleared and appended rows land in the new table.
                buildTable(dataState.data)
                reloadSummary()
                // The filter dialog opens automatically once the table is ready and the first load
                // has been requested.
                filterDialog?.show()
            }
            is DataState.Failure -> {
                dataState.showRequestError(requireActivity())
            }
        }
    }

    /**
     * Stores the category id in AppStore and opens the detail screen with the same range, vehicle
     * selection and the clicked row, so the detail view matches what the summary showed.
     */
    private fun setRowClickListener() {
        adapter?.setItemClickListener { position, item ->
            AppStore.selectedId = item?.expenseCategoryId!!
            startActivity(Intent(activity, CategoryWiseExpenseDetailActivity::class.java)
                .putExtra("from",startCalendar.time.time)
                .putExtra("to",endCalendar.time.time)
                .putExtra("vehicle_id",vehicleIds)
                .putExtra("serialObject", item)
            )
        }
    }

    private fun setHeaderClickListener() {
        adapter?.addFilterConsumers(object : BaseTableAdapter.FilterConsumer<ExpenseSubtypeSummaryItem> {})
    }

    private fun setSortListener() {
        // Sorting is keyed by the column's key string rather than its position, so it still
        // matches when headers are hidden or reordered.
        adapter?.setSortClickListener{index,desc,keyItem,baseItem->
            adapter?.sortByColumn(index,object:Comparator<ExpenseSubtypeSummaryItem>{
                override fun compare(
                    o1: ExpenseSubtypeSummaryItem,
                    o2: ExpenseSubtypeSummaryItem
                ): Int {
                    return when(keyItem){
                        "expense_category"->{o1.expenseCategory.compareTo(o2.expenseCategory)}
                        "expense_type"->{o1.expenseType.compareTo(o2.expenseType)}
                        "sub_type"->{o1.subType.compareTo(o2.subType)}
                        "total_expense"->{
                            // Totals compare numerically when both parse as doubles: "900" and
                            // "1200" give 900.0 and 1200.0, so 900 sorts first, whereas text
                            // comparison would put "1200" first. If either fails to parse, it
                            // falls back to case-insensitive text comparison.
                            val a=o1.totalExpense.toDoubleOrNull()
                            val b=o2.totalExpense.toDoubleOrNull()
                            if (a!=null&&b!=null) a.compareTo(b) else o1.totalExpense.compareTo(o2.totalExpense,true)
                        }
                        "company"->{o1.company.compareTo(o2.company)}
                        "branch"->{o1.branch.compareTo(o2.branch)}
                        else->{0}
                    }
                }

            })
        }
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        expenseCategoryID: String,
        expenseTypeID: String,
        subTypeId: String
    ) {
        Log.e(tag, "onFilterApply: expense category->$expenseCategoryID", )
        Log.e(tag, "onFilterApply: expense type->$expenseTypeID", )
        Log.e(tag, "onFilterApply: expense subtype->$subTypeId", )
        // Keeps the dialog's selections so later reloads, including those after a date change,
        // reuse them; company and branch ids are not stored.
        this.vehicleIds=vehicleIds
        this.expenseCategoryId=expenseCategoryID
        this.expenseTypeId=expenseTypeID
        this.subTypeId=subTypeId
        requireActivity().invalidateOptionsMenu()
        reloadSummary()
        // Records the filter use under this screen's name.
        setFeature("report_filter",screenName)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter,menu);
        // The schedule entry is updated with the same report id used to load the headers.
        updateScheduleMenu(menu,"3213")
        searchView= menu.findItem(R.id.menu_search)?.actionView as MySearchView
        // The adapter may still be null if the menu is created before headers arrive; buildTable's
        // invalidateOptionsMenu reruns this once the adapter exists.
        searchView.adapter = adapter
    }

    override fun onDestroy() {
        // The launcher is unregistered before the base class teardown runs.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Duration label shared by both exporters, with dates formatted as day-month-year.
        val date= "${requireActivity().getString(R.string.duration)}: ${requireActivity().getString(R.string.from)} ${DateFormatter.format("dd-MM-yyyy",startCalendar.time)} ${requireActivity().getString(R.string.to)} ${DateFormatter.format("dd-MM-yyyy",endCalendar.time)}"
        when(item.itemId){
            R.id.menu_excel->{
                // Exports the adapter's current items under the model's static title list.
                ExcelExporter<ExpenseSubtypeSummaryItem>(requireActivity()).export("${requireActivity().getString(R.string.category_wise_expense_summary)}",date,"category_wise_expense_summary",ExpenseSubtypeSummaryItem.alTitleItem,adapter?.getItems())
            }
            R.id.menu_pdf->{
                PdfExporter<ExpenseSubtypeSummaryItem>(requireActivity()).export(requireActivity().getString(R.string.category_wise_expense_summary),date,"category_wise_expense_summary",ExpenseSubtypeSummaryItem.alTitleItem,adapter?.getItems())
            }
            R.id.menu_filter->{
                AppHelper.hideKeyboard(requireActivity(),binding.root)
                filterDialog?.show()
            }
            R.id.menu_schedule->{
                openScheduleReport("3213")
                setFeature("report_schedule",screenName)
            }
        }
        // Returns the base handler's result even after handling one of these items.
        return super.onOptionsItemSelected(item)
    }
}
