/*
 * Shows a table of RPM status rows for the chosen vehicles and date range, with search, vehicle
 * and date filters, sorting, Excel and PDF export and report scheduling. Setup first requests the
 * customized report headers. When they arrive, the table adapter is built from them, and then data
 * is loaded directly or the vehicle filter dialog is opened. The vehicle filter and the date
 * filter each store their selection and reload through loadData, and status responses are appended
 * to the adapter. The adapter stays null until headers arrive, so data, search and export calls
 * made before then use a null adapter.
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RPMStatusItem
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.CustomizedReportViewModel
import java.util.Calendar

class RpmStatusFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(
    FragmentMasterReportMainBinding::inflate
), VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Taken from the activity's ViewModelProvider, so its status LiveData is shared with anything
     * else in the same activity that asks for RPMViewModel.
     */
    private lateinit var viewModel: RPMViewModel
    /**
     * Rebuilt on each successful headers response; every use goes through a safe call because it
     * is null before that.
     */
    private var adapter: BaseTableAdapter<RPMStatusItem>? = null
    private lateinit var customizedReportViewModel: CustomizedReportViewModel
    private var filterDialog: VehicleFilterDialog2? = null
    private lateinit var imageHelper: IconLoader

    /**
     * Passed unchanged to loadRPMStatus; it keeps "0" until onFilterApply stores the dialog's
     * selection.
     */
    private var selectedVehicleIds = "0"
    /**
     * Sent to and read back from the date filter screen, with 1 as the value when the result
     * carries no "datePosition".
     */
    private var datePosition = 1

    private val logTag = "RPMStatus"
    private var searchView: MySearchView? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is started, which the
     * Activity Result API requires.
     */
    private val dateFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDateFilterResult(it) }


    override val screenName: String
        get() = "rpm_status"


    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.rpm_status))
        viewModel = ViewModelProvider(requireActivity())[RPMViewModel::class.java]

        setupViews()

    }

    private fun setupViews() = with(binding) {
        imageHelper = IconLoader(fixTableLayout.context)

        // Shows the initial range from the base class calendars before any date filter result has
        // changed them.
        tvDateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)

        filterDialog = VehicleFilterDialog2(requireActivity(), this@RpmStatusFragment)

        // Scoped to this fragment, unlike RPMViewModel, so a new fragment instance makes a new
        // headers request.
        customizedReportViewModel =
            ViewModelProvider(this@RpmStatusFragment)[CustomizedReportViewModel::class.java]
        // The table columns come from the customized report settings
        customizedReportViewModel.loadCustomizedReport("1864", "Overview")

        hideLoader()
        // Status rows arriving before the headers have built the adapter go to a null adapter and
        // are not shown.
        viewModel.getStatus().observe(viewLifecycleOwner) { onStatusResponse(it) }
        observeCustomizedReport()

        btnDateFilter.setOnClickListener { onFilterClick(it) }
    }


    private fun onStatusResponse(dataState: DataState<ArrayList<RPMStatusItem>>) {
        observeStatusResponse(dataState)
    }

    private fun onFilterClick(view: View) {
        val intent = Intent(requireActivity(), ReportDateDialogFilter::class.java)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", datePosition)
        dateFilterLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK with a data intent changes anything; a cancelled filter leaves range, title
     * and table as they were.
     */
    private fun onDateFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // A missing "from" or "to" extra falls back to the current time, so that end of
                // the range becomes now.
                startCalendar.timeInMillis = it
                    .getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = it.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = it.getIntExtra("datePosition", 1)
                // Recreates the options menu so it is rebuilt after the filter change.
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    formatDateRange(datePosition, startCalendar, endCalendar)
                loadData(selectedVehicleIds)
            }
        }
    }

    /**
     * With no connection no request is made, and the table keeps its current rows.
     */
    private fun loadData(vehicleIds: String) {
        if (isConnected()) {
            viewModel.loadRPMStatus(vehicleIds)

            hideLoader()
            // appendData only adds rows, so clearing here keeps rows for an earlier range or
            // vehicle set from mixing with the new response.
            adapter?.clearData()
        } else {
            hideProgressHud()
        }
    }

    /**
     * Failures are only logged here, while header failures are shown to the user.
     */
    private fun observeStatusResponse(dataState: DataState<ArrayList<RPMStatusItem>>) {
        dismissLoading()
        when (dataState) {
            is DataState.Success -> adapter?.appendData(dataState.data)
            is DataState.Failure -> Log.e(logTag, "observeStatusResponse: ${dataState.exception}")
        }
    }

    private fun observeCustomizedReport() {
        customizedReportViewModel.headers.observe(viewLifecycleOwner) { onCustomizedReportResult(it) }
    }

    private fun onCustomizedReportResult(it: DataState<ArrayList<Header>>) {
        dismissLoading()
        when (it) {
            is DataState.Success -> {
                setTableHeaders(it.data)
                // A single-vehicle account loads at once with the stored ids; otherwise the user
                // must pick vehicles in the dialog, whose onFilterApply triggers the load.
                if (AppHelper.isSingleVehicle()) loadData(selectedVehicleIds) else filterDialog?.show()
            }

            is DataState.Failure -> it.showRequestError(requireActivity())
        }
    }


    /**
     * Company and branch ids are ignored; only the vehicle ids select the rows.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        selectedVehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        loadData(selectedVehicleIds)
    }

    /**
     * Only headers with showable set are kept, ordered by index; for example, indexes 3, 1 and 2
     * with 2 hidden give columns in the order 1, 3.
     */
    fun setTableHeaders(alHeader: ArrayList<Header>) = with(binding) {

        val alShowableHeader = ArrayList<Header>().apply {
            for (item in alHeader) if (item.showable) add(item)
        }
        val alSortedHeader = alShowableHeader.sortedBy { it.index }

        val alTitleItem =
            RPMStatusItem.getTitleItems(
                requireActivity(),
                alSortedHeader
            )
        val alFooterItem = ArrayList<TitleItem>()
        // The footer list is empty, and the header title for the fixed column is the status
        // string.
        adapter = BaseTableAdapter(
            fixTableLayout,
            alTitleItem,
            alFooterItem,
            requireActivity().getString(R.string.status)
        )
        // The fixed column of each row shows a status icon chosen from the row's vehicle type and
        // status, and its text is hidden.
        adapter?.setVerticalHeaderBindListener { position, tvFixedColFooter, ivFixedColFooter, llFixedColFooter ->
            val item: RPMStatusItem? = adapter?.getItem(position)
            adapter?.showIconAndHideText(
                imageHelper.getStatusIcon(
                    item?.vehicleType,
                    item?.vehicleStatus
                ), ivFixedColFooter, tvFixedColFooter
            )
        }


        // The search view takes its adapter in onCreateOptionsMenu, so the menu is rebuilt to hand
        // it this new adapter.
        requireActivity().invalidateOptionsMenu()

        // Both steps act on the adapter just created, so they must run after it is assigned.
        resetSort()
        applySort()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val menuItem = menu.findItem(R.id.menu_search)
        // The search view is bound to whatever adapter exists when the menu is built, which is
        // null before headers arrive.
        searchView = menuItem?.actionView as MySearchView
        searchView?.adapter = adapter
    }


    /**
     * The launcher is unregistered before the base class runs its own teardown.
     */
    override fun onDestroy() {
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        // Built for every menu item, though only the two export branches use it; both dates use
        // the day-month-four-digit-year pattern.
        val durationText =
            "${requireActivity().getString(R.string.duration)}: ${requireActivity().getString(R.string.from)} ${
                DateFormatter.format(
                    "dd-MM-yyyy",
                    startCalendar.time
                )
            } ${requireActivity().getString(R.string.to)} ${
                DateFormatter.format(
                    "dd-MM-yyyy",
                    endCalendar.time
                )
            }"
        when (item.itemId) {
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }

            // Column titles come from RPMStatusItem.alTitleItem rather than the adapter's header
            // list, and the rows come from the adapter, which is null before headers arrive.
            R.id.menu_excel -> ExcelExporter<RPMStatusItem>(
                requireActivity()
            ).export(
                requireActivity().getString(R.string.rpm_status),
                durationText,
                "rpm_status",
                RPMStatusItem.alTitleItem,
                adapter?.getItems()
            )

            R.id.menu_pdf -> PdfExporter<RPMStatusItem>(
                requireActivity()
            ).export(
                requireActivity().getString(R.string.rpm_status),
                durationText,
                "rpm_status",
                RPMStatusItem.alTitleItem,
                adapter?.getItems()
            )

            R.id.menu_schedule -> {
                openScheduleReport("1865")
                setFeature("report_schedule", screenName)
            }
        }
        // Handled items still return the base class result, so they are not reported here as
        // consumed.
        return super.onOptionsItemSelected(item)
    }


    fun resetSort() {
        adapter?.addFilterConsumers(NoOpSortListener())
    }

    fun applySort() {
        // Each header tap sorts by the comparator chosen from the column's key, and it also
        // records a report_filter feature event when the listener is set.
        adapter?.setSortClickListener { position, _, key, _ ->
            adapter?.sortByColumn(position, object : Comparator<RPMStatusItem> {
                // Status and last update time are compared as text ignoring case, and the other
                // keys use each field's own compareTo; an unknown key makes every pair equal.
                override fun compare(o1: RPMStatusItem, o2: RPMStatusItem): Int = when (key) {
                    "vehicle_status" -> o1.vehicleStatus.compareTo(
                        o2.vehicleStatus,
                        true
                    )

                    "port_no" -> o1.port.compareTo(o2.port)

                    "type" -> o1.vehicle.compareTo(o2.vehicle)

                    "rpmvalue" -> o1.rpmValue.compareTo(o2.rpmValue)

                    "location" -> o1.location.compareTo(o2.location)

                    "last_update_time" -> o1.lastDataTime.compareTo(
                        o2.lastDataTime,
                        true
                    )

                    else -> 0
                }
            })
        }
        setFeature("report_filter", screenName)
    }


    /**
     * Declares no members of its own here; resetSort registers a new instance on each adapter.
     */
    class NoOpSortListener : BaseTableAdapter.FilterConsumer<RPMStatusItem>
}
