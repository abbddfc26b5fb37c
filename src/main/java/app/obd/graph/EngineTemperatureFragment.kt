/*
 * Shows an engine temperature summary as a sortable, searchable table for report id "2678". A view
 * model first loads the column headers, and each successful load rebuilds the table adapter. Rows
 * are then fetched straight away for a single-vehicle user; otherwise they are fetched once the
 * vehicle filter dialog reports a selection. Date range and vehicle filters both switch the
 * request action to "Filter" and fetch again. A request counter drops any response that is not
 * from the latest request. The options menu binds search to the current adapter and exports its
 * current rows to PDF or Excel.
 */
package app.obd.graph

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.BaseObserver
import api.DataState
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import java.util.Calendar
import java.util.Comparator
import table.BaseTableAdapter
import welratec.jalsavo.models.EngineTempretureSummaryModel
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.enginetemperature.EngineTemperatureDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.CustomizedReportViewModel

class EngineTemperatureFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),  VehicleFilterDialog2.VehicleFilterApplyListener {
    /**
     * Stays null until onFilterApply runs, so the single-vehicle path sends null vehicle ids.
     */
    private var sVehicleIds: String? = null
    private var filterDialog: VehicleFilterDialog2? = null
    private lateinit var searchView: MySearchView
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    private var tableAdapter: BaseTableAdapter<EngineTempretureSummaryModel>? = null
    /**
     * Date preset index sent to and read back from the date dialog, and passed on to the detail
     * screen; it starts at 1, the same default the result handler uses.
     */
    private var selectionPosition = 1
    /**
     * Starts as "Open" for the first load and becomes "Filter" after any date or vehicle filter,
     * then never goes back.
     */
    private var action: String = "Open"
    /**
     * Each fetch increments this; a response is applied only if its captured id still equals it.
     */
    private var summaryRequestId = 0

