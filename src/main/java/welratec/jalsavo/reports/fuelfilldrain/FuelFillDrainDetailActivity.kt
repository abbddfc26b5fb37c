/*
 * Shows one vehicle's fuel fill and drain detail rows for a date range in a configurable table,
 * and exports them to Excel or PDF. onCreate reads the summary row and the range from the intent,
 * then asks CustomizedReportViewModel for this report's header configuration. setupHeaders builds
 * the table adapter from the visible columns only when the headers arrive, and only then does
 * loadReportData fetch rows into it, so rows are never requested before the adapter exists. The
 * menu opens the graph screen for the same range or exports the rows the table holds at that
 * moment.
 */
package welratec.jalsavo.reports.fuelfilldrain

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import api.DataState
import api.ParkingRequestFactory
import app.extensions.showRequestError
import app.binding.ActivityMasterReportDetailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.map.DateFormatter
import app.ui.BaseActivity
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.FuelFillDrainDetailItem
import welratec.jalsavo.models.FuelFillDrainSummaryItem
import welratec.jalsavo.models.FuelFillDrainWithGraphItem
import welratec.jalsavo.models.Header
import viewmodel.CustomizedReportViewModel
import java.util.ArrayList

class FuelFillDrainDetailActivity :
    BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate) {

    private lateinit var itemSummary: FuelFillDrainSummaryItem
    private var vehicleId = 0
    /**
     * Null until the first successful header load; an export chosen before then passes null items
     * to the exporter.
     */
    private var listAdapter: BaseTableAdapter<FuelFillDrainDetailItem>? = null
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    /**
     * Used in the screen title, the export title and the graph extras.
     */
    private var vehicleNumber: String = ""

    /**
     * Appends the detail rows for vehicleId between the two calendar days, each formatted
     * dd-MM-yyyy. is_graph_data is sent as true, but only reportData is read here. If location is
     * not enabled it only requests the permission.
     */
    private fun loadReportData() {

        if (isLocationEnabled) {

            showProgress()

            // The response is appended, so clearing first keeps a reload from duplicating rows.
            listAdapter?.clearData()

            val reqParams = ParkingRequestFactory.toRequestBody(
                Pair("user_id", session.userId),
                Pair("project_id", session.selectedProjectId),
                Pair("vehicle_id", vehicleId),
                Pair("is_graph_data", true),
                Pair("from_date", DateFormatter.formatMillis("dd-MM-yyyy", startCalendar.timeInMillis)),
                Pair("to_date", DateFormatter.formatMillis("dd-MM-yyyy", endCalendar.timeInMillis))
            )
            // The call runs on the IO scheduler and its result arrives on the main thread, where
            // the table is updated.
            vtsService.getFillDrainDetail(reqParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<FuelFillDrainWithGraphItem>>(this) {
                    override fun onSuccess(response: ApiResponse<FuelFillDrainWithGraphItem>) {
                        session.searchText = ""

                        // A response without data leaves the table empty.
                        response.getData()?.let {

                            listAdapter?.appendData(it.reportData)

                        }
                    }
                })
        } else requestLocationPermission()
    }

    /**
     * Keeps only headers marked showable and orders them by index before building the column
     * titles, so hidden columns never reach the table. Example: headers with indices 3, 1 and 2,
     * where 2 is not showable, give column 1 then column 3.
     */
    private fun setupHeaders(alHeader: ArrayList<Header>) {

        alHeader.filter { it.showable }.sortedBy { it.index }.run {

            // Each call replaces the adapter with a new, empty one bound to fixTableLayout;
            // loadReportData adds the rows afterwards.
            listAdapter = BaseTableAdapter(
                binding.fixTableLayout,
                FuelFillDrainDetailItem.getTitleItems(this@FuelFillDrainDetailActivity, this),
                ArrayList(),
                getString(R.string.port_name)
            )
        }
    }

    /**
     * setupToolbar runs here again, after the call in onCreate.
     */
    private fun observeViewModel() {

        setupToolbar()
        // Each Success rebuilds the table and reloads the rows, and each Failure shows the request
        // error; any other DataState is ignored.
        mCustomizedReportViewModel.headers
            .observe(this) {

                when(it){
                    is DataState.Success->{
                        // The payload is cast to a list of Header without a check.
                        @Suppress("UNCHECKED_CAST")
                        setupHeaders(it.data as ArrayList<Header>)
                        loadReportData()
                    }
                    is DataState.Failure->{
                        it.showRequestError(this)
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the fixed table is used on this screen, so the grid and bottom views are hidden.
        binding.gridView.visibility = View.GONE
        binding.bottomView.visibility = View.GONE

        setupToolbar()
        enableHomeButton()

        intent?.let {

            itemSummary =
                (intent.getSerializableExtra("FuelFillDrainSummaryData") as FuelFillDrainSummaryItem)
            vehicleId = itemSummary.vehicleId

            startCalendar.apply {
                timeInMillis = it.getLongExtra("from", 0L)
            }
            endCalendar.apply {
                timeInMillis = it.getLongExtra("to", 0L)
            }

            vehicleNumber = itemSummary.vehicleNumber
        }

        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // The header request starts before observeViewModel subscribes, and the progress indicator
        // is shown right after it.
        mCustomizedReportViewModel.loadCustomizedReport("2904","Detail")
        showProgress()
        observeViewModel()
        setTitle3(vehicleNumber)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.apply {
            inflate(R.menu.menu_export, menu)
            (menu?.findItem(R.id.menu_chart))?.isVisible = true
            menu?.let { setDownloadMenuVisibility(it) }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Rebuilt on every menu selection. It joins the vehicle number, the from string, the start
        // day, the to string and the end day, separated by spaces, with both days in dd-MM-yyyy,
        // and serves as the export title.
        val title =
            vehicleNumber + " " + getString(R.string.from) + " " + DateFormatter.formatDate(
                "dd-MM-yyyy",
                startCalendar.time
            ) + " " + getString(R.string.to) + " " + DateFormatter.formatDate(
                "dd-MM-yyyy",
                endCalendar.time
            )


        when (item.itemId) {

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

            R.id.menu_excel -> {

                // Writes alTitleItem as the column titles with whatever rows the table holds now,
                // under the base file name fuel_fill_drain_detail.
                ExcelExporter<FuelFillDrainDetailItem>(this).export(
                    getString(R.string.fill_drain_detail),
                    title,
                    "fuel_fill_drain_detail",
                    FuelFillDrainDetailItem.alTitleItem,
                    listAdapter?.getItems()
                )
            }

            R.id.menu_pdf -> {

                // Takes the same arguments as the Excel export and writes them as a PDF.
                PdfExporter<FuelFillDrainDetailItem>(this).export(
                    getString(R.string.fill_drain_detail),
                    title,
                    "fuel_fill_drain_detail",
                    FuelFillDrainDetailItem.alTitleItem,
                    listAdapter?.getItems()
                )
            }
        }
        // Every item is still handed to the base class, which receives the home button, and its
        // result is returned.
        return super.onOptionsItemSelected(item)
    }
}
