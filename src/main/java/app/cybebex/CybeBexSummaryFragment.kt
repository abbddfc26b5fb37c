/*
 * Shows a per-vehicle summary table for a date range and vehicle selection, with column sorting, a
 * per-row detail screen, date filtering and Excel or PDF export. The column headers load first
 * through CustomizedReportViewModel, and only once they arrive does setupTable build the
 * tableAdapter. Rows are then fetched by fetchSummary, either straight away for a single vehicle
 * or after the vehicle filter dialog calls back onFilterApply. The date dialog, the detail screen,
 * the request and the exports all read the shared startCalendar, endCalendar and datePosition. The
 * vehicle filter, the date filter and the request all share vehicleIds and action.
 */
package app.cybebex

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import api.DataState
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import io.reactivex.schedulers.Schedulers
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.CybeBexSummaryModel
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.cybebex.CybeBexDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.CustomizedReportViewModel
import java.util.Calendar

class CybeBexSummaryFragment: BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Stays null until onFilterApply sets it, so single-vehicle fetches send null, and later date
     * changes reuse the last vehicle selection.
     */
    private var vehicleIds: String? = null
    private var filterDialog: VehicleFilterDialog2? = null
    private lateinit var searchView: MySearchView
    private lateinit var viewModel: CustomizedReportViewModel
    private var tableAdapter: BaseTableAdapter<CybeBexSummaryModel>? =null
    /**
     * Incremented by every fetchSummary call and captured per request. If request 1 answers after
     * request 2 has started, 1 != 2 and its rows are dropped.
     */
    private var summaryRequestId: Int = 0

    /* ----------------- Date field ---------------- */
    private var datePosition: Int = 1
    /**
     * Sent with each request: "Open" until the user applies a date or vehicle filter, then
     * "Filter" from then on.
     */
    private var action: String = "Open"
    override val screenName: String get() = "battery_voltage_summary"

    @SuppressLint("SetTextI18n")
    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.ALTERNATOR_VOLTAGE))
        initViews()
    }

    private fun initViews() {
        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

        // The fragment is passed as the listener, so applying the dialog's selection lands in
        // onFilterApply.
        filterDialog = VehicleFilterDialog2(requireActivity(), this)

        viewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // Starts loading the header list that observeViewModel waits for; the same report id
        // string is reused in the request, the schedule menu and the schedule action.
        viewModel.loadCustomizedReport("2680", "Overview")

        hideLoader()
        observeViewModel()

        binding.btnDateFilter.setOnClickListener { view -> openDateFilter(view) }

        // The same branch runs again in onStateChanged once headers arrive, so this decision can
        // happen twice, and the requestId check keeps only the later fetch's rows.
        if (AppHelper.isSingleVehicle()) {
            fetchSummary(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    private fun fetchSummary(vehicleIds: String?) {
        // When offline, no request is made and the table is left untouched apart from hiding the
        // progress indicator.
        if (isConnected) {
            hideLoader();

            // Old rows are cleared before the request so they never sit under a new date range
            // while it loads.
            tableAdapter?.clearData()
            val requestId = ++summaryRequestId

            val call = vtsService.getEngineTemperatureSummaryReport(
                helper.userId,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleIds, action, helper.subAction, "battery", "2680", "Overview", 0
            )

            // The request runs on the IO scheduler, and the result is delivered on the main
            // thread, where the adapter and helper can be touched.
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<CybeBexSummaryModel>>>(this) {
                    override fun onSuccess(data: ApiResponse<ArrayList<CybeBexSummaryModel>>) {
                        // Only the latest request's response is shown.
                        if (requestId != summaryRequestId) return
                        helper.searchText = ""
                        // A null data payload leaves the freshly cleared table empty.
                        data.getData()?.let { tableAdapter?.appendData(it); };
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    private fun openDateFilter(anchor: View) {
        // The current range and preset position are handed to the dialog so it opens on them; its
        // answer returns through dateFilterLauncher to onDateFilterResult.
        dateFilterLauncher.launch(
            Intent(requireActivity(), ReportDateDialogFilter::class.java)
                .putExtra("from", startCalendar.getTimeInMillis())
                .putExtra("to", endCalendar.getTimeInMillis())
                .putExtra("datePosition", datePosition))
    }

    /**
     * Hidden headers are dropped and the rest are ordered by index: headers indexed 3 and 1 that
     * are showable, plus a hidden 2, give columns 1 then 3.
     */
    private fun setupTable(result: java.util.ArrayList<Header>) {
        val tempList = ArrayList<Header>()
        for (item in result) {
            if (item.showable) {
                tempList.add(item)
            }
        }
        val showableHeaderList = tempList.sortedBy { it.index }

        // Each call replaces any earlier adapter with one that has no rows; rows only arrive later
        // through fetchSummary.
        tableAdapter = BaseTableAdapter<CybeBexSummaryModel>(
            binding.fixTableLayout,
            CybeBexSummaryModel.getTitleItems(
                requireActivity(),
                showableHeaderList
            ),
            ArrayList(),
            getString(R.string.master_object)
        )

        // Rebuilding the menu runs onCreateOptionsMenu again, which gives the search view this new
        // adapter.
        requireActivity().invalidateOptionsMenu()
        setupSortListener()
        setupColumnSort()
        setupRowClick()
    }

    private fun setupSortListener() {
        tableAdapter?.addFilterConsumers(object : BaseTableAdapter.FilterConsumer<CybeBexSummaryModel> {
        })
    }

    private fun setupColumnSort() {
        // The key identifies the clicked column, and the comparator picks the matching field for
        // it.
        tableAdapter?.setSortClickListener { position: Int, _: String?, key: String?, _: TextView? ->
            tableAdapter?.sortByColumn(
                position,
                object : Comparator<CybeBexSummaryModel> {
                    override fun compare(
                        o1: CybeBexSummaryModel,
                        o2: CybeBexSummaryModel
                    ): Int {
                        when (key) {
                            "no_of_times_above_ideal" -> {
                                return o1.noAboveIdeal.compareTo(o2.noAboveIdeal)
                            }

                            "no_of_times_below_ideal" -> {
                                return o1.noBelowIdeal.compareTo(o2.noBelowIdeal)
                            }

                            "distance" -> {
                                return o1.distance.compareTo(o2.distance)
                            }

                            "idle" -> return o1.idle.compareTo(
                                o2.idle,
                                true
                            )

                            "max_voltage" -> return o1.maxVoltage.compareTo(o2.maxVoltage)
                            "running" -> return o1.running.compareTo(
                                o2.running,
                                true
                            )

                            "object" -> return o1.objectNumber.compareTo(
                                o2.objectNumber,
                                true
                            )

                            "min_voltage" -> return o1.minVoltage.compareTo(o2.minVoltage)
                            else -> {
                                // An unknown key makes every pair compare equal.
                                return 0
                            }
                        }
                    }
                }
            )
        }
    }

    private fun setupRowClick() {
        // The row is passed under the extra "EngineTemperatureDetailData", together with the same
        // range extras the date dialog uses.
        tableAdapter?.setItemClickListener { _: Int, item: CybeBexSummaryModel? ->
            startActivity(
                Intent(activity, CybeBexDetailActivity::class.java)
                    .putExtra("EngineTemperatureDetailData", item)
                    .putExtra("from", startCalendar.getTimeInMillis())
                    .putExtra("to", endCalendar.getTimeInMillis())
                    .putExtra("datePosition", datePosition)
            )
            helper.searchText = ""
            AppHelper.hideKeyboard(activity, binding.root)
            // searchView is lateinit and only assigned in onCreateOptionsMenu, so this handler
            // relies on the menu having been created first.
            searchView.clearFocus()
        }
    }

    /**
     * Declared as a property initializer so registration happens while the fragment is being
     * constructed, which is before it starts, as registerForActivityResult requires.
     */
    private val dateFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onDateFilterResult(result) }

    @SuppressLint("SetTextI18n")
    private fun onDateFilterResult(result: ActivityResult) {
        // A cancelled dialog, or a result without an Intent, leaves the range and the table
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            // A missing "from" or "to" extra falls back to the current time, and a missing
            // position falls back to 1.
            startCalendar.setTimeInMillis(
                data.getLongExtra(
                    "from",
                    Calendar.getInstance().timeInMillis
                )
            )
            endCalendar.setTimeInMillis(
                data.getLongExtra(
                    "to",
                    Calendar.getInstance().timeInMillis
                )
            )
            datePosition = data.getIntExtra("datePosition", 1)
            requireActivity().invalidateOptionsMenu()
            binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
            action = "Filter"
            fetchSummary(vehicleIds)
        }
    }

    private fun observeViewModel(){
        dismissLoading()
        // Tied to viewLifecycleOwner so header updates stop once the view is destroyed.
        viewModel.headers.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }
    }

    /**
     * Any state other than Success or Failure, including null, is ignored.
     */
    private fun onStateChanged(it: DataState<ArrayList<Header>>?) {
        if (it is DataState.Success) {
            setupTable(it.data)

            if (AppHelper.isSingleVehicle()) {
                fetchSummary(vehicleIds)
            } else {
                filterDialog?.show()
            }
        } else if (it is DataState.Failure) {
            it.showRequestError(requireActivity())
        }
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // Stored so that a later date change re-fetches the same vehicles.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action="Filter"
        fetchSummary(vehicleIds)
        setFeature("report_filter", screenName)
    }

    @SuppressLint("ResourceType")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)

        val item = menu.findItem(R.id.menu_search)

        // The cast needs the search item to exist and to carry a MySearchView; otherwise it
        // throws.
        searchView = item?.actionView as MySearchView
        // This is null on the first pass if headers have not loaded; setupTable's menu
        // invalidation reassigns it.
        searchView.adapter = tableAdapter
        updateScheduleMenu(menu, "2680");
    }

    override fun onDestroy() {
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fileName =
            "battery_voltage_summary"
        // Built from the date part of the range only, and used as the subtitle for both export
        // formats.
        val duration =
            getString(R.string.duration) + ": " + getString(R.string.from) + " " + DateFormatter.format(
                "dd-MM-yyyy",
                startCalendar.getTime()
            ) + " " + getString(
                R.string.to
            ) + " " + DateFormatter.format("dd-MM-yyyy", endCalendar.getTime())
        val itemId = item.itemId
        if (itemId == R.id.menu_filter) {
            AppHelper.hideKeyboard(requireActivity(), binding.root)
            filterDialog?.show()
        } else if (itemId == R.id.menu_schedule) {
            openScheduleReport("2680", "2681")
            setFeature("report_schedule", screenName)
        } else if (itemId == R.id.menu_excel) {
            // Both exporters receive the adapter's current items, which are null if the table has
            // not been built yet.
            val exporter = ExcelExporter<CybeBexSummaryModel>(requireActivity())
            exporter.export(
                getString(R.string.alternator_voltage_summary),
                duration,
                fileName,
                CybeBexSummaryModel.alTitleItem,
                tableAdapter?.getItems()
            )
        } else if (itemId == R.id.menu_pdf) {
            val exporter = PdfExporter<CybeBexSummaryModel>(requireActivity())
            exporter.export(
                getString(R.string.alternator_voltage_summary),
                duration,
                fileName,
                CybeBexSummaryModel.alTitleItem,
                tableAdapter?.getItems()
            )
        }
        // Every branch falls through here, so the superclass result is returned even for the items
        // handled above.
        return super.onOptionsItemSelected(item)
    }
}
