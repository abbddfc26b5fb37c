/*
 * Shows maintenance reminder statuses from the remote service in a sortable table, narrowed by a
 * filter dialog and a date range. Setup builds the table adapter and filter dialog, then either
 * loads at once for single-vehicle accounts or shows the dialog, whose callback stores the chosen
 * ids and reloads. The date-picker result updates the inherited start and end calendars and
 * reloads with the stored vehicle ids. The options menu hands the adapter to the search view,
 * opens filter or schedule, and exports the adapter's rows to Excel or PDF.
 */
package app.reminderstatus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.FilterDialog3
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui2.ReminderStatusTableAdapter
import api.BaseObserver
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import table.BaseTableAdapter
import welratec.jalsavo.models.ReminderStatusItem
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import viewmodel.MainViewModel

class ReminderStatusFragment : BaseBindingFragment<FragmentMasterReportMainBinding>({inflater, container, attachToParent ->
    FragmentMasterReportMainBinding.inflate(
        inflater,
        container,
        attachToParent
    )
}),
    FilterDialog3.FilterAppliedListener {

    override val screenName: String get() = "reminder_status"

    // Assigned only in setupViews; loadData's success callback, the search menu and the exports
    // all read it, so they must run after onViewReady.
    private lateinit var adapter: ReminderStatusTableAdapter
    // Stays null until onCreateOptionsMenu inflates the search item.
    private var searchView: MySearchView? = null
    // Comma-free strings are passed straight to the service; all three stay null until the filter
    // dialog is applied, so a single-vehicle first load sends nulls.
    private var vehicleIds: String? = null
    private var statusIds: String? = null
    private var maintenanceIds: String? = null
    // Sent with every request: "Open" for the first load, switched to "Filter" for good after any
    // filter or date change.
    private var action = "Open"
    private lateinit var filterDialog: FilterDialog3
    private val viewModel: MainViewModel by activityViewModels()

    // Both dates are sent as "dd-MM-yyyy HH:mm:ss", e.g. 5 March 2024 09:07:00 becomes "05-03-2024
    // 09:07:00". When offline, no request is made and only the progress hud is hidden.
    private fun loadData(vehicleIds: String?) {
        if (isConnected) {
            hideLoader()
            // The same "2055" value is passed to updateScheduleMenu and openScheduleReport below.
            vtsService.getReminderStatus(
                helper.userId,
                statusIds, maintenanceIds,
                DateFormatter.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    startCalendar.time
                ),
                DateFormatter.formatDate(
                    "dd-MM-yyyy HH:mm:ss",
                    endCalendar.time
                ),
                vehicleIds,action,helper.subAction, "2055", "Overview", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<ReminderStatusItem>>>(this@ReminderStatusFragment) {
                    override fun onSuccess(response: ApiResponse<ArrayList<ReminderStatusItem>>) {
                        // Clearing first makes each load replace the rows instead of adding to
                        // them; a null data payload leaves the table empty.
                        adapter.clearData()
                        // The helper's search text is reset together with the rows, so a new
                        // result set starts with no search term.
                        helper.searchText = ""
                        response.getData()?.let {
                            adapter.appendData(it)
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }


    // companyIds and branchIds are accepted but not stored or sent.
    override fun onFiltersApplied(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        maintenanceIds: String,
        statusIds: String
    ) {
        // The search query is emptied and the view collapsed before reloading, so the new rows are
        // not shown under an old query.
        searchView?.apply {
            setQuery("", false)
            clearFocus()
        }
        if (!searchView!!.isIconified) {
            searchView?.isIconified = true
        }
        this.vehicleIds = vehicleIds
        this.maintenanceIds = maintenanceIds
        this.statusIds = statusIds
        // Forces onCreateOptionsMenu to run again, which rebuilds the search view and rebinds it
        // to the adapter.
        requireActivity().invalidateOptionsMenu()
        action="Filter"
        loadData(this.vehicleIds)
    }

    // The date title and button are hidden here; the button's click handler set in setupViews only
    // runs if it is made visible.
    override fun onViewReady(v: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.REMINDER_STATUS))
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        setupViews()
    }

    private fun setupViews() {
        // Uses the inherited calendars and the default selectionPosition of 1 until the date
        // picker returns.
        binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
        filterDialog = FilterDialog3(requireActivity(), this)
        adapter = ReminderStatusTableAdapter(
            binding.fixTableLayout,
            ReminderStatusItem.getTitleItems(requireActivity()),
            ArrayList(), requireActivity().getString(R.string.master_object)
        )
        adapter.addFilterConsumers(object : BaseTableAdapter.FilterConsumer<ReminderStatusItem> {

        })
        // The clicked column index picks the field to compare: columns 0–4 and 6–10 compare text
        // ignoring case, so "Open" and "open" tie; column 5 uses the mileage value's own
        // compareTo; any other index returns -1.
        adapter.setTitleClickListener { pos, _, _ ->
            adapter.sortByColumn(pos, Comparator { o1, o2 ->
                when (pos) {
                    0 -> o1.vehicleNumber.compareTo(
                        o2.vehicleNumber,
                        true
                    )

                    1 -> o1.maintenanceType.compareTo(
                        o2.maintenanceType,
                        true
                    )

                    2 -> o1.statusName.compareTo(
                        o2.statusName,
                        true
                    )

                    3 -> o1.description.compareTo(
                        o2.description,
                        true
                    )

                    4 -> o1.lastMaintenanceDate.compareTo(
                        o2.lastMaintenanceDate,
                        true
                    )
                    5 -> o1.lastMaintenanceMileage.compareTo(o2.lastMaintenanceMileage)
                    6 -> o1.lastMaintenanceWorkHour.compareTo(
                        o2.lastMaintenanceWorkHour,
                        true
                    )
                    7-> o1.remainingMileage.compareTo(
                        o2.remainingMileage,
                        true
                    )
                    8-> o1.remainingDays.compareTo(
                        o2.remainingDays,
                        true
                    )
                    9-> o1.remainingWorkHour.compareTo(
                        o2.remainingWorkHour,
                        true
                    )
                    10-> o1.notification.compareTo(
                        o2.notification,
                        true
                    )
                    else -> -1
                }
            })
        }

        binding.btnDateFilter.setOnClickListener { v: View -> openDateFilter(v) }

        // Single-vehicle accounts load straight away; others get no data until the filter dialog
        // is applied and onFiltersApplied calls loadData.
        if (AppHelper.isSingleVehicle()) {
            loadData(vehicleIds)
        } else {
            filterDialog.show()
        }
    }

    // Passed to the date dialog and to formatDateRange, and replaced by the dialog's result, which
    // falls back to 1.
    private var selectionPosition = 1

    private fun openDateFilter(v: View?) {
        val intent = Intent(requireActivity(), ReportDateDialogFilter::class.java)
        // Both bounds go to the dialog as epoch milliseconds.
        intent.putExtra("from", startCalendar.time.time)
        intent.putExtra("to", endCalendar.time.time)
        intent.putExtra("datePosition", selectionPosition)
        filterLauncher.launch(intent)
    }

    // Registered as a property initializer so the launcher exists before the fragment starts, as
    // the Activity Result API requires.
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing "from" or "to" extra falls back to the current time, so that bound becomes
            // "now".
            startCalendar.timeInMillis =
                result.data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis =
                result.data!!.getLongExtra("to", Calendar.getInstance().timeInMillis)
            selectionPosition = result.data!!.getIntExtra("datePosition", 1)
            requireActivity().invalidateOptionsMenu()
            binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
            action="Filter"
            // Reloads with the vehicle ids kept from the last filter, so a date change keeps the
            // vehicle selection.
            loadData(vehicleIds)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // A fresh search view is created on every menu rebuild, so the field is reassigned each
        // time and handed the current table adapter.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView?.apply {
            adapter = this@ReminderStatusFragment.adapter
        }

        // Lets the base class adjust the schedule item for this report's code.
        updateScheduleMenu(menu, "2055")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_schedule -> {
                openScheduleReport("2055")
                // Opens scheduling for the same report code and records the feature with this
                // screen's name.
                setFeature("report_schedule", screenName);
            }
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.getRoot())
                filterDialog?.show()
            }

            R.id.menu_excel -> {
                // Exports whatever rows the adapter holds now, with the same column titles the
                // table uses and an empty second argument.
                val exporter = ExcelExporter<ReminderStatusItem>(requireActivity())
                exporter.export(
                    requireActivity().getString(R.string.REMINDER_STATUS),
                    "",
                    screenName,
                    ReminderStatusItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                val exporter = PdfExporter<ReminderStatusItem>(requireActivity())
                exporter.export(
                    requireActivity().getString(R.string.REMINDER_STATUS),
                    "",
                    screenName,
                    ReminderStatusItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }
        }
        // The base class's return value is passed on, even for items handled above.
        return super.onOptionsItemSelected(item)
    }
}
