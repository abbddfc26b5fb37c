/*
 * Shows an RFID summary report as a fixed table plus a card list, loaded through the shared report
 * view model. refresh attaches the result observer once per view lifecycle, then either loads
 * straight away for a single vehicle or opens the vehicle filter dialog. Applying the filter
 * stores the chosen vehicle IDs and calls clearData, which requests a new load and empties both
 * views. The observer on fetchRfidResult dismisses the loading indicator and either fills the
 * table and cards or shows the request error.
 */
package app.reports.rfid

import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.RfidSummaryAdapter
import androidx.lifecycle.LifecycleOwner
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RFIDDataItem

class RfidSummaryFragment : BaseReportFragment<RFIDDataItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Vehicle IDs from the last applied filter; null until a filter is applied, and passed to
     * loadRfid exactly as stored.
     */
    private var selectedVehicleIds: String? = null

    /**
     * View lifecycle owner that the results observer is attached to.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun getSummary(): String {
        return requireActivity().getString(R.string.rfid_summary)
    }

    override fun getFooter(): String? {
        return requireActivity().getString(R.string.rfid_summary)
    }

    override fun getLabel(): String {
        return "1785"
    }

    override fun getPrefix(): String? {
        return ""
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override val screenName = "rfid_summary"

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    )= BaseTableAdapter<RFIDDataItem>(
        fixTableLayout,
        titleItems,
        bottomTextItems,
        cornerText
    )

    override fun convertHeaders(headers: List<Header>):  ArrayList<TitleItem> {
        return RFIDDataItem.getTitleItems(requireActivity(), headers)
    }


    override fun createFilterDialog(): VehicleFilterDialog2 {
        // Same literal as getLabel, handed to the dialog as its integer id; toInt throws
        // NumberFormatException if the literal ever holds non-digits.
        val filterId = "1785".toInt()
        return VehicleFilterDialog2(requireActivity(), this, filterId)
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String
    ) {
        this.selectedVehicleIds = vehicleIds
        // Asks the activity to rebuild its options menu after the filter changes.
        requireActivity().invalidateOptionsMenu()
        // Set before clearData, because clearData passes actionLabel into loadRfid.
        actionLabel = "Filter"
        this.clearData()
        setFeature("report_filter", screenName)
    }

    override fun refresh() {
        // The observer attaches once per view, before the load is requested. LiveData hands its latest
        // value to a newly active observer, which empties the table before adding it.
        if (observedOwner !== viewLifecycleOwner) {
            observedOwner = viewLifecycleOwner
            observeResults()
        }
        if (AppHelper.isSingleVehicle()) {
            // clearData is the load trigger here: it requests data for the current date range as
            // well as emptying the views.
            clearData()
        } else {
            // If no filter dialog exists, nothing is loaded.
            filterDialog?.show()
        }
    }

    fun observeResults() {
        baseReportViewModel.fetchRfidResult.observe(viewLifecycleOwner, { dataState ->
            dismissLoading()
            // Any state other than Success or Failure only dismisses the loading indicator.
            when (dataState) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // Rows are appended to the table while cards are replaced. The table is emptied
                    // first, so a replayed result does not stay above the new one.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(dataState.data)
                    cardAdapter?.replaceItems(dataState.data)
                }
                is DataState.Failure -> dataState.showRequestError(requireActivity())
            }
        })
    }

    override fun getRowAdapter() = RfidSummaryAdapter(
        requireActivity()
    )

    override fun clearData() {
        // The load is requested first, and the views are then emptied; the filled table and cards
        // arrive later through the observer.
        baseReportViewModel.loadRfid(startCalendar, endCalendar, selectedVehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * Tapping a row opens nothing; the item is ignored.
     */
    override fun bindItem(item: RFIDDataItem) {
    }

    override fun usesCachedData(): Boolean = true
}
