/*
 * Fills the trip summary table and its card list from the view model for the selected date range
 * and vehicle ids. The fetch is started by clearData, which then blanks both views. The observer
 * attached in refresh shows each successful result in the table and the cards, and shows an error
 * on failure. Applying the vehicle filter stores its ids and fetches again under the Filter label.
 */
package report1374

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.TripSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TripSummaryItem
import welratec.jalsavo.reports.tripsummary.TripDetailActivity

/**
 * Trip summary (screen 1374): one row per vehicle with its trips, distance, duration, alerts and
 * speeds; a row opens the vehicle's trips (1362).
 */
class Report1374Fragment : BaseReportFragment<TripSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /** Null until a filter is applied, so the first load sends no vehicle selection. */
    private var vehicleIds: String? = null

    override val screenName: String
        get() = "trip_summary"

    override fun getLabel() = "1374"

    override fun getPrefix() = "1362"

    override fun getSummary(): String = requireActivity().getString(R.string.drawer_1374)

    override fun getFooter(): String = requireActivity().getString(R.string.trip_summary)

    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getEmptyText() = "Overview"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        TripSummaryItem.getTitleItems(requireActivity(), headers)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TripSummaryItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun getRowAdapter() = TripSummaryAdapter(requireActivity())

    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this)

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The chosen vehicle ids replace any earlier ones and are sent with this fetch and all
        // later ones.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun clearData() {
        // Requests trips for the current start and end and the stored ids, which stay null until a
        // filter is applied. The table and cards are emptied afterwards, until the new result
        // arrives.
        baseReportViewModel.fetchTripSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun refresh() {
        // A single-vehicle user loads straight away. Everyone else first picks vehicles in the
        // dialog, whose apply runs the fetch.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        // Detaching first means repeated refreshes still leave one observer for this view
        // lifecycle, and no result is shown twice.
        baseReportViewModel.tripSummaryResult().removeObservers(viewLifecycleOwner)
        baseReportViewModel.tripSummaryResult().observe(viewLifecycleOwner) { result ->
            dismissLoading()
            when (result) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // The rows are emptied before the new ones are appended, so the table holds
                    // this result only, matching the replaced cards.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(result.data)
                    cardAdapter?.replaceItems(result.data)
                }
                is DataState.Failure -> result.showRequestError(requireActivity())
            }
        }
    }

    override fun bindItem(item: TripSummaryItem) {
        // The trips screen opens for the tapped vehicle with the same start, end and date choice
        // as this summary.
        startActivity(
            Intent(activity, TripDetailActivity::class.java)
                .putExtra("tripSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
        // Clears the shared search text after leaving for the trips screen.
        helper.searchText = ""
    }
}
