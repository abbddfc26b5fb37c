/*
 * Shows a table of expense detail rows for one summary item chosen on the previous screen, and
 * exports those rows to Excel or PDF. init reads the date range, the selected item and the vehicle
 * id from the intent, then requests this report's column headers. When the headers arrive, the
 * table adapter is built from the showable headers in index order, and only after that is the
 * detail load requested. The expense observer appends the loaded rows to that adapter. Column sort
 * clicks use SortKeyComparator, and the export menu writes the adapter's rows.
 */
package welratec.jalsavo.reports.subtype

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.map.DateFormatter
import app.ui.BaseActivity
import app.ui2.ExpenseSubtypeSummaryAdapter
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem
import welratec.jalsavo.models.Header
import viewmodel.CustomizedReportViewModel
import viewmodel.ExpenseViewModel
import api.DataState

class CategoryWiseExpenseDetailActivity :
    BaseActivity<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    ExpenseSubtypeSummaryAdapter.ItemClickListener {

    private lateinit var viewModel: ExpenseViewModel
    private lateinit var detailAdapter: ExpenseSubtypeSummaryAdapter
    /**
     * Epoch milliseconds taken from the intent. They fall back to startCalendar and endCalendar
     * when the extras are absent, and they feed both the detail query and the export header.
     */
    private var fromMillis = 0L
    private var toMillis = 0L
    private var expenseCategoryId = 0
    private var expenseTypeId = 0
    private var subTypeId = 0
    private var locationId = 0
    private var companyId = 0
    /**
     * Read in init with `!!`, so a launch without a "vehicle_id" extra throws.
     */
    private var vehicleId: String = ""
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    /**
     * Only passed to formatDateRange, and nothing in this class changes it.
     */
    private var rangeType = 1
    /**
     * Forms the leading part of the export file header. Nothing shown here assigns it.
     */
    private var vehicleName = ""
    private var selectedItem = ExpenseSubtypeSummaryItem()

    companion object {
        // Compares detail rows by the column chosen for sorting
        private class SortKeyComparator(private val key: String?) :
            Comparator<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem> {
            override fun compare(
                o1: ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem,
                o2: ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem
            ): Int {
                // A null or unlisted key makes every pair compare equal. Vehicle, amount fallback,
                // bill, reference and to_date compare ignoring case.
                return when (key) {
                    "vehicle" -> o1.vehicle.compareTo(o2.vehicle, true)
                    "expense_from" -> o1.expenseFrom.compareTo(o2.expenseFrom)
                    "expense_date" -> o1.expenseDate.compareTo(o2.expenseDate)
                    "expense_by" -> o1.expenseBy.compareTo(o2.expenseBy)
                    "amount" -> {
                        val a = o1.amount.toDoubleOrNull()
                        val b = o2.amount.toDoubleOrNull()
                        // Numeric compare when both amounts parse, so "9" sorts before "10". A
                        // plain string compare would put "10" first. If either value fails to
                        // parse, both are compared as text.
                        if (a != null && b != null) a.compareTo(b) else o1.amount.compareTo(o2.amount, true)
                    }
                    "bill_attachement" -> o1.billAttachement.compareTo(o2.billAttachement, true)
                    "reference_number" -> o1.referenceNumber.compareTo(o2.referenceNumber, true)
                    "to_date" -> o1.expenseTo.compareTo(o2.expenseTo, true)
                    else -> 0
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The date range comes from the intent, so the filter panel is hidden.
        binding.panelDateFilter.visibility = View.GONE
        setupToolbar()
        enableHomeButton()
        init()
        setActionBarTitle(getString(R.string.category_wise_expense))
    }

    private fun init() {
        viewModel = ViewModelProvider(this).get(ExpenseViewModel::class.java)
        fromMillis = intent.getLongExtra("from", startCalendar.timeInMillis)
        toMillis = intent.getLongExtra("to", endCalendar.timeInMillis)
        // Throws if the extra is missing or of another type, because the cast target is non-null.
        selectedItem = intent.getSerializableExtra("serialObject") as ExpenseSubtypeSummaryItem
        expenseCategoryId = selectedItem.expenseCategoryId
        expenseTypeId = selectedItem.expenseTypeId
        subTypeId = selectedItem.subTypeId
        locationId = selectedItem.locationId
        companyId = selectedItem.companyId
        vehicleId = intent.getStringExtra("vehicle_id")!!
        // Registered before any load is requested, so no result is missed. It hides the progress
        // shown after the detail request.
        viewModel.subTypeSummaryDetail.observe(this) { result ->
            hideProgress()
            when (result) {
                is DataState.Success -> detailAdapter.appendData(result.data)
                is DataState.Failure -> Toast.makeText(
                    this, result.exception.message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        mCustomizedReportViewModel =
            ViewModelProvider(this).get(CustomizedReportViewModel::class.java)
        // Asks for the header layout of this report. The result drives the table columns and
        // triggers the detail load.
        mCustomizedReportViewModel.loadCustomizedReport(
            "3215",
            "Detail"
        )
        // Covers the header request; the header observer hides it again.
        showProgress()
        observeReportModel()
        binding.tvDateFilterTitle.text =
            formatDateRange(rangeType, startCalendar, endCalendar)
    }

    /**
     * Row taps are ignored.
     */
    override fun onItemClick(item: ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem?) {

    }

    private fun observeReportModel() {
        mCustomizedReportViewModel.headers.observe(this) { result ->
            hideProgress()
            when (result) {
                is DataState.Success -> {
                    buildTableHeaders(result.data)
                    // Without location enabled the detail load is skipped and permission is
                    // requested instead. The table then keeps its headers with no rows.
                    if (isLocationEnabled()) {
                        viewModel.loadSubTypeDetailSummary(
                            companyId,
                            locationId,
                            expenseTypeId,
                            subTypeId,
                            expenseCategoryId,
                            vehicleId,
                            fromMillis,
                            toMillis
                        )
                        showProgress()
                        // Empties the table so a repeated header emission starts from no rows,
                        // instead of appending onto the rows of an earlier load.
                        detailAdapter.clearData()
                    } else {
                        requestLocationPermission()
                    }
                }

                is DataState.Failure -> result.showRequestError(this)
            }
        }
    }

    private fun buildTableHeaders(headers: ArrayList<Header>) {
        // A fresh adapter is built on every successful header result. Columns are the showable
        // headers ordered by index, and it starts with an empty row list.
        detailAdapter = ExpenseSubtypeSummaryAdapter(
            binding.fixTableLayout,
            ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem.getTitleItems(
                this,
                headers.filter { it.showable }
                    .sortedWith(HeaderIndexComparator()).toMutableList()),
            arrayListOf(),
            getString(R.string.vehicle),
            this
        )

        // Gives every vertical header cell the same status colour.
        detailAdapter.setVerticalHeaderBindListener { position, textView, _, _ ->
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.object_status_color1
                )
            )
        }
        setupRowClicks()
    }

    /**
     * Casts each element to Header, so it works only on Header lists. It throws ClassCastException
     * otherwise. Headers with index 2, 0, 1 come out ordered 0, 1, 2.
     */
    private class HeaderIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as Header).index, (o2 as Header).index)
        }
    }

    private fun setupRowClicks() {
        // Each sort click builds a comparator for that column's key and hands it to the adapter
        // with the column position.
        detailAdapter.setSortClickListener { columnPosition, _, key, view ->
            detailAdapter.sortByColumn(
                columnPosition,
                SortKeyComparator(key)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // The base class decides which download entries stay visible.
        menu?.let { setDownloadMenuVisibility(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Joins vehicleName, the "from" text, fromMillis as dd-MM-yyyy, the "to" text and toMillis
        // as dd-MM-yyyy, with single spaces between them.
        val fileHeader =
            vehicleName + " " + getString(R.string.from) + " " + DateFormatter.formatDate(
                "dd-MM-yyyy",
                fromMillis
            ) + " " +
                    getString(R.string.to) + " " + DateFormatter.formatDate("dd-MM-yyyy", toMillis)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Column titles come from alTitleItem, and rows are whatever the adapter holds at
                // tap time.
                ExcelExporter<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>(this).export(
                    getString(R.string.category_wise_expense),
                    fileHeader,
                    "category_wise_expense_detail",
                    ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem.alTitleItem,
                    detailAdapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>(this).export(
                    getString(R.string.category_wise_expense),
                    fileHeader,
                    "category_wise_expense_detail",
                    ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem.alTitleItem,
                    detailAdapter.getItems()
                )
            }
        }
        // Every item, including Home, also passes to the base handler, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

}
