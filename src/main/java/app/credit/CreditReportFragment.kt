/*
 * Shows a credit report as a sortable table for a chosen date range and vehicle selection. Data
 * flows from two filters into getCreditData: the date dialog activity returns a range through
 * dateFilterLauncher, and VehicleFilterDialog2 calls back onFilterApply; both set action to
 * "Filter" and reload. startCalendar, endCalendar, selectionPosition and action are shared state
 * that both filters update before each request. setupViews must create the adapter before any
 * load, and onFilterApply relies on searchView, which only exists once onCreateOptionsMenu has
 * run.
 */
package app.credit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import api.BaseObserver
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.CreditItem
import welratec.jalsavo.widget.MySearchView
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

class CreditReportFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate)
    , VehicleFilterDialog2.VehicleFilterApplyListener {
    /**
     * Preset index of the date range, default 1; it is sent to the date dialog, read back from its
     * result and passed to formatDateRange for the title.
     */
    private var selectionPosition = 1
    private var vehicleIds: String? = null
    private var adapter: BaseTableAdapter<CreditItem>? = null
    private var searchView: MySearchView? = null
    private var progressDialog: VehicleFilterDialog2? = null
    /**
     * Sent as the action of every credit report request; it starts as "Open" and becomes "Filter"
     * after the first date or vehicle filter, and nothing sets it back.
     */
    private var action = "Open"

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the activity result API requires.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    startCalendar.timeInMillis = data.getLongExtra("from", System.currentTimeMillis())
                    endCalendar.timeInMillis = data.getLongExtra("to", System.currentTimeMillis())
                    selectionPosition = data.getIntExtra("datePosition", 1)
                    // Rebuilding the menu runs onCreateOptionsMenu again, which creates a fresh
                    // search view bound to the adapter.
                    requireActivity().invalidateOptionsMenu()
                    binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
                    action = "Filter"
                    getCreditData(vehicleIds)
                }
            }
        }

    override val screenName = "credit_report"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.CREDIT_REPORT))
        setupViews()
    }

    private fun setupViews() {
        binding.tvDateFilterTitle.text = formatDateRange(selectionPosition, startCalendar, endCalendar)
        progressDialog = VehicleFilterDialog2(requireActivity(), this)

        // Starts with an empty row list; getCreditData later fills it and dereferences it with !!,
        // so this must run before any load.
        adapter = BaseTableAdapter<CreditItem>(
            binding.fixTableLayout,
            CreditItem.getTitleItems(requireActivity()),
            arrayListOf(),
            requireActivity().getString(R.string.master_credit_date)
        ).apply {
            // Column indexes 0 to 9 map to the fields below; text fields compare
            // case-insensitively, amounts in natural order, and any other index returns -1 for
            // every pair.
            setTitleClickListener { col, _, _ ->
                // The clicked column index selects the field to sort by
                adapter?.sortByColumn(col) { a, b ->
                    when (col) {
                        0 -> a.creditDate.compareTo(b.creditDate, true)
                        1 -> a.creditedAmount.compareTo(b.creditedAmount)
                        2 -> a.walletAmount.compareTo(b.walletAmount)
                        3 -> a.taxDeducted.compareTo(b.taxDeducted)
                        4 -> a.name.compareTo(b.name, true)
                        5 -> a.email.compareTo(b.email, true)
                        6 -> a.phoneNumber.compareTo(b.phoneNumber, true)
                        7 -> a.paymentMode.compareTo(b.paymentMode, true)
                        8 -> a.paymentType.compareTo(b.paymentType, true)
                        9 -> a.extendedDate.compareTo(b.extendedDate, true)
                        else -> -1
                    }
                }
            }
        }

        binding.btnDateFilter.setOnClickListener { onDateFilterClick(it) }

        // With a single vehicle the report loads at once; otherwise the vehicle dialog opens, and
        // its apply callback triggers the first load.
        if (AppHelper.isSingleVehicle()) {
            getCreditData(vehicleIds)
        } else {
            progressDialog?.show()
        }
    }

    private fun getCreditData(vehicleIds: String?) {
        // When offline, only the progress indicator is hidden and the rows already shown stay in
        // place.
        if (!isConnected()) {
            hideProgressHud()
            return
        }
        hideLoader()
        // Existing rows are cleared before the request, so the response replaces them instead of
        // being added after them.
        if (adapter!!.itemCount > 0)
            adapter?.clearData()
        // Both range ends are sent as "dd-MM-yyyy HH:mm:ss" strings together with the current
        // action.
        vtsService.getCreditReport(
            helper.userId,
            DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time),
            DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time),
            action,
            helper.subAction,
            "2459",
            "Overview",
            0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<CreditItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<CreditItem>>) {
                    // The stored search text is reset, and the rows are appended to the adapter
                    // cleared before the request.
                    helper.searchText = ""
                    response.getData()?.let { data ->
                        adapter?.appendData(data)
                    }
                }

            })
    }

    private fun onDateFilterClick(view: View) {
        dateFilterLauncher.launch(
            Intent(requireActivity(), ReportDateDialogFilter::class.java)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // searchView!! fails if this runs before the menu is created; the query is cleared and the
        // view collapsed so new rows are not hidden by an old search.
        searchView!!.apply {
            setQuery("", false)
            clearFocus()
            if (!isIconified) isIconified = true
        }
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        getCreditData(this.vehicleIds)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as MySearchView
        searchView!!.adapter = adapter
    }

    override fun onDestroy() {
        // The launcher is unregistered before the base class finishes destroying the fragment.
        dateFilterLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search is closed before the vehicle dialog opens; the result of the base class is
        // returned for every item.
        if (item.itemId == R.id.menu_filter) {
            AppHelper.closeSearch(requireActivity(), searchView)
            progressDialog!!.show()
        }
        return super.onOptionsItemSelected(item)
    }
}
