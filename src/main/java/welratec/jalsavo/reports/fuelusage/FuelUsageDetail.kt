/*
 * Shows a per-trip fuel usage table for one vehicle, using the summary item and date range passed
 * in the intent. onCreate copies those extras into the shared start and end calendars and builds a
 * sortable table adapter. It then calls fetchData, which clears the table, loads rows from the
 * report service on an IO thread and appends them on the main thread. The date filter result
 * replaces the calendars, switches the status to "Filter" and fetches again. Tapping a row opens a
 * trip map, and the export menu writes the adapter's current rows to Excel or PDF.
 */
package welratec.jalsavo.reports.fuelusage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import app.binding.ActivityMasterReportDetailBinding
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import export.ExcelExporter
import export.PdfExporter
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import app.api.ApiResponse
import io.reactivex.schedulers.Schedulers
import app.ui2.FuelUsageTableAdapter
import app.ui.BaseActivity
import welratec.jalsavo.models.FuelUsageDetailItem
import welratec.jalsavo.models.FuelUsageSummaryItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import app.map.DateFormatter

class FuelUsageDetail : BaseActivity<ActivityMasterReportDetailBinding>(InflateBindingFunction),
    FuelUsageTableAdapter.OnPathClickListener {
    private var vehicleId: String? = null
    private var summaryItem: FuelUsageSummaryItem? = null
    private var adapter: FuelUsageTableAdapter? = null
    /**
     * Default range preset index, matching the fallback used when the intent or filter result
     * omits "datePosition".
     */
    private var datePosition = 1
    /**
     * Sent as the status argument: "Open" for the first load, then "Filter" once the user has
     * picked a range in the dialog.
     */
    private var statusFilter = "Open"
    private var vehicleNo: String = ""

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state; missing "from" or "to" extras fall back to
     * the current time.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                // Re-runs onCreateOptionsMenu so the download items' visibility is recomputed for
                // the new range.
                invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                statusFilter = "Filter"
                fetchData()
            }
        }
    }

    /**
     * If location is disabled this only asks for permission and loads nothing. It dereferences
     * adapter with !!, so it must not run before onCreate assigns the adapter.
     */
    private fun fetchData() {
        if(!isLocationEnabled()){
            requestLocationPermission()
        }else {
            // Clearing first makes a new range replace the table rather than add to it.
            if (adapter!!.itemCount > 0) adapter!!.clearData()
            showProgress()

            // Both bounds are sent as "dd-MM-yyyy HH:mm:ss" strings, and a null vehicleId is sent
            // as an empty string.
            vtsService.getFuelUsageDetailReport(
                session.userId,
                vehicleId ?: "",
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                statusFilter,
                "1971",
                "Detail",
                session.subAction,
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<FuelUsageDetailItem>>>(this@FuelUsageDetail) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FuelUsageDetailItem>>) {
                        try {
                            // A response with no data leaves the cleared table empty; an exception
                            // thrown while appending is only printed.
                            response.getData()?.let { adapter?.appendData(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                })

        }
    }

    override fun onItemClick(item: FuelUsageDetailItem) {
        // The vehicle id is parsed with toInt, so a non-numeric id throws; the map screen receives
        // the trip's own start and reach times as its range.
        startActivity(Intent(this, FuelUsageDetailMapActivity::class.java).putExtra("tripDetailData",item).putExtra("vehicleId",summaryItem!!.vehicleId.toInt()).putExtra("vehicleNo",summaryItem!!.vehicleNumber).putExtra("from",item.startMillis).putExtra("to",item.reachMillis))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        // Both the range title and the filter button start hidden.
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE

        if (intent != null) {
            // A missing extra makes this cast throw, because the target type is non-null.
            summaryItem = intent.getSerializableExtra("FuelUsageSummaryData") as FuelUsageSummaryItem
            vehicleId = summaryItem!!.vehicleId
            // Missing bounds default to 0, the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }

        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        vehicleNo = summaryItem!!.vehicleNumber
        setTitle3(vehicleNo)
        Log.e("vehicle no",summaryItem!!.vehicleId)

        // Starts with an empty row list; rows arrive through appendData in fetchData, and this
        // activity receives row taps through onItemClick.
        adapter = FuelUsageTableAdapter(
            binding.fixTableLayout,
            FuelUsageDetailItem.getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_start_time),
            this
        ).apply {
            // Tapping a column title sorts the rows by that column
            setTitleClickListener { column, _, _ ->
                adapter?.sortByColumn(column) { a, b ->
                    when (column) {
                        // Text columns compare ignoring case, numeric columns compare by value,
                        // and an unknown column index yields -1 for every pair.
                        0 -> a.startTime.compareTo(b.startTime, true)
                        1 -> a.startLocation.compareTo(b.startLocation, true)
                        2 -> a.startFuel.compareTo(b.startFuel)
                        3 -> a.reachTime.compareTo(b.reachTime, true)
                        4 -> a.reachLocation.compareTo(b.reachLocation, true)
                        5 -> a.endingFuel.compareTo(b.endingFuel)
                        6 -> a.distance.compareTo(b.distance)
                        7 -> a.idle.compareTo(b.idle, true)
                        8 -> a.fuelUsed.compareTo(b.fuelUsed)
                        9 -> a.fuelMileage.compareTo(b.fuelMileage)
                        10 -> a.fuelHour.compareTo(b.fuelHour, true)

                        else -> -1
                    }
                }
            }
        }

        // Runs only after the adapter exists, because fetchData needs it.
        fetchData()

        binding.btnDateFilter.setOnClickListener {
            dateFilterLauncher.launch(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { setDownloadMenuVisibility(it) }
        return true
    }

    override fun onDestroy() {
        // Unregisters the launcher before the activity is torn down.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export heading from the vehicle number, the localized "from" and "to" words
        // and both dates as dd-MM-yyyy.
        val title = "$vehicleNo ${getString(R.string.from)} ${DateFormatter.format("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${DateFormatter.format("dd-MM-yyyy", endCalendar.time)}"

        when (item.itemId) {
            R.id.menu_excel -> {
                ExcelExporter<FuelUsageDetailItem>(this).export(
                    getString(R.string.Fuel_usage_detail),
                    title,
                    "fuel_usage_detail",
                    FuelUsageDetailItem.getTitleItems(this),
                    adapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<FuelUsageDetailItem>(this).export(
                    getString(R.string.Fuel_usage_detail),
                    title,
                    "fuel_usage_detail",
                    FuelUsageDetailItem.getTitleItems(this),
                    adapter?.getItems()
                )
            }
        }
        // Every item, including ones not matched above, is also passed to the base class.
        return super.onOptionsItemSelected(item)
    }
}
