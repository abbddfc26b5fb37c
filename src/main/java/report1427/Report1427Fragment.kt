/*
 * Supplies the ignition summary's labels, row and table adapters, header titles and vehicle filter
 * to the shared report base. refresh either loads at once or opens the filter, then observes the
 * view model's ignitionSummary state and replaces the table and card rows on success.
 * onFilterApply stores the chosen vehicle ids and reloads through clearData, which requests the
 * summary for the current range. bindItem hands a tapped row to the detail screen.
 */
package report1427

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.IgnitionSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.IgnitionSummaryItem
import welratec.jalsavo.reports.ignition.IgnitionDetailActivity

/**
 * Ignition summary report: each vehicle's ignition on and off time and counts within the range,
 * narrowed by the vehicle filter. A row opens the vehicle's ignition detail for the same range.
 */
class Report1427Fragment : BaseReportFragment<IgnitionSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /** Null until a filter is applied; then the ids the filter chose. */
    private var vehicleIds: String? = null

    override val screenName = "ignition_summary"
    override fun getLabel() = "1427"
    override fun getPrefix() = "1428"
    override fun getEmptyText() = "Overview"
    override fun getSummary(): String = requireActivity().getString(R.string.IGNITION_SUMMARY)
    override fun getFooter(): String = requireActivity().getString(R.string.ignition_summary)
    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getRowAdapter() = IgnitionSummaryAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<IgnitionSummaryItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        IgnitionSummaryItem.getTitleItems(requireActivity(), headers)

    /**
     * The dialog gets this fragment as its apply listener and the label parsed as an Int, so the
     * label must stay numeric.
     */
    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this, label.toInt())

    override fun refresh() {
        // With one vehicle there is nothing to filter, so the load starts at once; otherwise
        // nothing loads until the filter calls onFilterApply.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        // Removing earlier observers first keeps repeated refresh calls from stacking observers
        // that would each handle the same state.
        baseReportViewModel.ignitionSummary.removeObservers(viewLifecycleOwner)
        baseReportViewModel.ignitionSummary.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            when (state) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // Clearing before appending leaves only this answer in the table; the cards
                    // take the same list.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(state.data)
                    cardAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> state.showRequestError(requireActivity())
            }
        }
    }

    override fun clearData() {
        // The answer arrives through the observer set in refresh, so actionLabel and vehicleIds
        // must already hold their new values, as onFilterApply ensures.
        baseReportViewModel.loadIgnitionSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun bindItem(item: IgnitionSummaryItem) {
        // Passes the row with the range bounds as epoch milliseconds and the current
        // selectionPosition.
        startActivity(
            Intent(activity, IgnitionDetailActivity::class.java)
                .putExtra("ignitionSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }
}
