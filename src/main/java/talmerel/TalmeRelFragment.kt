/*
 * Shows an idle summary report for a date range and a set of vehicle ids, as a table and a card
 * list. refresh either loads at once or opens the vehicle filter dialog, then re-attaches the
 * LiveData observer. onFilterApply stores the vehicle ids and calls clearData, which sends the
 * calendars, ids and action label to the view model and empties both adapters. handleResult
 * replaces the shown rows with each successful result or shows the error. Tapping a row opens a
 * detail screen with the item and the range.
 */
package talmerel

import android.content.Intent
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.TalmeRelAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import api.DataState
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TalmeRelItem
import welratec.jalsavo.reports.idle.IdleDetail

class TalmeRelFragment : BaseReportFragment<TalmeRelItem>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {
    /**
     * Stays empty until a vehicle filter is applied, and is passed unchanged to loadTalmeRel.
     */
    private var vehicleIds = ""

    private fun handleResult(result: DataState<java.util.ArrayList<TalmeRelItem>>?) {
        dismissLoading()
        when (result) {
            is DataState.Success -> {
                helper.searchText = ""
                val response =
                    result.data
                // Clearing before appending makes each result replace the rows instead of adding
                // to them, even if the table still holds data.
                tableAdapter?.clearData()
                tableAdapter?.appendData(response)
                cardAdapter?.replaceItems(response)
            }

            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }

            null -> {}
        }
    }

    override val screenName: String
        get() = "idle_summary"

    override fun clearData() {
        // actionLabel is sent with the request, so after a filter is applied the request carries
        // "Filter".
        baseReportViewModel.loadTalmeRel(
            startCalendar,
            endCalendar,
            vehicleIds,
            actionLabel
        )

        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getSubtitle(): String =
        requireActivity().getString(R.string.master_object)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TalmeRelItem> {
        return BaseTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText
        )
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return TalmeRelItem.getTitleItems(requireActivity(), headers)
    }

    override fun getPrefix(): String =
        "1247"

    override fun getRowAdapter(): TalmeRelAdapter {
        return TalmeRelAdapter(requireActivity())
    }

    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(), this)
    }

    override fun getLabel(): String {
        return "1246"
    }

    override fun getSummary(): String =
        requireActivity().getString(com.welratec.manager.R.string.idle)

    override fun getFooter(): String =
        requireActivity().getString(com.welratec.manager.R.string.idle_summary)

    fun observeData() {
        // refresh calls this every time, so observers from earlier calls on the view's lifecycle
        // are removed first. This keeps a single handleResult callback for each result.
        baseReportViewModel.getTalmeRelData().removeObservers(viewLifecycleOwner)
        baseReportViewModel.getTalmeRelData().observe(
            viewLifecycleOwner
        ) { result: DataState<java.util.ArrayList<TalmeRelItem>>? ->
            handleResult(
                result
            )
        }
    }

    override fun bindItem(item: TalmeRelItem) {
        // The range is sent as epoch milliseconds. Both calendars must be set before a row is
        // tapped, because !! throws on null.
        startActivity(
            Intent(this.activity, IdleDetail::class.java)
                .putExtra("talmeRelData", item)
                .putExtra(
                    "from",
                    startCalendar!!.time.time
                ).putExtra("to", endCalendar!!.time.time)
                .putExtra("datePosition", selectionPosition)
        )

        helper.searchText = ""
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        // Only the vehicle ids are stored here; the company and branch ids do not reach the load.
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun refresh() {
        // Load right away when possible, otherwise ask for a filter first
        if (AppHelper.isSingleVehicle() == true) {
            clearData()
        } else if (filterDialog != null) {
            filterDialog!!.show()
        }
        // The observer is attached after the load request, and each call goes through the removal
        // step in observeData again.
        observeData()
    }

    override fun getEmptyText(): String =
        "Overview"
}