    override val screenName: String get() = "engine_temperature_summary"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.ENGINE_TEMPERATURE))
        setupViews()
    }

    private fun setupViews() {
        updateTitle()
        filterDialog = VehicleFilterDialog2(requireActivity(), this)
        // The load uses the same report id and "Overview" values that the summary request sends.
        // Its result arrives through headers, which observeViewModel watches.
        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        mCustomizedReportViewModel.loadCustomizedReport(
            "2678",
            "Overview"
        )
        hideLoader()
        observeViewModel()
        binding.btnDateFilter.setOnClickListener { openDateFilter(it) }

    }

    private fun updateTitle() {
        binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)
    }

    private fun openDateFilter(view: View) {
        // The current range and preset go into the dialog so it opens on what is shown now;
        // dateFilterLauncher handles the result.
        dateFilterLauncher.launch(
            Intent(
                requireActivity(),
                ReportDateDialogFilter::class.java
            ).putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
    }


    private fun observeViewModel() {
        dismissLoading()
        // Only Success and Failure are handled; any other state does nothing here.
        mCustomizedReportViewModel.headers.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success -> {
                    setupTable(state.data)
                    if (AppHelper.isSingleVehicle())
                        // Multi-vehicle users fetch nothing until they apply a vehicle filter,
                        // which then calls getEngineTemperatureSummaryData from onFilterApply.
                        getEngineTemperatureSummaryData(sVehicleIds)
                    else
                        filterDialog?.show()
                }

                is DataState.Failure -> {
                    state.showRequestError(requireActivity())
                }
            }
        }
    }

    private fun setupTable(unSortedList: ArrayList<Header>) {
        // Hidden columns are dropped before sorting by Header.index, so indexes 3, 1, 2 become 1,
        // 2, 3.
        val filteredHeaders = unSortedList.filter { it.showable }.toCollection(ArrayList())
        val headers = filteredHeaders.sortedWith(IndexComparator())
        val data = EngineTempretureSummaryModel.getTitleItems(requireActivity(), headers)
        // Replaces any earlier adapter and starts with no rows; appendData fills it when a summary
        // response arrives.
        tableAdapter = BaseTableAdapter(
            binding.fixTableLayout,
            data,
            ArrayList(),
            requireActivity().getString(R.string.master_object),
        )
        // This makes onCreateOptionsMenu run again, so the search view is attached to the new
        // adapter.
        requireActivity().invalidateOptionsMenu()
        setupSortListener()
        setupColumnSort()
        setupRowClick()
    }

    /**
     * Declared as a property initializer so it is registered while the fragment is created, as the
     * Activity Result API requires.
     */
    private val dateFilterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply without an intent is ignored and changes nothing.
            val data = result.data ?: return@registerForActivityResult
            // If an extra is missing, the bound falls back to the current time.
            startCalendar.timeInMillis = data.getLongExtra(
                "from",
                Calendar.getInstance().timeInMillis
            )
            endCalendar.timeInMillis = data.getLongExtra(
                "to",
                Calendar.getInstance().timeInMillis
            )
            selectionPosition = data.getIntExtra("datePosition", 1)
            requireActivity().invalidateOptionsMenu()
            updateTitle()
            action = "Filter"
            getEngineTemperatureSummaryData(sVehicleIds)
        }
    }


    private fun getEngineTemperatureSummaryData(vehicleIds: String?) {
        // When offline, the earlier rows stay on screen and no request is made.
        if (!isConnected()) {
            hideProgressHud()
            return
        }
        hideLoader()
        // Old rows are cleared before the call, so a failed or empty reply leaves the table empty.
        tableAdapter?.clearData()
        // Pre-increment: the first request gets id 1, and the lambda below keeps this value.
        val requestId = ++summaryRequestId
        vtsService.getEngineTemperatureSummaryReport(
            helper.userId,
            DateFormatter.format(
                "dd-MM-yyyy HH:mm:ss",
                startCalendar.time
            ),
            DateFormatter.format(
                "dd-MM-yyyy HH:mm:ss",
                endCalendar.time
            ),
            vehicleIds,
            action,
            helper.subAction,
            "2678",
            "Overview",
            0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<EngineTempretureSummaryModel>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<EngineTempretureSummaryModel>>) {
                    // Only the most recent request's rows are shown.
                    if (requestId != summaryRequestId) return
                    // Search text is reset because the rows under any previous search were just
                    // replaced.
                    helper.searchText = ""
                    // A null data payload adds no rows to the cleared table.
                    response.getData()?.let { data ->
                       tableAdapter?.appendData(data)
                    }
                }
            })
    }

    private fun setupSortListener() {
        tableAdapter?.addFilterConsumers(ItemListener())
    }

    // Overrides nothing; the interface's own behaviour is used.
    private class ItemListener : BaseTableAdapter.FilterConsumer<EngineTempretureSummaryModel> {

    }

    private fun setupRowClick(){
        // Opens the detail screen with the clicked row and the current range and preset, then
        // clears search text, the keyboard and the search focus.
        tableAdapter?.setItemClickListener { row, item ->
            startActivity(Intent(activity, EngineTemperatureDetailActivity::class.java)
                .putExtra("EngineTemperatureData", item)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition))
            helper.searchText = ""
            AppHelper.hideKeyboard(activity, binding.root)
            searchView.clearFocus()
        }

    }

    private fun setupColumnSort() {
        // A null key becomes "", and KeyComparator then returns 0 for every pair.
        tableAdapter?.setSortClickListener { index, _, keyItem, _ ->
            tableAdapter?.sortByColumn(index, KeyComparator(keyItem.orEmpty()))
        }
    }

    private class KeyComparator(val keyItem: String) : Comparator<EngineTempretureSummaryModel> {
        /**
         * Object number, running and idle compare as strings ignoring case. The other keys use
         * their fields' own compareTo. An unknown key returns 0, which keeps the order the sort
         * leaves them in.
         */
        override fun compare(o1: EngineTempretureSummaryModel, o2: EngineTempretureSummaryModel): Int {
            when (keyItem) {
                "object" -> {
                    return o1.objectNumber.compareTo(o2.objectNumber, true)
                }
                "running" -> return o1.running.compareTo(o2.running, true)
                "idle" -> return o1.idle.compareTo(o2.idle, true)
                "distance" -> return o1.distance.compareTo(o2.distance)
                "min_temperature" -> return o1.minTemperature.compareTo(o2.minTemperature)
                "max_temperature" -> return o1.maxTemperature.compareTo(o2.maxTemperature)
                "no_of_times_below_ideal" -> return o1.noBelowIdeal.compareTo(o2.noBelowIdeal)
                "no_of_times_above_ideal" -> return o1.noAboveIdeal.compareTo(o2.noAboveIdeal)

            }
            return 0
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu, so searchView always points at the latest
     * adapter; before headers load, that is null.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem?.actionView as MySearchView
        searchView.adapter = tableAdapter
        updateScheduleMenu(menu, "2678")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds a caption for the exports in the form "<duration>: <from> dd-MM-yyyy <to>
        // dd-MM-yyyy", using localized labels.
        val duration =
            requireActivity().getString(R.string.duration) + ": " + requireActivity().getString(R.string.from) + " " +
                    DateFormatter.format(
                        "dd-MM-yyyy",
                        startCalendar.time
                    ) + " " + requireActivity().getString(R.string.to) + " " + DateFormatter.format(
                "dd-MM-yyyy", endCalendar.time
            )
        when (item.itemId) {
            R.id.menu_pdf -> {
                // Exports whatever rows the adapter holds now, including any search or sort
                // applied to them; with no adapter, the rows argument is null.
                PdfExporter<EngineTempretureSummaryModel>(requireActivity()).export(
                    requireActivity().getString(R.string.engine_temperature_summary),
                    duration,
                    "engine_temperature_summary",
                    EngineTempretureSummaryModel.alTitleItem,
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_excel -> {
                ExcelExporter<EngineTempretureSummaryModel>(requireActivity()).export(
                    requireActivity().getString(R.string.engine_temperature_summary),
                    duration,
                    "engine_temperature_summary",
                    EngineTempretureSummaryModel.alTitleItem,
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }

            R.id.menu_schedule -> {
                // Report ids "2678" and "2679" are passed to the base schedule screen, and the use
                // is logged under screenName.
                openScheduleReport("2678", "2679")
                setFeature("report_schedule", screenName)
            }
        }
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only vehicle ids are used; company and branch ids are ignored. They are kept so the date
     * filter refetch uses the same vehicles.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        sVehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        getEngineTemperatureSummaryData(sVehicleIds)
        setFeature("report_filter", screenName)

    }

    /**
     * Each element is cast to Header, so it is used only on header lists; ordering is ascending by
     * index.
     */
    private class IndexComparator<T> : Comparator<T> {
        override fun compare(h1: T, h2: T): Int {
            return compareValues((h1 as Header).index, (h2 as Header).index)
        }
    }

    override fun onDestroy() {
        // The launcher is released when the fragment is destroyed.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }
}
