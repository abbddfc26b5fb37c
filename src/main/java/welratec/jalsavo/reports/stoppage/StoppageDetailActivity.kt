/*
 * Shows the stoppage detail rows for one vehicle, taken from a stop summary item passed in the
 * intent, as a table and a chart. The flow is refresh, then clearData, then the observer: refresh
 * copies the vehicle ID, vehicle number and date range from the intent and starts observing the
 * stoppage LiveData. clearData requests the fetch and empties the adapters. Tapping a row opens
 * StoppageMapActivity for that stop.
 */
package welratec.jalsavo.reports.stoppage

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.StoppageDetailAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.StopSummaryItem
import welratec.jalsavo.models.StoppageDetailItem

class StoppageDetailActivity : BaseReportDetailActivity<StoppageDetailItem>() {

    override fun getScreenName(): String = "stoppage_detail"

    override fun getPrefix(): String = "1218"

    override fun getLabel(): String = "1217"

    override fun getEmptyText() = "Detail"

    override fun getReportName(): String =
        tableTitle

    override fun getSubtitle(): String =
        getString(R.string.master_stop_no)

    override fun getSummary(): String =
        tableTitle

    override fun getFooter(): String =
        getString(R.string.stoppage_detail)

    override fun getRowAdapter(): StoppageDetailAdapter =
        StoppageDetailAdapter(this)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<StoppageDetailItem> =
        BaseTableAdapter<StoppageDetailItem>(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        StoppageDetailItem.getTitleItems(this, headers)

    fun observeViewModel() {
        // Each emission hides progress; Success appends to the table and replaces the chart items,
        // Failure shows the error, and any other state does nothing more.
        viewModel.stoppageDetailLiveData.observe(this) {
            hideProgress()
            if (it is DataState.Success<*>) {
                tableAdapter?.appendData(it.data as ArrayList<StoppageDetailItem>)
                chartAdapter?.replaceItems(it.data as ArrayList<StoppageDetailItem>)
            } else if (it is DataState.Failure) {
                it.showRequestError(this@StoppageDetailActivity)
            }
        }
    }

    override fun onItemClick(item: StoppageDetailItem) {
        // StoppageMapActivity reads the item back with getSerializableExtra under
        // "stoppageDetailData" and casts it, so this key and the item type must stay in step with
        // that screen. tableTitle is the vehicle number set in refresh.
        startActivity(
            Intent(this, StoppageMapActivity::class.java)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("stoppageDetailData", item)
        )
    }

    override fun clearData() {
        // The arguments come from the state refresh set: the calendars from the "from"/"to" extras
        // and recordCount from the summary's vehicleID.
        viewModel.fetchStoppageDetail(startCalendar, endCalendar, recordCount, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun refresh() {
        // With no "stoppageSummaryData" extra, nothing is copied and the fetch runs with whatever
        // values the fields already hold.
        intent.getSerializableExtra("stoppageSummaryData")?.let {
            with(it as StopSummaryItem) {
                setRecordCount(vehicleID)
                setTableTitle(vehicleNumber)
                startCalendar.timeInMillis = intent.getLongExtra("from", 0)
                endCalendar.timeInMillis = intent.getLongExtra("to", 0)
                setDatePosition(intent.getIntExtra("datePosition", 1))
            }
        }
        observeViewModel()
    }

    override fun onBackPressed() {
        // Back closes the screen through finish() alone; super.onBackPressed() is not called.
        finish()
    }

}
