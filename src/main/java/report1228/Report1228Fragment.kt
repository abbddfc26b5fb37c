/*
 * Fills the travel summary table and its card list from the view model, fetched for the selected
 * date range and vehicle ids. The fetch is started by clearData, which then empties both views.
 * The observer attached in refresh puts each successful result into the table and the cards.
 * Applying the vehicle filter stores its ids and fetches again under the Filter label.
 */
package report1228

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.TravelAndStopSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TravelAndStopSummaryItem
import welratec.jalsavo.reports.travelsummary.TravelDetailActivity

/**
 * Travel summary (screen 1228): one row per vehicle with its running, stop, idle and inactive
 * durations, distance and speeds; a row opens its daily travel detail (1229).
 */
class Report1228Fragment : BaseReportFragment<TravelAndStopSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /** Null until a filter is applied, so the first load sends no vehicle selection. */
    private var vehicleIds: String? = null

    override val screenName: String
        get() = "travel_summary"

    override fun getLabel() = "1228"

    override fun getPrefix() = "1229"

    override fun getSummary(): String = requireActivity().getString(R.string.drawer_1228)

    override fun getFooter(): String = requireActivity().getString(R.string.travel_summary)

    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getEmptyText() = "Overview"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        TravelAndStopSummaryItem.getTitleItems(requireActivity(), headers)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TravelAndStopSummaryItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun getRowAdapter() = TravelAndStopSummaryAdapter(requireActivity())

    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this)

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The new vehicle ids replace any earlier selection and go with this fetch and every later
        // one.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun clearData() {
        // Starts the fetch with the current range, the stored vehicle ids and the action label.
        // Both views are then emptied and stay blank until the observer in refresh fills them.
        baseReportViewModel.fetchTravelSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun refresh() {
        // A single-vehicle user gets the data at once. Otherwise the filter dialog opens, and
        // applying it starts the fetch through onFilterApply.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        // Removing the old observers first leaves one observer on this view lifecycle, so repeated
        // refreshes do not handle each result several times.
        baseReportViewModel.travelSummaryResult().removeObservers(viewLifecycleOwner)
        baseReportViewModel.travelSummaryResult().observe(viewLifecycleOwner) { result ->
            dismissLoading()
            when (result) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // Clearing before appending replaces the rows instead of adding to them. The
                    // cards are replaced in the same way.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(result.data)
                    cardAdapter?.replaceItems(result.data)
                }
                is DataState.Failure -> result.showRequestError(requireActivity())
            }
        }
    }

    override fun bindItem(item: TravelAndStopSummaryItem) {
        // The detail screen receives the row together with this screen's start and end times and
        // its date choice, so it covers the same period.
        startActivity(
            Intent(activity, TravelDetailActivity::class.java)
                .putExtra("travelSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
        // Resets the shared search text, as a successful load also does.
        helper.searchText = ""
    }
}
