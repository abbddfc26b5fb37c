/*
 * Shows vehicle rent status rows in a sortable, searchable table. The rows are fetched only after
 * the user confirms a FilterDialog. setupViews builds the dialog and the table adapter, then opens
 * the dialog. The dialog calls back onFilterApplied, which stores the branch and status choice and
 * starts fetchRentStatus. That call clears the table and appends the rows from the response. The
 * same adapter instance also feeds the menu search view, the Excel and PDF exports and the row
 * taps, which open a detail map screen for the tapped item.
 */
package rentstatus

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.extensions.setVisible
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui.FilterDialog
import app.vehiclereport.VehicleStatusReport
import api.BaseObserver
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.TitleItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import welratec.jalsavo.vor.reports.rentstatus.RentStatusDetailMapActivity
import welratec.jalsavo.widget.MySearchView
import adapters.RentStatusAdapter

class RentStatusFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    FilterDialog.FilterSelectionListener,
    RentStatusAdapter.ItemClickListener {

    private lateinit var adapter: RentStatusAdapter

    private var branchName: String? = null
    private var branchIds: String? = null
    /**
     * Sent as the status parameter of the request and replaced on each filter apply from
     * rentStatusOptions.
     */
    private var rentStatusFilter: String = "All"
    private var filterDialog: FilterDialog? = null
    /**
     * Starts as "Open" and is set to "Filter" in onFilterApplied before the only call to
     * fetchRentStatus, so every request built here sends "Filter".
     */
    private var filterTag: String = "Open"
    /**
     * Indexed by the dialog's selectedValueIndex, so index 1 selects "On Rent"; an index outside
     * 0..2 throws ArrayIndexOutOfBoundsException.
     */
    private val rentStatusOptions = arrayOf("All", "On Rent", "Available")

    override val screenName: String
        get() = "rent_status"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.RENT_STATUS))
        setupViews()
    }

    private fun setupViews() {
        // Filtering goes through the dialog; hide the date-range panel.
        binding.panelDateFilter.setVisible(false)
        arguments?.getBoolean("isFromDashboard", false)
        filterDialog = FilterDialog(requireActivity(), R.style.FullScreenDialogFilter)
        val defaultStatus = resources.getStringArray(R.array.rent_status)[0]
        filterDialog?.setSelectedCompanyId(defaultStatus)
        filterDialog?.setIntegration(this)

        val tableLayout = binding.fixTableLayout
        val headerList = VehicleStatusReport.createTableHeaders(requireActivity())
        val bottomTexts = ArrayList<TitleItem>()
        // Assigned before the dialog is shown, so this lateinit adapter exists before any filter
        // callback or fetch can reach it.
        adapter = RentStatusAdapter(
            tableLayout, headerList, bottomTexts,
            requireActivity().getString(R.string.company), this
        )
        adapter.addFilterConsumers(AdapterCallback())
        // Clicking a header sorts the rows through ItemComparator for that column index.
        adapter.setTitleClickListener { column, _, _ ->
            adapter.sortByColumn(column, ItemComparator(column))
        }

        filterDialog?.show()
    }

    override fun onFilterApplied(branchName: String, branchIds: String, selectedValueIndex: Int) {
        this.branchName = branchName
        this.branchIds = branchIds
        rentStatusFilter = rentStatusOptions[selectedValueIndex]
        // Forces onCreateOptionsMenu to run again so the menu is rebuilt after a new filter.
        requireActivity().invalidateOptionsMenu()
        filterTag = "Filter"
        fetchRentStatus()
        setFeature("report_filter", screenName)
    }

    private fun fetchRentStatus() {
        // When offline, the method returns before clearing the adapter, so rows from the previous
        // filter stay visible.
        if (!isConnected()) {
            hideProgressHud()
            return
        }
        hideLoader()
        // Clears the old rows before the request so results from different filters never mix in
        // the table.
        adapter.clearData()
        vtsService.getVehicleOnRentVehicleStatusReport(
            helper.userId,
            branchName,
            branchIds,
            rentStatusFilter,
            filterTag, "2743", "Overview", helper.subAction, 0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<VehicleStatusReport>>(this) {
                override fun onSuccess(response: ApiResponse<VehicleStatusReport>) {
                    helper.searchText = ""
                    val data = response.data
                    // A response with null data appends nothing, which leaves the table empty
                    // after the clear above.
                    data?.apply {
                        adapter.appendData(rentStatusSummary)
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val menuSearch = menu.findItem(R.id.menu_search)
        val searchView = menuSearch?.actionView as MySearchView
        // The search view filters this same adapter, so search results and exports come from one
        // row list.
        searchView.adapter = adapter
        // Uses the same "2743" as openScheduleReport below, so keep the two in sync.
        updateScheduleMenu(menu, "2743")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu tap from the inherited startCalendar and endCalendar in dd-MM-yyyy
        // form, and used only as the subtitle of the exports.
        val durationString =
            requireActivity().getString(R.string.duration) + ": " + requireActivity().getString(R.string.from) + " " + DateFormatter.formatDate(
                "dd-MM-yyyy", startCalendar.time
            ) + " " + requireActivity().getString(R.string.to) + " " + DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_schedule -> {
                openScheduleReport("2743", isHideReportType = true)
                setFeature("report_schedule", screenName)
            }

            R.id.menu_excel -> {
                // Exports whatever adapter.getItems() holds at the time of the tap.
                ExcelExporter<VehicleStatusReport>(requireActivity()).export(
                    requireActivity().getString(R.string.rent_status),
                    durationString,
                    "rent_status",
                    VehicleStatusReport.createTableHeaders(requireActivity()),
                    adapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<VehicleStatusReport>(requireActivity()).export(
                    getString(R.string.rent_status),
                    durationString,
                    "rent_status",
                    VehicleStatusReport.createTableHeaders(requireActivity()),
                    adapter.getItems()
                )
            }

            R.id.menu_filter -> {
                AppHelper.showFilterPanel(requireActivity(), binding.root)
                // Reopening the dialog sends any new choice back through onFilterApplied, which
                // then triggers a fresh fetch.
                filterDialog?.show()
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(item: VehicleStatusReport) {
        // The whole report row is passed as the "dataItem" extra, so the detail screen needs no
        // further lookup.
        startActivity(
            Intent(
                requireActivity(),
                RentStatusDetailMapActivity::class.java
            ).putExtra("dataItem", item)
        )
        helper.searchText = ""
    }

    private class AdapterCallback : BaseTableAdapter.FilterConsumer<VehicleStatusReport>

    /**
     * Columns 0, 1 and 2 compare company, branch and vehicle model, ignoring case, so "alpha"
     * sorts before "Beta". Any other column index compares as equal.
     */
    private class ItemComparator constructor(private val sortBy: Int) :
        Comparator<VehicleStatusReport> {
        override fun compare(left: VehicleStatusReport, right: VehicleStatusReport): Int {
            return when (sortBy) {
                0 -> left.company.compareTo(right.company, ignoreCase = true)
                1 -> left.branch.compareTo(right.branch, ignoreCase = true)
                2 -> left.vehicleModel.compareTo(right.vehicleModel, ignoreCase = true)
                else -> 0
            }
        }
    }
}
