/*
 * Shows an efficiency summary per vehicle as a table and cards, loaded through loadSummary on the
 * shared report view model. refresh re-registers the result observer on the current view
 * lifecycle, then loads at once for a single vehicle or opens the filter dialog. onFilterApplied
 * keeps only the vehicle IDs and reloads through clearData. A tapped item opens a detail screen
 * with the item, the date range and the selected date position.
 */
package app.reports.summary

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog3
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.EfficiencyAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.EfficiencySummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.efficiency.ObjectEfficiencyDetailActivity

class EfficiencySummaryFragment: BaseReportFragment<EfficiencySummaryItem>(), VehicleFilterDialog3.VehicleSelectionListener {
    /**
     * Empty until a filter is applied; sent as-is to loadSummary, so the first load for a single
     * vehicle uses the empty string.
     */
    private var selectedVehicleIds: String = ""

    override fun getSummary(): String {
        return requireActivity().getString(R.string.efficiency)
    }

    override fun getFooter(): String? {
        return requireActivity().getString(R.string.efficiency_summary)
    }

    override fun getLabel(): String {
        return "2891"
    }

    override fun getPrefix(): String? {
        return "3339"
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override val screenName: String
        get() = "Efficiency_summary"

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<EfficiencySummaryItem> {
        return BaseTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText
        )
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return EfficiencySummaryItem.getTitleItems(requireActivity(), headers)
    }

    /**
     * Declared as the base FilterDialog type; the dialog reports back through onFilterApplied
     * because this fragment is passed as its listener.
     */
    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog3(requireActivity(), this)
    }

    override fun onFilterApplied(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        day: Int
    ) {
        // Only the vehicle IDs are kept; the company, branch and day values are not stored.
        this.selectedVehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun getRowAdapter() = EfficiencyAdapter(requireActivity())


    override fun clearData() {
        baseReportViewModel.loadSummary(startCalendar, endCalendar, selectedVehicleIds)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }


    fun observeResults() {
        // Removing first keeps repeated refresh calls on one view from stacking observers; it
        // drops every observer this owner has on fetchSummaryResult, not just this one.
        baseReportViewModel.fetchSummaryResult.removeObservers(viewLifecycleOwner)
        baseReportViewModel.fetchSummaryResult.observe(viewLifecycleOwner) { dataState ->
            dismissLoading()
            when (dataState) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // appendData adds rows, so the table is emptied first, while replaceItems
                    // swaps the whole card list.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(dataState.data)
                    cardAdapter?.replaceItems(dataState.data)
                }

                is DataState.Failure -> dataState.showRequestError(requireActivity())
            }
        }
    }

    override fun refresh() {
        // Safe to call on every refresh because observeResults clears this owner's earlier
        // observers first.
        observeResults()
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
    }

    override fun bindItem(item: EfficiencySummaryItem) {
        // The date range is sent as epoch milliseconds (Calendar.time.time); the item must be
        // Serializable or Parcelable for putExtra to accept it.
        startActivity(
            Intent(activity, ObjectEfficiencyDetailActivity::class.java)
                .putExtra("objectEfficiencySummaryData", item)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
        // Clears any search text once the detail screen has been started.
        helper.searchText = ""
    }
}
