/*
 * Lists the events of one tire in a table that sorts when a column title is clicked, and exports
 * that list to Excel or PDF. init reads the TireEventsModel under "dataItem", builds the adapter
 * and then calls loadEvents, which posts the project, user, tire and vehicle ids to the service
 * and appends the returned events. The adapter is lateinit, so it must be built before loadEvents
 * or the export menu uses it.
 */
package welratec.jalsavo.reports.vehicletireallocation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.api.ApiResponse
import app.ui.BaseActivity
import api.BaseObserver
import api.ParkingRequestFactory
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import app.binding.ActivityMasterReportDetailBinding
import welratec.jalsavo.models.EventModel
import welratec.jalsavo.models.TireEventsModel

class VelraTro : BaseActivity<ActivityMasterReportDetailBinding>(ActivityMasterReportDetailBinding::inflate) {

    private var selectedTire: TireEventsModel? = null
    private lateinit var adapter: BaseTableAdapter<EventModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()

        intent?.let {
            // The cast is to a non-null type, so a missing extra throws here and the screen fails
            // to open.
            selectedTire = it.getSerializableExtra("dataItem") as TireEventsModel
            selectedTire?.tireSerialNo?.let { tireSerialNo ->
                setActionBarTitle(tireSerialNo)
            }
        }

        binding.adsLayout.visibility = View.GONE
        binding.legendLayout.visibility = View.GONE
        // The empty list means the table has no bottom text row; the corner cell shows the event
        // label.
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            EventModel.getTitleItems(this),
            arrayListOf(),
            getString(R.string.event)
        )
        // Clicking a column title sorts the rows by that column
        adapter.setTitleClickListener { columnIndex, _, view ->
            adapter.sortByColumn(columnIndex, EventComparator(columnIndex))
        }
        loadEvents()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports write the rows the adapter holds at the moment of the click, under
                // the same file name, with the same title items as the table.
                ExcelExporter<EventModel>(this).export(getString(R.string.event_detail),"","vehicle_tire_event_detail", EventModel.getTitleItems(this), adapter.getItems())
            }
            R.id.menu_pdf -> {
                PdfExporter<EventModel>(this).export(getString(R.string.event_detail), "","vehicle_tire_event_detail", EventModel.getTitleItems(this), adapter.getItems())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadEvents() {
        // With location off, no request is made; this method asks for permission and does not
        // retry on its own.
        if (isLocationEnabled()) {
            // Clearing first keeps a repeated load from doubling the rows.
            adapter.clearData()
            showProgress()
            selectedTire?.let {
                // The call runs on the io scheduler and delivers on the main thread, so onSuccess
                // can touch the adapter.
                vtsService.getObjectVelraTroReport(ParkingRequestFactory.toRequestBody("project_id" to session.selectedProjectId, "user_id" to session.userId, "tire_id" to it.tireId, "vehicle_id" to it.vehicleId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<EventModel>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<EventModel>>) {
                        // A response with null data leaves the table empty.
                        response.getData()?.let {
                            adapter.appendData(it)
                        }
                    }
                })
            }
        } else {
            requestLocationPermission()
        }
    }

}
