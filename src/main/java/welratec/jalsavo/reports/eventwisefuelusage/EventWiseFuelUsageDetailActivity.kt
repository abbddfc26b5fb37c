/*
 * Shows one vehicle's per-event fuel figures as a sortable table and exports them, using the item
 * and time range passed by the launching screen. `onCreate` hides the header widgets and calls
 * `init`. `init` reads the intent extras, builds the table adapter, starts `loadData` and installs
 * a column sort handler. `loadData` runs the report request on an IO thread and appends the result
 * on the main thread. The options menu exports whatever rows the adapter holds, to Excel or PDF,
 * with a caption made from the object number and the start and end dates.
 */
package welratec.jalsavo.reports.eventwisefuelusage

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.binding.ActivityMasterReportDetailBinding
import app.map.DateFormatter
import app.ui.BaseActivity
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.EventWiseFuelUsageDetailModel
import welratec.jalsavo.models.EventWiseFuelUsageSummaryModel

class EventWiseFuelUsageDetailActivity :
    BaseActivity<ActivityMasterReportDetailBinding>(
        ActivityMasterReportDetailBinding::inflate
    ) {

    /**
     * Created in `init` before the first load, so every later use goes through a safe call.
     */
    private var adapter: BaseTableAdapter<EventWiseFuelUsageDetailModel>? = null
    /**
     * Stays "0" until the intent supplies the summary's `vehicleId`, and is sent to the report
     * request as text.
     */
    private var vehicleId: String = "0"
    /**
     * Never reassigned here, so `formatDateRange` always gets 1.
     */
    private var datePosition: Int = 1
    private var objectNumber: String = ""
    /**
     * Sent unchanged as the status argument of every report request.
     */
    private var status: String = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.headerPanel.visibility = View.GONE
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        intent?.let {
            // The intent must carry an `EventWiseFuelUsageSummaryModel` under
            // "EventWiseFuelUsage"; if that extra is absent, the non-null cast throws.
            val eventWiseFuelUsageSummaryModel =
                (intent.getSerializableExtra("EventWiseFuelUsage") as EventWiseFuelUsageSummaryModel)
            eventWiseFuelUsageSummaryModel.let {
                vehicleId = eventWiseFuelUsageSummaryModel.vehicleId.toString()
                objectNumber = eventWiseFuelUsageSummaryModel.objectNumber
                // When "from" or "to" is missing, the calendar is set to 0 milliseconds.
                startCalendar.timeInMillis = intent.getLongExtra("from", 0)
                endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            }
        }
        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        setTitle3("$objectNumber")

        // The table starts with no rows; `loadData` fills it once the request returns.
        adapter =
            BaseTableAdapter(binding.fixTableLayout, EventWiseFuelUsageDetailModel.getTitleItems(this), ArrayList(), getString(R.string.event))
        // Must come after the adapter is created, since the success callback appends through
        // `adapter`.
        loadData()

        adapter?.setTitleClickListener { column, _, view ->
            adapter?.sortByColumn(column, Comparator { a, b ->
                when (column) {
                    0 -> {
                        a.event.compareTo(b.event, true)
                    }

                    1 -> {
                        a.eventTime.compareTo(b.eventTime, true)
                    }

                    2 -> {
                        a.location.compareTo(b.location, true)
                    }

                    3 -> {
                        a.startFuel.toDouble().compareTo(b.startFuel.toDouble())
                    }

                    4 -> {
                        a.refillVolume.toDouble().compareTo(b.refillVolume.toDouble())
                    }

                    5 -> {
                        a.pilfrageVolume.toDouble().compareTo(b.pilfrageVolume.toDouble())
                    }

                    6 -> {
                        a.endingFuel.toDouble().compareTo(b.endingFuel.toDouble())
                    }

                    7 -> {
                        a.fuelUsage.toDouble().compareTo(b.fuelUsage.toDouble())
                    }

                    8 -> {
                        a.distanceCovered.toDouble().compareTo(b.distanceCovered.toDouble())
                    }

                    else -> {
                        // Any column outside 0 to 8 reports every pair as equal, which leaves the
                        // order unchanged.
                        0
                    }
                }
            })
        }
    }

    private fun loadData() {
        // No data is requested while location is off; the user is asked for location permission
        // instead.
        if (isLocationEnabled()) {
            showProgress()
            // Empties the table before each request so a reload does not stack rows on top of old
            // ones.
            adapter?.clearData()
            // Both bounds go out as "dd-MM-yyyy HH:mm:ss" strings, with "detail" and "Overview"
            // fixed in the argument list.
            vtsService.getEventWiseFuelUsageSummaryReport(
                session.userId,
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time), vehicleId,
                status,
                session.subAction,
                "detail",
                "2580",
                "Overview",
                0
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    BaseObserver<ApiResponse<java.util.ArrayList<EventWiseFuelUsageDetailModel>>>(this) {
                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<EventWiseFuelUsageDetailModel>>) {
                        try {
                            // A null data payload leaves the table empty; an exception while
                            // appending is only printed.
                            response.getData()?.let { adapter?.appendData(it) }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)

        menu?.let {
            setDownloadMenuVisibility(it)
        }

        return true // true show menu else not
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Export caption: object number, the "from" string, the start date as dd-MM-yyyy, the "to"
        // string, then the end date.
        val strFilter =
            "$objectNumber ${getString(R.string.from)} ${
                DateFormatter.formatDate(
                    "dd-MM-yyyy",
                    startCalendar.time
                )
            } ${getString(R.string.to)} ${
                DateFormatter.formatDate(
                    "dd-MM-yyyy",
                    endCalendar.time
                )
            }"
        // Both exporters get the same title, file name and headers, plus the rows the adapter
        // holds when the item is tapped.
        when (item.itemId) {
            R.id.menu_excel -> {
                ExcelExporter<EventWiseFuelUsageDetailModel>(this).export(
                    getString(R.string.event_wise_fuel_usage_detail), strFilter,
                    "event_wise_fuel_usage_detail", EventWiseFuelUsageDetailModel.getTitleItems(
                        this
                    ), adapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<EventWiseFuelUsageDetailModel>(this).export(
                    getString(R.string.event_wise_fuel_usage_detail), strFilter,
                    "event_wise_fuel_usage_detail", EventWiseFuelUsageDetailModel.getTitleItems(
                        this
                    ), adapter?.getItems()
                )
            }
        }
        // Falls through to the base class for every item, so the home button is still handled
        // there.
        return super.onOptionsItemSelected(item)
    }
}
