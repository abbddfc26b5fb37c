/*
 * Shows the eco driving detail rows for one driver in a table and a chart. refresh takes the
 * driver name, the pid and the date range from the launching summary extra and starts observing
 * the view model's detail result. clearData requests the detail by pid alone and empties both
 * adapters. Results are appended to the table and replace the chart's items, and failures show the
 * request error.
 */
package welratec.jalsavo.reports.ecodriving

import app.report.adapter.EcoDrivingDetailAdapter
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.EcoDrivingDetailItem.EcoDrivingDetail
import welratec.jalsavo.models.EcoDrivingSummaryItem.EcoDrivingSummary
import welratec.jalsavo.models.Header

class EcoDrivingDetailActivity :
    BaseReportDetailActivity<EcoDrivingDetail>() {

    private var ecoDrivingSummary = EcoDrivingSummary()
    private var driverName = ""
    /**
     * Set only when refresh finds the summary extra. clearData reads it, so calling clearData
     * without that extra throws an uninitialized property exception.
     */
    private lateinit var pid: String

    override fun clearData() {
        viewModel.loadEcoDrivingDetail(pid, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getScreenName(): String {
        return "driver_rating_detail"
    }

    override fun getSubtitle(): String {
        return getString(R.string.master_date_time)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<EcoDrivingDetail>? {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getRowAdapter(): EcoDrivingDetailAdapter {
        return EcoDrivingDetailAdapter(this)
    }

    override fun convertHeaders(headers: MutableList<Header>): ArrayList<TitleItem> {
        return EcoDrivingDetail.getTitleItems(this, headers)
    }

    override fun getPrefix(): String? {
        return "2812"
    }

    override fun refresh() {
        val serializableExtra = intent.getSerializableExtra("ecoDrivingSummary")
        if (serializableExtra != null) {
            // The extra must be an EcoDrivingSummary, or the cast throws. The dates below only set
            // the calendars and are not part of the load request.
            val detail = serializableExtra as EcoDrivingSummary
            driverName = detail.driverName
            pid = detail.pId
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeDetails()
    }

    fun observeDetails() {
        viewModel.ecoDrivingDetails.observe(this) {
            hideProgress()

            // Any state other than Success or Failure only hides the progress indicator.
            when (it) {
                is DataState.Success -> {
                    tableAdapter?.appendData(it.data)
                    chartAdapter?.replaceItems(it.data)
                }

                is DataState.Failure -> it.showRequestError(this)
            }
        }
    }

    override fun onItemClick(item: EcoDrivingDetail?) {
    }

    /**
     * The report name is always empty, and the driver name is returned as the summary instead.
     */
    override fun getReportName(): String {
        return ""
    }

    override fun getSummary(): String {
        return driverName
    }

    override fun getFooter(): String {
        return getString(R.string.eco_driving_detail)
    }

    override fun getLabel(): String? {
        return "2811"
    }
}
