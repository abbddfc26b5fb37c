/*
 * Shows the lock/unlock detail rows for one vehicle chosen on a summary screen, in a table and a
 * chart. refresh() copies the vehicle name, its id and the date range from the launching intent
 * into the base fields and registers the result observer. clearData() then uses those fields to
 * request detail rows and empties both views. Each successful result is appended to the table and
 * replaces the chart items. Tapping a row opens LockUnlockMapActivity for that row.
 */
package welratec.jalsavo.reports.lockunlock

import app.report.adapter.LockUnlockDetailAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.LockUnlockDetailItem
import welratec.jalsavo.models.LockUnlockSummaryItem

class LockUnlockDetailActivity : BaseReportDetailActivity<LockUnlockDetailItem>() {

    override fun getSummary(): String =
        tableTitle
    
    override fun getSubtitle(): String? =
        getString(R.string.master_date_time)

    override fun getReportName(): String =
        tableTitle

    override fun getScreenName(): String = "lock_unlock_summary"
    override fun getFooter(): String = getString(R.string.lock_unlock_detail)
    
    override fun getLabel() = "3232"
    
    override fun getPrefix(): String? =
        "3233"
    
    override fun getRowAdapter() = LockUnlockDetailAdapter(this)

    /**
     * Called from refresh(). hideLoading() runs for every emitted state, and states other than
     * Success and Failure are ignored.
     */
    fun observeResult() {
        viewModel.resultDetail.observe(this) { result ->
            hideLoading()
            when (result) {
                is DataState.Success -> {
                    // The table keeps its earlier rows and adds these, while the chart below is
                    // fully replaced.
                    tableAdapter?.appendData(result.data)
                    chartAdapter?.replaceItems(result.data)
                }

                is DataState.Failure -> {
                    result.showRequestError(this)
                }

                else -> Unit
            }
        }
    }

    override fun clearData() {
        // The request is sent before the views are emptied, with recordCount as the vehicle id and
        // the calendars set in refresh().
        viewModel.getLockUnlockDetail(recordCount, startCalendar, endCalendar)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun refresh() {
        // Without this extra the fields keep their current values, but the observer is still
        // registered.
        intent.getSerializableExtra("lockUnlockData")?.let { mReportSummaryDataItem ->
            val item = mReportSummaryDataItem as LockUnlockSummaryItem
            tableTitle = item.vehicle
            recordCount = item.vehicleId.toInt()
            // A missing "from" or "to" extra defaults to 0, which sets that calendar to the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeResult()
    }
    
    override fun convertHeaders(headers: List<Header>) = LockUnlockDetailItem.getTitleItems(this, headers)
    
    override fun getEmptyText() = "Detail"
    
    override fun onItemClick(item: LockUnlockDetailItem?) {
        // LockUnlockMapActivity reads the row back under the "lockUnlockDetailItem" key.
        startActivity(
            Intent(this, LockUnlockMapActivity::class.java)
                .putExtra("vehicleNo", recordCount)
                .putExtra("lockUnlockDetailItem", item)
        )
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ) = BaseTableAdapter<LockUnlockDetailItem>(
        fixTableLayout,
        titleItems,
        bottomTextItems,
        cornerText
    )

    override fun onBackPressed() {
        finish()
    }
}
