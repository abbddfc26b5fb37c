/*
 * Shows the expense summary report as a fixed table and a card list, filled from the shared report
 * view model. refresh either fetches at once for a single-vehicle account or opens the vehicle
 * filter dialog, whose onFilterApply stores the vehicle ids and calls clearData. clearData only
 * starts the request and empties both adapters. The rows arrive later through the expenseSummaries
 * observer, and handleResult refills the table and the cards from them. A table cell with a
 * positive value, or bindItem when itemCount is 1, opens a detail screen with the item and the
 * date range in milliseconds.
 */
package app.report.overview

import android.content.Intent
import androidx.core.content.ContextCompat
import api.DataState
import app.ui2.ExpenseSummaryAdapter
import app.extensions.showRequestError
import app.filter.VehicleFilterDialog2
import app.map.AppHelper
import app.report.BaseReportFragment
import app.report.adapter.ExpenseSummaryAdapter as ExpenseSummaryRowAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import welratec.jalsavo.models.ExpenseSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.expense.ExpenseDetailSummaryActivity
import welratec.jalsavo.reports.expense.ExpenseWiseDetail

class ExpenseSummaryFragment : BaseReportFragment<ExpenseSummaryItem>(),
    VehicleFilterDialog2.VehicleFilterApplyListener {

    /**
     * Null until a filter is applied; passed unchanged to every expense summary request.
     */
    private var vehicleIds: String? = null

    override val screenName: String = "expense_summary"

    override fun clearData() {
        baseReportViewModel.fetchExpenseSummary(startCalendar, endCalendar, vehicleIds, actionLabel)
        hideLoader()
        tableAdapter?.clearData()
        cardAdapter?.clearItems()
    }

    /**
     * Company and branch ids are dropped; actionLabel is set before clearData so the new request
     * carries "Filter".
     */
    override fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String) {
        this.vehicleIds = vehicleIds
        requireActivity().invalidateOptionsMenu()
        actionLabel = "Filter"
        clearData()
        setFeature("report_filter", screenName)
    }

    override fun createFilterDialog(): VehicleFilterDialog2 =
        VehicleFilterDialog2(requireActivity(), this)

    /**
     * The caller's bottomTextItems and cornerText are not used; an empty list and the
     * master_object string go in their place.
     */
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: java.util.ArrayList<TitleItem>,
        bottomTextItems: java.util.ArrayList<TitleItem>,
        cornerText: String,
    ): ExpenseSummaryAdapter =
        ExpenseSummaryAdapter(
            fixTableLayout,
            titleItems,
            ArrayList(),
            requireActivity().getString(R.string.master_object)
        )

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> =
        ExpenseSummaryItem.getTitleItems(requireActivity(), headers)

    override fun getRowAdapter() = ExpenseSummaryRowAdapter(requireActivity())

    fun observeSummary() {
        // Removing earlier observers keeps repeated refresh calls from running handleResult
        // several times per result.
        baseReportViewModel.expenseSummaries.removeObservers(viewLifecycleOwner)
        baseReportViewModel.expenseSummaries.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: DataState<ArrayList<ExpenseSummaryItem>>) {
        dismissLoading()
        when (result) {
            is DataState.Success -> {
                // Clearing before appending leaves only this result in the table, and the cards
                // get the same list.
                helper.searchText = ""
                tableAdapter?.clearData()
                tableAdapter?.appendData(result.data)
                cardAdapter?.replaceItems(result.data)
            }
            is DataState.Failure -> {
                result.showRequestError(requireActivity())
            }
        }
    }

    override fun bindItem(item: ExpenseSummaryItem) {
        // Only a single item opens ExpenseWiseDetail; selectionPosition is forwarded as
        // datePosition.
        if (itemCount == 1) {
            startActivity(
                Intent(requireActivity(),  ExpenseWiseDetail::class.java)
                    .putExtra("expenseSummaryData", item)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", selectionPosition)
            )
        }
    }

    /**
     * Requires tableAdapter to be set, because a null value fails the cast. With a cell value of
     * "0" the no_data message shows, and with "12.5" ExpenseDetailSummaryActivity opens.
     */
    private fun setupItemClick() {
        // Opens the detail screen only for a positive cell value
        (tableAdapter as ExpenseSummaryAdapter).itemClickListener3 = { value, data ->
            if (value.toDouble() > 0.0) {
                startActivity(
                    Intent(requireActivity(), ExpenseDetailSummaryActivity::class.java)
                        .putExtra("expenseSummaryData", data)
                        .putExtra("from", startCalendar.time.time)
                        .putExtra("to", endCalendar.time.time)
                        .putExtra("datePosition", selectionPosition)
                )
            } else {
                showMessage(requireActivity().getString(R.string.no_data))
            }
        }
    }

    override fun getSummary(): String {
        return requireActivity().getString(R.string.expense)
    }

    override fun getSubtitle(): String {
        return requireActivity().getString(R.string.master_object)
    }

    override fun getFooter(): String {
        return requireActivity().getString(R.string.expense)
    }

    override fun getLabel(): String {
        return "3030"
    }

    override fun getPrefix(): String {
        return "3030"
    }

    override fun refresh() {
        // Without a single vehicle, nothing is fetched until the filter dialog is applied.
        if (AppHelper.isSingleVehicle())
            clearData()
        else
            filterDialog?.show()
        observeSummary()
        setupItemClick()
        binding.layoutTable.fixTableLayout.verticalHeaderBackgroundColor = ContextCompat.getColor(
                requireActivity(),
                R.color.color_table_header
            )
        binding.layoutTable.fixTableLayout.verticalHeaderTextColor = ContextCompat.getColor(
                requireActivity(),
                R.color.object_status_color1
            )
    }

    override fun getEmptyText(): String = "Overview"
}
