/*
 * Shows a system log report as a table, loading the column headers through a view model first and
 * then the rows from a service call. When the headers arrive, setupColumns builds a fresh table
 * adapter, and then either the rows are fetched at once (single vehicle) or the status filter
 * dialog is shown. The dialog calls back into onSelectionApplied, which either fetches again or
 * re-filters in place. fetchReport replaces alSort, the full unfiltered row list, and
 * applySelectedFilter fills the adapter with the subset matching filterType. Tapping a row fills
 * and shows a detail dialog that is built once during setup.
 */
package systemlog.summary

import app.ui2.ErrorListAdapter2
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.BaseObserver
import api.DataState
import app.ui.BaseBindingFragment
import com.welratec.manager.R as StripeR
import com.welratec.manager.R
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.setVisible
import app.extensions.showRequestError
import app.filter.StatusFilterDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.SystemLogReportItem
import welratec.jalsavo.widget.MySearchView
import app.map.AppHelper
import viewmodel.CustomizedReportViewModel

class SystemLogSummaryFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    StatusFilterDialog.StatusSelectionListener {

    /**
     * Filter id from the dialog: 0 shows all rows, 13 shows rows with several statuses, and any
     * other id n matches errorId "n-1" (for example 5 matches "4").
     */
    private var filterType: Int = 0
    /**
     * Rows from the last fetch, before filtering, so the filter can refill the adapter without a
     * network call.
     */
    private lateinit var alSort: ArrayList<SystemLogReportItem>
    /**
     * Stays null until the dialog applies a selection, and is passed to the service as it is.
     */
    private var selectedVehicleIds: String? = null
    private lateinit var searchView: MySearchView
    private var adapter: BaseTableAdapter<SystemLogReportItem>? = null

    /**
     * Vehicle ids of the last request, compared on each selection to choose between a refetch and
     * a local re-filter.
     */
    private var lastVehicleIds: String = ""
    /**
     * Mode sent with each fetch: "Open" at first, "Filter" after the vehicle selection changes,
     * "Reset" after a swipe; it keeps its last value.
     */
    private var reportMode: String = "Open"
    private var filterDialog: StatusFilterDialog? = null
    private lateinit var mCustomizedReportViewModel: CustomizedReportViewModel
    private var detailDialog: AlertDialog? = null

    // Dialog views
    private var errorCodeText: TextView? = null
    private var dataText: TextView? = null
    private var bottomPanel: View? = null
    private var systemLogList: RecyclerView? = null
    /**
     * Lists the statuses of the tapped row inside the detail dialog; it is refilled on every tap.
     */
    private var errorStatusAdapter = ErrorListAdapter2()

