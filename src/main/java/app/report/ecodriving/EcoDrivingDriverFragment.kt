/*
 * Eco-driving summary report shown per driver, built on BaseReportFragment's table and card
 * adapters. refresh loads the driver list into the filter dialog, then either loads the summary at
 * once for a single vehicle or shows the dialog. Applying the filter stores its values and calls
 * clearData, which asks baseReportViewModel for the summary and empties the views. The result
 * comes back through the observer set in observeResult to handleResult, which fills the table and
 * cards or shows the request error. Tapping a row opens the detail or violation screen with the
 * current date range.
 */
package app.report.ecodriving

import android.content.Intent

import app.api.ApiResponse
import app.extensions.showRequestError
import app.filter.EcoDrivingFilterDialog
import app.map.AppHelper
import app.map.NetworkUtils
import app.report.BaseReportFragment
import app.report.adapter.EcoDrivingSummaryAdapter
import app.ui2.EcoDrivingSummaryTable

import api.BaseObserver
import api.DataState

import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout

import table.TitleItem

import io.reactivex.schedulers.Schedulers

import geofence.dialog.FilterDialog

import io.reactivex.android.schedulers.AndroidSchedulers

import welratec.jalsavo.models.DriverItem
import welratec.jalsavo.models.EcoDrivingSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.ecodriving.EcoDrivingDetailActivity
import welratec.jalsavo.reports.ecodriving.EcoDrivingViolationActivityNew

class EcoDrivingDriverFragment : BaseReportFragment<EcoDrivingSummaryItem.EcoDrivingSummary>(), DriverReportCallbacks,
    EcoDrivingFilterDialog.OnFilterApplyListener {

    /**
     * Holds the filter dialog once it is created, so the drivers added in loadDriverInfo reach the
     * same dialog that createFilterDialog returns.
     */
    private var adapter: EcoDrivingFilterDialog? = null
    /**
     * Filter values sent with every loadSummary request in clearData.
     */
    private var companyIds = ""
    private var branchIds = ""
    private var driverIds = ""
    private var rating = ""

    override fun getSummary() = requireActivity().getString(R.string.eco_driving)

    override fun getSubtitle() = requireActivity().getString(R.string.driver)

    override fun getLabel() = "2811"

    override fun getPrefix() = "2812"

    override val screenName: String get() = "driver_rating_summary"

    override fun getEmptyText() = "Overview"

    override fun getFooter() = requireActivity().getString(R.string.eco_driving)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return EcoDrivingSummaryItem.EcoDrivingSummary.getTitleItems(requireActivity(), headers)
    }

    override fun getRowAdapter(): EcoDrivingSummaryAdapter {
        return EcoDrivingSummaryAdapter(requireActivity(), this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): EcoDrivingSummaryTable {
        return EcoDrivingSummaryTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this)
    }

    /**
     * Only the first call creates the dialog; later calls return the same instance.
     */
    override fun createFilterDialog(): FilterDialog {
        if (adapter == null)
            adapter = EcoDrivingFilterDialog(requireActivity(), this)

        return adapter as EcoDrivingFilterDialog
    }

    /**
     * Drivers are fetched only when the network is available; if the dialog has not been created
     * yet, the result is dropped because adapter is null.
     */
    private fun loadDriverInfo() {
        if (NetworkUtils.isNetworkAvailable(requireActivity())) {
            hideLoader()
            vtsService.getDriverData(helper.userId, null, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<DriverItem>>(this) {
                    override fun onSuccess(data: ApiResponse<DriverItem>) {
                        data.getData()?.apply { adapter?.addDrivers(driverData) }
                    }
                })
        }
    }

    /**
     * Sets actionLabel to Filter so it goes with the next request, then reloads through clearData.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, driverIds: String, rating: String) {
        this.driverIds = driverIds
        this.rating = rating

        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun bindItem(item: EcoDrivingSummaryItem.EcoDrivingSummary) = openDetail(item)

    /**
     * Passes the date range in milliseconds, the date selection position and the summary, which
     * may be null, to the detail screen.
     */
    override fun openDetail(summary: EcoDrivingSummaryItem.EcoDrivingSummary?) {
        startActivity(
            Intent(activity, EcoDrivingDetailActivity::class.java)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
                .putExtra("ecoDrivingSummary", summary)
        )
    }

    override fun openViolations(item: EcoDrivingSummaryItem.EcoDrivingSummary) {
        startActivity(
            Intent(activity, EcoDrivingViolationActivityNew::class.java)
                .putExtra("ecoDrivingSummary", item)
                .putExtra("datePosition", selectionPosition)
                .putExtra(
                    "from",
                    startCalendar.timeInMillis
                )
                .putExtra(
                    "to",
                    endCalendar.timeInMillis
                )
        )
    }

    /**
     * Starts a new summary request with the current filter and date range, then empties the table
     * and cards so old rows are not shown while the result is pending.
     */
    override fun clearData() {
        baseReportViewModel.loadSummary(
            companyIds,
            branchIds,
            driverIds,
            rating,
            startCalendar,
            endCalendar,
            actionLabel
        )
        hideLoader()

        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * With a single vehicle the summary loads at once; otherwise the filter dialog is shown and
     * loading waits for onFilterApply.
     */
    override fun refresh() {
        loadDriverInfo()
        if (AppHelper.isSingleVehicle())
            clearData()
        else filterDialog?.show()

        observeResult()
    }

    /**
     * refresh calls this every time, so earlier observers are removed first; without that, each
     * refresh would add another observer and handleResult would run several times for one result.
     */
    fun observeResult() {
        baseReportViewModel.getSummaryResult().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getSummaryResult().observe(viewLifecycleOwner) { handleResult(it) }
    }

    /**
     * Success replaces the table rows and the cards with the returned list and resets
     * helper.searchText; Failure shows the request error; any other state only dismisses loading.
     */
    private fun handleResult(result: DataState<*>) {
        dismissLoading()

        if (result is DataState.Success<*>) {
            helper.searchText = ""
            tableAdapter?.clearData()
            tableAdapter?.appendData(result.data as ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary>)
            cardAdapter?.replaceItems(result.data as ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary>)
        } else if (result is DataState.Failure)
            result.showRequestError(requireActivity())
    }
}
