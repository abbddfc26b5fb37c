/*
 * Shows a debit summary report as a sortable table for a chosen date range, and reloads it
 * whenever the date or vehicle filter changes. onViewReady calls setupViews, which builds the
 * table adapter, wires column sorting, row clicks and the date button, then either loads data at
 * once for a single vehicle or opens the vehicle filter dialog first. Both filter paths update
 * shared state (the calendars, selectionPosition, vehicleIds and action) and then call loadData.
 * loadData fetches rows on the IO scheduler and appends them to the adapter on the main thread.
 * Tapping a row opens DebitDetail with that item and the same date range.
 */
package zalvadex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.BaseObserver
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.DebitSummaryItem
import welratec.jalsavo.reports.debit.DebitDetail
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class ZalvaDexFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    private var searchView: MySearchView? = null
    private var adapter: BaseTableAdapter<DebitSummaryItem>? = null
    private var vehicleIds: String? = null
    private var filterDialog: VehicleFilterDialog2? = null
    /**
     * Date-range choice sent to and returned from the date filter screen; 1 is also the fallback
     * when the result lacks it.
     */
    private var selectionPosition = 1
    /**
     * Sent as the request action: "Open" on the first load, then "Filter" after any date or
     * vehicle filter is applied, and it is never set back.
     */
    private var action = "Open"
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; results go to onDateFilterResult.
     */
    private val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDateFilterResult(result)
        }

    override val screenName: String
        get() = "debit_report"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.DEBIT_REPORT))
        setupViews()
    }

    private fun loadData(vehicleIds: String?) {
        if (isConnected) {
            hideLoader()

            // Clearing before the request makes the response replace the table instead of adding
            // to rows from an earlier load.
            if (adapter!!.itemCount > 0)
                adapter!!.clearData()
            vtsService.getZalvaDex(
                helper.userId,
                DateFormatter.getDate("dd-MM-yyyy HH:mm:ss", startCalendar.time),
                DateFormatter.getDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                action,
                helper.subAction,
                "2450",
                "Overview",
                0
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<DebitSummaryItem>>>(this) {
                    override fun onSuccess(response: ApiResponse<ArrayList<DebitSummaryItem>>) {
                        helper.searchText = ""
                        // A null data payload leaves the table empty, since it was cleared above.
                        response.getData()?.let { adapter?.appendData(it) }
                    }

                })
        } else {
            hideProgressHud()
        }
    }


    private fun setupViews() {
        binding.tvDateFilterTitle.text =
            formatDateRange(selectionPosition, startCalendar, endCalendar)
        filterDialog = VehicleFilterDialog2(requireActivity(), this)

        // Initialize the table adapter
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            DebitSummaryItem.getTitleItems(requireActivity()), arrayListOf(),
            requireActivity().getString(R.string.master_date)
        )


        // Columns 0 and 4 compare text ignoring case, columns 1 to 3 compare the amounts
        // numerically, and any other column index returns -1 for every pair.
        adapter?.setTitleClickListener { column, _, _ ->
            adapter?.sortByColumn(column) { item1, item2 ->
                when (column) {
                    0 -> item1.debitDate.compareTo(item2.debitDate, true)
                    1 -> java.lang.Double.compare(item1.openingBalance, item2.openingBalance)
                    2 -> java.lang.Double.compare(item1.debitAmount, item2.debitAmount)
                    3 -> java.lang.Double.compare(item1.closingBalance, item2.closingBalance)
                    4 -> item1.applicationsName.compareTo(item2.applicationsName, true)

                    else ->
                        -1
                }
            }
        }

        adapter?.setItemClickListener { position, _ ->
            if (isConnected) {
                try {
                    val clickedItem = adapter!!.getItem(position)
                    // The detail screen receives the date range in epoch milliseconds plus
                    // selectionPosition, so it can show the same period as this report.
                    startActivity(
                        Intent(
                            activity,
                            DebitDetail::class.java
                        ).putExtra("DebitSummaryData", clickedItem).putExtra(
                            "from",
                            startCalendar.time.time
                        )
                            .putExtra("to", endCalendar.time.time)
                            .putExtra("datePosition", selectionPosition)
                    )
                    helper.searchText = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                hideProgressHud()
            }

        }


        binding.btnDateFilter.setOnClickListener { view ->
            openDateFilter(view)
        }

        // With one vehicle the report loads straight away; otherwise nothing loads until the
        // dialog's onFilterApply runs.
        if (AppHelper.isSingleVehicle())
            loadData(vehicleIds)
        else
            filterDialog?.show()

    }

    private fun openDateFilter(view: View) {
        filterLauncher.launch(
            Intent(
                requireActivity(),
                ReportDateDialogFilter::class.java
            ).putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
    }

    /**
     * Only an OK result carrying data is applied; a cancelled filter keeps the current range and
     * does not reload.
     */
    private fun onDateFilterResult(result: ActivityResult?) {
        val data = result?.data
        if (result?.resultCode == Activity.RESULT_OK && data != null) {
            // If the "from" or "to" extra is missing, that end of the range falls back to the
            // current time.
            startCalendar.timeInMillis = data.getLongExtra(
                "from", Calendar.getInstance().timeInMillis
            )
            endCalendar.timeInMillis = data.getLongExtra(
                "to", Calendar.getInstance().timeInMillis
            )
            selectionPosition = data.getIntExtra("datePosition", 1)
            requireActivity().invalidateOptionsMenu()
            binding.tvDateFilterTitle.text =
                formatDateRange(selectionPosition, startCalendar, endCalendar)

            // After the range and title are updated, the report reloads as a filtered request.
            action = "Filter"
            loadData(vehicleIds)
        }
    }

    /**
     * searchView is dereferenced with !!, so this callback requires onCreateOptionsMenu to have
     * run first.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The search query is cleared and the search view collapsed before the new vehicle set is
        // stored and the report is reloaded.
        searchView!!.setQuery("", false)
        searchView!!.clearFocus()
        if (!searchView!!.isIconified) {
            searchView!!.setIconified(true)
        }
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        loadData(vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        val searchMenuItem = menu.findItem(R.id.menu_search)
        searchView = searchMenuItem.actionView as MySearchView
        // The search view is given the same adapter that the table uses.
        searchView!!.adapter = adapter
    }

    override fun onDestroy() {
        // Unregisters the launcher so that it no longer delivers results once the fragment is
        // destroyed.
        filterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the filter item is handled here; every selection still returns the result of the
        // superclass call.
        if (item.itemId == R.id.menu_filter) {
            AppHelper.hideKeyboard(requireActivity(), searchView)
            filterDialog!!.show()
        }
        return super.onOptionsItemSelected(item)
    }
}
