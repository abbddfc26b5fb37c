/*
 * Shows one day's temperature summary rows for a single vehicle in a fixed table, with column
 * sorting and Excel or PDF export. init reads a serialized detail item and extra strings from the
 * launching intent into fields, builds the table adapter and then calls loadSummary. loadSummary
 * requests rows on an io thread and appends them to the adapter on the main thread. Header taps
 * re-sort the adapter's rows. The export menu hands the adapter's current rows, under a subtitle
 * built from the intent values, to the chosen exporter.
 */
package welratec.jalsavo.reports.temperature

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import api.BaseObserver
import app.ui.BaseActivity
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.ui2.TemperatureTableAdapter
import app.binding.MasterReportDetailSummaryBinding as ActivityMasterReportDetailSummaryBinding
import welratec.jalsavo.models.MasterTemperatureDetailItem
import welratec.jalsavo.models.MasterTemperatureDetailSummaryItem

class TemperatureDetailSummaryActivity : BaseActivity<ActivityMasterReportDetailSummaryBinding>(
    ActivityMasterReportDetailSummaryBinding::inflate
) {
    private val status = "Open"
    private var vehicleId = ""
    private var date = ""
    private var portId = 0
    private lateinit var adapter: TemperatureTableAdapter
    private lateinit var temperatureDate: String

    private var vehicleNo = ""
    private var fromTime = ""
    private var toTime = ""


    /**
     * Returns before clearing or showing progress when isLocationEnabled() is false, so the table
     * keeps its old rows. Otherwise it empties the adapter first, because onSuccess appends and a
     * reload would otherwise duplicate rows.
     */
    private fun loadSummary(vehicleId: String, portId: Int) {
        if (!isLocationEnabled()) return
        if (adapter.itemCount > 0) {
            adapter.clearData()
        }
        showProgress()
        // The window runs from midnight to 23:59:00 of the date taken from the intent item, so a
        // date D is sent as "D 00:00:00" and "D 23:59:00".
        val startDate = "${date} 00:00:00"
        val endDate = "${date} 23:59:00"
        // subscribeOn and observeOn place the network call on the io scheduler and the callback on
        // the main thread, which is where onSuccess updates the adapter.
        vtsService.getTDSummary(
            session.userId,
            startDate,
            endDate,
            vehicleId,
            portId,
            status,
            session.subAction,
            "1612",
            "Overview",
            0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>) {
                    // A null data field leaves the table as it is. An exception from appendData is
                    // printed and not rethrown, so the screen stays open.
                    try {
                        response.getData()?.let { data ->
                            adapter.appendData(data)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * The order matters: the intent fields must be set before loadSummary reads them, and adapter
     * is lateinit, so loadSummary would throw if it ran before the adapter is assigned.
     */
    private fun init() {
        setupToolbar()
        enableHomeButton()
        intent?.let {
            // The cast is to a non-null type, so a missing "temperatureDetailData" extra or one of
            // another type throws here.
            val dataItem =
                it.getSerializableExtra("temperatureDetailData") as MasterTemperatureDetailItem
            // temperatureDate and date both take the item's date. The first becomes the title, and
            // the second sets the request window.
            this.temperatureDate = dataItem.date
            this.portId = dataItem.portId
            this.vehicleId = it.getStringExtra("vehicleId") ?: ""
            this.vehicleNo = it.getStringExtra("vehicleNo") ?: ""
            this.fromTime = it.getStringExtra("from") ?: ""
            this.toTime = it.getStringExtra("to") ?: ""
            this.date = dataItem.date
        }
        setTitle3(temperatureDate)
        // The table starts with no rows. Its columns come from getTitleItems, and the corner cell
        // shows the master_time string.
        adapter = TemperatureTableAdapter(
            binding.fixTableLayout,
            MasterTemperatureDetailSummaryItem.getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_time)
        )
        loadSummary(vehicleId, portId)
        adapter.setTitleClickListener { columnIndex, _, _ ->
            // Column indexes follow the order of the table's title items
            adapter.sortByColumn(columnIndex) { item1, item2 ->
                when (columnIndex) {
                    // Time is compared as text, ignoring case, so the order is lexical. Any index
                    // outside 0 to 5 returns 0, which treats every pair as equal.
                    0 -> item1.getTime().compareTo(item2.getTime(), ignoreCase = true)
                    1 -> item1.temperatureValue.compareTo(item2.temperatureValue)
                    2 -> item1.acStatus.compareTo(item2.acStatus, ignoreCase = true)
                    3 -> item1.ignitionStatus.compareTo(item2.ignitionStatus, ignoreCase = true)
                    4 -> item1.speed.compareTo(item2.speed)
                    5 -> item1.location.compareTo(item2.location, ignoreCase = true)
                    else -> 0
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Returning true makes the export menu appear. setDownloadMenuVisibility runs only when the
     * framework passes a non-null menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) {
            setDownloadMenuVisibility(menu)
        }
        return true
    }

    /**
     * For example, vehicle "AB12" with from "08:00" and to "18:00" gives "AB12 <from> 08:00 <to>
     * 18:00", with the words from the localized from and to strings. Both exporters receive the
     * rows the adapter holds at the moment of the tap.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val subTitle =
            "$vehicleNo ${getString(R.string.from)} $fromTime ${getString(R.string.to)} $toTime"
        when (item.itemId) {
            R.id.menu_excel -> {
                ExcelExporter<MasterTemperatureDetailSummaryItem>(this).export(
                    getString(R.string.temperature_detail),
                    subTitle,
                    "temperature_summary_detail",
                    MasterTemperatureDetailSummaryItem.getTitleItems(this),
                    adapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<MasterTemperatureDetailSummaryItem>(this).export(
                    getString(R.string.temperature_detail),
                    subTitle,
                    "temperature_summary_detail",
                    MasterTemperatureDetailSummaryItem.getTitleItems(this),
                    adapter.getItems()
                )
            }

            else -> {}
        }

        // Every item, including the export items, is also passed to the base class, so items such
        // as the home button are still handled there.
        return super.onOptionsItemSelected(item)
    }

}
