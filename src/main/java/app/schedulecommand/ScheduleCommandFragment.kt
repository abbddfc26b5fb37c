/*
 * Shows schedule commands in a sortable, searchable table, with a filter dialog, add and edit
 * screens, a history screen and Excel or PDF export. setupViews builds the filter dialog and the
 * adapter, then calls loadScheduleCommands. That method clears the table, requests rows using the
 * current company ids, device type ids and filterValue, appends the result and reapplies
 * searchText. Applying the filter dialog, or a child screen returning RESULT_OK, runs the same
 * reload. helper.subAction is cleared after each successful load and after each navigation.
 */
package app.schedulecommand

import app.ui2.ScheduleCommandTableAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.binding.FragmentMasterReportMainBinding
import export.ExcelExporter
import export.PdfExporter
import app.extensions.setVisible
import androidx.activity.result.contract.ActivityResultContracts
import app.filter.FilterDialog4
import app.api.ApiResponse
import table.BaseTableAdapter.FilterConsumer
import welratec.jalsavo.models.ScheduleCommandItem
import welratec.jalsavo.reports.schedulecommand.ScheduleCommandDetailActivity
import welratec.jalsavo.reports.schedulecommand.ScheduleCommandHistoryActivity
import welratec.jalsavo.widget.MySearchView
import app.map.AppHelper
import app.map.DateFormatter

class ScheduleCommandFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>({ inf, parent, boolean ->
        FragmentMasterReportMainBinding.inflate(inf, parent, boolean)
    }), ScheduleCommandTableAdapter.OnScheduleCommandClickListener {

    private lateinit var adapter: ScheduleCommandTableAdapter
    private lateinit var filterDialog: FilterDialog4
    // Sent with every request; it starts as "Open" and becomes "Filter" once the dialog has been
    // applied, and the shown code never sets it back.
    private var filterValue = "Open"
    private var searchText = ""
    // Both id strings keep these defaults until the filter dialog replaces them with its own
    // strings.
    private var companyIds = "0"
    private var deviceTypeIds = "-1"
    // Registered as a field initializer, because the Activity Result API requires registration
    // before the fragment is started.
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a RESULT_OK return reloads; a cancelled detail screen leaves the current rows as
        // they are.
        if (it.resultCode == Activity.RESULT_OK) {
            loadScheduleCommands()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override val screenName: String get() = "send_command"

    private fun setupViews() {
        // The request below takes no date arguments, so the date panel is hidden.
        binding.panelDateFilter.setVisible(false)
        filterDialog = FilterDialog4(
            requireActivity()
        )
        // The new ids and "Filter" are stored before loadScheduleCommands runs, so the reload
        // sends the dialog's values; the options menu is also rebuilt.
        filterDialog.setFilterListener { cIds, dIds ->
            companyIds = cIds
            deviceTypeIds = dIds
            requireActivity().invalidateOptionsMenu()
            filterValue = "Filter"
            loadScheduleCommands()
            setFeature("report_filter", screenName)
        }

        val title = requireActivity().getString(R.string.send_command)
        setTitle2(title)

        // Starts with an empty list, and rows arrive later through appendData. Passing this sends
        // table clicks to onScheduleCommandClick.
        adapter = ScheduleCommandTableAdapter(
            binding.fixTableLayout,
            ScheduleCommandItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.company),
            this
        ).apply {
            // Maps a header index to one text field compared ignoring case. Indices 0 to 4 sort by
            // company, type, device type, command and scheduled-for; for any other index the
            // comparator treats every pair as equal.
            setTitleClickListener { index, _, _ ->
                sortByColumn(index, Comparator { item1: ScheduleCommandItem, item2: ScheduleCommandItem ->
                    when (index) {
                        0 -> item1.company.compareTo(item2.company, true)
                        1 -> item1.type.compareTo(item2.type, true)
                        2 -> item1.deviceType.compareTo(item2.deviceType, true)
                        3 -> item1.command.compareTo(item2.command, true)
                        4 -> item1.scheduleFor.compareTo(item2.scheduleFor, true)
                        else -> 0
                    }
                })
            }
            // Opens the detail screen in edit mode through resultLauncher, so a save that returns
            // RESULT_OK reloads the table.
            setItemClickListener { _, item ->resultLauncher.launch(
                Intent(requireActivity(), ScheduleCommandDetailActivity::class.java)
                    .putExtra("scheduleCommandId", item.scheduleId)
                    .putExtra("isEditMode", true)
            )
                helper.subAction = ""
            }
            // Registers the ItemSelectionListener declared below, which adds no members of its
            // own.
            addFilterConsumers(ItemSelectionListener())
        }
        loadScheduleCommands()
    }

    private fun loadScheduleCommands() {
        // Clearing first keeps old rows from staying on screen while the request runs. If the
        // response carries null data, the table stays empty.
        adapter.clearData()
        hideLoader()
        vtsService
            .getOverviewData(helper.userId, companyIds, deviceTypeIds, filterValue, helper.subAction, "2745", "Overview", helper.selectedProjectId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<ArrayList<ScheduleCommandItem>>>(this@ScheduleCommandFragment) {
                override fun onSuccess(response: ApiResponse<ArrayList<ScheduleCommandItem>>) {
                    helper.subAction = ""
                    response.getData()?.let { adapter.appendData(it) }
                    // Appending the new rows shows them unfiltered, so any search text that is set
                    // is applied again.
                    if (!searchText.equals("", true)) {
                        adapter.filter.filter(searchText)
                    }
                }
            })
    }

    override fun onScheduleCommandClick(item: ScheduleCommandItem) {
        // The history screen opens only when connected. Otherwise the progress display is just
        // hidden.
        if (isConnected()) {
            val intent = Intent(
                requireActivity(),
                ScheduleCommandHistoryActivity::class.java
            )
            intent.putExtra("scheduleCommandId", item.scheduleId)
            // Started without resultLauncher, so returning from history does not reload the table.
            startActivity(intent)
            helper.subAction = ""
        } else {
            hideProgressHud()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        val searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        // Binding the search view to the adapter makes typed text filter the table rows.
        searchView.adapter = adapter
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_command)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built from the inherited start and end calendars in dd-MM-yyyy form. It is used as the
        // subtitle line of both exports and is computed for every menu item, export or not.
        val dateRange =
            requireActivity().getString(R.string.duration) + ": " + requireActivity().getString(R.string.from) + " " + DateFormatter.formatDate("dd-MM-yyyy", startCalendar.time) + " " +
                    requireActivity().getString(R.string.to) + " " + DateFormatter.formatDate("dd-MM-yyyy", endCalendar.time)

        when (item.itemId) {
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }
            R.id.menu_add -> {
                resultLauncher.launch(
                    Intent(requireActivity(), ScheduleCommandDetailActivity::class.java)
                )
            }
            R.id.menu_excel -> {
                // Exports the adapter's current items under the same column titles the table uses.
                ExcelExporter<ScheduleCommandItem>(
                    requireActivity()
                ).export(
                    requireActivity().getString(R.string.send_command),
                    dateRange,
                    "send_command",
                    ScheduleCommandItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }
            R.id.menu_pdf -> {
                PdfExporter<ScheduleCommandItem>(
                    requireActivity()
                ).export(
                    requireActivity().getString(R.string.send_command),
                    dateRange,
                    "send_command",
                    ScheduleCommandItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Unregisters the launcher before the superclass teardown runs.
        resultLauncher.unregister()
        super.onDestroy()
    }

    class ItemSelectionListener : FilterConsumer<ScheduleCommandItem>

}
