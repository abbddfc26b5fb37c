/*
 * Shows the detail rows behind one vehicle utilization summary in a sortable table, loaded from
 * the report service for a date range. The summary and the starting range arrive as intent extras,
 * which init copies into fields before it requests data and builds the table adapter. The date
 * filter screen returns a new range through filterLauncher; that updates the shared calendars and
 * the title, then loads again. Tapping a row opens playback for that row's own time window. The
 * export menu writes whatever rows the adapter holds at that moment to Excel or PDF.
 */
package welratec.jalsavo.vor.reports.vehicleutilization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.binding.ActivityMasterReportDetailBinding
import app.ui.BaseActivity
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.schedulers.Schedulers
import app.map.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import uq.VehicleUtilizationAdapter
import app.vehiclereport.VehicleUtilizationDetail
import app.vehiclereport.VehicleUtilizationSummary as VehicleUtilizationItem
import api.BaseObserver
import app.api.ApiResponse
import java.util.Calendar

class VehicleUtilizationDetailActivity :
    BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate),
    VehicleUtilizationAdapter.ItemClickListener {

    /**
     * Taken from the summary's companyId and sent as the vehicle id argument of every report
     * request.
     */
    private var vehicleId: Int = 0
    /**
     * Taken from the summary's branchId and sent as the group argument.
     */
    private var groupId: Int = 0
    private var vehicleType: Int = 0
    private var vehicleName = ""
    private var adapter: VehicleUtilizationAdapter? = null
    /**
     * Sent with every request; it stays empty until a date filter result arrives and keeps its
     * value for later loads.
     */
    private var filterLabel = ""
    /**
     * Defaults to 1 when the extra is missing, and is passed on to the filter dialog and to
     * playback.
     */
    private var selectedDatePosition = 0
    /**
     * Assigned only inside init's intent block, and read again when building the export subtitle.
     */
    private lateinit var vehicleUtilizationItem: VehicleUtilizationItem

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDateFilterResult(result)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        intent?.let {
            vehicleUtilizationItem =
                intent.getSerializableExtra("vehicleUtilizationData") as VehicleUtilizationItem
            vehicleId = vehicleUtilizationItem.companyId
            groupId = vehicleUtilizationItem.branchId
            vehicleType = vehicleUtilizationItem.vehicleModelId
            vehicleName = vehicleUtilizationItem.vehicleModel
            // A missing range extra defaults to 0, the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            selectedDatePosition = intent.getIntExtra("datePosition", 1)
        }

        binding.tvDateFilterTitle.text = formatDateRange(selectedDatePosition,startCalendar,endCalendar)
        setTitle3(vehicleName)
        // This runs before the adapter exists, so clearData does nothing here, while appended rows
        // arrive later on the main thread.
        loadData()

        // The adapter starts with an empty list and gets this activity as its row click listener.
        adapter = VehicleUtilizationAdapter(
            binding.fixTableLayout,
            VehicleUtilizationDetail.createTableHeaders(this),
            ArrayList(),
            getString(R.string.vehicle), this
        )
        binding.btnDateFilter.setOnClickListener { openDateFilter(it) }
        adapter?.addFilterConsumers(SelectionListener())
        adapter?.setTitleClickListener(SortComparator())
    }

    /**
     * Passed as the column title click handler; only the index decides the order, and the column
     * text and view are ignored.
     */
    private inner class SortComparator : (Int, String?, TextView?) -> Unit {
        override fun invoke(index: Int, column: String?, view: TextView?) {
            sortColumn(index, column, view)
        }

        private fun sortColumn(index: Int, column: String?, view: TextView?) {
            adapter?.sortByColumn(index, Comparator { item1, item2 ->
                compareItems(index, item1, item2)
            })
        }

        /**
         * Indexes 0 to 6 pick a field, and any other index returns 0, so every pair compares
         * equal. Text fields ignore case: "bus" against "Bus" gives 0.
         */
        private fun compareItems(
            index: Int,
            item1: VehicleUtilizationDetail,
            item2: VehicleUtilizationDetail
        ): Int {
            return when (index) {
                0 -> item1.vehicle.compareTo(item2.vehicle, true)
                // Invoice number, rent duration and distance use their type's natural order, not
                // the case-insensitive text comparison.
                1 -> item1.invoiceNo.compareTo(item2.invoiceNo)
                2 -> item1.rentDateTime.compareTo(item2.rentDateTime, true)
                3 -> item1.returnTime.compareTo(item2.returnTime, true)
                4 -> item1.durationType.compareTo(item2.durationType, true)
                5 -> item1.rentDuration.compareTo(item2.rentDuration)
                6 -> item1.distance.compareTo(item2.distance)
                else -> 0
            }
        }
    }

    /**
     * Playback gets the row's own start and end millis, not this screen's filter range. It also
     * gets the current date position, and fromTripDetail is set to true.
     */
    override fun onItemClick(item: VehicleUtilizationDetail) {
        if (isLocationEnabled()) {
            val intent = Intent(this, PlaybackActivity::class.java)
            intent.putExtra("vehicleId", item.vehicleId)
            intent.putExtra("speedUnit", item.speedUnit)
            intent.putExtra("vehicleType", item.vehicleType)
            intent.putExtra("from", item.playbackStartMillis)
            intent.putExtra("to", item.playbackEndMillis)
            intent.putExtra("datePosition", selectedDatePosition)
            intent.putExtra("fromTripDetail", true)
            startActivity(intent)
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Sends the current range and position so the dialog opens with them; the view argument is
     * unused.
     */
    private fun openDateFilter(view: View) {
        val intent = Intent(this, ReportDateDialogFilter::class.java).apply {
            putExtra("from", startCalendar.time.time)
            putExtra("to", endCalendar.time.time)
            putExtra("datePosition", selectedDatePosition)
        }
        filterLauncher.launch(intent)
    }

    private fun onDateFilterResult(result: androidx.activity.result.ActivityResult) {
        // A cancelled dialog leaves the range, title and rows as they were.
        if (result.resultCode == Activity.RESULT_OK) {
            // Non-null data is required on RESULT_OK. A missing from or to extra falls back to the
            // current time.
            startCalendar.timeInMillis =
                result.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis =
                result.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
            selectedDatePosition = result.data!!.getIntExtra("datePosition", 1)
            // Rebuilds the options menu so onCreateOptionsMenu reapplies the download visibility.
            invalidateOptionsMenu()
            binding.tvDateFilterTitle.text =formatDateRange(selectedDatePosition,startCalendar,endCalendar)
            // Marks the following request as triggered by the date filter
            filterLabel = "Filter"
            loadData()
        }
    }

    /**
     * Without location enabled, nothing is cleared or requested and the permission request is
     * shown instead.
     */
    private fun loadData() {
        if (isLocationEnabled()) {
            adapter?.clearData()
            showProgress()

            // Both bounds are sent as yyyy-MM-dd HH:mm:ss strings, with the network call on the io
            // scheduler and the result on the main thread.
            vtsService.getVehicleOnRentVehicleUtilizationDetailReport(
                session.userId,
                vehicleId,
                groupId,
                vehicleType,
                DateFormatter.format("yyyy-MM-dd HH:mm:ss", startCalendar.time),
                DateFormatter.format("yyyy-MM-dd HH:mm:ss", endCalendar.time),
                filterLabel,
                session.subAction, "2742", "Detail", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<VehicleUtilizationDetail>>(this) {
                    // A null data body adds no rows. Rows are appended, so the clearData call
                    // before the request is what stops earlier results from stacking up.
                    override fun onSuccess(response: ApiResponse<VehicleUtilizationDetail>) {
                        response.data?.let { data ->
                            adapter?.appendData(data.vehicleUtilizationDetail)
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { it -> setDownloadMenuVisibility(it) }
        // Returning true makes the inflated export menu visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the launcher when the activity is destroyed.
        filterLauncher.unregister()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built for every menu item, giving company - branch -- model followed by the from and to
        // days in dd-MM-yyyy.
        val subtitle =
            "${vehicleUtilizationItem.company} - ${vehicleUtilizationItem.branch} -- ${vehicleUtilizationItem.vehicleModel} - ${getString(
                R.string.from
            )} ${DateFormatter.format("dd-MM-yyyy", startCalendar.time)} ${
                getString(
                    R.string.to
                )
            } ${
                DateFormatter.format("dd-MM-yyyy", endCalendar.time)
            }"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports share the title, file name and headers, and pass the adapter's
                // current rows, or null if there is no adapter.
                ExcelExporter<VehicleUtilizationDetail>(this).export(
                    title = getString(R.string.vehicle_utilization_detail),
                    subtitle = subtitle,
                    fileName = "vehicle_utilization_detail",
                    titleItems = VehicleUtilizationDetail.createTableHeaders(this@VehicleUtilizationDetailActivity),
                    adapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<VehicleUtilizationDetail>(this@VehicleUtilizationDetailActivity).export(
                    title = getString(R.string.vehicle_utilization_detail),
                    subtitle = subtitle,
                    fileName = "vehicle_utilization_detail",
                    titleItems = VehicleUtilizationDetail.createTableHeaders(this@VehicleUtilizationDetailActivity),
                    adapter?.getItems()
                )
            }
        }



        // Every item, including the two exports, still goes to the base handler, which receives
        // the home button.
        return super.onOptionsItemSelected(item)
    }
}
