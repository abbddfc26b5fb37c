/*
 * Driver alert summary report screen on top of BaseReportFragment. It asks the shared report view
 * model to load summaries for the current date range, vehicle ids and action label, then observes
 * the resulting DataState and fills both the table adapter and the card adapter with the same
 * list. Tapping a row opens DriverAlertDetailActivity for that row. Applying the vehicle filter
 * stores the ids and reloads.
 */
package app.report.driveralertsummary

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.report.BaseReportFragment
import app.report.adapter.DriverAlertAdapter
import app.ui.BaseRecyclerAdapter as BaseRowAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.DriverAlertSummaryModel
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.driveralert.DriverAlertDetailActivity

class DriverAlertSummaryFragment : BaseReportFragment<DriverAlertSummaryModel>(),
    VehicleFilterDialog2.VehicleFilterApplyListener{
    /**
     * Stays null until onFilterApply runs, and is passed unchanged to every later load.
     */
    private var vehicleIds:String?=null
    override fun bindItem(model: DriverAlertSummaryModel) {
        // The range is sent as epoch milliseconds read from the two calendars, together with the
        // selected date option position.
        startActivity(
            Intent(activity, DriverAlertDetailActivity::class.java)
                .putExtra("DriverAlertSummaryData", model)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("datePosition", selectionPosition)
        )
        helper.searchText = ""
    }

    override fun getLabel(): String = "2329"

    override fun getSummary(): String = requireActivity().getString(R.string.DRIVER_ALERT)

    override fun getPrefix(): String = "2333"

    override fun getFooter(): String = requireActivity().getString(R.string.driver_alert_summary)

    override fun getEmptyText(): String = "Overview"

    override fun getSubtitle(): String = requireActivity().getString(R.string.driver)

    override fun getRowAdapter(): BaseRowAdapter<DriverAlertSummaryModel, *> =
        DriverAlertAdapter(requireActivity())

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<DriverAlertSummaryModel> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(), this)
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are ignored here.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        setActionLabel("Filter")
        // clearData both empties the adapters and starts a new load, so the filter takes effect at
        // once.
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun refresh() {
        clearData()
        observeSummary()
    }

    fun observeSummary() {
        // Removing earlier observers first keeps repeated refresh calls from stacking observers
        // and handling each result more than once.
        baseReportViewModel.getDriverAlertSummaryData().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getDriverAlertSummaryData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return DriverAlertSummaryModel.getTitleItems(requireActivity(), headers)
    }

    /**
     * Besides emptying both adapters, this issues the load request with the current range, vehicle
     * ids and action label.
     */
    override fun clearData() {
        baseReportViewModel.loadDriverAlertSummary(
            startCalendar,
            endCalendar,
            vehicleIds,
            getActionLabel()
        )
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    private fun handleResult(it: DataState<*>) {
        // The loader is dismissed for every state; any state other than Success or Failure does
        // nothing else.
        dismissLoading()
        if (it is DataState.Success<*>) {
            helper.searchText = ""
            // Clearing before appending makes each Success replace the table contents instead of
            // adding to them.
            tableAdapter?.clearData()
            tableAdapter?.appendData(it.data as ArrayList<DriverAlertSummaryModel>)
            cardAdapter?.replaceItems(it.data as ArrayList<DriverAlertSummaryModel>)
        } else if (it is DataState.Failure) {
            it.showRequestError(requireActivity())
        }
    }

    /**
     * Also passed to setFeature when a filter is applied.
     */
    override val screenName: String get() = "driver_alert_summary"

}
