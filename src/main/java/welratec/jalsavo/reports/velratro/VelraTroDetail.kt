/*
 * Fills a BaseReportDetailActivity for tire event details by supplying its labels, table and row
 * adapters, header conversion and data loading. refresh reads the summary item and time range from
 * the intent and starts observing the view model. clearData asks the view model for rows for that
 * item's tireId and empties the table and chart. Results come back through handleResult, which
 * fills both views. itemSummary is lateinit and is set only in refresh, so clearData throws if it
 * runs before refresh.
 */
package welratec.jalsavo.reports.velratro

import androidx.core.content.ContextCompat
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.VelraTroDetailAdapter
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.VelraTroDetailItem
import welratec.jalsavo.models.VelraTroSummaryItem

class VelraTroDetail :
    BaseReportDetailActivity<VelraTroDetailItem>() {
    override fun getSummary(): String {
        return "Tire Event Detail"
    }

    override fun getFooter(): String {
        return getString(R.string.TIRE_EVENT_DETAIL)
    }

    override fun getLabel(): String {
        return "2671"
    }

    /**
     * Progress is hidden for every result. On Success the table appends while the chart replaces
     * its items, so the table shows only the new rows when clearData has emptied it first. On
     * Failure the error is shown. Any other DataState changes nothing else.
     */
    private fun handleResult(result: DataState<*>) {
        hideProgress()
        when (result) {
            is DataState.Success -> {
                tableAdapter?.appendData(result.data as ArrayList<VelraTroDetailItem>)
                chartAdapter?.replaceItems(result.data as ArrayList<VelraTroDetailItem>)
            }

            is DataState.Failure -> {
                result.showRequestError(this@VelraTroDetail)
            }
        }
    }

    override fun onItemClick(item: VelraTroDetailItem) {
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<VelraTroDetailItem> {
        return BaseTableAdapter<VelraTroDetailItem>(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText
        )
    }

    lateinit var itemSummary: VelraTroSummaryItem

    override fun getScreenName(): String {
        return "tire_event_detail"
    }

    /**
     * This relies on refresh having set itemSummary, and it passes the base class's action value
     * along with the tire id.
     */
    override fun clearData() {
        viewModel.loadVelraTroDetail(
            itemSummary.tireId,
            action
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getSubtitle(): String {
        return getString(R.string.event)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return VelraTroDetailItem.getTitleItems(this, headers)
    }

    override fun getPrefix(): String {
        return "2672"
    }

    override fun getReportName(): String {
        return tableTitle
    }

    override fun refresh() {
        // Throws if the "velraTroData" extra is missing or of another type.
        itemSummary = intent.getSerializableExtra("velraTroData") as VelraTroSummaryItem
        // A missing "from" or "to" extra defaults to 0 milliseconds, which sets the calendar to
        // the Unix epoch.
        startCalendar.timeInMillis = intent.getLongExtra("from", 0)
        endCalendar.timeInMillis = intent.getLongExtra("to", 0)
        observeData()

        // Every vertical header cell the table binds gets the object_status_color1 text color.
        tableAdapter?.setVerticalHeaderBindListener { _, view, _, _ ->
            view.setTextColor(
                ContextCompat.getColor(this@VelraTroDetail, R.color.object_status_color1)
            )
        }
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getRowAdapter(): VelraTroDetailAdapter {
        return VelraTroDetailAdapter(this@VelraTroDetail)
    }

    /**
     * The observer is tied to this activity's lifecycle, so results are delivered only while the
     * activity is active and stop once it is destroyed.
     */
    fun observeData() {
        viewModel.getVelraTroDetailData()
            .observe(
                this@VelraTroDetail
            ) { result ->
                handleResult(result)
            }
    }
}
