package app.reminder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.setVisible
import app.extensions.showRequestError
import app.filter.FilterDialog3
import app.map.AppHelper
import app.map.DateFormatter
import table.BaseTableAdapter
import app.ui.BaseBindingFragment
import app.ui2.ReminderStatusTableAdapter2
import com.welratec.manager.R
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.ReminderStatusReportItem
import welratec.jalsavo.reports.reminder.ReminderStatusAcknowledgeActivity
import welratec.jalsavo.widget.MySearchView
import viewmodel.CustomizedReportViewModel
import viewmodel.ReminderViewModel

/**
 * Shows the reminder status report as a table whose columns come from headers loaded through
 * customizedReportViewModel and whose rows come from reminderViewModel. Rows are fetched once the
 * filter dialog reports a selection, or right after the headers arrive when
 * AppHelper.isSingleVehicle() holds. The table sends acknowledge clicks back here through
 * AckListener.
 */
class ReminderStatusFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    ReminderStatusTableAdapter2.AckListener, FilterDialog3.FilterAppliedListener {

    private lateinit var reminderViewModel: ReminderViewModel
    /**
     * Created only in loadHeaders, after the header request succeeds, so code that can run earlier
     * checks ::adapter.isInitialized first.
     */
    private lateinit var adapter: ReminderStatusTableAdapter2
    private lateinit var filterDialog: FilterDialog3
    private lateinit var customizedReportViewModel: CustomizedReportViewModel
    /**
     * Set in onCreateOptionsMenu, which may run before or after loadHeaders; both places check the
     * other side before linking the search box to the adapter.
     */
    private lateinit var searchView: MySearchView
    /**
     * These three hold the last filter selection, so a refetch after an acknowledgement repeats
     * it. Until a filter is applied they stay "0", "0" and "All", and the single-vehicle path
     * sends those values.
     */
    private var vehicleIds = "0"
    private var maintenanceIds = "0"
    private var statusIds = "All"

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onReminderActivityResult(it)
    }

    companion object {}

    /**
     * companyIds and branchIds arrive here but are neither stored nor passed on; only the other
     * three values reach the fetch.
     */
    override fun onFiltersApplied(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        maintenanceIds: String,
        statusIds: String
    ) {
        this.vehicleIds = vehicleIds
        this.maintenanceIds = maintenanceIds
        this.statusIds = statusIds
        // The rows come back through the reminderStatusReports observer set up in onViewReady,
        // which refills the table.
        reminderViewModel.fetchReminderStateReport(vehicleIds, maintenanceIds, statusIds)
        hideLoader()
    }

    override val screenName: String get() = "reminder_status"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        binding.panelDateFilter.setVisible(false)

        // Both view models are scoped to this fragment, so they keep their LiveData across view
        // re-creation within the fragment's lifetime.
        reminderViewModel = ViewModelProvider(this)[ReminderViewModel::class.java]

        setTitle2(requireActivity().getString(R.string.REMINDER_STATUS))

        filterDialog = FilterDialog3(requireActivity(), this)

        customizedReportViewModel =
            ViewModelProvider(this)[CustomizedReportViewModel::class.java]
        // Starts the header request. Its result reaches handleCustomizedReport, which builds the
        // adapter and then either fetches rows or opens the filter dialog.
        customizedReportViewModel.loadCustomizedReport(
            "3026",
            "Overview"
        )

        hideLoader()

        binding.fixTableLayout.verticalHeaderBackgroundColor =
            ContextCompat.getColor(requireActivity(), R.color.color_table_header)
        binding.fixTableLayout.verticalHeaderTextColor =
            ContextCompat.getColor(
                requireActivity(),
                R.color.object_status_color1
            )
        observeCustomizedReport()

        // A row result that arrives before the headers are in is dropped by the adapter check in
        // handleReminderStatus.
        reminderViewModel.reminderStatusReports.observe(viewLifecycleOwner) {
            handleReminderStatus(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast throws if the menu resource gives this item an action view of another type.
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        // The table may already stand when the menu is built: the search box then gets it.
        if (::adapter.isInitialized) searchView.adapter = adapter
        updateScheduleMenu(menu, "3026")
    }

    override fun onDestroy() {
        launcher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export title line is built from localized labels and the base class's startCalendar
        // and endCalendar, both written as dd-MM-yyyy.
        val header =
            requireActivity().getString(R.string.duration) + ": " + requireActivity().getString(R.string.from) + " " + DateFormatter.format(
                "dd-MM-yyyy",
                startCalendar.time
            ) + " " + requireActivity().getString(R.string.to) + " " + DateFormatter.format(
                "dd-MM-yyyy",
                endCalendar.time
            )
        // Handle item selection.
        when (item.itemId) {
            // Exports run only once the table exists; otherwise this menu choice does nothing.
            R.id.menu_pdf -> if (::adapter.isInitialized) PdfExporter<ReminderStatusReportItem>(requireActivity()).export(
                requireActivity().getString(R.string.drawer_3021), header,
                "reminder_status",
                ReminderStatusReportItem.alTitleItem,
                adapter.getItems()
            )

            R.id.menu_filter -> {
                // The date panel opens together with the filter dialog, and the dialog's result
                // returns through onFiltersApplied.
                AppHelper.showDatePanel(requireActivity(), binding.root)
                filterDialog.show()
            }

            R.id.menu_excel -> if (::adapter.isInitialized) ExcelExporter<ReminderStatusReportItem>(requireActivity()).export(
                requireActivity().getString(R.string.drawer_3021), header,
                "reminder_status",
                ReminderStatusReportItem.alTitleItem,
                adapter.getItems()
            )

            R.id.menu_schedule -> {
                openScheduleReport("2055")
                setFeature("report_schedule", screenName)
            }
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onAckClicked(item: ReminderStatusReportItem) {
        // When the acknowledge screen ends with RESULT_OK, onReminderActivityResult reloads the
        // report with the stored filters.
        launcher.launch(
            Intent(
                requireActivity(),
                ReminderStatusAcknowledgeActivity::class.java
            ).putExtra("reminderData", item)
        )
    }

    /**
     * Casts both elements to Header, so it only works on lists of Header; any other element type
     * throws ClassCastException. compareValues orders the index values in ascending order.
     */
    private class HeaderIndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as Header).index, (o2 as Header).index)
        }
    }

    private class ReminderItemListener :
        BaseTableAdapter.FilterConsumer<ReminderStatusReportItem>

    /**
     * Only showable headers become columns, in index order.
     */
    private fun loadHeaders(headers: ArrayList<Header>) {
        /**
         * For example, headers with index 3 (showable), 1 (hidden) and 2 (showable) become two
         * columns in the order 2, 3.
         */
        val showable = headers.filter { header: Header -> header.showable }
        val sortedHeaders = showable.sortedWith(HeaderIndexComparator())

        /**
         * Each successful header result replaces the adapter, so a repeated load rebuilds the
         * table and its listeners from scratch.
         */
        adapter = ReminderStatusTableAdapter2(
            binding.fixTableLayout,
            ReminderStatusReportItem.getTitleItems(requireActivity(), sortedHeaders),
            requireActivity().getString(R.string.`object`),
            this
        )

        /**
         * Rebuilding the menu runs onCreateOptionsMenu again, which then finds the adapter already
         * in place.
         */
        requireActivity().invalidateOptionsMenu()

        // Headers that arrive before the menu is built leave the search box to onCreateOptionsMenu.
        if (::searchView.isInitialized) searchView.adapter = adapter

        /**
         * Both setups depend on the adapter that was just assigned, so they must run after it.
         */
        setupItemListener()
        setupSortComparator()
    }


    private fun onReminderActivityResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a back press, leaves the table as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            reminderViewModel.fetchReminderStateReport(vehicleIds, maintenanceIds, statusIds)
            hideLoader()
        }
    }

    private fun observeCustomizedReport() {
        dismissLoading()
        customizedReportViewModel.headers.observe(viewLifecycleOwner) {
            handleCustomizedReport(it)
        }
    }

    private fun handleCustomizedReport(it: DataState<*>?) {
        // Only Success and Failure are handled; any other state is ignored.
        when (it) {
            is DataState.Success<*> -> {
                // The cast is unchecked, so a list of another element type would only fail later,
                // when its elements are read as Header.
                loadHeaders(it.data as ArrayList<Header>)
                // With a single vehicle, rows load at once with the stored filter values.
                // Otherwise nothing is fetched until the user confirms the dialog.
                if (AppHelper.isSingleVehicle()) {
                    reminderViewModel.fetchReminderStateReport(
                        vehicleIds, maintenanceIds, statusIds
                    )
                    hideLoader()
                } else {
                    filterDialog.show()
                }
            }
            is DataState.Failure -> it.showRequestError(requireActivity())
            else -> {}
        }
    }

    private fun handleReminderStatus(dataState: DataState<*>?) {
        dismissLoading()
        when (dataState) {
            is DataState.Success<*> -> {
                // Rows that arrive before the headers are discarded, not kept for later.
                if (!::adapter.isInitialized) return
                // Clearing first makes the table show only the newest result instead of adding it
                // to earlier rows.
                adapter.clearData()

                adapter.appendData(dataState.data as ArrayList<ReminderStatusReportItem>)
            }

            is DataState.Failure -> dataState.showRequestError(requireActivity())
            else -> {}
        }
    }

    private fun setupItemListener() {
        adapter.addFilterConsumers(ReminderItemListener())
    }

    private fun setupSortComparator() {
        // keyItem names the clicked column, and compareByKey turns it into the field to compare.
        adapter.setSortClickListener { columnIndex, _, keyItem, _ ->
            adapter.sortByColumn(columnIndex) { o1: ReminderStatusReportItem, o2: ReminderStatusReportItem ->
                compareByKey(
                    keyItem,
                    o1, o2
                )
            }
        }
    }

    // Compares the values of the sorted column, ignoring case; unknown columns count as equal.
    private fun compareByKey(
        keyItem: String?,
        o1: ReminderStatusReportItem,
        o2: ReminderStatusReportItem
    ): Int {
        // Every branch of the when below either assigns both values or returns, which satisfies
        // Kotlin's definite-assignment rule for these vals.
        val leftValue: String
        val rightValue: String
        when (keyItem) {
            "description" -> {
                leftValue = o1.description
                rightValue = o2.description
            }

            "engine_hour_remaining" -> {
                leftValue = o1.engineHourRemaining
                rightValue = o2.engineHourRemaining
            }

            "days_remaining" -> {
                leftValue = o1.daysRemaining
                rightValue = o2.daysRemaining
            }

            "distance_remaining" -> {
                leftValue = o1.distanceRemaining
                rightValue = o2.distanceRemaining
            }

            "rm_status" -> {
                leftValue = o1.status
                rightValue = o2.status
            }

            "notify_date" -> {
                leftValue = o1.notifyDate
                rightValue = o2.notifyDate
            }

            "reminder_type" -> {
                leftValue = o1.reminderType
                rightValue = o2.reminderType
            }
            "remainder_start_date" -> {
                leftValue = o1.lastAcknowledgeDate
                rightValue = o2.lastAcknowledgeDate
            }

            "object" -> {
                leftValue = o1.objectName
                rightValue = o2.objectName
            }
            "notified" -> {
                leftValue = o1.notified
                rightValue = o2.notified
            }
            "ack_reminder" -> {
                leftValue = o1.ackReminder
                rightValue = o2.ackReminder
            }

            else -> return 0
        }
        // The comparison is textual and ignores case: "alpha" sorts before "Beta", and "10" sorts
        // before "9" because '1' comes before '9'.
        return leftValue.compareTo(rightValue, true)
    }

}
