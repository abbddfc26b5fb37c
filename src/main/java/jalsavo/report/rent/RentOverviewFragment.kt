/*
 * Shows a rent overview report as a sortable table for a chosen date range and company selection.
 * fetchData loads the rows from vtsService on an IO thread and appends them on the main thread. A
 * request starts from setupViews when there is a single vehicle, from onFilterApply after the
 * filter dialog, or from onDateFilterResult after the date filter activity returns RESULT_OK. The
 * last two set action to "Filter", and it is never set back. startCalendar, endCalendar,
 * selectionPosition, companyIds and action are shared by the request, the header text and the
 * export line. Attachment downloads run as a service and report back through a broadcast that is
 * registered in setupViews and unregistered in onDestroyView.
 */
package jalsavo.report.rent

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import api.BaseObserver
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.VehicleFilterDialog2 as VehicleFilterDialog
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui.helpers.AppStorageDirectory
import app.vehiclereport.VeldeTecItem
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import table.BaseTableAdapter
import welratec.jalsavo.util.DownloadService
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import rentadapter.RentTableAdapter
import java.util.Calendar

/**
 * The filter dialog reports its selection through onFilterApply. The rent table's rows call back
 * into downloadAttachment and downloadItemFile.
 */
class RentOverviewFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(
        FragmentMasterReportMainBinding::inflate
    ),
    VehicleFilterDialog.VehicleFilterApplyListener,
    RentTableAdapter.RentTableListener {

    /**
     * Stays null until setupViews runs, so every ?. call on it before then does nothing, including
     * the export of its items.
     */
    private var tableAdapter: RentTableAdapter? = null

    /**
     * Built in setupViews with this fragment as its listener, with the object field hidden.
     */
    private var filterDialog: VehicleFilterDialog? = null
    /**
     * Null until the filter dialog is applied, so a first load with a single vehicle sends null.
     * Later date-filter reloads reuse the last selection.
     */
    private var companyIds: String? = null

    /**
     * The date preset index. It is sent to the date filter activity and read back from it,
     * defaulting to 1 on both sides, and it is passed to getHeaderText.
     */
    private var selectionPosition = 1
    /**
     * Sent with every request. It is "Open" until a date or company filter is applied, and
     * "Filter" for every request after that.
     */
    private var action = "Open"

    // ------------------------------------------------------------------
    // ACTIVITY RESULT LAUNCHER (DATE FILTER)
    // ------------------------------------------------------------------

    private val dateFilterLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            onDateFilterResult(result)
        }


    // ------------------------------------------------------------------
    // BROADCAST RECEIVER (DOWNLOAD)
    // ------------------------------------------------------------------

    private val downloadReceiver =
        object : BroadcastReceiver() {

            // Only the download action string is handled. Loading is dismissed for any such
            // broadcast, whether it succeeded or failed.
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {

                if (intent != null && intent.action == "com.welratec.manager.downloadAttachments") {

                    dismissLoading()

                    // A broadcast without the "downloadStatus" extra reads as false and is treated
                    // as a failure.
                    val success =
                        intent.getBooleanExtra(
                            "downloadStatus",
                            false
                        )

                    if (!success) {

                        showMessage(
                            this@RentOverviewFragment.context!!
                                .getString(R.string.oops_something_wrong_server)
                        )
                    }
                }
            }
        }


    // ------------------------------------------------------------------
    // SCREEN CONFIG
    // ------------------------------------------------------------------

    override val screenName: String
        get() = "rent_overview"


    // ------------------------------------------------------------------
    // API CALL
    // ------------------------------------------------------------------

    private fun fetchData(companyIds: String?) {

        // When offline, only the progress HUD is hidden. The table is not cleared, so rows from
        // the previous load stay on screen.
        if (!isConnected()) {

            hideProgressHud()
            return
        }

        hideLoader()

        // The table is emptied before the request, because onSuccess appends rather than replaces.
        // Without this step, each filter change would stack new rows under the old ones.
        tableAdapter?.clearData()

        val userId = helper.userId

        // Both calendars are sent as "yyyy-MM-dd HH:mm:ss" strings. companyIds and action go
        // through unchanged, together with the fixed report arguments.
        vtsService.getVehicleOnRentOverViewReport(
            userId,
            DateFormatter.format(
                "yyyy-MM-dd HH:mm:ss",
                startCalendar.time
            ),
            DateFormatter.format(
                "yyyy-MM-dd HH:mm:ss",
                endCalendar.time
            ),
            companyIds,
            action, "2737", "Overview", helper.subAction, 0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ApiResponse<VeldeTecItem>>(this) {

                    override fun onSuccess(
                        response: ApiResponse<VeldeTecItem>
                    ) {

                        // Any search text is reset on each successful load.
                        helper.searchText = ""

                        // If the response has no data, nothing is appended and the table stays
                        // empty from the earlier clearData.
                        response.data?.let {

                            tableAdapter
                                ?.appendData(it.rentOverviewSummary)
                        }
                    }
                }
            )
    }


    // ------------------------------------------------------------------
    // SETUP UI
    // ------------------------------------------------------------------

    private fun setupViews() {

        // Built from the same three values that onDateFilterResult updates, which sets the text
        // again after each date change.
        binding.tvDateFilterTitle
            .text = getHeaderText(
            selectionPosition,
            startCalendar,
            endCalendar
        )

        filterDialog =
            VehicleFilterDialog(
                requireActivity(),
                this
            )

        filterDialog?.hideObjectField()

        // Starts with an empty list. Rows arrive only through appendData in fetchData. The column
        // list must match the column indices that the title click sorter uses below.
        tableAdapter =
            RentTableAdapter(
                binding.fixTableLayout,
                VeldeTecItem.buildColumns(
                    requireActivity()
                ),
                ArrayList(),
                getString(R.string.company),
                this
            )

        // ---------------------------
        // SORTING
        // ---------------------------

        tableAdapter?.addFilterConsumers(object :
            BaseTableAdapter.FilterConsumer<VeldeTecItem> {})


        // Sorting is by column index. Indices 0 to 9 must follow the column order from
        // VeldeTecItem.buildColumns(). Any other index compares as equal.
        tableAdapter?.setTitleClickListener { col, _, view ->

            tableAdapter?.sortByColumn(col) { a, b ->

                when (col) {

                    // For example, "abc" and "ABC" compare equal here, so their relative order
                    // depends on how sortByColumn handles ties.
                    0 -> a.companyName.compareTo(
                        b.companyName,
                        true
                    )

                    // invoiceNo, totalPayment and initialPayment use their natural compareTo
                    // order. Every other column compares its text ignoring case.
                    1 -> a.invoiceNo.compareTo(b.invoiceNo)

                    2 -> a.vehicle.compareTo(
                        b.vehicle,
                        true
                    )

                    3 -> a.rentDateTime.compareTo(
                        b.rentDateTime,
                        true
                    )

                    4 -> a.rentDuration.compareTo(
                        b.rentDuration,
                        true
                    )

                    5 -> a.totalPayment.compareTo(b.totalPayment)

                    6 -> a.initialPayment.compareTo(b.initialPayment)

                    7 -> a.name.compareTo(
                        b.name,
                        true
                    )

                    8 -> a.email.compareTo(
                        b.email,
                        true
                    )

                    9 -> a.contactNo.compareTo(
                        b.contactNo,
                        true
                    )

                    else -> 0
                }
            }
        }


        binding.btnDateFilter.setOnClickListener {

            openDateFilter(it)
        }


        // downloadAttachment and downloadItemFile depend on this registration, since their outcome
        // arrives only as this broadcast.
        requireActivity().registerReceiver(
            downloadReceiver,
            IntentFilter(
                "com.welratec.manager.downloadAttachments"
            )
        )


        // On the first load with more than one vehicle to choose from, no request is made and the
        // filter dialog opens in its place.
        if (AppHelper.isSingleVehicle()) {

            // companyIds is still null on this first call.
            fetchData(companyIds)

        } else {

            // No request is made until onFilterApply runs. Closing the dialog without applying it
            // leaves the table empty.
            filterDialog?.show()
        }
    }


    // ------------------------------------------------------------------
    // DATE FILTER
    // ------------------------------------------------------------------

    private fun openDateFilter(view: View) {

        // The current range is passed as epoch millis along with the preset index, so the filter
        // screen can open on the current selection.
        val intent =
            Intent(
                requireActivity(),
                ReportDateDialogFilter::class.java
            )

        intent.putExtra(
            "from",
            startCalendar.time.time
        )

        intent.putExtra(
            "to",
            endCalendar.time.time
        )

        intent.putExtra(
            "datePosition",
            selectionPosition
        )

        dateFilterLauncher.launch(intent)
    }


    private fun onDateFilterResult(
        result: ActivityResult
    ) {

        // A cancelled or other result leaves the range and preset as they were and makes no
        // request.
        if (result.resultCode ==
            Activity.RESULT_OK
        ) {

            // A missing "from" or "to" extra falls back to the current time. A missing
            // "datePosition" falls back to 1.
            startCalendar.timeInMillis =
                result.data!!
                    .getLongExtra(
                        "from",
                        Calendar.getInstance()
                            .timeInMillis
                    )

            endCalendar.timeInMillis =
                result.data!!
                    .getLongExtra(
                        "to",
                        Calendar.getInstance()
                            .timeInMillis
                    )

            selectionPosition =
                result.data!!
                    .getIntExtra(
                        "datePosition",
                        1
                    )

            // This makes onCreateOptionsMenu run again, which re-attaches the search view to the
            // adapter and calls updateScheduleMenu again.
            requireActivity()
                .invalidateOptionsMenu()

            binding.tvDateFilterTitle
                .text = getHeaderText(
                selectionPosition,
                startCalendar,
                endCalendar
            )

            // The date change counts as a filter, so this request and every later one send
            // "Filter".
            action = "Filter"

            fetchData(companyIds)
        }
    }


    // ------------------------------------------------------------------
    // FILTER APPLY
    // ------------------------------------------------------------------

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {

        // Only the company selection is kept. branchIds and vehicleIds are not used by this
        // screen.
        this.companyIds = companyIds

        requireActivity()
            .invalidateOptionsMenu()

        action = "Filter"

        fetchData(companyIds)

        setFeature(
            "report_filter",
            screenName
        )
    }


    // ------------------------------------------------------------------
    // DOWNLOAD FILE (RENT ATTACHMENT)
    // ------------------------------------------------------------------

    override fun downloadAttachment(
        item: VeldeTecItem
    ) {

        // Loading is hidden here, and dismissLoading runs again when the download broadcast
        // arrives.
        hideLoader()

        AppStorageDirectory
            .create(context)


        // Files go into a subfolder named after the app. The result comes back as the
        // "com.welratec.manager.downloadAttachments" broadcast.
        requireContext().startService(
            DownloadService.newIntent(
                requireContext(),
                item.invoiceAttachmentPath,
                getString(R.string.app_name) +"/"
            )
        )
    }


    // ------------------------------------------------------------------
    // DOWNLOAD FILE (ITEM ATTACHMENT)
    // ------------------------------------------------------------------

    override fun downloadItemFile(
        item: VeldeTecItem
    ) {

        hideLoader()

        AppStorageDirectory
            .create(context)


        // Works the same way as downloadAttachment but uses item.attachmentPath. Its result
        // arrives through the same broadcast and receiver.
        requireContext().startService(
            DownloadService.newIntent(
                requireContext(),
                item.attachmentPath,
                getString(R.string.app_name) +"/"
            )
        )
    }


    // ------------------------------------------------------------------
    // MENU
    // ------------------------------------------------------------------

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {

        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(
            R.menu.menu_search_and_filter,
            menu
        )

        // The cast expects the menu_search action view to be a MySearchView, so search works on
        // tableAdapter's rows.
        val searchView =
            menu.findItem(R.id.menu_search)
                ?.actionView as MySearchView

        searchView.adapter = tableAdapter

        // Uses the same report code that fetchData sends.
        updateScheduleMenu(
            menu,
            "2737"
        )
    }


    // ------------------------------------------------------------------
    // LIFECYCLE
    // ------------------------------------------------------------------

    override fun onViewReady(
        rootView: View,
        savedInstanceState: Bundle?
    ) {

        setTitle2(
            getString(R.string.RENT_OVERVIEW)
        )

        // Builds the table, the dialog and the receiver, and starts the first load or opens the
        // filter dialog.
        setupViews()
    }


    override fun onDestroyView() {

        // Unregistered with the view, since setupViews() registers it again on each new view.
        requireActivity().unregisterReceiver(downloadReceiver)

        super.onDestroyView()
    }


    override fun onDestroy() {

        super.onDestroy()

        // Unregistered only after super.onDestroy, so no date filter result is delivered once the
        // fragment is gone.
        dateFilterLauncher.unregister()
    }


    // ------------------------------------------------------------------
    // MENU ACTIONS
    // ------------------------------------------------------------------

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {

        // Built for every menu item, even the ones that do not export. The export header shows
        // both calendars as "dd-MM-yyyy".
        val duration =
            getString(R.string.duration) + ": " +
                    getString(R.string.from) +
                    " " +
                    DateFormatter.format(
                        "dd-MM-yyyy",
                        startCalendar.time
                    ) +
                    " " +
                    getString(R.string.to) +
                    " " +
                    DateFormatter.format(
                        "dd-MM-yyyy",
                        endCalendar.time
                    )


        when (item.itemId) {

            R.id.menu_excel -> {

                // Exports the rows currently held by the adapter, using the same column list as
                // the table.
                ExcelExporter<VeldeTecItem>(
                    requireActivity()
                ).export(
                    getString(
                        R.string.rent_overview
                    ),
                    duration,
                    "rent_overview",
                    VeldeTecItem
                        .buildColumns(
                            requireActivity()
                        ),
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_filter -> {

                AppHelper.hideKeyboard(
                    requireActivity(),
                    binding.root
                )

                // Applying the dialog goes through onFilterApply, which reloads the table.
                filterDialog?.show()
            }

            R.id.menu_pdf -> {

                PdfExporter<VeldeTecItem>(
                    requireActivity()
                ).export(
                    getString(
                        R.string.rent_overview
                    ),
                    duration,
                    "rent_overview",
                    VeldeTecItem.buildColumns(
                        requireActivity()
                    ),
                    tableAdapter?.getItems())

            }

            R.id.menu_schedule -> {

                // Uses its own pair of report codes, separate from the one used for the request
                // and the menu.
                openScheduleReport(
                    "2738",
                    "2739"
                )

                setFeature(
                    "report_schedule",
                    screenName
                )
            }
        }

        // The super result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }
}
