/*
 * Lock/unlock summary report screen. refresh attaches the result observer and then shows the
 * vehicle filter dialog. Each applied filter stores the vehicle IDs and calls clearData, which
 * starts a view-model load for the selected date range and clears the adapters. handleResult then
 * fills the table and card adapters with the returned rows. Every apply reloads, since no result
 * is cached locally.
 */
package reports.lockunlock

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.report.BaseReportFragment
import app.report.adapter.LockUnlockSummaryAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import geofence.dialog.FilterDialog
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.LockUnlockSummaryItem
import welratec.jalsavo.reports.lockunlock.LockUnlockDetailActivity

class LockUnlockSummaryFragment : BaseReportFragment<LockUnlockSummaryItem>(), VehicleFilterDialog2.VehicleFilterApplyListener {
    /**
     * Vehicle IDs from the last applied filter, sent unchanged to the load; empty until a filter
     * is applied.
     */
    private var vehicleIds = ""

    override fun getLabel(): String {
        return "3232"
    }

    override fun getPrefix(): String {
        return "3232"
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.lock_unlock_summary)
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.lock_unlock_summary)
    }

    override fun createFilterDialog(): FilterDialog {
        return VehicleFilterDialog2(requireActivity(), this)
    }

    override fun refresh() {
        observeResults()

        getFilterDialog()?.show()
    }

    override fun clearData() {
        getBaseReportViewModel().loadLockUnlockSummary(startCalendar, endCalendar, vehicleIds)
        showLoading()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    override fun getRowAdapter(): LockUnlockSummaryAdapter {
        return LockUnlockSummaryAdapter()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<LockUnlockSummaryItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun bindItem(item: LockUnlockSummaryItem?) {
        // Passes the row, both range bounds as epoch milliseconds, the row's vehicle ID and the
        // date selection position to the detail screen.
        startActivity(
            Intent(requireActivity(), LockUnlockDetailActivity::class.java)
                .putExtra("lockUnlockData", item)
                .putExtra("from", startCalendar.time.time)
                .putExtra("to", endCalendar.time.time)
                .putExtra("vehicleId", item?.vehicleId)
                .putExtra("datePosition", selectionPosition)
        )
    }

    override val screenName = "lock_unlock_summary"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return LockUnlockSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        // Sets the action label and reloads; even an apply with unchanged vehicle IDs sends a new
        // request.
        setActionLabel("Filter")
        clearData()
        setFeature("report_filter", screenName)
    }

    fun observeResults() {
        // Old observers are removed first, so repeated refreshes leave a single observer on the
        // results.
        getBaseReportViewModel().getLockUnlockSummaryData().removeObservers(viewLifecycleOwner)
        getBaseReportViewModel().getLockUnlockSummaryData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(result: DataState<ArrayList<LockUnlockSummaryItem>>) {
        dismissLoading()
        if (result is DataState.Success) {
            // On success the search text is reset and both adapters get the new rows. On failure
            // only an error is shown, and the adapters stay as clearData left them.
            helper.searchText = ""
            tableAdapter?.clearData()
            tableAdapter?.appendData(result.data)
            cardAdapter?.replaceItems(result.data)
        } else if (result is DataState.Failure) {
            result.showRequestError(requireActivity())
        }
    }
}
