/*
 * Loads an AC misuse summary report through the shared report view model, using the selected date
 * range, the chosen vehicle ids and an action string, and shows the result in both a table adapter
 * and a card adapter. A refresh either fetches at once for a single-vehicle account or opens the
 * vehicle filter dialog, whose apply callback stores the ids and fetches. Results arrive as
 * DataState values through one observer that is re-attached on each refresh. Selecting an item
 * opens the detail screen with the same date range and range selection.
 */
package app.reports.acmisused

import android.content.Intent
import androidx.lifecycle.Observer
import api.DataState
import app.extensions.showRequestError
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.AcMisusedSummaryAdapter
import app.filter.VehicleFilterDialog2
import app.filter.VehicleFilterDialog2.VehicleFilterApplyListener
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.AcMisusedSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.acmisused.AcMisusedDetailActivity

class AcMisusedSummaryFragment : BaseReportFragment<AcMisusedSummaryItem>(),
    VehicleFilterApplyListener {

    /**
     * Sent with every fetch; it starts as "Open" and becomes "Filter" after the first filter
     * apply, and nothing here sets it back.
     */
    private var action = "Open"
    /**
     * Stays null until a filter is applied, and is passed to the fetch as it is.
     */
    private var vehicleIds: String? = null

    override fun getLabel(): String =
        "1361"

    override fun usesCachedData(): Boolean = true

    override fun getEmptyText(): String =
        "Overview"

    override fun clearData() {
        // Starts a new fetch with the current range, ids and action, then empties both adapters so
        // old rows are not shown while the new result is loading.
        baseReportViewModel.fetchReport(startCalendar, endCalendar, vehicleIds, action)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun createFilterDialog(): VehicleFilterDialog2 {
        return VehicleFilterDialog2(requireActivity(), this, "1361".toInt())
    }

    /**
     * With many vehicles nothing is fetched here; the fetch waits until the dialog calls
     * onFilterApply.
     */
    override fun refresh() {
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        observeData()
    }

    override fun getSummary(): String = requireActivity().getString(R.string.AC_MISUSED_SUMMARY)

    override fun getFooter(): String = requireActivity().getString(R.string.ac_misused_summary)

    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getPrefix(): String =
        "1363"

    /**
     * The range is passed as epoch millis, and the search text is cleared once the detail screen
     * is started.
     */
    override fun bindItem(item: AcMisusedSummaryItem) {
        startActivity(
            Intent(activity, AcMisusedDetailActivity::class.java)
                .putExtra("AcMisusedSummaryData", item)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
        helper.searchText = ""
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String,
    ): BaseTableAdapter<AcMisusedSummaryItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return AcMisusedSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun getRowAdapter(): AcMisusedSummaryAdapter =
        AcMisusedSummaryAdapter(requireActivity())

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
    ) {
        // The ids and the action are set before clearData, because clearData reads both for the
        // fetch.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        action = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override val screenName = "ac_misused_summary"

    /**
     * Kept in a field so that the same instance can be removed later; a fresh lambda on each call
     * could not be detached.
     */
    private val stateObserver = Observer<DataState<ArrayList<AcMisusedSummaryItem>>> { handleState(it) }

    fun observeData() {
        // Removing before observing stops repeated refreshes from stacking observers, each of
        // which would handle the same result.
        baseReportViewModel.getReportState().removeObserver(stateObserver)
        baseReportViewModel.getReportState().observe(viewLifecycleOwner, stateObserver)
    }

    private fun handleState(state: DataState<ArrayList<AcMisusedSummaryItem>>) {
        // Runs for both success and failure, so the loader never stays up after a result.
        dismissLoading()
        when (state) {
            is DataState.Success -> {
                helper.searchText = ""
                // Table rows are appended while cards are replaced. The table is emptied first, so
                // it holds one result even when a re-added observer gets the last one again.
                tableAdapter?.clearData()
                tableAdapter?.appendData(state.data)
                cardAdapter?.replaceItems(state.data)
            }

            is DataState.Failure -> state.showRequestError(requireActivity())
        }
    }
}
