/*
 * Lists one vehicle's rent invoices for a date range in a sortable table and exports them to Excel
 * or PDF. init reads the summary item and the first range from the intent, builds the table
 * adapter and calls loadData. loadData clears the table, requests the detail report on the io
 * scheduler and appends the returned rows on the main thread. Tapping the date bar opens
 * ReportDateDialogFilter through the launcher. An OK result updates the shared start and end
 * calendars and the preset position, switches filterLabel and reloads. Header taps sort through
 * compareColumn, and the menu exports whatever rows the adapter holds at that moment.
 */
package welratec.jalsavo.vor.reports.veldetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import app.binding.ActivityMasterReportDetailBinding

import app.api.ApiResponse

import app.ui.BaseActivity

import app.vehiclereport.RentInvoiceItem
import app.vehiclereport.VeldeTecReport as RentSummaryItem

import api.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import export.ExcelExporter
import export.PdfExporter

import com.welratec.manager.R

import app.map.DateFormatter

import java.util.Calendar

import table.BaseTableAdapter

import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

class RentDetailActivity :
    BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate) {

    private var summaryId: Int = 0
    private var recordCount: Int = 0
    private lateinit var veldeTecItem: RentSummaryItem
    private var vehicleName: String = ""
    private var tableAdapter: BaseTableAdapter<RentInvoiceItem>? = null
    /**
     * Preset index that is sent to the filter dialog, read back from it and passed to
     * formatDateRange. It defaults to 1 when no extra supplies it.
     */
    private var datePosition: Int = 1
    /**
     * Sent to getVehicleOnRentDetailReport. It stays "Open" until a date range is applied from the filter, which
     * switches it to "Filter".
     */
    private var filterLabel: String = "Open"

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * registerForActivityResult requires.
     */
    private val dateFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onDateFilterResult(result)
    }

    private fun loadData() {
        // Without location enabled, the table keeps its old rows, no request is made and
        // permission is requested instead.
        if (isLocationEnabled()) {
            tableAdapter?.clearData()
            // Both ends keep the time of day already in the calendars. They are not rounded to day
            // boundaries.
            val fromDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time)
            val toDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time)
            showProgress()
            vtsService.getVehicleOnRentDetailReport(
                session.userId,
                summaryId,
                recordCount,
                fromDate, toDate,
                filterLabel,
                session.subAction, "2739", "Detail", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<RentInvoiceItem>>(this) {
                    override fun onSuccess(response: ApiResponse<RentInvoiceItem>) {
                        // Rows are appended to the table that was cleared above. A response with
                        // null data leaves the table empty.
                        response.data?.let { tableAdapter?.appendData(it.rentDetails) }
                    }
                })
        } else requestLocationPermission()
    }

    private fun openDateFilter(view: View?) {
        // Sends the current range in epoch milliseconds and the preset, so the dialog opens on the
        // active selection.
        val intent = Intent(this, ReportDateDialogFilter::class.java)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", datePosition)
        dateFilterLauncher.launch(intent)
    }


    private fun onDateFilterResult(result: ActivityResult) {
        // A cancelled result, or one without data, leaves the range, the label and the table
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                // Rebuilds the menu, so onCreateOptionsMenu runs setDownloadMenuVisibility again
                // for the new range.
                invalidateOptionsMenu()
                binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
                filterLabel = "Filter"
                loadData()
            }
        }
    }

    // Compares two rows by the clicked table column
    private fun compareColumn(
        columnIndex: Int,
        a: RentInvoiceItem,
        b: RentInvoiceItem
    ): Int = when (columnIndex) {
        // Invoice number and distance use their own natural ordering, without the ignoreCase
        // option used for the text columns.
        0 -> a.invoiceNo.compareTo(b.invoiceNo)
        1 -> a.rentDateTime.compareTo(b.rentDateTime, ignoreCase = true)
        2 -> a.rentDuration.compareTo(b.rentDuration, ignoreCase = true)
        3 -> a.actualDuration.compareTo(b.actualDuration, ignoreCase = true)
        4 -> a.distance.compareTo(b.distance)
        5 -> a.name.compareTo(b.name, ignoreCase = true)
        6 -> a.email.compareTo(b.email, ignoreCase = true)
        // Contact numbers compare as text, as on the rent overview: a ten-digit number, a plus
        // sign, a space or an empty value would not parse as an integer.
        7 -> a.contactNo.compareTo(b.contactNo, ignoreCase = true)
        else -> 0
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        intent?.let {
            // A missing or mistyped extra throws here. That leaves veldeTecItem uninitialized, and
            // the menu code also reads it.
            veldeTecItem = intent.getSerializableExtra("veldeTecData") as RentSummaryItem
            // summaryId carries the vehicle id and recordCount the company id. Both go to
            // getVehicleOnRentDetailReport in that order.
            summaryId = veldeTecItem.vehicleId
            recordCount = veldeTecItem.companyId
            vehicleName = veldeTecItem.vehicle
            // Missing range extras default to 0, which is the epoch start, and not to the current
            // time.
            startCalendar.timeInMillis = it.getLongExtra("from", 0L)
            endCalendar.timeInMillis = it.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        setToolbarTitle(vehicleName)

        // The adapter is created before loadData, because every table call uses a safe call and
        // rows would be dropped silently if the adapter were still null.
        tableAdapter = BaseTableAdapter(
            binding.fixTableLayout, RentInvoiceItem.buildColumns(this), arrayListOf(),
            getString(R.string.invoice_no)
        )

        loadData()
        binding.dateFilterLayout.setOnClickListener { openDateFilter(it) }

        tableAdapter?.addFilterConsumers(DefaultItemListener())
        // Each header tap sorts the adapter's current rows by that column through compareColumn.
        tableAdapter?.setTitleClickListener { columnIndex, _, _ ->
            tableAdapter?.sortByColumn(columnIndex, Comparator { a, b ->
                compareColumn(columnIndex, a, b)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            this.setDownloadMenuVisibility(it)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The subtitle is built on every selection, including the home button, from the summary
        // item and the range in day precision.
        val subTitle = "${veldeTecItem.companyName} - ${veldeTecItem.branchName} -- ${veldeTecItem.vehicleModel} - ${vehicleName} - ${getString(
            R.string.from
        )} ${DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${
            DateFormatter.formatDate(
                "dd-MM-yyyy",
                endCalendar.time
            )
        }"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports the adapter's current rows, which are sorted and filtered as shown. A
                // null adapter passes null.
                ExcelExporter<RentInvoiceItem>(this).export(
                    getString(R.string.rent_detail),
                    subTitle,
                    "rent_detail",
                    RentInvoiceItem.buildColumns(this),
                    tableAdapter?.getItems(),
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<RentInvoiceItem>(this).export(
                    getString(R.string.rent_detail),
                    subTitle,
                    "rent_detail",
                    RentInvoiceItem.buildColumns(this),
                    tableAdapter?.getItems(),
                )
            }
        }
        // The superclass still handles the selection, for example the up button.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Unregisters the launcher before the superclass tears the activity down.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Declares no members of its own, so only the defaults of the FilterConsumer interface apply.
     */
    class DefaultItemListener : BaseTableAdapter.FilterConsumer<RentInvoiceItem>
}
