/*
 * Shows the digital port event detail for one port as a table and a chart. refresh reads the port,
 * the date range and the date preset from the launching intent and starts observing the view
 * model's result. clearData asks the view model to load rows for those values and empties both
 * adapters. Each result's events are flattened, appended to the table and set as the chart's
 * items, or the request error is shown.
 */
package welratec.jalsavo.reports.digitalport

import app.report.adapter.DigitalPortDetailAdapter
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.DigitalPortDetailItem
import welratec.jalsavo.models.PelreVikItem
import welratec.jalsavo.models.Header

class DigitalPortDetailActivity :
    BaseReportDetailActivity<DigitalPortDetailItem.Events>() {

    /**
     * Port number from the launching extra. It stays null if refresh found no extra, and is passed
     * to the load request as it stands.
     */
    private var portNo: String? = null

    override fun clearData() {
        // The request uses whatever refresh stored, so refresh needs to have run for the load to
        // target the chosen port. The adapters are cleared only after the request is issued.
        viewModel.loadDigitalPortDetail(
            recordCount,
            portNo,
            startCalendar,
            endCalendar,
            action
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getScreenName(): String {
        return "digital_port_detail"
    }

    override fun getSubtitle(): String {
        return getString(R.string.master_duration)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<DigitalPortDetailItem.Events>? {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getRowAdapter(): DigitalPortDetailAdapter {
        return DigitalPortDetailAdapter(this)
    }

    override fun convertHeaders(headers: MutableList<Header>): ArrayList<TitleItem> {
        return DigitalPortDetailItem.Events.getTitleItems(this, headers)
    }

    override fun getPrefix(): String? {
        return "1286"
    }

    override fun refresh() {
        val serializableExtra = intent.getSerializableExtra("pelreVikData")
        if (serializableExtra != null) {
            // The extra must be a PelreVikItem.Ports, or the cast throws. Its vehicleId goes into
            // recordCount, which clearData passes as the first load argument, and vehicleNo
            // becomes the table title.
            val detail = serializableExtra as PelreVikItem.Ports
            recordCount = detail.vehicleId
            tableTitle = detail.vehicleNo
            portNo = detail.portNo
            // A missing from or to extra gives 0 milliseconds, and a missing datePosition gives 1.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeReport()
    }

    fun observeReport() {
        viewModel.digitalPortDetail.observe(this) {
            hideProgress()

            // Any state other than Success or Failure only hides the progress indicator.
            when (it) {
                is DataState.Success -> {
                    // Each returned item carries its own events, and they are joined in order, so
                    // items with 3 and 2 events give 5 rows.
                    val list = ArrayList<DigitalPortDetailItem.Events>()
                    for (item in it.data) {
                        list.addAll(item.events)
                    }
                    tableAdapter?.appendData(list)
                    chartAdapter?.replaceItems(list)
                }

                is DataState.Failure -> it.showRequestError(this)
            }
        }
    }

    /**
     * Tapping a row does nothing here.
     */
    override fun onItemClick(item: DigitalPortDetailItem.Events?) {
    }

    override fun getReportName(): String {
        return tableTitle
    }

    override fun getSummary(): String {
        return tableTitle
    }

    override fun getFooter(): String {
        return getString(R.string.digital_ports_daily_summary)
    }

    override fun getLabel(): String? {
        return "1285"
    }
}
