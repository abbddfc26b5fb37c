/*
 * Report screen for inactive summary items, shown both as a table and as cards. Data is fetched
 * through the shared report view model for the selected date range and vehicle filter. Results
 * come back through LiveData observed in observeResults, which refills both adapters. Tapping a
 * row opens InactiveDetail for that item.
 */
package app.reports.inactive

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.report.BaseReportFragment
import app.report.adapter.InactiveSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.InactiveSummaryItem
import welratec.jalsavo.reports.inactive.InactiveDetail

class InactiveSummaryFragment : BaseReportFragment<InactiveSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {
    /**
     * Stays null until a filter is applied and is passed to the fetch as is.
     */
    private var vehicleIds: String? = null
    override fun getPrefix(): String = "1327"

    override fun getEmptyText(): String = "Overview"
    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override val screenName: String
        get() = "inactive_summary"

    override fun getFooter(): String {
        return requireActivity().getString(R.string.inactive_report)
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.inactive_summary)
    }

    override fun getLabel(): String = "1328"

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<InactiveSummaryItem> =
        BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        InactiveSummaryItem.getTitleItems(requireActivity(), headers)

    override fun getRowAdapter(): InactiveSummaryAdapter = InactiveSummaryAdapter(requireActivity())

    /**
     * Starts a new fetch, then empties both adapters; the observer refills them once the result
     * arrives.
     */
    override fun clearData() {
        baseReportViewModel.fetchInactiveSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * Success resets the search text and replaces table and card contents; Failure shows the
     * request error; other states only hide the loader.
     */
    private fun handleResult(fragment: InactiveSummaryFragment, result: DataState<*>?) {
        fragment.hideLoading()
        when (result) {
            is DataState.Success<*> -> {
                fragment.helper.searchText = ""
                tableAdapter?.clearData()
                tableAdapter?.appendData(result.data as ArrayList<InactiveSummaryItem>)
                cardAdapter?.replaceItems(result.data as ArrayList<InactiveSummaryItem>)
            }
            is DataState.Failure -> result.showRequestError(requireActivity())
            else -> {}
        }
    }

     fun observeResults() {
        // Dropping earlier observers first keeps repeated refresh calls from stacking observers
        // that would each handle the same result.
        baseReportViewModel.getInactiveSummary().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getInactiveSummary().observe(viewLifecycleOwner) { result ->
            handleResult(this, result)
        }
    }

    override fun bindItem(dataItem: InactiveSummaryItem) {
        // Passes the item, the range as epoch milliseconds and the selected date position.
        startActivity(Intent(activity, InactiveDetail::class.java)
            .putExtra("inactiveSummaryData", dataItem)
            .putExtra("from", startCalendar.time.time)
            .putExtra("to", endCalendar.time.time)
            .putExtra("datePosition", selectionPosition)
        )
        helper.searchText = ""
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // actionLabel is sent with the fetch that clearData starts.
        actionLabel = "Filter"
        this.vehicleIds = vehicleIds
        clearData()
        setFeature("report_filter", screenName)
    }


    /**
     * The fetch starts before observing, so the new result reaches the freshly attached observer.
     */
    override fun refresh() {
        clearData()
        observeResults()
    }

    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(),this)
}
