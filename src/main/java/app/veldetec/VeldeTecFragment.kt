/*
 * Shows a rent summary table for a chosen date range and optional group, branch and vehicle model
 * filters, with column sorting, search, PDF and Excel export, and a drill-down into each row. The
 * filter dialog and the date-filter screen both write to shared state: the inherited start and end
 * calendars, the three id strings, the selection position and the action tag. After either one
 * applies, the action becomes "Filter" and getData clears the table and refills it from the
 * service. Exports and the detail screen reuse the current calendars and table rows rather than
 * querying again.
 */
package app.veldetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui.FilterDialog
import app.vehiclereport.VeldeTecReport
import api.BaseObserver
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.vor.reports.veldetec.RentDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class VeldeTecFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialog.FilterIntegration {

    /**
     * Created in setupViews and shared by the table, the search view, both exporters and the click
     * and sort listeners, so it is null until the view is ready.
     */
    private var adapter: BaseTableAdapter<VeldeTecReport>? = null
    private var filterDialog: FilterDialog? = null
    private var groupIds: String? = null
    private var branchIds: String? = null
    private var vehicleModelIds: String? = null
    /**
     * Date preset index passed to and returned from the date-filter screen and used for the header
     * text; it starts at 1 and falls back to 1 when the result lacks it.
     */
    private var selectionPosition = 1
    /**
     * Sent with every request; it is "Open" only until the first filter or date change sets it to
     * "Filter", and nothing sets it back.
     */
    private var action = "Open"

    /**
     * Registered while the fragment is constructed, because activity-result callers must be
     * registered before the fragment reaches the started state.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onDateFilterResult(it)
        }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.RENT_SUMMARY))
        setupViews()
    }

    override val screenName: String
        get() = "rent_summary"

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so a result arriving after destroy does not reach this fragment.
        dateFilterLauncher.unregister()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        val searchView = searchItem?.actionView as MySearchView
        // Points the search view at the current adapter; invalidateOptionsMenu after each filter
        // rebuilds the menu, which runs this binding again.
        searchView.adapter = adapter
        updateScheduleMenu(menu, "2738")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu tap, even when it is not used, so exports label the file with the
        // range currently held in the calendars, in dd-MM-yyyy form.
        val durationRange =
            "${requireActivity().getString(R.string.duration)}: ${requireActivity().getString(R.string.from)} ${DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time)} ${
                requireActivity().getString(R.string.to)
            } ${DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }

            R.id.menu_pdf -> {
                // Exports whatever rows the adapter holds right now, with the same headers as the
                // on-screen table.
                PdfExporter<VeldeTecReport>(requireActivity()).export(
                    getString(R.string.rent_summary),
                    durationRange,
                    "rent_summary",
                    VeldeTecReport.createTableHeaders(requireActivity()),
                    adapter?.getItems()
                )
            }

            R.id.menu_excel -> {
                ExcelExporter<VeldeTecReport>(requireActivity()).export(
                    requireActivity().getString(R.string.rent_summary),
                    durationRange,
                    "rent_summary",
                    VeldeTecReport.createTableHeaders(requireActivity()),
                    adapter?.getItems()
                )

            }

            R.id.menu_schedule -> {
                openScheduleReport("2741", "2742")
                setFeature("report_schedule", screenName)
            }

        }
        // Returns the base result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetches the report for the current calendars and filters; the only callers are
     * onFilterApplied and onDateFilterResult.
     */
    private fun getData() {
        if (isConnected()) {
            hideLoader()
            // Empties the table before the request, so a failed call leaves it blank rather than
            // showing stale rows.
            adapter?.clearData()
            vtsService.getVehicleOnVeldeTecReport(
                helper.userId,
                DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", startCalendar.time),
                DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", endCalendar.time),
                groupIds,
                branchIds,
                vehicleModelIds,
                action, "2738", "Overview", helper.subAction, 0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<VeldeTecReport>>(this) {
                    override fun onSuccess(response: ApiResponse<VeldeTecReport>) {
                        // Clears the saved search text, since the rows it matched were just
                        // replaced.
                        helper.searchText = ""
                        response.data?.let { result ->
                            adapter?.appendData(result.veldeTec)
                        }
                    }
                })
        } else {
            // Offline, no request is made and the table keeps its current rows.
            hideProgressHud()
        }
    }

    override fun onFilterApplied(
        groupIds: String, sBranchIds: String, sVehicleModelIds: String
    ) {
        // Stores the ids exactly as received; the next getData sends them unchanged.
        this.groupIds = groupIds
        this.branchIds = sBranchIds
        this.vehicleModelIds = sVehicleModelIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        getData()
        setFeature("report_filter", screenName)
    }

    private fun setupViews() {
        binding.tvDateFilterTitle.text =
            getHeaderText(selectionPosition, startCalendar, endCalendar)
        // The dialog reports back through onFilterApplied, because this fragment is set as its
        // integration.
        filterDialog = FilterDialog(
            requireActivity(), R.style.FullScreenDialogFilter
        ).apply {
            setIntegration(this@VeldeTecFragment)
        }

        // Starts with an empty list; rows arrive only through appendData in getData.
        adapter = BaseTableAdapter<VeldeTecReport>(
            binding.fixTableLayout,
            VeldeTecReport.createTableHeaders(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.company),
        ).apply {
            addFilterConsumers(object : BaseTableAdapter.FilterConsumer<VeldeTecReport> {})
        }
        adapter?.setTitleClickListener { pos, _, _ ->
            adapter?.sortByColumn(
                pos,
                object : Comparator<VeldeTecReport> {
                    override fun compare(o1: VeldeTecReport, o2: VeldeTecReport): Int {
                        // Columns 0 to 3 compare text while ignoring case, so "Alpha" and "alpha"
                        // rank equal; column 4 compares the rent count.
                        return when (pos) {
                            0 -> {
                                o1.companyName.compareTo(
                                    o2.companyName, true
                                )
                            }

                            1 -> {
                                o1.branchName.compareTo(
                                    o2.branchName, true
                                )
                            }

                            2 -> {
                                o1.vehicleModel.compareTo(
                                    o2.vehicleModel, true
                                )
                            }

                            3 -> {
                                o1.vehicle.compareTo(
                                    o2.vehicle, true
                                )
                            }

                            4 -> {
                                o1.noOfTimeRented.compareTo(o2.noOfTimeRented)
                            }

                            else -> {
                                // Any other column compares every pair as equal, so the comparator
                                // imposes no order there.
                                0
                            }
                        }
                    }

                })
        }
        // Opens the detail screen with the tapped row plus the range as epoch milliseconds and the
        // preset index, so it can show the same period.
        adapter?.setItemClickListener { _, item ->
            startActivity(
                Intent(
                    activity, RentDetailActivity::class.java
                ).apply {
                    putExtra("veldeTecData", item)
                    putExtra("from", startCalendar.time.time)
                    putExtra("to", endCalendar.time.time)
                    putExtra("datePosition", selectionPosition)
                })
            // Resets the shared search text when leaving for the detail screen.
            helper.searchText = ""
        }
        binding.btnDateFilter.setOnClickListener {
            openDateFilter(it)
        }
        // Opens the filter dialog as soon as the view is set up; the first data load waits until
        // the user applies it.
        filterDialog?.show()
    }

    /**
     * Hands the current range and preset to the date screen so it opens on the current selection.
     */
    private fun openDateFilter(view: View) {
        val intent = Intent(requireActivity(), ReportDateDialogFilter::class.java)
        intent.putExtra("from", startCalendar.time.time)
        intent.putExtra("to", endCalendar.time.time)
        intent.putExtra("datePosition", selectionPosition)
        dateFilterLauncher.launch(intent)
    }

    private fun onDateFilterResult(result: ActivityResult) {
        // A cancelled or failed result leaves the range, the action and the table as they were.
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra defaults to the current time; for example, an empty intent would
            // give a zero-length range at "now".
            startCalendar.timeInMillis =
                result.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis =
                result.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
            selectionPosition = result.data!!.getIntExtra("datePosition", 1)
            // Rebuilds the menu so the search view binds again and the header matches the new
            // range before the reload.
            requireActivity().invalidateOptionsMenu()
            binding.tvDateFilterTitle.text =
                getHeaderText(selectionPosition, startCalendar, endCalendar)
            action = "Filter"
            getData()
        }
    }

}
