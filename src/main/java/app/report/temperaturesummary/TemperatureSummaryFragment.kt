/*
 * Shows a temperature summary table for vehicles over a chosen date range, with search, column
 * sorting, export and scheduling from the options menu. Setup asks the view model for the report's
 * column headers. When they arrive, the table is built and then either the vehicle filter dialog
 * opens or, for a single-vehicle account, the summary loads at once. Every load goes through
 * loadTemperatureSummary, which reads the shared calendars, datePosition, vehicleIds and action,
 * so filter and date changes set those fields first and then reload. The search view and the table
 * adapter can be created in either order, and whichever comes second links them.
 */
package app.report.temperaturesummary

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
import app.api.ApiResponse
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import export.ExcelExporter
import export.PdfExporter
import app.filter.VehicleFilterDialog2
import api.BaseObserver
import api.DataState
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.map.NetworkUtils
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.MasterTemperatureSummaryItem
import welratec.jalsavo.reports.temperature.TemperatureDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import app.map.AppHelper
import app.map.DateFormatter
import viewmodel.CustomizedReportViewModel
import java.util.ArrayList
import java.util.Calendar

class TemperatureSummaryFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(
    FragmentMasterReportMainBinding::inflate
), VehicleFilterDialog2.VehicleFilterApplyListener {

    override val screenName: String
        get() = "temperature_summary"

    private lateinit var filterDialog: VehicleFilterDialog2
    private lateinit var searchView: MySearchView
    /**
     * Created only when the headers load succeeds, so code that can run earlier checks
     * isInitialized first.
     */
    private lateinit var adapter: BaseTableAdapter<MasterTemperatureSummaryItem>
    private lateinit var viewModel: CustomizedReportViewModel
    /**
     * Stays empty until the filter dialog applies, so a single-vehicle account requests with an
     * empty id list.
     */
    private var vehicleIds: String = ""
    /**
     * Sent with every request. It starts as "Open", becomes "Filter" after the first vehicle or
     * date filter, and nothing here sets it back.
     */
    private var action: String = "Open"

    /**
     * Goes to and returns from the date dialog, and is passed to formatDateRange and the detail
     * screen; 1 is also the fallback when the dialog result lacks it.
     */
    private var datePosition = 1

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilterResult(result)
        }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle(requireActivity().getString(R.string.TEMPERATURE_REPORT))
        setupView()
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are dropped.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        loadTemperatureSummary(this.vehicleIds)
        setFeature("report_filter", screenName)
    }


    private fun loadTemperatureSummary(vids: String) {
        // Returning while offline happens before the clear, so the rows already shown stay
        // visible.
        if (!isConnected()) {
            NetworkUtils.showNoNetworkDialog(requireActivity())
            return
        }
        hideLoader()
        // Until the headers have built the table, the header load starts the first request itself.
        if (!::adapter.isInitialized) return
        // Clearing first keeps repeated loads from adding duplicate rows, since onSuccess appends.
        if (adapter.itemCount > 0) {
            adapter.clearData()
        }
        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        // Dates go out as day-month-year with 24-hour time. The "1611"/"Overview" pair matches the
        // header request in setupView. Work runs on the io scheduler and results come back on the
        // main thread, so onSuccess can touch the adapter.
        vtsService.getMobileTemperatureSummary(
            helper.userId,
            DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
            DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
            vids,
            action,
            helper.subAction,
            "1611",
            "Overview",
            0
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<MasterTemperatureSummaryItem>>>(this) {

                override fun onSuccess(it: ApiResponse<ArrayList<MasterTemperatureSummaryItem>>) {
                    // Any exception while appending is printed and swallowed, leaving the table as
                    // it stands.
                    try {
                        helper.searchText = ""
                        // A null payload leaves the table empty, because it was cleared before the
                        // request.
                        if (it.getData() != null) {
                            adapter.appendData(it.getData()!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun setupView() {
        binding.tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        filterDialog = VehicleFilterDialog2(requireActivity(), this)
        viewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // The reply arrives through the headers LiveData observed in observeViewModel, which
        // decides whether the table is built.
        viewModel.loadCustomizedReport("1611", "Overview")
        hideLoader()
        observeViewModel()
        binding.btnDateFilter.setOnClickListener { openDateFilter(it) }
    }

    private fun openDateFilter(view: View) {
        filterLauncher.launch(
            Intent(requireActivity(), ReportDateDialogFilter::class.java)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", datePosition)
        )
    }

    private fun setupTable(headers: ArrayList<Header>) {
        // Hidden columns are dropped and the rest are ordered by ascending index; headers with
        // indexes 3, 1, 2 become 1, 2, 3.
        val headerItems = headers.filter { it.showable }.sortedWith(HeaderIndexComparator())
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            MasterTemperatureSummaryItem.getTitleItems(requireActivity(), headerItems),
            ArrayList(),
            requireActivity().getString(R.string.master_object)
        )
        // Rebuilding the menu lets onCreateOptionsMenu attach the new adapter to the search box.
        requireActivity().invalidateOptionsMenu()
        // Headers that arrive before the menu is built leave the search box to onCreateOptionsMenu.
        if (::searchView.isInitialized) searchView.adapter = adapter
        setupAdapterListener()
        setupColumnSort()
        setupItemClick()
    }

    private fun onFilterResult(result: ActivityResult) {
        // A cancelled dialog or a missing intent leaves the dates and table unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // Missing extras fall back to the current time for both ends of the range.
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                action = "Filter"
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                loadTemperatureSummary(vehicleIds)
            }
        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.headers.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    private fun handleViewState(it: DataState<*>) {
        // The loader is dismissed for every state, including those the else branch ignores.
        dismissLoading()
        when (it) {
            is DataState.Success<*> -> {
                // Unchecked cast: a success payload that is not a list of Header fails here.
                setupTable(it.data as ArrayList<Header>)
                // For several vehicles, the first load waits until the user applies the filter
                // dialog.
                if (!AppHelper.isSingleVehicle()) {
                    filterDialog.show()
                } else loadTemperatureSummary(vehicleIds)
            }

            is DataState.Failure -> {
                it.showRequestError(requireActivity())
            }

            else -> {

            }
        }
    }


    private fun setupItemClick() {
        // The detail screen gets the clicked row plus the same range and datePosition, so it opens
        // on the same period.
        adapter.setItemClickListener { position, _ ->
            val temperatureSummaryData =
                adapter.getItem(position)

            startActivity(
                Intent(activity, TemperatureDetailActivity::class.java)
                    .putExtra("temperatureSummaryData", temperatureSummaryData)
                    .putExtra("from", startCalendar.timeInMillis)
                    .putExtra("to", endCalendar.timeInMillis)
                    .putExtra("datePosition", datePosition)
            )

            // Search text is reset and the keyboard closed, so the search is not left half-typed
            // behind the detail screen.
            helper.searchText = ""
            AppHelper.hideKeyboard(activity, binding.root)
            searchView.clearFocus()
        }
    }

    private fun setupAdapterListener() {
        // The consumer overrides nothing, so only the interface's default behaviour applies.
        adapter.addFilterConsumers(object : BaseTableAdapter.FilterConsumer<MasterTemperatureSummaryItem> {})
    }

    private fun setupColumnSort() {
        // Only the column and key are used; the key chooses the field that compareByKey compares.
        adapter.setSortClickListener { column, _, key, _ ->
            adapter.sortByColumn(column, Comparator { o1, o2 ->
                compareByKey(key, o1, o2)
            })
        }
    }

    /**
     * Text fields compare ignoring case, and numeric fields compare by value. An unknown key
     * returns 0, so every pair counts as equal and no reorder is forced.
     */
    private fun compareByKey(
        key: String?,
        o1: MasterTemperatureSummaryItem,
        o2: MasterTemperatureSummaryItem
    ) =
        when (key) {
            "vehicle_info" -> o1.objectName.compareTo(o2.objectName, true)
            "max_temprature" -> o1.maxTemp.compareTo(o2.maxTemp)
            "average_temperature" -> o1.avgTemp.compareTo(o2.avgTemp)
            "min_temprature" -> o1.minTemp.compareTo(o2.minTemp)
            "end_location" -> o1.endLocation.compareTo(o2.endLocation, true)
            "start_location" -> o1.startLocation.compareTo(o2.startLocation, true)
            "distance" -> o1.distance.compareTo(o2.distance)
            else -> 0
        }

    /**
     * Casts each element to Header, so it only works on lists of headers.
     */
    private class HeaderIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return (o1 as Header).index.compareTo((o2 as Header).index)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The result is cast to a non-null MySearchView, so a menu without menu_search throws
        // here. The table may already stand when the menu is built: the search box then gets it.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        if (::adapter.isInitialized) searchView.adapter = adapter
        updateScheduleMenu(menu, "1611")
    }

    /**
     * Unregistering before super releases the launcher's callback while the fragment still exists.
     */
    override fun onDestroy() {
        filterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built as a localized "duration: from … to …" line with day-month-year dates, and used as
        // the subtitle of both exports.
        val strFilter =
            "${requireActivity().getString(R.string.duration)}: ${requireActivity().getString(R.string.from)} " + DateFormatter.format(
                "dd-MM-yyyy",
                startCalendar.time
            ) + " ${requireActivity().getString(R.string.to)} " + DateFormatter.format(
                "dd-MM-yyyy",
                endCalendar.time
            )

        // Both exports write the adapter's current items under the static title row, with the same
        // title, subtitle and file base name.
        when (item.itemId) {
            R.id.menu_excel -> {
                ExcelExporter<MasterTemperatureSummaryItem>(
                    requireActivity(),
                ).export(
                    requireActivity().getString(R.string.temperature_summary),
                    strFilter,
                    "temperature_summary",
                    MasterTemperatureSummaryItem.alTitleItem,
                    adapter.getItems()
                )
            }

            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }

            R.id.menu_pdf -> {
                PdfExporter<MasterTemperatureSummaryItem>(
                    requireActivity(),
                ).export(
                    requireActivity().getString(R.string.temperature_summary),
                    strFilter,
                    "temperature_summary",
                    MasterTemperatureSummaryItem.alTitleItem,
                    adapter.getItems()
                )

            }


            // Opens scheduling with the report id used elsewhere plus a second id, then records
            // the event like the filter does.
            R.id.menu_schedule -> {
                openScheduleReport("1611", "1612")
                setFeature("report_schedule", screenName)
            }
        }
        // The base class result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }
}
