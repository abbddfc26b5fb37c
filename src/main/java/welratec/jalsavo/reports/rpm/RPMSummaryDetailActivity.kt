/*
 * Shows a per-vehicle RPM detail summary as a sortable table and exports it to Excel or PDF.
 * onCreate calls init, which reads the vehicle and time range from the intent and starts loading
 * the report's column headers. When the headers arrive, onReportResponse builds the table and only
 * then requests the detail rows, which are appended to that table as they come in. The table
 * adapter is shared by the load, sort and export paths.
 */
package welratec.jalsavo.reports.rpm

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.FragmentMasterReportMainBinding
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.reports.rpm.RPMViewModel
import table.BaseTableAdapter
import app.ui.BaseActivity
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RPMDetailSummaryItem
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel

class RPMSummaryDetailActivity :
    BaseActivity<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    private val logTag: String = "RPMStatusActivity"
    private var tableAdapter: BaseTableAdapter<RPMDetailSummaryItem>? = null
    private lateinit var viewModel: RPMViewModel
    private lateinit var customizedReportViewModel: CustomizedReportViewModel
    /**
     * Only used to format the date-range title shown in init.
     */
    private var dateRangeType = 1
    /**
     * Stays zero until init replaces it with the intent's "from" value, or the start calendar's
     * time when that extra is absent.
     */
    private var fromTime: Long = 0
    private var toTime: Long = 0
    private var vehicleNumber = ""

    private fun init() {
        viewModel =
            ViewModelProvider(this)[RPMViewModel::class.java]
        // A missing extra becomes an empty string, which is also what setActionBarTitle later
        // receives.
        vehicleNumber = intent.getStringExtra("vehicle_number").orEmpty()
        // Read before the headers load because fetchSummaryDetail and the export text both use
        // fromTime and toTime.
        fromTime = intent.getLongExtra("from", startCalendar.timeInMillis)
        toTime = intent.getLongExtra("to", endCalendar.timeInMillis)
        val vehicleId = intent.getIntExtra("vehicle_id", 0)
        binding.tvDateFilterTitle.text =
            formatDateRange(dateRangeType, startCalendar, endCalendar)

        VehicleFilterDialog2(
            this,
            this
        )

        customizedReportViewModel =
            ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // Starts the header request; the rows are not requested here but after the headers
        // succeed.
        customizedReportViewModel.loadCustomizedReport("1865", "Overview")
        showProgress()
        // Registered before any detail load starts, so the first load's result is delivered to
        // observeSummaryDetail.
        viewModel.getDetail().observe(this) { state ->
            observeSummaryDetail(state)
        }

        // The id is passed as a string, so a missing "vehicle_id" extra is sent as "0".
        observeReportData(vehicleId.toString())
    }

    /**
     * The company, branch and vehicle ids are ignored; only the menu is rebuilt and the filter key
     * saved.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        invalidateOptionsMenu()
        saveFeatureValue("report_filter", "rpm_detail_summary")
    }

    private fun fetchSummaryDetail(vehicleId: String, from: Long, to: Long) {
        // Without location enabled nothing is loaded and the table keeps its rows; a permission
        // request is made instead.
        if (isLocationEnabled()) {
            viewModel.loadRPMSummaryDetail(vehicleId, from, to)
            showProgress()
            // Clears old rows so the appended result replaces them rather than adding to them.
            tableAdapter?.clearData()
        } else {
            requestLocationPermission()
        }
    }

    private fun setupTable(list: ArrayList<Header>) {
        // Hidden columns are dropped before ordering, so with indexes 2, 0, 1 where index 1 is not
        // showable, the columns appear as index 0 then index 2.
        val list = list.filter { it.showable }
        val headers = list.sortedWith(compareBy { it.index })
        tableAdapter = BaseTableAdapter(
            tableLayout = binding.fixTableLayout,
            mTitle = RPMDetailSummaryItem.getTitleItems(
                this,
                headers
            ),
            alBottomText = ArrayList(),
            cornerText = getString(R.string.from_working_date)
        )
        // Gives every vertical header cell the same fixed text colour.
        tableAdapter?.setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(ContextCompat.getColor(this, R.color.object_status_color1))
        }
        setupSortListener()
    }

    /**
     * Maps a column's sort key to a field comparison; keyItem comes from the clicked header.
     */
    private class SortKeyComparator(private val keyItem: String?) :
        Comparator<RPMDetailSummaryItem> {
        override fun compare(
            o1: RPMDetailSummaryItem,
            o2: RPMDetailSummaryItem
        ): Int {
            // The "from_date_time" and "location" keys compare case-insensitively; any unknown or
            // null key returns 0, treating every pair of rows as equal.
            when (keyItem) {
                "from_date_time" -> return o1.fromWorkingDate.compareTo(
                    o2.fromWorkingDate,
                    true
                )

                "to_date_time" -> return o1.toWorkingDate.compareTo(o2.toWorkingDate)

                "duration" -> return o1.duration.compareTo(o2.duration)

                "location" -> return o1.location.compareTo(
                    o2.location,
                    true
                )

                "total_woking_duration" -> return o1.workingDuration
                    .compareTo(o2.workingDuration)

                else -> return 0
            }
        }
    }

    private fun observeReportData(vehicleId: String) {
        customizedReportViewModel.headers.observe(this) { state ->
            onReportResponse(vehicleId, state)
        }
    }

    /**
     * Progress is hidden first for both outcomes; fetchSummaryDetail shows it again once the row
     * load starts.
     */
    private fun onReportResponse(vehicleId: String, state: DataState<ArrayList<Header>>) {
        hideProgress()
        when (state) {
            is DataState.Success -> {
                // Must precede the fetch, because row results are appended to tableAdapter and
                // would be dropped if it were still null.
                setupTable(state.data)
                fetchSummaryDetail(vehicleId, fromTime, toTime)
            }

            is DataState.Failure -> state.showRequestError(this)
        }
    }

    private fun observeSummaryDetail(state: DataState<ArrayList<RPMDetailSummaryItem>>) {
        hideProgress()
        when (state) {
            is DataState.Success -> {
                // Rows are added to the existing data, relying on fetchSummaryDetail having
                // cleared it beforehand.
                tableAdapter?.appendData(state.data)
            }

            is DataState.Failure -> {
                // A failed row load is only logged, so the user sees an empty table with no error
                // message.
                Log.e(logTag, "observeSummaryDetailResponse: " + state.exception)
            }
        }
    }

    private fun setupSortListener() {
        // Each click builds a new comparator from that column's key and sorts through the adapter.
        tableAdapter?.setSortClickListener { columnIndex, _, keyItem, _ ->
            tableAdapter?.sortByColumn(
                columnIndex,
                SortKeyComparator(keyItem)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The range comes from the intent, so the date filter panel is hidden.
        binding.panelDateFilter.visibility = View.GONE
        setupToolbar()
        enableHomeButton()
        // Runs after the toolbar is set up and before the title is set, because init fills
        // vehicleNumber.
        init()
        setActionBarTitle(vehicleNumber)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // Visibility of the export items is decided per menu rebuild, which onFilterApply
        // triggers.
        menu?.let { setDownloadMenuVisibility(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds a subtitle of the form vehicle, "from" date, "to" date, with both dates formatted
        // as dd-MM-yyyy.
        val extraDetail =
            vehicleNumber + " " + getString(R.string.from) + " " + DateFormatter.formatMillis("dd-MM-yyyy", fromTime) + " " + getString(
                R.string.to
            ) + " " + DateFormatter.formatMillis("dd-MM-yyyy", toTime)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the adapter's current items in their displayed order; null is passed if
                // the table was never built.
                ExcelExporter<RPMDetailSummaryItem>(this).export(
                    getString(R.string.rpm_detail_summary),
                    extraDetail,
                    "rpm_detail_summary",
                    RPMDetailSummaryItem.alTitleItem,
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<RPMDetailSummaryItem>(this).export(
                    getString(R.string.rpm_detail_summary),
                    extraDetail,
                    "rpm_detail_summary",
                    RPMDetailSummaryItem.alTitleItem,
                    tableAdapter?.getItems()
                )
            }
        }
        // Both export branches fall through to the superclass result, which also handles the home
        // button.
        return super.onOptionsItemSelected(item)
    }
}
