/*
 * Lists the expense detail rows for one vehicle and one expense category, on top of
 * `BaseReportDetailActivity`. `refresh` copies the vehicle id, title and date range from the
 * intent, then wires the observer and the table listeners. `clearData` asks the view model for
 * rows, using the vehicle id, the category in `AppStore.pageCount` and the range, and empties the
 * table and chart. `observeData` refills both and sets the total label when the result arrives.
 * The other overrides supply names, labels and adapters for the base class to use.
 */
package welratec.jalsavo.reports.expense

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import api.DataState
import app.extensions.showRequestError
import app.map.AppHelper
import app.report.BaseReportDetailActivity
import app.report.adapter.ExpenseDetailAdapter as ExpenseDetailListAdapter
import app.ui2.ExpenseDetailTableAdapter as ExpenseDetailAdapter
import tableadapter.ReportTableAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AcMisusedDetailItem
import welratec.jalsavo.models.ExpenseDetail
import welratec.jalsavo.models.ExpenseSummaryItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.reports.acmisused.AcMisusedMapActivity

class ExpenseDetailSummaryActivity : BaseReportDetailActivity<ExpenseDetail>(),
    ReportTableAdapter.ReportTableListener<AcMisusedDetailItem> {

    override fun getFooter(): String = getString(R.string.expense_detail)
    override fun onItemClick(detail: ExpenseDetail) {}
    override fun getScreenName(): String = "expense_detail"
    override fun getLabel(): String = "3030"
    override fun getPrefix(): String = "3190"

    override fun getEmptyText(): String = "Detail"

    override fun getSubtitle(): String = getString(R.string.master_expense_category)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<ExpenseDetail> {
        // `refresh` casts `tableAdapter` to this `ExpenseDetailAdapter` type, so returning any
        // other adapter makes that cast fail.
        return ExpenseDetailAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getRowAdapter(): ExpenseDetailListAdapter {
        return ExpenseDetailListAdapter(this)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return ExpenseDetail.getTitleItems(this, headers)
    }

    override fun clearData() {
        // The reply does not come back from this call; it arrives through `getExpenseDetailData`,
        // which `observeData` listens to.
        viewModel.fetchExpenseDetail(
            recordCount,
            AppStore.pageCount,
            startCalendar.timeInMillis,
            endCalendar.timeInMillis
        )
        showProgress()
        // Clearing both views here means the observer's append fills an empty table, not one that
        // already has rows.
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun onBackPressed() {
        // Back just closes this screen.
        finish()
    }

    override fun refresh() {

        // With no "expenseSummaryData" extra the block is skipped, and the vehicle id, title and
        // dates keep their earlier values.
        intent.getSerializableExtra("expenseSummaryData")?.let {
            (it as ExpenseSummaryItem).let {
                // `recordCount` carries the vehicle id. It is the id argument in `clearData` and
                // the "vehicleId" extra in `openMap`.
                recordCount = it.vehicleId
                tableTitle = it.vehicleInfo
                startCalendar.timeInMillis = intent.getLongExtra(
                    "from",
                    0
                )
                endCalendar.timeInMillis = intent.getLongExtra("to", 0)
                datePosition = intent.getIntExtra("datePosition", 1)

                // The total's colour depends on the category held in `AppStore.pageCount`.
                binding.tvTotalAmt.setTextColor(
                    AppHelper.utils.getExpenseColor(
                        AppStore.pageCount,
                        applicationContext
                    )
                )
                binding.panelTotal.visibility = View.VISIBLE
            }
        }
        observeData()
        (tableAdapter as ExpenseDetailAdapter).attachmentListener = {
            AppHelper.utils
                .downloadFile(this, it)
        }
        // Every row header gets `object_status_color1`, whatever its position.
        tableAdapter?.setVerticalHeaderBindListener { position, textView, _, _ ->
            textView.setTextColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.object_status_color1
                )
            )
        }
    }

    fun observeData() {
        // The progress indicator is hidden on success and on failure alike.
        viewModel.getExpenseDetailData().observe(this) {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    // The total shown is the first row's amount. With no rows, the total text is
                    // cleared.
                    if (it.data.expenseDetail.size > 0) {
                        binding.tvTotalAmt.setText(it.data.expenseDetail[0].amount.toString())
                    } else {
                        binding.tvTotalAmt.setText("")
                    }
                    tableAdapter?.appendData(it.data.expenseDetail)
                    // The table appends the rows while the chart replaces its items with them.
                    chartAdapter?.replaceItems(it.data.expenseDetail)
                }

                is DataState.Failure -> {
                    it.showRequestError(this)
                }
            }
        }
    }

    override fun getReportName(): String = tableTitle

    /**
     * Passes the row's `lat` and `lng` under the "from" and "to" keys, together with this screen's
     * vehicle id and title.
     */
    override fun openMap(item: AcMisusedDetailItem) {
        startActivity(
            Intent(
                this@ExpenseDetailSummaryActivity, AcMisusedMapActivity::class.java
            )
                .putExtra("AcMisusedDetailData", item)
                .putExtra("vehicleId", recordCount)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("from", item.lat)
                .putExtra("to", item.lng)
        )
    }

    /**
     * Summary text and report name are both `tableTitle`, the vehicle info copied in `refresh`.
     */
    override fun getSummary(): String {
        return tableTitle
    }
}
