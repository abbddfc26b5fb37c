/*
 * Shows one vehicle's AC detail report as a table and a chart, both fed by the base class's
 * viewModel. refresh reads the vehicle and date range from the launching intent and starts
 * observing reportData. clearData asks the viewModel to load the report and empties both adapters.
 * Each later success appends rows to the table and replaces the chart's items. Selecting a row
 * starts AcDetailMapActivity with that row and the vehicle.
 */
package welratec.jalsavo.reports.ac

import android.content.Intent
import api.DataState
import table.TitleItem
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.adapter.AcDetailAdapter
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import tableadapter.ReportTableAdapter
import welratec.jalsavo.models.AcDetailItem
import welratec.jalsavo.models.QuavaVanItem
import welratec.jalsavo.models.Header

class AcDetailActivity : BaseReportDetailActivity<AcDetailItem>(), ReportTableAdapter.ReportTableListener<AcDetailItem?> {

    /**
     * Copied from the intent in refresh and passed on to the map screen. They stay 0 and "" when
     * the extra is missing.
     */
    private var vehicleId = 0
    private var vehicleNo = ""

    override fun getLabel(): String {
        return "1429"
    }

    override fun getPrefix(): String {
        return "1430"
    }

    override fun getScreenName(): String {
        return "ac_detail"
    }

    override fun refresh() {
        // If "quavaVanData" is absent, every field keeps its earlier value, but observeData still
        // runs.
        val item = intent.getSerializableExtra("quavaVanData") as QuavaVanItem?
        if (item != null) {
            vehicleId = item.vehicleId
            vehicleNo = item.vehicleNo
            // recordCount takes the vehicle id, and clearData passes it to loadReport as the first
            // argument.
            recordCount = item.vehicleId
            tableTitle = item.vehicleNo
            // Missing "from" or "to" extras give 0L, which is the epoch. A missing datePosition
            // defaults to 1.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeData()
    }

    override fun getSummary(): String {
        return tableTitle
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getReportName(): String {
        return tableTitle
    }

    fun observeData() {
        viewModel.reportData
            .observe(this) {
                // Progress is hidden for every state, including failure, which balances the
                // showProgress call in clearData.
                hideProgress()
                when (it) {
                    is DataState.Failure -> it.showRequestError(this)
                    is DataState.Success -> {
                        // The table appends, so it builds up across successes until clearData
                        // empties it. The chart keeps only the latest data.
                        tableAdapter?.appendData(it.data)
                        chartAdapter?.replaceItems(it.data)
                    }
                    else -> {}
                }
            }
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<AcDetailItem> {
        return ReportTableAdapter(
            fixTableLayout, titleItems, bottomTextItems, cornerText, this
        )
    }

    override fun getRowAdapter(): AcDetailAdapter {
        return AcDetailAdapter(this)
    }

    override fun clearData() {
        // The load is requested before the adapters are cleared. Results arrive later through the
        // observer set up in observeData.
        viewModel.loadReport(recordCount, startCalendar, endCalendar, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getFooter(): String {
        return getString(R.string.ac_detail)
    }

    override fun getSubtitle(): String {
        return getString(R.string.status)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return AcDetailItem.getTitleItems(this, headers)
    }

    /**
     * Sends the same extras as onItemClick but accepts a null item. The map screen takes its time
     * range from the acDetailData item, not from "from" and "to".
     */
    override fun openMap(item: AcDetailItem?) {
        startActivity(
            Intent(this@AcDetailActivity, AcDetailMapActivity::class.java)
                .putExtra("acDetailData", item)
                .putExtra("vehicleId", vehicleId)
                .putExtra("vehicleNo", vehicleNo)
                .putExtra("from", item?.startMillis)
                .putExtra("to", item?.reachMillis)
        )
    }

    override fun onItemClick(item: AcDetailItem) {
        startActivity(
            Intent(this@AcDetailActivity, AcDetailMapActivity::class.java)
                .putExtra("acDetailData", item)
                .putExtra("vehicleId", vehicleId)
                .putExtra("vehicleNo", vehicleNo)
                .putExtra("from", item.startMillis)
                .putExtra("to", item.reachMillis)
        )
    }
}
