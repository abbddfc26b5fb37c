/*
 * Fills in the shared report base for geofence visits: its titles, summary row adapter,
 * fixed-header table adapter, header conversion and a vehicle filter dialog built from the numeric
 * label. refresh starts the flow, loading directly for a single-vehicle account and otherwise
 * waiting for the filter, and subscribes to geofenceVisits so each answer replaces both the table
 * and the cards. The filter's ids and the action label feed loadGeofenceVisits in clearData, and
 * tapping a row opens its detail with the same range.
 */
package report2317

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.GeofenceSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.GeofenceSummaryReportItem
import welratec.jalsavo.reports.geofence.GeofenceReportDetailActivity

/**
 * Geofence visit report: for each vehicle, each geofence it stayed in within the range and how
 * often, narrowed by the vehicle filter. A row opens that vehicle's stays in the geofence for the
 * same range.
 */
class Report2317Fragment : BaseReportFragment<GeofenceSummaryReportItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /** Null until a filter is applied; then the ids the filter chose. */
    private var vehicleIds: String? = null

    override val screenName = "geofence_history"
    override fun getLabel() = "2317"
    override fun getPrefix() = "2318"
    override fun getEmptyText() = "Overview"
    override fun getSummary(): String = requireActivity().getString(R.string.GEOFENCE_SUMMARY)
    override fun getFooter(): String = requireActivity().getString(R.string.geofence_summary)
    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getRowAdapter() = GeofenceSummaryAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<GeofenceSummaryReportItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        GeofenceSummaryReportItem.getTitleItems(requireActivity(), headers)

    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this, label.toInt())

    override fun refresh() {
        // Only a single-vehicle account loads straight away; others load once onFilterApply runs.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        // Dropping old observers before adding one means each state is handled once however often
        // refresh runs.
        baseReportViewModel.geofenceVisits.removeObservers(viewLifecycleOwner)
        baseReportViewModel.geofenceVisits.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            when (state) {
                is DataState.Success -> {
                    // The stored search text is reset whenever new rows arrive.
                    helper.searchText = ""
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(state.data)
                    cardAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> state.showRequestError(requireActivity())
            }
        }
    }

    override fun clearData() {
        // Starts the request with the current range, filter ids and action label, then empties the
        // table and cards until the observer from refresh fills them.
        baseReportViewModel.loadGeofenceVisits(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun bindItem(item: GeofenceSummaryReportItem) {
        // The detail screen gets the row, the range bounds in epoch milliseconds and
        // selectionPosition.
        startActivity(
            Intent(activity, GeofenceReportDetailActivity::class.java)
                .putExtra("geofenceReportData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The ids are stored and actionLabel becomes Filter before clearData, since clearData
        // sends both with the request.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }
}
