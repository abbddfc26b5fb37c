/*
 * Shows a sortable, searchable table of vehicle utilization summary rows for a date range and
 * optional id filters. setupViews builds the FilterDialog and the table adapter, then opens the
 * dialog right away. Both the dialog's onFilterApplied callback and the date-filter activity
 * result store the new filter state, set action to "Filter" and call fetchData. fetchData clears
 * the table and appends the server rows on the main thread. The options menu exports the adapter's
 * current items to Excel or PDF, reopens the filter dialog, or opens report scheduling.
 */
package app.report.vehicleutilization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import api.BaseObserver
import app.binding.FragmentMasterReportMainBinding
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui.FilterDialog
import app.vehiclereport.VehicleUtilizationSummary
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.vor.reports.vehicleutilization.VehicleUtilizationDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class VehicleUtilizationFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(BindingInflater), FilterDialog.FilterIntegration {
    private var tableAdapter: BaseTableAdapter<VehicleUtilizationSummary>? = null
    private var vehicleIds: String? = null
    private var branchIds: String? = null
    private var vehicleModelIds: String? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Starts at 1, the same fallback used when the date dialog returns no "datePosition" extra.
     */
    private var datePosition = 1
    /**
     * Sent with every request; it stays "Open" until either filter path first switches it to
     * "Filter", and nothing in this class sets it back.
     */
    private var action = "Open"

    private companion object {
        object BindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMasterReportMainBinding> by FragmentMasterReportMainBinding::inflate
    }

    /**
     * The column index follows the header order from createTableHeaders. Company, branch, model
     * and both duration columns compare as text with case ignored; the count and distance columns
     * use their own natural compareTo.
     */
    private inner class ColumnComparator(private val column: Int) : Comparator<VehicleUtilizationSummary> {
        override fun compare(o1: VehicleUtilizationSummary, o2: VehicleUtilizationSummary): Int {
            return when (column) {
                0 -> o1.company.compareTo(o2.company, true)
                1 -> o1.branch.compareTo(o2.branch, true)
                2 -> o1.vehicleModel.compareTo(o2.vehicleModel, true)
                3 -> o1.noOfVehicle.compareTo(o2.noOfVehicle)
                4 -> o1.noOfTimeRent.compareTo(o2.noOfTimeRent)
                5 -> o1.longestRentDuration.compareTo(o2.longestRentDuration, true)
                6 -> o1.totalRentDuration.compareTo(o2.totalRentDuration, true)
                7 -> o1.longestDistance.compareTo(o2.longestDistance)
                8 -> o1.totalDistance.compareTo(o2.totalDistance)
                else -> 0
            }
        }
    }

    /**
     * Declares no members, so it relies entirely on the FilterConsumer defaults.
     */
    private inner class DefaultSortListener : BaseTableAdapter.FilterConsumer<VehicleUtilizationSummary>

    private fun setupViews() {
        /**
         * Shows the initial range before any data is fetched.
         */
        binding.tvDateFilterTitle.text = formatDateRange(datePosition,startCalendar, endCalendar)

        /**
         * Registering the fragment as integration is what routes the dialog's result into
         * onFilterApplied.
         */
        filterDialog = FilterDialog(requireActivity(), R.style.FullScreenDialogFilter).apply { setIntegration(this@VehicleUtilizationFragment) }

        /**
         * The table starts empty and is filled only by fetchData.
         */
        tableAdapter = BaseTableAdapter<VehicleUtilizationSummary>(
            binding.fixTableLayout,
            VehicleUtilizationSummary.createTableHeaders(requireActivity()),
            arrayListOf(),
            requireActivity().getString(R.string.company)
        ).apply { addFilterConsumers(DefaultSortListener()) }

        /**
         * Each header click builds a fresh comparator for the clicked column only.
         */
        tableAdapter?.setTitleClickListener { column, itemType, holder -> tableAdapter?.sortByColumn(column, ColumnComparator(column)) }
        /**
         * The detail screen gets the clicked row plus the same range, as epoch millis, and
         * datePosition, so it can query the same period.
         */
        tableAdapter?.setItemClickListener { itemType, item ->
            startActivity(
                Intent(activity, VehicleUtilizationDetailActivity::class.java)
                    .putExtra("vehicleUtilizationData", item)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
            // Runs after the detail screen is started, so the search text is empty when the user
            // returns.
            helper.searchText = ""
        }

        /**
         * Passes the current range so the date dialog opens with the active selection; its answer
         * arrives in dateFilterLauncher.
         */
        binding.btnDateFilter.setOnClickListener {
            val dateDialogFilter = Intent(requireActivity(), ReportDateDialogFilter::class.java)
            dateDialogFilter.putExtra("from", startCalendar.time.time)
            dateDialogFilter.putExtra("to", endCalendar.time.time)
            dateDialogFilter.putExtra("datePosition", datePosition)
            dateFilterLauncher.launch(dateDialogFilter)
        }

        /**
         * Opening the dialog immediately means the first fetch waits until the user applies a
         * filter or picks a date.
         */
        filterDialog?.show()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created.
     */
    private val dateFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra falls back to the current time, so a result without "from" or
                // "to" collapses that end of the range to now.
                startCalendar.timeInMillis =
                    result.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.setTimeInMillis(
                    result.data!!.getLongExtra(
                        "to",
                        Calendar.getInstance().getTimeInMillis()
                    )
                )
                datePosition = result.data!!.getIntExtra("datePosition", 1)
                // Rebuilding the menu runs onCreateOptionsMenu again, which rebinds the search
                // view and refreshes the schedule item.
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                action = "Filter"
                fetchData()
            }
        }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.VEHICLE_UTILIZATION))
        setupViews()
    }

    /**
     * The dialog hands company, branch and model ids as CSV strings; the company ids are kept in
     * vehicleIds.
     */
    override fun onFilterApplied(vehicleIds: String, branchIds: String, vehicleModelIds: String) {
        this.vehicleIds = vehicleIds
        this.branchIds = branchIds
        this.vehicleModelIds = vehicleModelIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        fetchData()
        setFeature("report_filter", screenName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export header repeats the active range as dd-MM-yyyy dates, joined by the localized
        // "duration", "from" and "to" strings.
        val title = (requireActivity().getString(R.string.duration) + ": " + requireActivity().getString(R.string.from) + " " + DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time) + " " + requireActivity().getString(R.string.to) + " " + DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time))
        when (item.getItemId()) {
            // Exports whatever rows the adapter holds at the moment; if setupViews has not run,
            // tableAdapter is null and null is passed as the items.
            R.id.menu_excel -> ExcelExporter<VehicleUtilizationSummary>(requireActivity()).export(requireActivity().getString(
                R.string.vehicle_utilization), title,"vehicle_utilization_summary", VehicleUtilizationSummary.createTableHeaders(
                requireActivity()), tableAdapter?.getItems())
            R.id.menu_pdf -> PdfExporter<VehicleUtilizationSummary>(requireActivity()).export(getString(R.string.vehicle_utilization), title, "vehicle_utilization_summary", VehicleUtilizationSummary.createTableHeaders(
                requireActivity()), tableAdapter?.getItems())
            // The keyboard is hidden first so it does not stay over the full-screen dialog.
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            // "2741" matches the id sent in fetchData and the id given to updateScheduleMenu.
            R.id.menu_schedule -> {
                openScheduleReport("2741", "2742")
                setFeature("report_schedule", screenName)
            }
        }
        // Every item, handled or not, still goes to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The search view filters through the same adapter that sorting and exports use.
        val itemSearch = menu.findItem(R.id.menu_search)
        ((itemSearch?.actionView) as MySearchView).adapter = tableAdapter
        // Uses the same first id that openScheduleReport receives, so the menu state matches the
        // scheduled report.
        updateScheduleMenu(menu, "2741")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher that was registered in the property initializer.
        dateFilterLauncher.unregister()
    }

    /**
     * When offline, only the progress HUD is hidden and the table keeps its old rows. When online,
     * the rows are cleared before the request, so a failed call leaves the table empty. Id filters
     * that were never applied are sent as null.
     */
    private fun fetchData() {
        if (isConnected()) {
            hideLoader()
            tableAdapter?.clearData()

            vtsService
                .getVehicleOnRentVehicleUtilizationSummaryReport(
                    helper.userId,
                    DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time),
                    DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time),
                    vehicleIds,
                    branchIds,
                    vehicleModelIds,
                    action, "2741", "Overview", helper.subAction, 0
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<VehicleUtilizationSummary>>(this@VehicleUtilizationFragment) {
                    // Clears the search text before the new rows arrive; a response with null data
                    // leaves the table empty after the earlier clear.
                    override fun onSuccess(response: ApiResponse<VehicleUtilizationSummary>) {
                        helper.searchText = ""

                        response.data?.let { data ->
                            tableAdapter?.appendData(data.vehicleUtilizationSummary)
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    /**
     * Passed to setFeature when a filter is applied or a schedule is opened.
     */
    override val screenName: String
        get() = "vehicle_utilization_summary"

}
