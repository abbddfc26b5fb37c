/*
 * Shows an ADAS event summary as a table for a date range, optionally narrowed by company, branch,
 * driver and vehicle ids. Once the view is ready, setupViews builds the filter dialog, asks the
 * view model for column headers and observes them. When the headers arrive, handleViewState builds
 * the table, then requests the rows and the driver list. The date filter result and the dialog's
 * apply listener both update the shared fields, set action to "Filter" and call getData again. The
 * options menu binds a search view to the current adapter and exports its rows to PDF or Excel.
 */
package adas.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.DataState
import com.welratec.manager.R
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.filter.AdasEventFilterDialog
import app.api.ApiResponse
import table.BaseTableAdapter
import app.ui.BaseBindingFragment
import welratec.jalsavo.models.ADASSummaryModel
import welratec.jalsavo.models.AdasEventFilterModel
import welratec.jalsavo.models.DriverItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.adas.ADASDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import app.map.AppHelper
import app.map.NetworkUtils
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel
import java.util.Calendar

class AdasEventReportFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate) {

    /**
     * Assigned in setupViews before observeViewModel reads its headers, so those two calls must
     * stay in that order.
     */
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    /**
     * Assigned only in onCreateOptionsMenu and read by the row click handler.
     */
    private lateinit var searchView: MySearchView
    /**
     * Null until setupViews runs, so the ?. calls in loadFilterList and loadDriver do nothing
     * before then.
     */
    private var filterDialog: AdasEventFilterDialog? = null
    /**
     * Null means no value is sent for that filter; the dialog's apply listener sets all four ids
     * together.
     */
    private var companyIds: String? = null
    private var branchIds: String? = null
    private var driverIds: String? = null
    private var vehicleIds: String? = null
    /**
     * Date preset index, sent to ReportDateDialogFilter and read back from its result; it also
     * feeds the header text.
     */
    private var selectionPosition = 1
    /**
     * Stays null until the headers succeed, so an earlier getData neither clears nor appends
     * anything.
     */
    private var adapter: BaseTableAdapter<ADASSummaryModel.AdasEventSummary>? = null
    /**
     * Sent with each summary request: "Open" for the first load, then "Filter" after any date or
     * filter change, and never set back.
     */
    private var action = "Open"

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDateFilterResult(it)
    }

    override val screenName: String
        get() = "adas_event_wise_summary"

    /**
     * Fetches the ADAS event options for the filter dialog on the io scheduler and handles them on
     * the main thread; when offline it only hides the progress HUD.
     */
    private fun loadFilterList() {
        if (isConnected()) {
            vtsService.getAdasEventFilterData(helper.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<AdasEventFilterModel>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AdasEventFilterModel>>) {
                        // Null data leaves the dialog's event list unchanged.
                        response.getData()?.let {
                            filterDialog?.setAdasEvents(it)
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    private fun getData() {
        if (isConnected()) {
            hideLoader()
            // The table is emptied before the request, so rows from an earlier filter vanish even
            // if the request fails.
            adapter?.clearData()
            // the remaining request parameters keep their default values
            vtsService.getADASEventSummary(
                helper.userId,
                companyIds,
                branchIds,
                driverIds,
                vehicleIds,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                action,
                "2831",
                "Overview",
                helper.subAction,
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ADASSummaryModel?>>(this) {
                    override fun onSuccess(response: ApiResponse<ADASSummaryModel?>) {
                        try {
                            // Clears the shared search text before new rows are shown.
                            helper.searchText = ""
                            response.getData()?.let {
                                adapter?.appendData(it.adasEventSummary)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    /**
     * Fills the dialog's driver list; when offline nothing happens.
     */
    private fun loadDriver() {
        if (isConnected()) {
            hideLoader()
            vtsService.getDriverData(helper.userId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<DriverItem>>(this) {
                    override fun onSuccess(response: ApiResponse<DriverItem>) {
                        response.getData()?.let {
                            filterDialog?.addDrivers(it.driverData)
                        }
                    }
                })
        }
    }

    private fun setupViews() {
        binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)
        filterDialog = AdasEventFilterDialog(requireActivity())
        filterDialog?.setOnApplyListener { companyIds, branchIds, driversIds, vehicleIds ->
            this.companyIds = companyIds
            this.branchIds = branchIds
            driverIds = driversIds
            this.vehicleIds = vehicleIds
            // Makes the activity rebuild the menu, which runs onCreateOptionsMenu again.
            requireActivity().invalidateOptionsMenu()
            action = "Filter"
            getData()
            setFeature("report_filter", screenName)
        }
        // Scoped to this fragment, so the view model lives only as long as the fragment does.
        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // The headers come back through the headers LiveData that observeViewModel watches.
        mCustomizedReportViewModel.loadCustomizedReport("2831", "Overview")
        hideLoader()
        loadFilterList()
        observeViewModel()
        binding.btnDateFilter.setOnClickListener { view ->
            openDateFilter(view)
        }
    }

    /**
     * Sends the current range as epoch millis plus the preset index; the choice returns through
     * dateFilterLauncher to onDateFilterResult.
     */
    private fun openDateFilter(view: View) {
        val intent = Intent(requireActivity(), ReportDateDialogFilter::class.java)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", selectionPosition)
        dateFilterLauncher.launch(intent)
    }

    private fun setupTable(headers: ArrayList<Header>) {
        // Keeps only showable headers and orders them by index through HeaderIndexComparator.
        val visibleHeaders = headers.filterTo(ArrayList()) { it.showable }
        val sortedHeaders = visibleHeaders.sortedWith(HeaderIndexComparator())

        // Each successful header load replaces the adapter with a new one that has no rows, so
        // getData must run afterwards.
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            ADASSummaryModel.AdasEventSummary.getTitleItems(requireActivity(), sortedHeaders),
            ArrayList(),
            requireActivity().getString(R.string.company)
        )
        // Rebuilding the menu lets onCreateOptionsMenu hand the new adapter to the search view.
        requireActivity().invalidateOptionsMenu()
        setupSort()
        setupColumnFilter()
        setupRowClick()
    }

    /**
     * Only RESULT_OK with data changes anything. Missing "from" or "to" extras fall back to the
     * current time, and a missing preset falls back to 1.
     */
    private fun onDateFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                startCalendar.timeInMillis = it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                selectionPosition = it.getIntExtra("datePosition", 1)
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)
                action = "Filter"
                getData()
            }
        }
    }

    private fun observeViewModel() {
        dismissLoading()
        mCustomizedReportViewModel.headers.observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    /**
     * Only Success and Failure are handled; any other state is ignored.
     */
    private fun handleViewState(state: DataState<ArrayList<Header>>) {
        if (state is DataState.Success) {
            setupTable(state.data)
            // With a network the report data is requested, otherwise the filter dialog opens
            // straight away. Drivers are requested either way.
            if (NetworkUtils.isNetworkAvailable(requireActivity())) {
                getData()
            } else {
                filterDialog?.show()
            }
            loadDriver()
        } else if (state is DataState.Failure) {
            state.showRequestError(requireActivity())
        }
    }

    /**
     * Opens the detail screen with the clicked summary and the same date range, then clears the
     * search text and search focus; when offline it only hides the HUD.
     */
    private fun setupRowClick() {
        adapter?.setItemClickListener { _, item ->
            if (isConnected()) {
                startActivity(
                    Intent(requireActivity(), ADASDetailActivity::class.java)
                        .putExtra("adasSummaryData", item)
                        .putExtra("from", startCalendar.time.time)
                        .putExtra("to", endCalendar.time.time)
                )
                helper.searchText = ""
                AppHelper.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            } else {
                hideProgressHud()
            }
        }
    }

    private fun setupSort() {
        // Registers AdasSummaryCallback as a filter consumer on the adapter.
        adapter?.addFilterConsumers(AdasSummaryCallback())
    }

    private fun setupColumnFilter() {
        // A null key becomes empty and falls to the else branch of compareByKey, so every pair
        // compares as 0.
        adapter?.setSortClickListener { index, _, key, _ ->
            adapter?.sortByColumn(index) { one, other ->
                compareByKey(key.orEmpty(), one, other)
            }
        }
    }

    /**
     * Text columns compare with case ignored. For example, "alpha" against "Beta" compares 'a'
     * with 'b' and gives a negative result, so "alpha" comes first. A case-sensitive compare would
     * put 'B' (66) before 'a' (97). total_count uses its type's natural order, and unknown keys
     * return 0.
     */
    private fun compareByKey(
        key: String,
        one: ADASSummaryModel.AdasEventSummary,
        other: ADASSummaryModel.AdasEventSummary
    ): Int {
        return when (key) {
            "company" -> one.company.compareTo(other.company, true)
            "branch" -> one.branch.compareTo(other.branch, true)
            "driver_name" -> one.driver.compareTo(other.driver, true)
            "event_duration" -> one.eventDuration.compareTo(other.eventDuration, true)
            "adas_event_1" -> one.adasEvent.compareTo(other.adasEvent, true)
            "total_count" -> one.totalCount.compareTo(other.totalCount)
            else -> 0
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.adas_event))
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The adapter may still be null here; setupTable rebuilds the menu so it is bound again
        // once it exists.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter
        updateScheduleMenu(menu, "2831")
    }

    override fun onDestroy() {
        // Unregisters the launcher when the fragment is destroyed.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Uses a date-only format for the subtitle shared by both exports, unlike the date-time
        // format sent in requests.
        val duration = "${requireActivity().getString(R.string.duration)}: ${
        requireActivity().getString(R.string.from)} ${
        DateFormatter.format("dd-MM-yyyy", startCalendar.time)} ${
        requireActivity().getString(R.string.to)} ${DateFormatter.format("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports the adapter's current items under the static title items.
                PdfExporter<ADASSummaryModel.AdasEventSummary>(requireActivity()).export(
                    requireActivity().getString(R.string.adas_summary),
                    duration,
                    "adas_event_wise_summary",
                    ADASSummaryModel.AdasEventSummary.alTitleItem,
                    adapter?.getItems()
                )
            }
            R.id.menu_excel -> {
                ExcelExporter<ADASSummaryModel.AdasEventSummary>(requireActivity()).export(
                    requireActivity().getString(R.string.adas_summary),
                    duration,
                    "adas_event_wise_summary",
                    ADASSummaryModel.AdasEventSummary.alTitleItem,
                    adapter?.getItems()
                )
            }
            R.id.menu_filter -> {
                // Hides the keyboard so it doesn't stay over the dialog.
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport(
                    "2831",
                    "2833"
                )
                setFeature("report_schedule", screenName)
            }
        }
        // Every item, handled or not, still returns whatever the superclass returns.
        return super.onOptionsItemSelected(item)
    }

    internal class HeaderIndexComparator : Comparator<Header?> {
        override fun compare(one: Header?, other: Header?): Int {
            // compareValues orders a null index before any non-null index.
            return compareValues(one?.index, other?.index)
        }
    }

    /**
     * Declares no members of its own and relies on what FilterConsumer provides.
     */
    internal class AdasSummaryCallback :
        BaseTableAdapter.FilterConsumer<ADASSummaryModel.AdasEventSummary>
}
