/*
 * Shows the visits of one vehicle to one POI as rows in a table and chart, through hooks of
 * BaseReportDetailActivity. refresh reads the "syroNixData" row into poiId, the table title, the
 * record count and the time range, fills the address card, and subscribes to report data.
 * clearData requests the report with those values and empties both views. handleState numbers the
 * returned visits and hands them to the table and chart.
 */
package welratec.jalsavo.reports.syronix

import api.DataState
import app.extensions.setVisible
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.PoiDetailAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.POIDetailItem
import welratec.jalsavo.models.SyroNixItem

/**
 * Detail screen for one POI summary row. The row arrives as the "syroNixData" extra and sets
 * the title, the time range and the request arguments.
 */
class PoiDetailActivity : BaseReportDetailActivity<POIDetailItem>() {

    /**
     * This stays 0 until refresh calls setPoiId, and clearData sends whatever value it holds.
     */
    private var poiId = 0
    private lateinit var poiItem: SyroNixItem

    override fun getScreenName(): String {
        return "address_visit_detail"
    }

    /**
     * The screen closes directly, without calling the superclass handler.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun getRowAdapter(): PoiDetailAdapter {
        return PoiDetailAdapter(this)
    }

    /**
     * Tapping a row does nothing.
     */
    override fun onItemClick(item: POIDetailItem) {
    }

    override fun getLabel(): String {
        return "2316"
    }

    override fun getSubtitle(): String {
        return getString(R.string.no)
    }

    override fun getSummary(): String {
        return getTableTitle()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<POIDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun refresh() {
        binding.address.root.setVisible(itemCount == 1)
        // Without the "syroNixData" extra, poiItem stays uninitialised and poiId stays 0. The
        // report is still observed.
        intent.getSerializableExtra("syroNixData")?.let {
            poiItem = it as SyroNixItem
            setPoiId(poiItem.poiId)
            setTableTitle(poiItem.vehicleNumber)
            // setRecordCount is given the vehicleId.
            setRecordCount(poiItem.vehicleId)
            // A missing "from" or "to" extra gives 0, the epoch start, and a missing
            // "datePosition" gives 1.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            setDatePosition(intent.getIntExtra("datePosition", 1))
            binding.address.addressText.text = poiItem.poiType
            binding.address.totalVisitsText.text = poiItem.visited

        }
        observeData()
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        // The headers argument is ignored, and the columns always come from
        // POIDetailItem.getTitleItem.
        return POIDetailItem.getTitleItem(this)
    }

    override fun clearData() {
        // poiId is read at call time, so the request carries the row's POI only once refresh has
        // run.
        viewModel.fetchReport(
            startCalendar,
            endCalendar,
            getRecordCount(),
            poiId,
            getAction()
        )
        showProgress()
        // The views are emptied right after the request is made, so the old rows are gone until
        // handleState appends the new ones.
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getPrefix(): String {
        return "0"
    }

    override fun getFooter(): String {
        return getString(R.string.poi_visits)
    }

    override fun getReportName(): String {
        return getTableTitle()
    }

    fun observeData() {
        viewModel.getReportData().observe(this) { handleState(it) }
    }

    private fun handleState(state: DataState<ArrayList<POIDetailItem>>) {
        hideProgress()
        when (state) {
            is DataState.Success -> {
                // Each visit is numbered within the delivered list, its dates in the user's format.
                state.data.forEachIndexed { index, item ->
                    item.poiNo = "${index + 1}"
                    item.dateFormat = session.dateFormat
                }
                // The table appends the list, while the chart replaces its items with it.
                tableAdapter?.appendData(state.data)
                chartAdapter?.replaceItems(state.data)
            }
            is DataState.Failure -> state.showRequestError(this)
        }
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    fun setPoiId(poiId: Int) {
        this.poiId = poiId
    }
}
