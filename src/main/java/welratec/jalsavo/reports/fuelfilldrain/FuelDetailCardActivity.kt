/*
 * Shows one vehicle's fuel fill and drain detail for a date range as a list grouped by day, plus a
 * fuel chart. init reads the summary row and the range from the intent extras, fills the inherited
 * calendars and the vehicle fields, then calls loadGraphData, which sends them to
 * getFillDrainDetail. One response feeds both views: report rows are bucketed by date into the
 * adapter, and graph points have their labels cut to the day of month before going to showGraph.
 * The chart menu item passes the same vehicle and range on to FuelFillDrainGraphActivity.
 */
package welratec.jalsavo.reports.fuelfilldrain

import app.report.adapter.FuelFillDrainAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import api.BaseObserver
import api.ParkingRequestFactory
import app.ui.BaseActivity
import com.welratec.manager.R
import app.binding.ActivityFuelDetailCardBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.map.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import welratec.jalsavo.models.FuelFillDrainDetailItem
import welratec.jalsavo.models.FuelFillDrainSummaryItem
import welratec.jalsavo.models.FuelFillDrainWithGraphItem
import welratec.jalsavo.models.FuelFillDrainWithGraphItem.FuelDetailGraphData
import welratec.jalsavo.models.FuelFillDrainWithGraphItem.FuelFillDrainDateWiseItem

