/*
 * Shows a fuel-status report as a sortable table of IxneTixItem rows that are fetched for a date
 * range and a vehicle selection. setupViews builds the table adapter and the vehicle filter
 * dialog. It then either loads data at once for a single-vehicle account or waits for the dialog,
 * whose apply callback stores the vehicle ids and reloads. A date-dialog result also reloads, and
 * every load replaces the table contents. Later loads send "Filter" instead of "Open" as the
 * action, and onFilterApply relies on onCreateOptionsMenu having already created the search view.
 */
package ixnetix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.api.ApiResponse
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import export.ExcelExporter
import export.PdfExporter
import app.filter.VehicleFilterDialog2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.BaseObserver
import app.ui2.IxneTixTableAdapter
import table.BaseTableAdapter
import app.binding.FragmentMasterReportMainBinding
import welratec.jalsavo.models.IxneTixItem
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import app.map.AppHelper
import app.map.DateFormatter
import java.util.Calendar

class IxneTixFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Sent with setFeature when a filter is applied or a schedule is opened.
     */
    override val screenName = "fuel_status"

    /**
     * Null until setupViews runs; the search view and both exporters read whatever it holds.
     */
    private var adapter: IxneTixTableAdapter? = null
    private var filterDialog: VehicleFilterDialog2? = null
    private var searchView: MySearchView? = null
    /**
     * Stays null until a vehicle filter is applied, and loadData sends an empty string in that
     * case.
     */
    private var vehicleIds: String? = null
    /**
     * The first request sends "Open"; any vehicle or date filter switches this to "Filter" for all
     * later requests.
     */
    private var action = "Open"

    // Date Filter Launcher
    private var selectionPosition = 1

    /**
     * Registered in a field initialiser because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.apply {
                    // If an extra is missing, that calendar falls back to the current time, so a
                    // result without both extras collapses the range to the present.
                    startCalendar.timeInMillis =
                        getLongExtra("from", Calendar.getInstance().timeInMillis)
                    endCalendar.timeInMillis =
                        getLongExtra("to", Calendar.getInstance().timeInMillis)
                    selectionPosition = getIntExtra("datePosition", 1)
                    // Rebuilding the menu runs onCreateOptionsMenu again, which attaches the
                    // adapter to the new search view.
                    requireActivity().invalidateOptionsMenu()
                    binding.tvDateFilterTitle.text =
                        formatDateRange(selectionPosition, startCalendar, endCalendar)
                    action = "Filter"
                    loadData(vehicleIds)
                }
            }
        }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.FUEL_STATUS))

        binding.tvDateFilterTitle.isVisible = false
        binding.btnDateFilter.isVisible = false

        setupViews()
    }

    private fun loadData(vehicleIds: String?) {
        if (isConnected()) {
            hideLoader()
            vtsService.getIxneTixReport(
                helper.userId,
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleIds ?: "",
                action,
                helper.subAction,
                "1443",
                "Overview",
                0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<IxneTixItem>>>(this) {
                    // The rows are cleared before appending, so repeated loads do not duplicate
                    // them, and the stored search text is reset. If the response has no data, the
                    // table is left empty.
                    override fun onSuccess(response: ApiResponse<ArrayList<IxneTixItem>>) {
                        adapter?.clearData()
                        helper.searchText = ""
                        response.getData()?.let { data -> adapter?.appendData(data) }
                    }
                })
        } else {
            // No request is made while offline, so the table keeps its previous rows.
            hideProgressHud()
        }
    }

    private fun setupViews() {
        binding.tvDateFilterTitle.text =
            formatDateRange(selectionPosition, startCalendar, endCalendar)
        // Passing this fragment as the listener routes the dialog's apply action to onFilterApply.
        filterDialog = VehicleFilterDialog2(requireActivity(), this)
        adapter = IxneTixTableAdapter(
            binding.fixTableLayout,
            IxneTixItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.master_object)
        ).apply {
            addFilterConsumers(HeaderSortListener())
            // Columns 0–3 and 6 compare strings ignoring case, so "abc" sorts before "ABD".
            // Columns 4, 5, 7 and 8 use natural ordering. Any other column index returns 0 for
            // every pair.
            setTitleClickListener { columnPosition, _, _ ->
                adapter?.sortByColumn(columnPosition) { prev, next ->
                    if (columnPosition == 0) prev.vehicleNumber.compareTo(next.vehicleNumber, true)
                    else if (columnPosition == 1) prev.status.compareTo(next.status, true)
                    else if (columnPosition == 2) prev.location.compareTo(next.location, true)
                    else if (columnPosition == 3) prev.port.compareTo(next.port, true)
                    else if (columnPosition == 4) prev.tankNumber.compareTo(next.tankNumber)
                    else if (columnPosition == 5) prev.tankCapacity.compareTo(next.tankCapacity)
                    else if (columnPosition == 6) prev.lastDataTime.compareTo(next.lastDataTime, true)
                    else if (columnPosition == 7) prev.fuelLevel.compareTo(next.fuelLevel)
                    else if (columnPosition == 8) prev.approxFuel.compareTo(next.approxFuel)
                    else 0
                }
            }
        }

        // Sends the current range in milliseconds and the preset under the same keys that
        // dateFilterLauncher reads back.
        binding.btnDateFilter.setOnClickListener {
            dateFilterLauncher.launch(
                Intent(requireActivity(), ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", selectionPosition)
            )
        }

        // A single-vehicle account loads immediately with null vehicle ids. Otherwise the first
        // load happens only after the filter dialog is applied.
        if (AppHelper.isSingleVehicle()) {
            loadData(vehicleIds)
        } else {
            filterDialog?.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // onFilterApply uses this field, so the menu must be created before a filter is applied.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView?.adapter = adapter
        // "1443" is the same value sent in loadData and openScheduleReport; keep all three in
        // step.
        updateScheduleMenu(menu, "1443")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Exports the rows currently held by the adapter, in their current sorted order, with
            // the same column titles as the table.
            R.id.menu_pdf -> {
                PdfExporter<IxneTixItem>(requireActivity())
                    .export(
                        requireActivity().getString(R.string.FUEL_STATUS),
                        "",
                        "fuel_status",
                        IxneTixItem.getTitleItems(requireActivity()),
                        adapter?.getItems()
                    )
            }
            R.id.menu_excel -> {
                ExcelExporter<IxneTixItem>(requireActivity())
                    .export(
                        requireActivity().getString(R.string.FUEL_STATUS),
                        "",
                        "fuel_status",
                        IxneTixItem.getTitleItems(requireActivity()),
                        adapter?.getItems()
                    )
            }
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("1443")
                setFeature("report_schedule", screenName)
            }
        }
        // The super result is returned even when one of the branches above handled the item.
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // Clears and collapses the search so that the reloaded rows are not shown through an old
        // query.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()

        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }

        // Keeping the ids lets a later date-range change reload for the same vehicles.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        loadData(this.vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onDestroy() {
        // The launcher is unregistered before the superclass teardown runs.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    // Filter consumer registered with the table adapter
    private class HeaderSortListener :
        BaseTableAdapter.FilterConsumer<IxneTixItem>
}
