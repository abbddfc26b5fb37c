/*
 * Shows a fuel event summary report as a sortable, searchable table. The query window comes from
 * startCalendar, endCalendar and datePosition, which change through a date dialog. The vehicle
 * selection comes from VehicleFilterDialog2 through onFilterApply. Either change sets filterMode
 * to "Filter" and calls loadSummaryData, which clears the table and refills it from the report
 * service. Rows open a detail screen for the same date range, and the options menu offers search,
 * filtering, scheduling, and Excel or PDF export of the loaded rows.
 */
package wellarex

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
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.FuelEventSummaryItem
import welratec.jalsavo.reports.fuelevent.FuelEventDetail
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class FuelEventFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    private lateinit var adapter: BaseTableAdapter<FuelEventSummaryItem>
    private lateinit var searchView: MySearchView

    override val screenName: String
        get() = "fuel_event_summary"

    /**
     * Selected preset date range; it is passed to the date dialog, the header and the detail
     * screen, and it falls back to 1 when a dialog result omits it.
     */
    private var datePosition = 1
    /**
     * Null until the filter dialog is applied; until then the report is requested without a
     * vehicle list.
     */
    private var vehicleIds :String? = null
    private var filterDialog: VehicleFilterDialog2? = null
    /**
     * Sent with each report request; it stays "Open" until a date or vehicle filter is applied,
     * and from then on it stays "Filter".
     */
    private var filterMode = "Open"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.FUEL_EVENT_SUMMARY))
        setupTable()
    }

    private fun setupTable() {
        binding.tvDateFilterTitle.text =
            getHeaderText(datePosition,startCalendar,endCalendar)

        filterDialog = VehicleFilterDialog2(requireActivity(), this@FuelEventFragment)
        adapter = BaseTableAdapter<FuelEventSummaryItem>(
            binding.fixTableLayout,
            FuelEventSummaryItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.`object`)
        ).apply {
            addFilterConsumers(object : BaseTableAdapter.FilterConsumer<FuelEventSummaryItem> {})
            // Columns 0, 2, 3, 6 and 7 compare as text ignoring case, columns 1, 4 and 5 use
            // natural order, and any other index treats every pair as equal.
            setTitleClickListener { index, item, view ->
                adapter.sortByColumn(index) { a, b ->
                    when (index) {
                        0 -> a.vehicleNo.compareTo(b.vehicleNo, true)
                        1 -> a.endingFuel.compareTo(b.endingFuel)
                        2 -> a.refill.compareTo(b.refill, true)
                        3 -> a.pilfrage.compareTo(b.pilfrage, true)
                        4 -> a.distance.compareTo(b.distance)
                        5 -> a.fuelMileage.compareTo(b.fuelMileage)
                        6 -> a.running.compareTo(b.running, true)
                        7 -> a.idle.compareTo(b.idle, true)
                        else -> 0
                    }
                }
            }
            setItemClickListener { _, item ->
                if (isConnected()) {
                    // Passes the row plus the current range as epoch milliseconds, so the detail
                    // screen uses the same window as this table.
                    startActivity(Intent(activity, FuelEventDetail::class.java)
                        .putExtra("fuelEventSummaryData", item)
                        .putExtra("from", startCalendar.time.time)
                        .putExtra("to", endCalendar.time.time)
                        .putExtra("datePosition", datePosition))
                    // After the detail screen opens, subAction is emptied, the keyboard is hidden
                    // and search focus is dropped; searchView must already have been set by
                    // onCreateOptionsMenu.
                    helper.subAction = ""
                    AppHelper.hideKeyboard(activity, binding.root)
                    searchView.clearFocus()
                } else hideProgressHud()
            }
        }

        binding.btnDateFilter.setOnClickListener {
            dateFilterLauncher.launch(
                Intent(requireActivity(),ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
        }

        // A single-vehicle account loads at once with vehicleIds still null; otherwise nothing
        // loads until the filter dialog is applied and onFilterApply runs.
        if (AppHelper.isSingleVehicle()) loadSummaryData(vehicleIds) else filterDialog?.show()
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                startCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text = getHeaderText(datePosition,startCalendar,endCalendar)
                filterMode = "Filter"
                // Reloads with the vehicles already chosen, which may still be null.
                loadSummaryData(vehicleIds)
            }
        }
    }

    private fun loadSummaryData(vehicleIds: String?) {
        if (isConnected()) {
            hideLoader()
            // The table is emptied before the request, so a request that never reaches onSuccess
            // leaves it blank; when offline, nothing is cleared and only the progress HUD is
            // hidden.
            adapter.clearData()

            // Dates are sent in day-month-year order with seconds; the call runs on the IO
            // scheduler and its result is delivered on the main thread.
            vtsService.getFuelEventSummaryReport(
                helper.userId,
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleIds,
                filterMode,
                helper.subAction,
                "1447",
                "Overview",
                0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : BaseObserver<ApiResponse<ArrayList<FuelEventSummaryItem>>>(this) {
                        override fun onSuccess(apiResponse: ApiResponse<ArrayList<FuelEventSummaryItem>>) {
                            helper.subAction = ""
                            // A null data payload appends nothing, which leaves the cleared table
                            // empty.
                            apiResponse.getData()?.let(adapter::appendData)
                        }
                    }
                )
        } else hideProgressHud()
    }

    /**
     * companyIds and branchIds are not used; only the vehicle list is stored and the report is
     * reloaded.
     */
    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        filterMode = "Filter"
        loadSummaryData(this.vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu,inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // Binds the menu's search view to the table adapter so that search acts on the loaded
        // rows.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter
        updateScheduleMenu(menu, "1447")
    }

    override fun onDestroy() {
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Header text for exports; the range is shown to the day, while queries use seconds.
        val duration =
            "${getString(R.string.duration)}: ${getString(R.string.from)} ${DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(R.string.to)} ${DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            // Both exports write the adapter's current items under the same title row the table
            // uses.
            R.id.menu_excel ->
                ExcelExporter<FuelEventSummaryItem>(requireActivity()).export(
                    getString(R.string.fuel_event_summary),
                    duration,
                    "fuel_event_summary",
                    FuelEventSummaryItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            R.id.menu_filter ->{
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            R.id.menu_pdf ->
                PdfExporter<FuelEventSummaryItem>(requireActivity()).export(
                    getString(R.string.fuel_event_summary),
                    duration,
                    "fuel_event_summary",
                    FuelEventSummaryItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            R.id.menu_schedule ->{
                openScheduleReport("1447","1448")
                setFeature("report_schedule", screenName)
            }
        }
        // Every item, whether handled here or not, is also passed to the base implementation.
        return super.onOptionsItemSelected(item)
    }

}
