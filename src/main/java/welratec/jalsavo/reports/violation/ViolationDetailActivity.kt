/*
 * Shows one vehicle's violations over a date range as a report table and chart, and opens a map
 * for a tapped violation. refresh takes the NorreLioItem under "norreLioData" and copies its
 * vehicle name, its vehicle id and the "from", "to" and "datePosition" extras into the base class
 * state. It then registers the observer. clearData requests violations for that vehicle between
 * startCalendar and endCalendar, shows progress and empties the adapters, and the observer fills
 * them when the result arrives.
 */
package welratec.jalsavo.reports.violation

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.ViolationDetailAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.ViolationDetailItem
import welratec.jalsavo.models.NorreLioItem

class ViolationDetailActivity :
    BaseReportDetailActivity<ViolationDetailItem>() {

    override fun getFooter() = getString(R.string.violation_detail)
    override fun getPrefix() = "3231"
    override fun getLabel() = "3230"
    override fun getScreenName() = "violation_detail"
    override fun getSummary() = getTableTitle()
    override fun getEmptyText() = "Detail"
    override fun getRowAdapter(): ViolationDetailAdapter {
        return ViolationDetailAdapter(this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<ViolationDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getSubtitle(): String {
        return getString(R.string.master_date_time)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return ViolationDetailItem.getTitleItems(this, headers)
    }

    override fun refresh() {
        // The nullable cast makes a missing extra skip the apply block, leaving title, record
        // count and range as they were; an extra of another type still throws.
        val item = intent.getSerializableExtra("norreLioData") as NorreLioItem?
        item?.apply {
            setTableTitle(vehicleName)
            setRecordCount(vehicleId.toInt())
            // A missing "from" or "to" gives 0 milliseconds, the start of the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            // Without the extra, datePosition falls back to 1.
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeResult()
    }

    override fun clearData() {
        viewModel.getViolationDetail(
            getRecordCount(),
            startCalendar,
            endCalendar,
            action
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    fun observeResult() {
        viewModel.getViolationDetailResult().observe(this) { state ->
            hideProgress()
            when (state) {
                is DataState.Success -> {
                    // Appending relies on clearData having emptied the table; the chart is
                    // replaced whole.
                    tableAdapter?.appendData(state.data)
                    chartAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> {
                    state.showRequestError(this)
                }
            }
        }
    }

    override fun onItemClick(item: ViolationDetailItem?) {
        // "vehicleNo" carries the record count, which refresh set from the vehicle id.
        startActivity(
            Intent(this, ViolationMapActivity::class.java).putExtra("vehicleNo", getRecordCount())
                .putExtra(
                    "violationDetailData",
                    item
                )
        )
    }

    override fun getReportName(): String {
        return getTableTitle()
    }
    override fun onBackPressed() {
        // Calling finish directly closes this screen without the default back handling.
        finish()
    }
}
