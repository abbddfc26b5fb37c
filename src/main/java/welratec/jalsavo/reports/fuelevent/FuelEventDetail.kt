/*
 * Shows the fuel events of one vehicle over a date range in a table that can be sorted and
 * exported. init reads the summary item and range from the intent, starts fetchEvents and builds
 * the table adapter with empty data. The request runs on an io thread, and its result is appended
 * to the adapter on the main thread. Tapping a column title sorts by that field, and tapping a row
 * opens FuelEventMapActivity for that event. The export menu writes the adapter's current rows to
 * Excel or PDF.
 */
package welratec.jalsavo.reports.fuelevent

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.api.ApiResponse
import app.binding.ActivityMasterReportDetailBinding
import app.map.DateFormatter
import app.ui.BaseActivity
import api.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import adapters.FuelEventTableAdapter
import welratec.jalsavo.models.FuelEventDetailItem
import welratec.jalsavo.models.FuelEventSummaryItem

class FuelEventDetail :
    BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate),
    FuelEventTableAdapter.RowClickListener {
    private var vehicleId = ""
    private var adapter: FuelEventTableAdapter? = null
    /**
     * Sent as the status parameter of every fetch; nothing here changes it.
     */
    private var status = "Open"
    /**
     * Set only when the intent is non-null, and onRowClick reads it, so reading it before it is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var itemSummary: FuelEventSummaryItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutSummary.visibility = View.GONE
        binding.cardHeader.visibility = View.GONE
        init()
    }


    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            // The extra must be present and of this type; a null extra makes the non-null cast
            // throw.
            itemSummary =
                intent.getSerializableExtra("fuelEventSummaryData") as FuelEventSummaryItem
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            vehicleId = itemSummary.vehicleId.toString()
            setTitle3(itemSummary.vehicleNo)
        }
        // fetchEvents runs before the adapter is assigned, so its clearData call does nothing on
        // this first run. The result still reaches the adapter, because observeOn posts it to the
        // main thread, where it runs only after init has returned.
        fetchEvents()
        adapter = FuelEventTableAdapter(
            binding.fixTableLayout, FuelEventDetailItem.getTitleItems(this),
            ArrayList(),
            getString(R.string.action), this
        )
        // Indices 0 to 2 compare text while ignoring case, and 3 to 8 compare numbers. Any other
        // index returns 0 for every pair, so no rows are reordered. This index-to-field mapping
        // has to match the column order from FuelEventDetailItem.getTitleItems.
        adapter!!.setTitleClickListener { index, columnName, tvTitle ->
            adapter?.sortByColumn(index) { item1, item2 ->
                when (index) {
                    0 -> item1.action.compareTo(item2.action, true)
                    1 -> item1.dateTime.compareTo(item2.dateTime, true)
                    2 -> item1.location.compareTo(item2.location, true)
                    3 -> item1.startPercentage.compareTo(item2.startPercentage)
                    4 -> item1.endPercentage.compareTo(item2.endPercentage)
                    5 -> item1.diffPercentage.compareTo(item2.diffPercentage)
                    6 -> item1.startVal.compareTo(item2.startVal)
                    7 -> item1.endVal.compareTo(item2.endVal)
                    8 -> item1.difference.compareTo(item2.difference)
                    else -> 0
                }
            }
        }
    }


    private fun fetchEvents() {
        // When location is off, no request is made, and the user is asked for permission instead.
        if (isLocationEnabled()) {
            // Clearing first stops a new fetch from adding rows after the rows of an earlier one.
            adapter?.clearData()
            showProgress()
            // Both ends of the range are sent as text in day-month-year hour:minute:second form,
            // built from the inherited calendars.
            vtsService.getFuelEventDetailReport(
                session.userId,
                vehicleId,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                status,
                "1448",
                "Overview",
                session.subAction,
                0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<FuelEventDetailItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FuelEventDetailItem>>) {
                        try {
                            // When the response has no data, the table stays as it is; any error
                            // while appending is printed and not passed on.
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
        // setDownloadMenuVisibility gets the menu only after it is inflated, so the export items
        // already exist when it runs.
        menu?.let { setDownloadMenuVisibility(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                // Exports whatever rows the adapter holds at the moment, in its current sorted
                // order, with the same column titles as the table; if there is no adapter, null is
                // passed as the items.
                ExcelExporter<FuelEventDetailItem>(this).export(
                    getString(R.string.fuel_event_detail),
                    "",
                    "fuel_event_detail",
                    FuelEventDetailItem.getTitleItems(this),
                    adapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<FuelEventDetailItem>(this).export(
                    getString(R.string.fuel_event_detail),
                    "",
                    "fuel_event_detail",
                    FuelEventDetailItem.getTitleItems(this),
                    adapter?.getItems()
                )
            }
        }
        // Every item, handled or not, also goes to the base class, which can therefore handle the
        // home button.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Passes the whole event item, together with the vehicle id and number from the summary, and
     * puts the event's lat and lng under "from" and "to".
     */
    override fun onRowClick(item: FuelEventDetailItem) {
        startActivity(
            Intent(this, FuelEventMapActivity::class.java).putExtra(
                "fuelEventDetailData", item
            ).putExtra("vehicleId", itemSummary.vehicleId).putExtra(
                "vehicleNo", itemSummary.vehicleNo
            ).putExtra(
                "from", item.lat
            ).putExtra("to", item.lng)
        )
    }
}
