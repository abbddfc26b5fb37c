/*
 * Shows one object's temperature detail rows in a sortable table, with Excel and PDF export. The
 * flow starts when the summary item and date range are read from the intent. Report headers are
 * then requested from the view model. When the headers arrive, the table is built and only then
 * are detail rows fetched from vtsService and appended. The date filter dialog returns a new
 * range, sets action to "Filter" and refetches once the table exists.
 */
package welratec.jalsavo.reports.temperature

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResponse
import com.welratec.manager.R
import app.binding.ActivityMasterReportSummaryBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.BaseObserver
import api.DataState
import table.BaseTableAdapter
import table.TitleItem
import app.ui.BaseActivity
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.MasterTemperatureDetailItem
import welratec.jalsavo.models.MasterTemperatureSummaryItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel
import java.util.Calendar

class TemperatureDetailActivity : BaseActivity<ActivityMasterReportSummaryBinding>(
    ActivityMasterReportSummaryBinding::inflate
) {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDateRangeResult(it)
    }

    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    /**
     * Created only when headers arrive, so any code that can run earlier must check
     * ::adapter.isInitialized.
     */
    private lateinit var adapter: BaseTableAdapter<MasterTemperatureDetailItem>

    private var portId = 0
    private var objectId = ""
    /**
     * This value is sent to and read back from the filter dialog and is passed to formatDateRange
     * for the title text. It defaults to 1.
     */
    private var selectionPosition = 1
    /**
     * Sent with the detail request. It is "Open" for the first load and becomes "Filter" for good
     * once the user applies a range.
     */
    private var action = "Open"
    var objectName = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()

        intent?.let {
            // The caller must supply a MasterTemperatureSummaryItem under this key, otherwise the
            // cast throws.
            val summary = it.getSerializableExtra("temperatureSummaryData") as MasterTemperatureSummaryItem
            objectId = summary.objectId
            objectName = summary.objectName
            portId = summary.portId

            val temperatureUnit = summary.temperatureUnit
            val distanceUnit = summary.distanceUnit

            // Missing range extras fall back to 0 ms, the epoch, unlike the dialog result below,
            // which falls back to the current time.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            selectionPosition = intent.getIntExtra("datePosition", 1)
        }

        binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)

        setToolbarTitle(objectName)

        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // The result arrives asynchronously on the headers LiveData, which observeReport
        // subscribes to.
        mCustomizedReportViewModel.loadCustomizedReport("2669", "Detail")

        // The progress indicator stays up until handleReportState hides it, whatever the outcome.
        showProgress()
        observeReport()

       binding.btnDateFilter.setOnClickListener { onDateFilterClick(it)
       }
    }

    private fun onDateFilterClick(view: View) {
        val intent = Intent(this, ReportDateDialogFilter::class.java)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", selectionPosition)
        dateFilterLauncher.launch(intent)
    }

    private fun setupTable(headersList: ArrayList<Header>) {
        // Keeps showable headers in index order. For example, indexes 3, 1, 2 with index 2 not
        // showable become the columns 1, 3.
        val filteredAndSortedHeaders = headersList
            .filter { it.showable }
            .sortedBy { it.index }
        val dataList = ArrayList<TitleItem>()
        // The table starts empty, and rows are added later by getTemperatureDetail through
        // appendData.
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            MasterTemperatureDetailItem.getTitleItems(this@TemperatureDetailActivity, filteredAndSortedHeaders),
            dataList,
            getString(R.string.master_date)
        )
        // Rebuilds the options menu so onCreateOptionsMenu runs again now that the adapter exists.
        invalidateOptionsMenu()
        setSortListener()
       setItemClickListener()
    }

    private fun onDateRangeResult(it: ActivityResult) {
        // A cancelled dialog leaves the range, title and rows unchanged.
        if (it.resultCode == RESULT_OK) {
            it.data?.run {
                startCalendar.timeInMillis = getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = getLongExtra("to", Calendar.getInstance().timeInMillis)
                selectionPosition = getIntExtra("datePosition", 1)
                invalidateOptionsMenu()
                binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
                action = "Filter"
                // If the headers have not arrived yet, no fetch is made here. The header callback
                // will fetch later using the updated range and action.
                if (::adapter.isInitialized) getTemperatureDetail(objectId, portId)
            }
        }
    }

    private fun observeReport() {
        mCustomizedReportViewModel.headers.observe(this@TemperatureDetailActivity) { state ->
            handleReportState(state)
        }
    }

    private fun handleReportState(state: DataState<Any>) {
        hideProgress()
        when (state) {
            is DataState.Success<*> -> {
                // This is an unchecked cast. The observed state must carry a list of Header.
                val headersList = state.data as ArrayList<Header>
                setupTable(headersList)
                // Detail rows are first fetched here because the fetch writes into the adapter
                // that setupTable has just created.
                getTemperatureDetail(objectId, portId)
            }
            is DataState.Failure -> state.showRequestError(this)
        }
    }

    private fun setItemClickListener() {
        adapter.setItemClickListener { position, _ ->
            val item = adapter.getItem(position)

           val intent = Intent(this, TemperatureDetailSummaryActivity::class.java)
                .putExtra("temperatureDetailData", item)
                .putExtra("vehicleId", objectId)
               .putExtra("vehicleNo", objectName)
                .putExtra("from", DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time))
                .putExtra("to", DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time))
            startActivity(intent)
            // Clears the shared search text each time a row opens the summary screen.
            session.searchText = ""
        }
    }

    private fun setSortListener() {
        // Chooses the compared field from the column key. Date and location columns compare text
        // ignoring case, and an unknown key makes every pair compare as equal.
        adapter.setSortClickListener { position, _, keyItem, _ ->
            adapter.sortByColumn(position) { item1, item2 ->
                when (keyItem) {
                    "date" -> item1.date.compareTo(item2.date, true)
                    "distance" -> item1.distance.compareTo(item2.distance)
                    "min_temperature" -> item1.minTemp.compareTo(item2.minTemp)
                    "max_temperature" -> item1.maxTemp.compareTo(item2.maxTemp)
                    "average_temperature" -> item1.avgTemp.compareTo(item2.avgTemp)
                    "start_location" -> item1.startLocation.compareTo(item2.startLocation, true)
                    "end_location" -> item1.endLocation.compareTo(item2.endLocation, true)
                    else -> 0
                }
            }
        }
    }

    private fun getTemperatureDetail(deviceMessageId: String, portId: Int) {
        // When isLocationEnabled returns false, no request is made and the table keeps its current
        // rows.
        if (isLocationEnabled()) {
            // Clears old rows first so a filtered result replaces earlier data instead of adding
            // to it.
            adapter.clearData()
            showProgress()
            // Both bounds are sent as "dd-MM-yyyy HH:mm:ss" strings. The call runs on the IO
            // scheduler and its result is delivered on the main thread.
            vtsService.getMobileTemperatureDetail(
                session.userId,
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                deviceMessageId,
                portId,
                action,
                session.subAction,
                "1612",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<MasterTemperatureDetailItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<MasterTemperatureDetailItem>>) {
                        // A response with null data adds nothing, so the table stays empty after
                        // the clear above.
                        response.getData()?.run {
                            adapter.appendData(this)
                        }
                    }
                })
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let { setDownloadMenuVisibility(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built as the object name, the localized "from" word, the start date as dd-MM-yyyy, the
        // localized "to" word and the end date, all joined by single spaces.
        val title =
            objectName + " " + getString(R.string.from) + " " + DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time) + " " + getString(R.string.to) + " " + DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time)

        when (item.itemId) {
            // Exports the fixed alTitleItem columns, rather than the filtered headers, together
            // with the rows the adapter currently holds.
            R.id.menu_excel -> ExcelExporter<MasterTemperatureDetailItem>(this)
                .export(
                    getString(R.string.temperature_detail),
                    title,
                    "temperature_detail",
                    MasterTemperatureDetailItem.alTitleItem,
                    adapter.getItems()
                )

            R.id.menu_pdf -> PdfExporter<MasterTemperatureDetailItem>(this)
                .export(
                    getString(R.string.temperature_detail),
                    title,
                    "temperature_detail",
                    MasterTemperatureDetailItem.alTitleItem,
                    adapter.getItems()
                )

        }
        return super.onOptionsItemSelected(item)
    }



    override fun onDestroy() {
        // Unregisters the date dialog launcher before the activity is destroyed.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

}
