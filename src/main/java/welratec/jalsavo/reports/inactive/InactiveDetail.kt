/*
 * Shows the detail report of one vehicle's inactive periods, built on BaseReportDetailActivity.
 * refresh copies the vehicle id, time window, date position and vehicle number from the summary
 * row in the intent, then subscribes to the view model's state. clearData starts a load and
 * empties the table and chart, and handleStateResult fills them when the state arrives. Tapping a
 * row opens InactiveMapActivity for that period.
 */
package welratec.jalsavo.reports.inactive

import android.content.Intent
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import api.DataState
import app.report.adapter.InactiveDetailAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.InactiveDetailItem
import welratec.jalsavo.models.InactiveSummaryItem

class InactiveDetail : BaseReportDetailActivity<InactiveDetailItem>() {

    override fun refresh() {
        // If the intent lacks the summary extra, the previous window and ids stay, and only the
        // observer is attached.
        intent.getSerializableExtra("inactiveSummaryData")?.let {
            val inactiveSummaryItem = it as InactiveSummaryItem
            // The summary's vehicleId is kept in recordCount, which clearData passes to loadData
            // as its third argument.
            recordCount = inactiveSummaryItem.vehicleId
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            // Defaults to 1 when no datePosition extra was sent.
            datePosition = intent.getIntExtra("datePosition", 1)
            tableTitle = inactiveSummaryItem.vehicleNo
        }
        observeState()
    }

    override fun clearData() {
        // The load is started before the adapters are emptied; results come back only through the
        // state observer set in observeState.
        viewModel.loadData(startCalendar, endCalendar, recordCount, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<InactiveDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return InactiveDetailItem.getTitleItems(this, headers)
    }


    override fun getRowAdapter() =
        InactiveDetailAdapter(this)


    fun observeState() {
        viewModel.getState().observe(this, ::handleStateResult)
    }

    private fun handleStateResult(state: DataState<ArrayList<InactiveDetailItem>>) {
        hideProgress()
        // Progress is hidden for every state. A success appends rows to the table but replaces the
        // chart's items, and any state other than Success or Failure shows nothing further.
        when (state) {
            is DataState.Success -> {
                tableAdapter?.appendData(state.data)
                chartAdapter?.replaceItems(state.data)
            }

            is DataState.Failure -> {
                state.showRequestError(this)
            }
        }
    }

    override fun getScreenName(): String =
        "inactive_detail"

    override fun getSummary(): String =
        tableTitle

    override fun onItemClick(item: InactiveDetailItem?) {
        // Passes the tapped row under the "inactiveDetailItem" key that InactiveMapActivity reads
        // in onCreate, plus this report's title as vehicleNo.
        startActivity(
            Intent(this, InactiveMapActivity::class.java)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("inactiveDetailItem", item)
        )
    }

    override fun getReportName(): String =
        tableTitle
    override fun getEmptyText(): String =
        "Detail"
    override fun getPrefix(): String =
        "1327"
    override fun getLabel(): String =
        "1328"

    override fun getFooter(): String =
        getString(R.string.inactive_detial_report)
    override fun getSubtitle(): String =
        getString(R.string.master_inactive_order)

    override fun onBackPressed() {
        finish()
    }
}