    override val screenName: String
        get() = "system_log_summary"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.system_log))
        setupScreen()
    }

    private fun setupScreen() {
        binding.panelDateFilter.setVisible(false)
        alSort = ArrayList()
        filterDialog = StatusFilterDialog(requireActivity(), this)
        mCustomizedReportViewModel = ViewModelProvider(this).get(CustomizedReportViewModel::class.java)
        mCustomizedReportViewModel.loadCustomizedReport("1288", "Overview")
        hideLoader()
        observeViewModel()
        // The dialog is built once here, and showErrorDetail only refills and shows it.
        createDetailDialog()
    }


    private fun observeViewModel() {
        dismissLoading()
        mCustomizedReportViewModel.headers.observe(viewLifecycleOwner) { result ->
            when (result) {
                is DataState.Success -> {
                    // The adapter must exist before rows arrive, because fetch results reach the
                    // table only through adapter?.
                    setupColumns(result.data)
                    // A single vehicle is fetched at once with null vehicle ids; otherwise the
                    // fetch waits for the dialog's onSelectionApplied.
                    if (AppHelper.isSingleVehicle()) {
                        fetchReport()
                    } else {
                        filterDialog?.show()
                    }
                }
                is DataState.Failure -> result.showRequestError(requireActivity())
                else -> {}
            }
        }
    }


    override fun onSelectionApplied(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        filterId: Int
    ) {
        selectedVehicleIds = vehicleIds
        filterType = filterId
        requireActivity().invalidateOptionsMenu()
        // With unchanged vehicles, rows already shown are only re-filtered from alSort; if the
        // table is empty, for instance because the last filter matched nothing, the data is
        // fetched again.
        if (lastVehicleIds == vehicleIds) {
            if (adapter?.getItems()?.isEmpty() == false) {
                applySelectedFilter()
            } else {
                fetchReport()
            }
        } else {
            lastVehicleIds = vehicleIds
            reportMode = "Filter"
            fetchReport()
        }
        setFeature("report_filter", screenName)
    }

    private fun applySelectedFilter() {
        // filterItems only appends, so the table is cleared first to avoid stacking subsets.
        adapter?.clearData()
        val filterValue = when (filterType) {
            0 -> "all"
            13 -> "n"
            else -> (filterType - 1).toString()
        }
        filterItems(filterValue)
    }


    private fun filterItems(input: String) {
        // Rows with no statuses appear only under "all"; "n" needs two or more statuses, and a
        // specific id needs exactly one status with that errorId.
        val filteredList = when {
            input == "all" -> ArrayList(alSort)
            input ==  "n" -> {
                alSort.filter { it.errorStatuses.size > 1 }.let { ArrayList(it) }
            }
            else -> {
                alSort.filter {
                    it.errorStatuses.size == 1 && it.errorStatuses.any { status ->
                        status.errorId == input
                    }
                }.let { ArrayList(it) }
            }
        }
        // The adapter gets a new list, so changes it makes to that list leave alSort unchanged.
        adapter?.appendData(filteredList)
    }

    fun fetchReport() {
        // When offline, no request is made and the rows already shown stay in the table.
        if (isConnected()) {
            hideLoader()
            vtsService.getSystemLogSummaryData(
                helper.userId,
                selectedVehicleIds,
                reportMode,
                helper.subAction,
                "1288",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<SystemLogReportItem>>>(this@SystemLogSummaryFragment) {
                    override fun onSuccess(response: ApiResponse<ArrayList<SystemLogReportItem>>) {
                        try {
                            // The shared search text is reset because the rows it applied to are
                            // being replaced.
                            helper.searchText = ""
                            adapter?.clearData()
                            // If the response has no data, alSort stays empty and the table stays
                            // cleared.
                            alSort = ArrayList<SystemLogReportItem>()
                            response.getData()?.let {
                                alSort.addAll(it)
                                applySelectedFilter()
                            }
                        } catch (ex: Exception) {
                            // Errors while handling the rows are printed and swallowed, so any
                            // state already set stays as it is.
                            ex.printStackTrace()
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val item: MenuItem? = menu.findItem(R.id.menu_search)
        // Before the headers load, adapter is null; setupColumns calls invalidateOptionsMenu so
        // this runs again and passes the built adapter on.
        searchView = item?.actionView as MySearchView
        searchView.adapter = adapter
        updateScheduleMenu(menu, "1288")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Exports the adapter's current rows, so the active filter applies to the file; alSort
            // is not used.
            R.id.menu_excel -> {
                ExcelExporter<SystemLogReportItem>(
                    requireActivity()
                ).export(
                    requireActivity().getString(R.string.system_log_summary),
                    "",
                    "system_log_summary",
                    SystemLogReportItem.alTitleItem, adapter?.getItems()
                )

            }
            R.id.menu_pdf -> {
                PdfExporter<SystemLogReportItem>(
                    requireActivity()
                ).export(
                    requireActivity().getString(R.string.system_log_summary),
                    "",
                    "system_log_summary",
                    SystemLogReportItem.alTitleItem,
                    adapter?.getItems()
                )
            }
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }
            R.id.menu_schedule -> {
                openScheduleReport("1288")
                setFeature("report_schedule", screenName)
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * On failure the error is printed and detailDialog stays null, so showErrorDetail's show call
     * does nothing.
     */
    private fun createDetailDialog() {
        try {
            val dialog = AlertDialog.Builder(requireActivity(), R.style.MyDialogStyle)
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.lay_system_log_dialog, null)
            dialog.setView(view)
            dialog.setTitle(getString(R.string.system_log_detail))
            // Dialog views
            errorCodeText = view.findViewById<View>(R.id.tvSystemErrorCode) as TextView
            dataText = view.findViewById<View>(R.id.tvDataString) as TextView
            bottomPanel = view.findViewById<View>(R.id.panelBottom)
            systemLogList = view.findViewById<View>(R.id.rvSystemLog) as RecyclerView
            systemLogList?.adapter = errorStatusAdapter
            dialog.setPositiveButton(getString(StripeR.string.close)) { di: DialogInterface, _: Int ->
                di.dismiss()
            }
            detailDialog = dialog.create()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Keeps only showable headers and orders them by index; the index given by mapIndexedNotNull
     * is ignored. Each call builds a new, empty adapter that replaces the old one, and its
     * listeners are then wired again.
     */
    private fun setupColumns( headers: ArrayList<Header>) {
        val filteredHeaders = headers
            .mapIndexedNotNull { _, header -> if (header.showable) header else null }
            .toCollection(ArrayList())
        // sortedBy is stable, so headers with the same index keep their received order.
        val sortedHeaders = filteredHeaders.sortedBy { it.index }
        adapter = BaseTableAdapter(binding.fixTableLayout, SystemLogReportItem.getTitleItems(requireActivity(), sortedHeaders), ArrayList(), requireActivity().getString(R.string.master_object))
        // The menu is built again for the new table: onCreateOptionsMenu hands it to the search box.
        requireActivity().invalidateOptionsMenu()
        setupAdapterListener()
        setupSortHandlers()
        setupItemListeners()
    }

    private fun setupItemListeners() {
        // The search box loses focus so the dialog is not shown behind an open keyboard.
        adapter?.setItemClickListener { position, data ->
            showErrorDetail(data)
            searchView.clearFocus()
        }
        // Swipe fetches again in "Reset" mode with the current vehicle ids.
        adapter?.setSwipeListener {
            reportMode = "Reset"
            fetchReport()
        }
    }

    // Registers a filter consumer that keeps the adapter's default filtering
    private fun setupAdapterListener() {
        adapter?.addFilterConsumers(object :
            BaseTableAdapter.FilterConsumer<SystemLogReportItem> {
        })
    }

    private fun setupSortHandlers() {
        // Date and time are joined with a space and compared as text, ignoring case. For error_id,
        // multi-status rows compare as "n" and rows without statuses as "", so "" comes before
        // "12", which comes before "n". Unknown keys compare equal.
        adapter?.setSortClickListener { position, columnTitle, keyItem, sortOrder ->
            adapter?.sortByColumn(
                position
            ) { lhs, rhs ->
                when (keyItem) {
                    "data_actual_time" -> (lhs.dataActualDate + " " + lhs.dataActualTime).compareTo(rhs.dataActualDate + " " + rhs.dataActualTime, true)
                    "last_updated_time" -> (lhs.dataReceivedDate + " " + lhs.dataReceivedTime).compareTo(rhs.dataReceivedDate + " " + rhs.dataReceivedTime, true)
                    "vehicle_no" -> lhs.vehicleNo.compareTo(rhs.vehicleNo)
                    "error_id" -> (if (lhs.errorStatuses.size > 1) "n" else (lhs.errorStatuses.firstOrNull()?.errorId ?: "")).compareTo(if (rhs.errorStatuses.size > 1) "n" else (rhs.errorStatuses.firstOrNull()?.errorId ?: ""), true)
                    else -> 0
                }
            }
        }
    }

    private fun showErrorDetail(item: SystemLogReportItem) {
        // Several statuses show "n" and the panel. One status shows its errorId with the panel. No
        // status, or an empty errorId, shows "0" and hides the panel.
        if (item.errorStatuses.size > 1) {
            errorCodeText?.setText("n")
            bottomPanel?.visibility = View.VISIBLE
        } else {
            if (item.errorStatuses.size <= 1) {
                if ((item.errorStatuses.firstOrNull()?.errorId ?: "") == "") {
                    errorCodeText?.text = "0"
                    bottomPanel?.visibility = View.GONE
                } else {
                    errorCodeText?.text = item.errorStatuses[0].errorId
                    bottomPanel?.visibility = View.VISIBLE
                }
            }
        }
        // The raw data string and the full status list are shown in every case, including the "0"
        // case.
        dataText?.text = item.dataString
        errorStatusAdapter.replaceItems(item.errorStatuses)
        detailDialog?.show()
    }
}
