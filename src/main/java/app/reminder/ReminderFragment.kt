/*
 * Shows the reminder rules in a fixed table and keeps that table in sync with ReminderViewModel.
 * The view model's miniReminders LiveData feeds onReminderStateChanged, which replaces the
 * adapter's rows on success. Because onResume calls fetchMiniReminder each time, coming back from
 * ReminderActivity reloads the list. Header taps sort by column, and row taps open
 * ReminderActivity in edit mode. The reminder click callback lists the allocated vehicle numbers
 * in a dialog. The options menu connects the search view to the same adapter and exports the
 * adapter's current rows to Excel or PDF.
 */
package app.reminder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMasterReportMainBinding
import app.extensions.setVisible
import app.extensions.showRequestError
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui2.ReminderOverviewTable
import app.ui2.StringListAdapter
import viewmodel.ReminderViewModel
import api.DataState
import androidx.appcompat.app.AlertDialog
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.reports.reminder.ReminderActivity
import welratec.jalsavo.widget.MySearchView

class ReminderFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    ReminderOverviewTable.ReminderClickListener {

    override val screenName: String get() = "reminder_rule"

    private lateinit var mReminderViewModel: ReminderViewModel
    private lateinit var adapter: ReminderOverviewTable
    /**
     * Null until onCreateOptionsMenu runs, where it gets the table adapter so that searching works
     * on the rows the table shows.
     */
    private var searchView: MySearchView? = null

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        // Scoped to this fragment, so the same view model and its LiveData outlive configuration
        // changes.
        mReminderViewModel = ViewModelProvider(this)[ReminderViewModel::class.java]

        binding.panelDateFilter.setVisible(false)
        setTitle(requireActivity().getString(R.string.drawer_3021))

        adapter = ReminderOverviewTable(
            fixTableLayout = binding.fixTableLayout,
            titles = ReminderOverviewItem.getTitleItems(requireActivity()),
            cornerText = requireActivity().getString(R.string.reminder_type),
            listener = this
        ).apply {
            // The anonymous object overrides nothing, so every member of FilterConsumer it uses
            // must have a default in the interface for this to compile.
            addFilterConsumers(object : BaseTableAdapter.FilterConsumer<ReminderOverviewItem> {})
        }

        // Column index selects the field: 0 is type (ignoring case), 1 is vehicle count, 2 is
        // month interval and 3 is distance interval. Any other column returns 0 for every pair.
        adapter.setTitleClickListener { position, _, _ ->
            adapter.sortByColumn(position) { a, b ->
                when (position) {
                    0 -> a.reminderType.compareTo(b.reminderType, ignoreCase = true)
                    1 -> a.totalVehicle.compareTo(b.totalVehicle)
                    2 -> a.repeatEveryMonth.compareTo(b.repeatEveryMonth)
                    3 -> a.repeatEveryDistance.compareTo(b.repeatEveryDistance)
                    else -> 0
                }
            }
        }

        adapter.setItemClickListener { _, data ->
            val intent = Intent(requireActivity(), ReminderActivity::class.java)
            // These are the same extras as the add path in onOptionsItemSelected, but here they
            // carry the tapped row and isEditMode true.
            intent.putExtra("reminderData", data)
            intent.putExtra("isEditMode", true)
            startActivity(intent)
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not stack duplicate observers.
        mReminderViewModel.miniReminders.observe(viewLifecycleOwner, ::onReminderStateChanged)
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, not only on the first load, so edits made in
        // ReminderActivity appear on return.
        mReminderViewModel.fetchMiniReminder()
        hideLoader()
    }

    private fun onReminderStateChanged(state: DataState<ArrayList<ReminderOverviewItem>>) {
        // Runs before the branch, so a state that matches neither case still clears the loader and
        // nothing else.
        dismissLoading()
        when (state) {
            is DataState.Success -> {
                // Clearing before appending replaces the rows; without it, each resume would add
                // the same reminders again.
                adapter.clearData()
                adapter.appendData(state.value)
            }

            is DataState.Failure -> {
                state.showRequestError(requireActivity())
            }
        }
    }

    override fun onReminderClick(item: ReminderOverviewItem) {
        // Show dialog with allocated vehicles
        if (item.allocatedVehicles.size > 0) {
            val alertDialog =
                AlertDialog.Builder(requireActivity(), R.style.MyDialogStyle)
            val view: View = LayoutInflater.from(requireActivity())
                .inflate(R.layout.lay_missing_contact_list, null)
            alertDialog.setView(view)
            alertDialog.setTitle(getString(R.string.vehicle))
            // Not cancelable by back press or outside touch; only the OK button dismisses it.
            alertDialog.setCancelable(false)
            val recyclerView = view.findViewById<View>(R.id.rvMissingContactList) as RecyclerView
            val stringListAdapter = StringListAdapter()
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            recyclerView.adapter = stringListAdapter
            val vehicleNames = ArrayList<String>()
            // Keeps the allocation order and passes only each vehicle's number to the list.
            for (vehicle in item.allocatedVehicles) {
                vehicleNames.add(vehicle.vehicleNo)
            }
            stringListAdapter.updateData(vehicleNames)
            alertDialog.setPositiveButton(
                getString(R.string.ok),
            ) { di, _ -> di.dismiss() }
            val dialog = alertDialog.create()
            dialog.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)

        menu.findItem(R.id.menu_filter).isVisible = false
        // The search view filters the same adapter the table and the exports use.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView?.adapter = adapter

        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_reminder)

        // Uses the same 3021 code that appears in the drawer_3021 title resource.
        setAddDeleteVisibility(menu, "3021")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built on every menu selection from startCalendar and endCalendar as dd-MM-yyyy, even
        // though the date filter panel is hidden. Only the two export branches use it.
        val range =
            requireActivity().getString(R.string.duration) + ": " +
                requireActivity().getString(R.string.from) + " " +
                DateFormatter.format("dd-MM-yyyy", startCalendar.time) + " " +
                requireActivity().getString(R.string.to) + " " +
                DateFormatter.format("dd-MM-yyyy", endCalendar.time)

        when (item.itemId) {
            R.id.menu_add -> {
                val intent = Intent(requireActivity(), ReminderActivity::class.java)
                // A new, empty ReminderOverviewItem with isEditMode false opens ReminderActivity
                // for creating a reminder.
                intent.putExtra("reminderData", ReminderOverviewItem())
                intent.putExtra("isEditMode", false)
                startActivity(intent)
            }

            R.id.menu_excel -> {
                // Exports adapter.getItems() in whatever order the current sorting has left them,
                // with the same titles the table header uses.
                ExcelExporter<ReminderOverviewItem>(requireActivity()).export(
                    requireActivity().getString(R.string.drawer_3021),
                    range,
                    "reminder_rule",
                    ReminderOverviewItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<ReminderOverviewItem>(requireActivity()).export(
                    requireActivity().getString(R.string.drawer_3021),
                    range,
                    "reminder_rule",
                    ReminderOverviewItem.getTitleItems(requireActivity()),
                    adapter.getItems()
                )
            }
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

}
