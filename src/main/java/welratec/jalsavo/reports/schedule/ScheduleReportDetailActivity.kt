/*
 * Lists the schedule reports for one screen and opens AddScheduleActivity to add a new entry or
 * edit an existing one. init reads the launch extras into screenId, detailScreenId and
 * hideReportType, attaches the adapter to the RecyclerView, then calls loadData. loadData fetches
 * the reports on the IO scheduler and hands them to the adapter on the main thread. Tapping a row
 * or the add menu item launches the editor through resultLauncher with the same extras, and an OK
 * result runs loadData again so the list picks up the saved change. Every request and launch first
 * checks isLocationEnabled and otherwise asks for the location permission.
 */
package welratec.jalsavo.reports.schedule

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiResponse
import app.binding.ActivityScheduleReportDetailBinding
import app.ui.BaseActivity
import app.ui.BaseRecyclerAdapter
import app.ui2.ScheduleReportDetailAdapter
import api.BaseObserver
import com.welratec.manager.R
import welratec.jalsavo.models.ScheduleReportDetailItem

class ScheduleReportDetailActivity :
    BaseActivity<ActivityScheduleReportDetailBinding>(ReportDetailBindingInflater) {

    private var adapter: ScheduleReportDetailAdapter? = null
    /**
     * Sent to the server through toInt(), so it must hold a numeric string by the time loadData
     * runs; toInt throws NumberFormatException on the empty default.
     */
    private var screenId = ""
    private var detailScreenId = ""
    /**
     * When true, detailScreenId is never read from the intent and stays empty, but both values are
     * still forwarded to AddScheduleActivity.
     */
    private var hideReportType = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; RESULT_OK from the editor refetches the whole list.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            loadData()
        }
    }

    /**
     * Gives the adapter's text filter the string to match for each item, here the report name.
     */
    private class ReportNameMapper : BaseRecyclerAdapter.FilterPredicate<ScheduleReportDetailItem>{
        override fun apply(item: ScheduleReportDetailItem): String {
          return item.reportName
        }
    }

    private fun loadData() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getScheduleReport(
                screenId.toInt(),
                session.userId,
                session.selectedProjectId
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ScheduleReportDetailItem>>>(this) {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(response: ApiResponse<ArrayList<ScheduleReportDetailItem>>) {
                        adapter?.setItems(response.data!!)
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun init() {
        setToolbarTitle(getString(R.string.schedule_report))
        if (intent != null) {
            screenId = intent.getStringExtra("screenId") ?: ""
            hideReportType = intent.getBooleanExtra("isHideReportType", false)
            if(!hideReportType)
                detailScreenId = intent.getStringExtra("detailScreenId") ?: ""
        }

        adapter = ScheduleReportDetailAdapter()
        binding.rvScheduleReport.layoutManager = LinearLayoutManager(this)
        binding.rvScheduleReport.adapter = adapter
        loadData()
        adapter?.setItemClickListener { _, data: ScheduleReportDetailItem ->
            if (isLocationEnabled()) {
                // Edit mode passes the tapped item itself as the "scheduleReportData" extra, so
                // ScheduleReportDetailItem must be Parcelable or Serializable for this putExtra
                // call to compile.
                val i =
                    Intent(this@ScheduleReportDetailActivity, AddScheduleActivity::class.java)
                        .putExtra("isEditMode", true)
                        .putExtra("scheduleReportData", data)
                        .putExtra("screenId", screenId)
                        .putExtra("detailScreenId", detailScreenId)
                        .putExtra("isHideReportType", hideReportType)
                resultLauncher.launch(i)
            } else {
                requestLocationPermission()
            }
        }
        adapter?.addFilters(ReportNameMapper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.menu_search_and_fliter_and_plus,
            menu
        )
        val filterItem = menu.findItem(R.id.menu_filter)
        // Only the add item of the shared menu stays visible, and onOptionsItemSelected handles
        // only that one.
        filterItem.isVisible = false
        val searchItem = menu.findItem(R.id.menu_search)
        searchItem.isVisible = false
        return true
    }

    override fun onDestroy() {
        resultLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_add) {
            if (isLocationEnabled()) {
                // Unlike a row tap, this intent sets no "isEditMode" or "scheduleReportData"
                // extra, so the editor opens empty.
                val i = Intent(this@ScheduleReportDetailActivity, AddScheduleActivity::class.java)
                    .putExtra("screenId", screenId)
                    .putExtra("detailScreenId", detailScreenId)
                    .putExtra("isHideReportType", hideReportType)
                resultLauncher.launch(i)
            } else {
                requestLocationPermission()
            }
        }
        // The base class still sees every item, including ones this method does not handle.
        return super.onOptionsItemSelected(item)
    }

    private object ReportDetailBindingInflater : (LayoutInflater) -> ActivityScheduleReportDetailBinding {
        override fun invoke(inflater: LayoutInflater): ActivityScheduleReportDetailBinding {
            return ActivityScheduleReportDetailBinding.inflate(inflater)
        }
    }
}
