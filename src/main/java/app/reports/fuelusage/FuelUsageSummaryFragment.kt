/*
 * Builds a fuel usage summary table on its own: it sets up the table adapter, fetches rows from
 * vtsService with RxJava, and fills the table on the main thread. The date range, the range
 * selection position, the action string and the vehicle ids are shared state. The date dialog and
 * the vehicle filter dialog change this state and then call getData again. The table adapter is
 * created in setupTable and later read by the search view, the item clicks and the PDF and Excel
 * exports. onFilterApply relies on onCreateOptionsMenu having already set searchView.
 */
package app.reports.fuelusage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import api.BaseObserver
import app.binding.FragmentMasterReportMainBinding
import app.filter.VehicleFilterDialog2
import app.filter.VehicleFilterDialog2.VehicleFilterApplyListener
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.FuelUsageSummaryItem
import welratec.jalsavo.reports.fuelusage.FuelUsageDetail
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

class FuelUsageSummaryFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(
    FragmentMasterReportMainBinding::inflate
),
    VehicleFilterApplyListener {

    /**
     * Is null until onFilterApply runs; getData sends an empty string in its place.
     */
    private var sVehicleIds: String? = null

    /**
     * Starts as "Open" and becomes "Filter" after any date or vehicle filter; it is sent with
     * every request.
     */
    private var action = "Open"
    private var filterDialog: VehicleFilterDialog2? = null
    private var adapter: BaseTableAdapter<FuelUsageSummaryItem>? = null
    /**
     * Defaults to 1. It goes to the date dialog and the detail screen, and it is read back from
     * the date result, also with a default of 1.
     */
    private var selectionPosition = 1
    private var searchView: MySearchView? = null
    /**
     * Registered during construction, because the Activity Result API needs launchers registered
     * before the fragment is started.
     */
    private val dateFilterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDateResult(it)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        val title = requireActivity().getString(R.string.FUEL_USAGE)
        setTitle2(title)

        setupTable()

    }

    private fun setupTable() {

        binding.tvDateFilterTitle.text = getHeaderText(selectionPosition, startCalendar, endCalendar)

        filterDialog = VehicleFilterDialog2(requireActivity(), this)

        adapter = BaseTableAdapter<FuelUsageSummaryItem>(
            binding.fixTableLayout,
            FuelUsageSummaryItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.master_object)
        ).apply {
            addFilterConsumers(object : BaseTableAdapter.FilterConsumer<FuelUsageSummaryItem> {})

            // Sorting uses the clicked column index. For example, clicking column 3 sorts by
            // fuelUsed. Text columns 0 and 5 ignore case, and any index past 7 gives -1.
            setTitleClickListener { position, _, _ ->
                sortByColumn(position) { o1, o2 ->
                    when (position) {
                        0 -> o1.vehicleNumber.compareTo(o2.vehicleNumber, true)
                        1 -> o1.startFuel.compareTo(o2.startFuel)
                        2 -> o1.endingFuel.compareTo(o2.endingFuel)
                        3 -> o1.fuelUsed.compareTo(o2.fuelUsed)
                        4 -> o1.distance.compareTo(o2.distance)
                        5 -> o1.idle.compareTo(o2.idle, true)
                        6 -> o1.fuelMileage.compareTo(o2.fuelMileage)
                        7 -> o1.fuelHour.compareTo(o2.fuelHour)
                        else -> -1
                    }
                }
            }
            // Runs only while connected; offline it just hides the progress HUD. Any exception
            // from getItem or startActivity is printed, not rethrown.
            setItemClickListener { position, _ ->
                if (isConnected()) {
                    try {
                        val item = getItem(position)
                        startActivity(
                            Intent(activity, FuelUsageDetail::class.java)
                                .putExtra("FuelUsageSummaryData", item)
                                .putExtra("from", startCalendar.time.time)
                                .putExtra("to", endCalendar.time.time)
                                .putExtra("datePosition", selectionPosition)
                        )
                        // The search state, the keyboard and the search focus are reset, so the
                        // table is not left filtered when the user comes back.
                        helper.searchText = ""
                        AppHelper.hideKeyboard(activity, binding.root)
                        searchView?.clearFocus()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    hideProgressHud()
                }
            }
        }
        binding.btnDateFilter.setOnClickListener { onDateButtonClick(it) }

        // sVehicleIds is still null at this point, so a single-vehicle account fetches with an
        // empty id string.
        if (AppHelper.isSingleVehicle())
            getData(sVehicleIds)
        else
            filterDialog?.show()
    }

    private fun onDateButtonClick(view: View) {
        // Sends the current range and position so that the dialog opens on the selection already
        // in use.
        dateFilterLauncher.launch(
            Intent(
                requireActivity(),
                ReportDateDialogFilter::class.java
            ).putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
    }

    private fun onDateResult(result: ActivityResult) {
        // The result is applied only when it is RESULT_OK and carries data. A missing "from" or
        // "to" extra falls back to the current time, so if both are missing the range starts and
        // ends at the same moment.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                startCalendar.timeInMillis =
                    data.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                selectionPosition = data.getIntExtra("datePosition", 1)
                // Rebuilding the menu runs onCreateOptionsMenu again, which creates a new search
                // view bound to the adapter.
                requireActivity().invalidateOptionsMenu()
                binding.tvDateFilterTitle.text =
                    getHeaderText(selectionPosition, startCalendar, endCalendar)
                action = "Filter"
                getData(sVehicleIds)
            }
        }
    }

    override val screenName = "fuel_usage_summary"

    private fun getData(vehicleIds: String?) {
        if (isConnected()) {
            hideLoader()
            // Dates are sent in the "dd-MM-yyyy HH:mm:ss" pattern. The request runs on the IO
            // scheduler and the result is handled on the main thread, so onSuccess can touch the
            // adapter directly.
            vtsService.getFuelUsageSummaryReport(
                helper.userId,
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleIds ?: "", action, helper.subAction, "1970", "Overview", 0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<FuelUsageSummaryItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<FuelUsageSummaryItem>>) {
                        // Clearing before appending makes each response replace the rows. If the
                        // response has no data, the table is left empty.
                        adapter!!.clearData()
                        helper.searchText = ""
                        response.getData()?.let {
                            adapter?.appendData(it)
                        }
                    }
                })
        } else {
            // When offline, no request is made and the HUD is only hidden.
            hideProgressHud()
        }
    }

    override fun onFilterApply(
        companyIds: String, branchIds: String, vehicleIds: String
    ) {
        // Closes and empties the search view before the new fetch, so a stale query does not
        // filter the new rows.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.isIconified = true
        }
        this.sVehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        getData(sVehicleIds)

        setFeature("report_filter", screenName)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // Giving the adapter to the search view lets typed text filter the table rows.
        searchView = searchItem.actionView as MySearchView
        searchView!!.adapter = adapter

        updateScheduleMenu(menu, "1970")
    }


    override fun onDestroy() {
        // Unregisters the date launcher when the fragment is destroyed.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The same "Duration: From … To …" line, with dates in the dd-MM-yyyy pattern, becomes the
        // subtitle of both the PDF and the Excel export.
        val msg = "${requireActivity().getString(R.string.duration)}: " +
                "${requireActivity().getString(R.string.from)} " +
                DateFormatter.format(
                    "dd-MM-yyyy", startCalendar.time
                ) + " " + requireActivity().getString(R.string.to) +
                " " + DateFormatter.format(
            "dd-MM-yyyy", endCalendar.time
        )
        when (item.itemId) {
            R.id.menu_pdf -> {
                val pdf = PdfExporter<FuelUsageSummaryItem>(requireActivity())

                // This exports whatever the adapter currently holds; if the adapter was never
                // created, items is null.
                pdf.export(
                    title = requireActivity().getString(R.string.fuel_usage_summary),
                    subtitle = msg,
                    fileName = "fuel_usage_summary",
                    titleItems = FuelUsageSummaryItem.getTitleItems(requireActivity()),
                    items = adapter?.getItems(),
                )
            }

            R.id.menu_excel -> {
                // Takes the same adapter items and title row as the PDF export, so both files hold
                // the same rows.
                val excelExporter = ExcelExporter<FuelUsageSummaryItem>(requireActivity())

                excelExporter.export(
                    title = requireActivity().getString(R.string.fuel_usage_summary),
                    subtitle = msg,
                    fileName = "fuel_usage_summary",
                    titleItems = FuelUsageSummaryItem.getTitleItems(requireActivity()),
                    items = adapter?.getItems()
                )
            }

            R.id.menu_filter -> {
                // The keyboard is hidden first so that it does not cover the dialog.
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog?.show()
            }

            R.id.menu_schedule -> {
                openScheduleReport("1970", "1971")
                setFeature("report_schedule", screenName)
            }
        }
        // Every branch falls through to the superclass result, so this method does not itself mark
        // an item as handled.
        return super.onOptionsItemSelected(item)
    }

}
