/*
 * Shows a date-ranged report of QuavaVanItem rows as both a table and cards, fed by the shared
 * report view model. Refresh loads at once for a single vehicle, or else opens the vehicle filter
 * dialog, whose apply stores the vehicle ids and reloads. Each refresh drops this view's observers
 * on the result LiveData before adding one. Each successful result replaces both the table rows
 * and the cards.
 */
package app.quavavan

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.QuavaVanAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import welratec.jalsavo.models.QuavaVanItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.ac.AcDetailActivity

class QuavaVanFragment : BaseReportFragment<QuavaVanItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Sent as masterObjectId on every load; null until the filter dialog has been applied.
     */
    private var vehicleFilter: String? = null

    override fun getLabel() = "1429"
    override fun getPrefix() = "1430"
    override fun isFilterEnabled() = true
    override fun getSummary(): String =
        requireActivity().getString(R.string.AC_SUMMARY)
    override fun getFooter(): String =
        requireActivity().getString(R.string.ac_summary)
    override fun getSubtitle(): String =
        requireActivity().getString(R.string.master_object)
    override fun getEmptyText() = "Overview"
    override val screenName = "ac_summary"

    override fun getRowAdapter() =
        QuavaVanAdapter(requireActivity())

    /**
     * Starts the load before clearing the adapters; the data comes back asynchronously through the
     * observer registered in refresh.
     */
    override fun clearData() {
        baseReportViewModel.loadQuavaVan(
            fromDate = startCalendar,
            toDate = endCalendar,
            masterObjectId = vehicleFilter,
            script = actionLabel
        )
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun refresh() {
        if (AppHelper.isSingleVehicle()) {
            clearData()
        } else {
            filterDialog?.show()
        }
        // Runs after either branch, so the observer is in place whether the load starts here or
        // after the dialog is applied.
        observeQuavaVan()
    }

    fun observeQuavaVan() {
        // removeObservers drops every observer this owner holds on the result, so repeated
        // refreshes leave one handler and each result is handled once.
        baseReportViewModel.getQuavaVanResult().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getQuavaVanResult().observe(viewLifecycleOwner) { result ->
            handleAcResult(result)
        }
    }

    private fun handleAcResult(result: DataState<*>) {
        dismissLoading()
        when (result) {
            is DataState.Success<*> -> {
                helper.searchText = ""
                @Suppress("UNCHECKED_CAST")
                val list = result.data as ArrayList<QuavaVanItem>
                // Clearing before appending makes each success replace the table, e.g. results of
                // 5 then 3 rows leave 3 rows, not 8.
                tableAdapter?.clearData()
                tableAdapter?.appendData(list)
                cardAdapter?.replaceItems(list)
            }
            is DataState.Failure -> result.showRequestError(requireActivity())
        }
    }

    override fun bindItem(item: QuavaVanItem) {
        // Opens the detail screen for the tapped item with the range as epoch milliseconds and the
        // date selection position, then resets the search text.
        startActivity(
            Intent(
                activity,
                AcDetailActivity::class.java
            ).putExtra(
                "quavaVanData",
                item
            ).putExtra(
                "from",
                startCalendar.time.time
            ).putExtra(
                "to",
                endCalendar.time.time
            ).putExtra(
                "datePosition",
                selectionPosition
            )
        )
        helper.searchText = ""
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return QuavaVanItem.getTitleItems(requireActivity(), headers)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<QuavaVanItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun createFilterDialog(): FilterDialog {
        // Passes this fragment as the apply listener and the report label converted to an Int.
        return VehicleFilterDialog2(requireActivity(), this, label.toInt())
    }

    /**
     * Only the vehicle ids are kept; the options menu is invalidated before the reload, and the
     * load uses whatever actionLabel already holds.
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        vehicleFilter = vehicleIds
        requireActivity().invalidateOptionsMenu()
        clearData()
        setFeature("report_filter", screenName)
    }
}
