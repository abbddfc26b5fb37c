/*
 * Fills the analog data summary table and its card list from the view model for the selected range
 * and vehicle ids. The fetch is started by clearData, which then empties both views. The observer
 * attached in refresh replaces their contents on success and reports the error on failure.
 * Applying the vehicle filter stores its ids and fetches again under the Filter label.
 */
package report1397

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.AnalogDataSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.AnalogDataSummaryItem
import welratec.jalsavo.reports.analogdata.AnalogDataDetailActivity

/**
 * Analog data summary report: each analog port of each vehicle with its highest, lowest and last
 * reading within the range, narrowed by the vehicle filter. A row opens the port's readings for
 * the same range.
 */
class Report1397Fragment : BaseReportFragment<AnalogDataSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /** Null until a filter is applied; then the ids the filter chose. */
    private var vehicleIds: String? = null

    override val screenName = "analog_data_summary"
    override fun getLabel() = "1397"
    override fun getPrefix() = "1398"
    override fun getEmptyText() = "Overview"
    override fun getSummary(): String = requireActivity().getString(R.string.ANALOG_DATA_SUMMARY)
    override fun getFooter(): String = requireActivity().getString(R.string.analog_data_summary)
    override fun getSubtitle(): String = requireActivity().getString(R.string.master_object)

    override fun getRowAdapter() = AnalogDataSummaryAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<AnalogDataSummaryItem> = BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        AnalogDataSummaryItem.getTitleItems(requireActivity(), headers)

    /**
     * Unlike the other summaries, this dialog also receives the label as an Int; toInt throws
     * NumberFormatException unless the label is a plain integer.
     */
    override fun createFilterDialog(): FilterDialog = VehicleFilterDialog2(requireActivity(), this, label.toInt())

    override fun refresh() {
        // With a single vehicle the data loads directly. Otherwise the filter dialog opens, and
        // its apply calls clearData.
        if (AppHelper.isSingleVehicle()) clearData() else filterDialog?.show()
        // Removing the earlier observers keeps one observer on this view lifecycle however often
        // refresh runs.
        baseReportViewModel.analogSummary.removeObservers(viewLifecycleOwner)
        baseReportViewModel.analogSummary.observe(viewLifecycleOwner) { state ->
            dismissLoading()
            when (state) {
                is DataState.Success -> {
                    helper.searchText = ""
                    // Clearing before appending makes the table show only this result, in step
                    // with the replaced cards.
                    tableAdapter?.clearData()
                    tableAdapter?.appendData(state.data)
                    cardAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> state.showRequestError(requireActivity())
            }
        }
    }

    override fun clearData() {
        // Sends the current range, the stored vehicle ids (null before any filter) and the action
        // label. The views are emptied afterwards and wait for the observer in refresh.
        baseReportViewModel.loadAnalogSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun bindItem(item: AnalogDataSummaryItem) {
        // The readings screen gets the tapped port's row together with this screen's start, end
        // and date choice.
        startActivity(
            Intent(activity, AnalogDataDetailActivity::class.java)
                .putExtra("AnalogDataSummaryData", item)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
                .putExtra("datePosition", selectionPosition)
        )
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // The new ids replace earlier ones for this fetch and every later one.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }
}
