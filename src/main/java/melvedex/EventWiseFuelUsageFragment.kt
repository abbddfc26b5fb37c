/*
 * Shows a sortable, searchable table of fuel usage per vehicle for a chosen date range, and lets
 * the user export it or open a row's detail. initViews builds the table adapter with its sort and
 * click handlers, then either loads at once or opens the vehicle filter dialog. The vehicle filter
 * callback and the date picker result both switch action to "Filter" and call fetchReport.
 * fetchReport reads the shared startCalendar, endCalendar, vehicleIds and action fields. The
 * export menu items write whatever rows the adapter currently holds.
 */
package melvedex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import api.BaseObserver
import app.api.ApiResponse
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import app.binding.FragmentMasterReportMainBinding
import welratec.jalsavo.models.EventWiseFuelUsageSummaryModel
import welratec.jalsavo.reports.eventwisefuelusage.EventWiseFuelUsageDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

class EventWiseFuelUsageFragment: BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    private var filterDialog: VehicleFilterDialog2? = null
    /**
     * Stays null until onFilterApply runs, so the single-vehicle path in initViews requests the
     * report with null vehicleIds.
     */
    private var vehicleIds: String? = null

    /**
     * Sent to the service with each request: "Open" for the first load, then "Filter" after any
     * vehicle or date change, and never set back.
     */
    private var action = "Open"
    private lateinit var searchView: MySearchView
    private var tableAdapter: BaseTableAdapter<EventWiseFuelUsageSummaryModel>? = null
    /**
     * Counter that lets only the latest request fill the table. For example, if fetch 1 is still
     * running when fetch 2 starts, the counter becomes 2, so the reply to fetch 1 fails the check
     * in onSuccess and is dropped.
     */
    private var summaryRequestId = 0
    /**
     * Date preset index, shared with the date dialog and the detail screen; 1 is both the start
     * value and the fallback when a result has no "datePosition".
     */
    private var selectionPosition = 1
    override val screenName: String
        get() = "event_wise_fuel_usage_summary"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val title = requireActivity().getString(R.string.EVENT_WISE_FUEL_USAGE)
        setTitle2(title)
        initViews()
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        // Rebuilding the menu runs onCreateOptionsMenu again, which rebinds the search view to the
        // current adapter.
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        fetchReport(this.vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // searchView is lateinit and is also used by the row click listener, so the menu must be
        // created before a row can be clicked.
        searchView = searchItem?.actionView as MySearchView
        searchView.adapter = tableAdapter
        updateScheduleMenu(menu, "2576")
    }

    override fun onDestroy() {
        // The launcher is registered when the fragment is constructed, so it is unregistered here,
        // before the fragment is torn down.
        filterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val duration = requireActivity().getString(R.string.duration)
        val from = requireActivity().getString(R.string.from)
        // The title covers the same range used for fetching, with both ends in day-month-year
        // form, and is built for every item even if no export follows.
        val fileName = "$duration: $from ${DateFormatter.format("dd-MM-yyyy",startCalendar.time)} ${requireActivity().getString(R.string.to)} ${DateFormatter.format("dd-MM-yyyy",endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            R.id.menu_excel -> {
                ExcelExporter<EventWiseFuelUsageSummaryModel>(requireActivity()).export(
                    requireActivity().getString(R.string.event_wise_fuel_usage_summary),
                    fileName,
                    "event_wise_fuel_usage_summary",
                    EventWiseFuelUsageSummaryModel.getTitleItems(requireActivity()),
                    tableAdapter?.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfExporter<EventWiseFuelUsageSummaryModel>(requireActivity()).export(
                    requireActivity().getString(R.string.event_wise_fuel_usage_summary),
                    fileName,
                    "event_wise_fuel_usage_summary",
                    EventWiseFuelUsageSummaryModel.getTitleItems(requireActivity()),
                    tableAdapter?.getItems()
                )
            }
            R.id.menu_schedule -> {
                openScheduleReport("2576", "2580")
                setFeature("report_schedule",screenName)
            }
        }

        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {

        binding.tvDateFilterTitle.text =
            formatDateRange(selectionPosition, startCalendar, endCalendar)
        filterDialog = VehicleFilterDialog2(requireActivity(), this)

        // The adapter starts with no rows; fetchReport clears it and appends the server rows.
        tableAdapter = BaseTableAdapter<EventWiseFuelUsageSummaryModel>(binding.fixTableLayout,
            EventWiseFuelUsageSummaryModel.getTitleItems(requireActivity()),
            arrayListOf(),
            requireActivity().getString(R.string.master_object)
        ).apply {
            addFilterConsumers(SelectionListener2())
        }

        // Column indexes 0 to 7 follow the order of getTitleItems. Only column 0 (objectNumber)
        // compares text, ignoring case; unknown columns compare equal, so the order is left as it
        // is.
        tableAdapter?.setTitleClickListener { columnIndex, _, _ ->
            tableAdapter?.sortByColumn(columnIndex, Comparator<EventWiseFuelUsageSummaryModel> { t1, t2 ->
                return@Comparator when (columnIndex) {
                    0 -> t1.objectNumber.compareTo(t2.objectNumber, true)
                    1 -> t1.startFuel.compareTo(t2.startFuel)
                    2 -> t1.refillVolume.compareTo(t2.refillVolume)
                    3 -> t1.pilfrageVolume.compareTo(t2.pilfrageVolume)
                    4 -> t1.endingVolume.compareTo(t2.endingVolume)
                    5 -> t1.fuelUsage.compareTo(t2.fuelUsage)
                    6 -> t1.distanceCovered.compareTo(t2.distanceCovered)
                    7 -> t1.fuelMileage.compareTo(t2.fuelMileage)
                    else -> 0
                }
            })
        }

        // The detail screen gets the tapped row plus the current date range and preset, so it can
        // query the same period. The search text and keyboard are then cleared.
        tableAdapter?.setItemClickListener { position, item ->
                startActivity(
                    Intent(activity, EventWiseFuelUsageDetailActivity::class.java)
                        .putExtra("EventWiseFuelUsage", item)
                        .putExtra("from",startCalendar.time.time)
                        .putExtra("to",endCalendar.time.time)
                        .putExtra("datePosition",selectionPosition)
                )
                helper.searchText = ""
                AppHelper.hideKeyboard(activity,binding.root)
                searchView.clearFocus()
        }
        binding.btnDateFilter.setOnClickListener {
            showDateFilter(it)
        }
        // With a single vehicle there is nothing to choose, so the report loads at once; otherwise
        // the first fetch waits for onFilterApply.
        if (AppHelper.isSingleVehicle()) {
            fetchReport(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun fetchReport(vehicleIds: String?) {
        if (isConnected()) {
            hideLoader()
            // Old rows are removed before the new request starts, so a request that returns
            // nothing or fails leaves an empty table.
            tableAdapter?.clearData()
            // The id is captured per call, so the callback can compare its own id with the latest
            // one.
            val requestId = ++summaryRequestId
            // The range is sent with seconds included; "2576" is the same report code passed to
            // the schedule menu.
            vtsService.getEventWiseFuelUsageSummary(helper.userId,DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),vehicleIds,action,helper.subAction,"2576","Overview",0).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>) {
                    // Only the most recent request's rows are shown.
                    if (requestId != summaryRequestId) return
                    helper.searchText = ""
                    // A null data payload appends nothing, so the cleared table stays empty.
                    response.getData()?.let {
                        tableAdapter?.appendData(it)
                    }
                }
            })
        } else {
            // When offline no request is made and the current rows stay on screen.
            hideProgressHud()
        }
    }
    private fun showDateFilter(view: View) {
        // The dialog opens with the current range and preset, so it can show the current choice.
        filterLauncher.launch(Intent(requireActivity(), ReportDateDialogFilter::class.java)
            .putExtra("from",startCalendar.time.time)
            .putExtra("to",endCalendar.time.time)
            .putExtra("datePosition",selectionPosition))
    }

    /**
     * Registered while the property initializes, since the Activity Result API needs registration
     * before the fragment is started.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDateFilterResult(it)
    }

    private fun onDateFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // A missing extra falls back to the current time, not to the old calendar value.
                startCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                selectionPosition = data.getIntExtra("datePosition", 1)
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(selectionPosition, startCalendar, endCalendar)
                action = "Filter"
                // The range change reuses the last vehicle selection, which may still be null.
                fetchReport(vehicleIds)
            }
        }
    }

    /**
     * Attached to the adapter through addFilterConsumers in initViews; it declares no members of
     * its own.
     */
    private class SelectionListener2 : BaseTableAdapter.FilterConsumer<EventWiseFuelUsageSummaryModel>
}