class FuelDetailCardActivity :
    BaseActivity<ActivityFuelDetailCardBinding>(ActivityFuelDetailCardBinding::inflate) {
    /**
     * Null until init creates it; while it is null, the safe calls in loadGraphData skip
     * clearItems and replaceItems.
     */
    private var adapter: FuelFillDrainAdapter? = null

    /**
     * Read from the FuelFillDrainSummaryData extra in init, and the source of vehicleId and
     * vehicleNumber.
     */
    private lateinit var itemSummary: FuelFillDrainSummaryItem

    private var vehicleId = 0

    /**
     * Used as the screen title and passed to the graph screen.
     */
    private var vehicleNumber = ""

    /**
     * Requests the detail for vehicleId between startCalendar and endCalendar, each sent as a
     * dd-MM-yyyy day string, and fills both the list and the chart from one response. If location
     * is not enabled it only asks for the permission and loads nothing.
     */
    private fun loadGraphData() {

        if (isLocationEnabled) {

            // Cleared first so rows from an earlier load are not shown while the request runs.
            adapter?.clearItems()

            showProgress()

            val reqParams = ParkingRequestFactory.toRequestBody(
                Pair("user_id", session.userId),
                Pair("project_id", session.selectedProjectId),
                Pair("vehicle_id", vehicleId),
                Pair("is_graph_data", true),
                Pair("from_date", DateFormatter.formatMillis("dd-MM-yyyy", startCalendar.timeInMillis)),
                Pair("to_date", DateFormatter.formatMillis("dd-MM-yyyy", endCalendar.timeInMillis))
            )
            // The call runs on the IO scheduler and its result arrives on the main thread, because
            // the callback touches the adapter and the chart views.
            vtsService.getFillDrainDetail(reqParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<FuelFillDrainWithGraphItem>>(this) {
                    override fun onSuccess(response: ApiResponse<FuelFillDrainWithGraphItem>) {
                        session.searchText = ""
                        // A response without data leaves the list cleared and does not call
                        // showGraph.
                        response.getData()?.let { item ->

                            val mapDate: MutableMap<String, ArrayList<FuelFillDrainDetailItem>> =
                                mutableMapOf()

                            // group the report rows by the date part of their timestamp
                            item.reportData.forEach { detail ->

                                detail.dateTime.split(" ")[0].let {
                                    // mutableMapOf keeps insertion order, so the day groups follow
                                    // the order in which each date first appears in reportData. A
                                    // dateTime with no space is keyed by the whole string.
                                    // Example: rows stamped "D 08:00", "E 09:00" and "D 17:00"
                                    // give group D with two rows, then group E with one.
                                    mapDate.getOrPut(it) { ArrayList() }.add(detail)
                                }
                            }
                            mapDate.forEach {

                                // The groups are appended after any entries the response already
                                // put in dateWiseData.
                                item.dateWiseData.add(
                                    FuelFillDrainDateWiseItem(
                                        it.key,
                                        it.value
                                    )
                                )
                            }

                            // The rows reach the adapter before the chart labels are rewritten, so
                            // an exception in showGraph does not keep the list from filling.
                            adapter?.replaceItems(item.dateWiseData)

                            showGraph(
                                if (item.graphData.size > 0) {

                                    // keep only the day of month as the graph label
                                    item.graphData.forEach {
                                        // Each point is caught on its own: a label that fails to
                                        // parse with session.userDateFormat keeps its original
                                        // text, and the loop goes on to the next point.
                                        try {
                                            // The label is parsed with the English locale and the
                                            // two-digit day is formatted in the device locale. For
                                            // example, a point labelled with the fifth of a month
                                            // becomes "05".
                                            SimpleDateFormat(
                                                session.userDateFormat,
                                                Locale.ENGLISH
                                            ).parse(it.rdate)?.let { parsedDate ->
                                                it.rdate = SimpleDateFormat("dd", Locale.getDefault()).format(
                                                    parsedDate
                                                )
                                            }

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    item.graphData
                                } else {
                                    // With no points, showGraph is still called, with a new empty
                                    // list.
                                    ArrayList()
                                }
                            )
                        }
                    }
                })
        } else requestLocationPermission()
    }

    /**
     * Runs from onCreate after the base class has set up binding. The adapter is created before
     * loadGraphData so that the safe calls in the load reach it.
     */
    private fun init() {

        setupToolbar()
        enableHomeButton()

        intent?.let {
            // The cast expects the caller to have put a FuelFillDrainSummaryItem under this key.
            itemSummary =
                (intent.getSerializableExtra("FuelFillDrainSummaryData") as FuelFillDrainSummaryItem)
            vehicleId = itemSummary.vehicleId

            startCalendar.apply {
                // A missing from or to extra sets that calendar to 0 milliseconds.
                timeInMillis = it.getLongExtra("from", 0L)
            }
            endCalendar.apply {
                timeInMillis = it.getLongExtra("to", 0L)
            }

            vehicleNumber = itemSummary.vehicleNumber
        }

        setTitle3(vehicleNumber)

        adapter = FuelFillDrainAdapter(this)
        loadGraphData()
        // Attaching the adapter after the request starts still works, because the response is
        // delivered later on the main thread.
        binding.fuelDetailList.adapter = adapter
    }

    /**
     * Styles the chart, then hands the points to showFuelChart along with graphInfoLayout. Any
     * exception is printed and not rethrown.
     */
    fun showGraph(graphData: ArrayList<FuelDetailGraphData>) {

        try {
            binding.graphChart.apply {

                // Lets legend entries wrap onto further lines instead of running off the chart.
                legend.isWordWrapEnabled = true

                setAxisColors(
                    ContextCompat.getColor(applicationContext, R.color.chart_gray),
                    ContextCompat.getColor(applicationContext, R.color.chart_gray)
                )

                showFuelChart(31, 1, binding.graphInfoLayout, graphData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    /**
     * Inflates the export menu, makes the chart entry visible and lets setDownloadMenuVisibility
     * adjust the other entries; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.apply {
            inflate(R.menu.menu_export, menu)
            (menu?.findItem(R.id.menu_chart))?.isVisible = true
            menu?.let { setDownloadMenuVisibility(it) }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // Passes the vehicle and the same millisecond range the list was loaded with, under
            // the keys vehicleId, vehicleNumber, from and to.
            R.id.menu_chart -> {

                startActivity(
                    Intent(this, FuelFillDrainGraphActivity::class.java).putExtra(
                        "vehicleId",
                        vehicleId
                    ).putExtra(
                        "vehicleNumber", vehicleNumber
                    ).putExtra("from", startCalendar.timeInMillis).putExtra(
                        "to", endCalendar.timeInMillis
                    )
                )
            }
        }
        // Every item, including the home button enabled in init, is still handed to the base
        // class, and its result is returned.
        return super.onOptionsItemSelected(item)
    }
}
