/*
 * Shows the idle detail report for one vehicle, filling a table and a chart with IdleDetailItem
 * rows. refresh reads the vehicle, date range and date position from the launching intent into
 * state held by BaseReportDetailActivity, then subscribes to the view model's idle detail state.
 * clearData asks the view model for a new load with that state and empties both views. Each
 * Success result is appended to the table, numbered, and handed to the chart. Tapping a row opens
 * IdleMapActivity for that row.
 */
package welratec.jalsavo.reports.idle

import android.content.Intent
import androidx.lifecycle.Observer
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.IdleDetailAdapter
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.IdleDetailItem
import welratec.jalsavo.models.TalmeRelItem

class IdleDetail : BaseReportDetailActivity<IdleDetailItem>() {

    override fun getSubtitle(): String = "${getString(R.string.master_idle_order)}"
    override fun getFooter(): String = getString(R.string.idle_detail_summary)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return IdleDetailItem.getTitleItems(this, headers)
    }

    override fun getRowAdapter(): IdleDetailAdapter =
        IdleDetailAdapter(this)
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<IdleDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    /************* Screen Label ***************/

    override fun getReportName(): String = tableTitle
    override fun getPrefix(): String = "1247"
    override fun getLabel(): String = "1246"
    override fun getEmptyText(): String = "Detail"
    override fun getSummary(): String =
        tableTitle
    override fun getScreenName(): String = "idle_detail"


    override fun refresh() {
        // Without the "talmeRelData" extra, the title, record count, calendars and datePosition
        // keep their current values, and observeData still runs.
        intent.getSerializableExtra("talmeRelData")?.let {
            (it as TalmeRelItem).run {
                // recordCount holds the vehicle ID here, which clearData passes to the load and
                // onItemClick forwards to the map screen.
                this@IdleDetail.recordCount = vehicleID
                tableTitle = vehicleNo
                // A missing from or to extra sets the calendar to 0 milliseconds, the Unix epoch.
                startCalendar.setTimeInMillis(intent.getLongExtra("from", 0L))
                endCalendar.setTimeInMillis( intent.getLongExtra("to", 0L))
                datePosition = intent.getIntExtra("datePosition", 1)
            }
        }
        observeData()
    }

    /**
     * The load request is issued first, then the apply block shows progress and clears the table
     * and chart so earlier rows do not stay beside the new result.
     */
    override fun clearData() =
        viewModel.loadIdleDetail(startCalendar, endCalendar, recordCount, action).apply {
            showProgress()
            tableAdapter?.clearData()
            chartAdapter?.clearItems()
        }

    fun observeData() {
        viewModel.idleDetailState().observe(this, Observer {
            onDetailState(it)
        })
    }

    private fun onDetailState(state: DataState<ArrayList<IdleDetailItem>>) {
        // Progress is hidden for both outcomes, so a failed load does not leave the spinner
        // showing.
        hideProgress()
        when (state) {
            is DataState.Success -> tableAdapter?.appendData(state.data).also {
                // Number the idle entries in list order, starting at 1
                var i = 1
                state.data.forEach { item ->
                    item.idleNo = (i++).toString()
                }
                // The chart gets the list after numbering, so for three entries its items carry
                // idleNo values 1, 2 and 3.
                chartAdapter?.replaceItems(state.data)
            }
            is DataState.Failure -> state.showRequestError(this)
        }
    }

    override fun onItemClick(item: IdleDetailItem?) {
        startActivity(
            Intent(this, IdleMapActivity::class.java)
                .putExtra("vehicleNo", recordCount)
                .putExtra("idleDetailItem", item)
        )
    }

    override fun onBackPressed() {
        finish()
    }

}
