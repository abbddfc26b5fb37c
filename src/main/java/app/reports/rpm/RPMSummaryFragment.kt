/*
 * Shows a per-vehicle RPM summary table for a chosen date range. onViewReady takes the
 * activity-scoped RPMViewModel and calls initView, which asks CustomizedReportViewModel for the
 * report's column headers. When the headers arrive, buildTable creates the adapter and then either
 * loads the summary at once or opens the vehicle filter dialog, whose onFilterApply stores the ids
 * and loads. Summary results are appended to the adapter by an observer. Date changes come back
 * through calendarResult and reload with the stored vehicleIds, and the options menu adds search,
 * PDF/Excel export, filter and schedule actions.
 */
package app.reports.rpm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import table.BaseTableAdapter
import java.util.Calendar
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RPMSummaryItem
import welratec.jalsavo.reports.rpm.RPMSummaryDetailActivity
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.CustomizedReportViewModel

class RPMSummaryFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    private lateinit var viewModel: RPMViewModel
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    private val logTag = "RPMSummary"
    /**
     * Preset index handed back by the date dialog, 1 until one returns; it is sent back to the
     * dialog and used for the date title.
     */
    private var selectionPosition: Int = 1
    /**
     * Kept after each filter apply so that a later date change reloads the same selection; "0" is
     * used until the filter is applied.
     */
    private var vehicleIds = "0"
    /**
     * Stays null until headers load; every use is null-safe, so summary results that arrive before
     * buildTable are dropped.
     */
    private var adapter: BaseTableAdapter<RPMSummaryItem>? = null
    private lateinit var searchView: MySearchView
    private var filterDialog: VehicleFilterDialog2? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val calendarResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                startCalendar.timeInMillis = data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                selectionPosition = data.getIntExtra("datePosition", 1)
                // Rebuilds the menu so onCreateOptionsMenu runs again and re-binds the search view
                // to the current adapter.
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
                loadSummary(vehicleIds)
            }
        }
    }

    override val screenName: String
        get() = "rpm_summary"

    /**
     * Results come back asynchronously through the getSummary observer, which appends rather than
     * replaces, so the table is cleared first to avoid mixing old and new rows. When offline, only
     * the progress HUD is hidden and the table is left as it was.
     */
    private fun loadSummary(vehicleId: String) {
        if (isConnected()) {
            adapter?.clearData()
            viewModel.loadRPMSummary(vehicleId, startCalendar.timeInMillis, endCalendar.timeInMillis)
            hideLoader()
            adapter?.clearData()
        } else hideProgressHud()
    }

    private fun initView() {
        binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
        filterDialog = VehicleFilterDialog2(requireActivity(), this)
        mCustomizedReportViewModel = ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        hideLoader()
        // Uses the same report id that is passed to updateScheduleMenu and openScheduleReport. The
        // headers it returns drive observeFilterData.
        mCustomizedReportViewModel.loadCustomizedReport("1865", "Overview")
        // Observes on viewLifecycleOwner, so the observer is dropped with the view, and reloads
        // rely on loadSummary's clear.
        viewModel.getSummary().observe(viewLifecycleOwner) { status ->
            dismissLoading()
            when (status) {
                is DataState.Success -> adapter?.appendData(status.data)
                is DataState.Failure -> {
                    Log.e(logTag, "observeSummaryResponse: ${status.exception}")
                    Toast.makeText(requireActivity(), "${status.exception}", Toast.LENGTH_LONG).show()
                }
            }
        }

        observeFilterData()

        binding.btnDateFilter.setOnClickListener {
            calendarResult.launch(
                Intent(requireActivity(), ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", selectionPosition)
            )
        }
    }

    /**
     * Each header emission replaces the adapter with a new, empty one and attaches the listeners
     * again. For example, showable headers with index 3 and 1 plus a hidden one with index 2 give
     * columns in the order 1, 3.
     */
    private fun buildTable(headers: ArrayList<Header>) {
        val showAbleHeaders = ArrayList<Header>()
        headers.forEach {
            if (it.showable) {
                showAbleHeaders.add(it)
            }
        }

        val columns = showAbleHeaders.sortedWith(IndexComparator())

        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            RPMSummaryItem.getTitleItems(requireActivity(), columns),
            arrayListOf(),
            requireActivity().getString(R.string.master_object)
        )
        setDefaultCallback()
        setColumnSortListener()
        setItemClickListener()
    }

    private fun observeFilterData() {
        mCustomizedReportViewModel.headers.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is DataState.Success -> {
                    buildTable(it.data)
                    // A single-vehicle account loads at once with the stored ids. Otherwise
                    // nothing loads until the user applies the filter dialog.
                    if (AppHelper.isSingleVehicle()) {
                        loadSummary(vehicleIds)
                    } else {
                        filterDialog?.show()
                    }
                }

                is DataState.Failure -> it.showRequestError(requireActivity())
            }
        }
    }

    private fun setItemClickListener() {
        // The detail screen gets the same date range as the table. Clearing the search afterwards
        // relies on onCreateOptionsMenu having already assigned searchView.
        adapter?.setItemClickListener { position, item ->
            startActivity(
                Intent(activity, RPMSummaryDetailActivity::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("vehicle_number", item?.vehicle)
                    .putExtra("vehicle_id", item?.vehicleId)
            )
            helper.searchText = ""
            AppHelper.hideKeyboard(activity, binding.root)
            searchView.clearFocus()
        }
    }

    private fun setColumnSortListener() {
        // Only the column key is used; ColumnComparator maps it to a field.
        adapter?.setSortClickListener { pos, _, keyItem, _ ->
            adapter?.sortByColumn(pos, ColumnComparator(keyItem))
        }
    }

    private fun setDefaultCallback() {
        // Registers a consumer that overrides nothing, so the adapter's default filter behaviour
        // applies.
        adapter?.addFilterConsumers(NoOpCallback())
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.rpm_summary))
        // Scoped to the host activity, so the instance outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[RPMViewModel::class.java]
        initView()
    }

    /**
     * Company and branch ids are ignored; only vehicle ids affect the request.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        loadSummary(this.vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        updateScheduleMenu(menu, "1865")

        val searchItem = menu.findItem(R.id.menu_search)
        val searchAdapterView = searchItem?.actionView
        // The cast fails if the search item is missing or its action view is not a MySearchView.
        searchView = searchAdapterView as MySearchView

        // The adapter may still be null here if headers have not loaded yet.
        searchView.adapter = adapter
    }

    override fun onDestroy() {
        // Unregisters the launcher so the result callback is not kept once the fragment is
        // destroyed.
        calendarResult.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val duration = requireActivity().getString(R.string.duration)
        val from = requireActivity().getString(R.string.from)
        val to = requireActivity().getString(R.string.to)
        // Builds the export subtitle from localized labels, with both bounds in dd-MM-yyyy format.
        val description = "$duration: $from ${
            DateFormatter.format("dd-MM-yyyy", startCalendar.time)
        } $to ${DateFormatter.format("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            // Both exports use the static alTitleItem titles rather than the header-driven
            // columns, and they pass the adapter's current items, which are null if no table
            // exists yet.
            R.id.menu_pdf -> PdfExporter<RPMSummaryItem>(requireActivity()).export(
                requireActivity().getString(R.string.rpm_summary),
                description,
                "rpm_summary",
                RPMSummaryItem.alTitleItem,
                adapter?.getItems()
            )

            R.id.menu_excel -> ExcelExporter<RPMSummaryItem>(requireActivity()).export(
                requireActivity().getString(R.string.rpm_summary),
                description,
                "rpm_summary",
                RPMSummaryItem.alTitleItem,
                adapter?.getItems()
            )

            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }

            R.id.menu_schedule -> {
                openScheduleReport("1865")
                setFeature("report_schedule", screenName)
            }
        }
        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Any unknown or null key returns 0, so every pair compares equal and the order depends on
     * sortByColumn. Vehicle and working duration compare as text and ignore case.
     */
    private class ColumnComparator(private val column: String?) : Comparator<RPMSummaryItem> {

        override fun compare(o1: RPMSummaryItem, o2: RPMSummaryItem): Int {
            when (column) {
                "vehicle_information" -> return o1.vehicle.compareTo(o2.vehicle, true)

                "working_duration" -> return o1.workingDuration.compareTo(o2.workingDuration, true)

                "running_duration" -> return o1.running.compareTo(o2.running)

                "stop_duration" -> return o1.stop.compareTo(o2.stop)

                "running_km" -> return o1.roundRunningDistance.toDouble().compareTo(o2.roundRunningDistance.toDouble())

                "port_no" -> return o1.port.compareTo(o2.port)
            }
            return 0
        }
    }

    private class NoOpCallback : BaseTableAdapter.FilterConsumer<RPMSummaryItem>

    private class IndexComparator : Comparator<Header> {
        override fun compare(o1: Header, o2: Header): Int {
            // Orders the visible columns by ascending index.
            return compareValues(o1.index, o2.index)//Ascending
        }
    }
}
