/*
 * Shows the ignition detail report for one vehicle as a table and a chart of IgnitionDetailItem
 * rows. refresh copies the vehicle ID, vehicle number, date range and date position from the
 * IgnitionSummaryItem and extras in the launching intent into base-class state, then observes the
 * view model's ignition detail state. clearData starts a load with that state and empties both
 * views. Each Success result is appended to the table and replaces the chart items. A row tap and
 * a map pin both open IgnitionDetailMapActivity with the row and its own start and reach times.
 */
package welratec.jalsavo.reports.ignition

import android.content.Intent
import androidx.lifecycle.Observer
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.IgnitionDetailAdapter
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import tableadapter.ReportTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.IgnitionDetailItem
import welratec.jalsavo.models.IgnitionSummaryItem

/**
 * Implementing ReportTableListener lets ReportTableAdapter send the map pin of a row to openMap.
 */
class IgnitionDetailActivity : BaseReportDetailActivity<IgnitionDetailItem>(),
    ReportTableAdapter.ReportTableListener<IgnitionDetailItem?> {

    override fun getSubtitle(): String = "${getString(R.string.master_object)}"

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<IgnitionDetailItem> {
        return ReportTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText, this)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return IgnitionDetailItem.getTitleItems(this, headers)
    }

    override fun getRowAdapter(): IgnitionDetailAdapter =
        IgnitionDetailAdapter(this)

    override fun getFooter(): String = getString(R.string.ignition_detail)

    /************* Screen Label ***************/

    override fun getReportName(): String = tableTitle
    override fun getPrefix(): String = "1428"
    override fun getLabel(): String = "1427"
    override fun getEmptyText(): String = "Detail"
    override fun getSummary(): String =
        tableTitle
    override fun getScreenName(): String = "ignition_detail"


    override fun refresh() {
        // Without the "ignitionSummaryData" extra, the vehicle, title, calendars and datePosition
        // keep their current values and observation still starts.
        intent.getSerializableExtra("ignitionSummaryData")?.let {
            (it as IgnitionSummaryItem).run {
                this@IgnitionDetailActivity.recordCount = vehicleId
                tableTitle = vehicleNo
                startCalendar.setTimeInMillis(intent.getLongExtra("from", 0L))
                endCalendar.setTimeInMillis( intent.getLongExtra("to", 0L))
                // datePosition falls back to 1 when the extra is absent.
                datePosition = intent.getIntExtra("datePosition", 1)
            }
        }
        observeData()
    }

    override fun clearData() =
        viewModel.loadIgnitionDetail(recordCount, startCalendar, endCalendar, action).apply {
            showProgress()
            tableAdapter?.clearData()
            chartAdapter?.clearItems()
        }

    fun observeData() {
        viewModel.ignitionDetailState().observe(this, Observer {
            onDetailState(it)
        })
    }

    private fun onDetailState(state: DataState<ArrayList<IgnitionDetailItem>>) {
        // Progress is hidden on both Success and Failure, and Failure shows the request error
        // instead of changing the views.
        hideProgress()
        when (state) {
            is DataState.Success -> tableAdapter?.appendData(state.data).also {
                chartAdapter?.replaceItems(state.data)
            }
            is DataState.Failure -> state.showRequestError(this)
        }
    }

    override fun onItemClick(item: IgnitionDetailItem) {
        startActivity(
            Intent(this, IgnitionDetailMapActivity::class.java)
                .putExtra("ignitionDetailData", item)
                .putExtra("vehicleId", recordCount)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("from", item.startMillis)
                .putExtra("to", item.reachMillis)
        )
    }

    /**
     * Same launch as onItemClick, but item may be null, and then the detail extra and both time
     * extras are null.
     */
    override fun openMap(item: IgnitionDetailItem?) {
        startActivity(
            Intent(this, IgnitionDetailMapActivity::class.java)
                .putExtra("ignitionDetailData", item)
                .putExtra("vehicleId", recordCount)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("from", item?.startMillis)
                .putExtra("to", item?.reachMillis)
        )
    }

    override fun onBackPressed() {
        finish()
    }
}
