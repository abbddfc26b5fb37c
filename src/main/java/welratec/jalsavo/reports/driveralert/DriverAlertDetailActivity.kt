/*
 * Shows the alert detail for one driver and alarm category over a date range as a table and a
 * chart. refresh copies the driver, category, company and dates from the launching summary extra,
 * starts observing the view model's detail result and colours the table's vertical header text.
 * clearData sends those values to the view model and empties both adapters. Each arriving result
 * is appended to the table and replaces the chart's items, while a failure shows the request
 * error.
 */
package welratec.jalsavo.reports.driveralert

import app.report.adapter.DriverAlertDetailAdapter
import androidx.core.content.ContextCompat
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.DriverAlertDetailModel
import welratec.jalsavo.models.DriverAlertSummaryModel
import welratec.jalsavo.models.Header

class DriverAlertDetailActivity :
    BaseReportDetailActivity<DriverAlertDetailModel>() {

    /**
     * These zero and empty defaults remain if refresh finds no summary extra, and the zeros are
     * then sent with the load request.
     */
    private var driverId = 0
    private var alarmCategoryId = 0
    private var companyId = 0
    private var driverName = ""

    override fun getScreenName() = "drive_alert_detail"

    override fun clearData() {
        viewModel.loadDriverAlertDetail(
            driverId,
            startCalendar,
            endCalendar,
            alarmCategoryId,
            companyId,
            action
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getEmptyText(): String {
        return "Overview"
    }

    override fun getSubtitle(): String {
        return getString(R.string.alert_generation_time)
    }

    override fun refresh() {
        val serializable = intent.getSerializableExtra("DriverAlertSummaryData")
        if (serializable != null) {
            // The extra must be a DriverAlertSummaryModel, or the cast throws. A missing from or
            // to extra sets that calendar to 0 milliseconds.
            val detail = serializable as DriverAlertSummaryModel
            driverId = detail.driverId
            driverName = detail.driver
            alarmCategoryId = detail.alarmCategoryId
            companyId = detail.companyId
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeResults()
        // Because of the safe call, no header colour listener is set if the table adapter does not
        // exist yet at this point.
        tableAdapter?.setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.object_status_color1
                )
            )
        }
    }

    override fun getRowAdapter(): DriverAlertDetailAdapter {
        return DriverAlertDetailAdapter(this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<DriverAlertDetailModel> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: MutableList<Header>): ArrayList<TitleItem> {
        return DriverAlertDetailModel.getTitleItems(this, headers)
    }

    override fun getPrefix(): String? {
        return "2333"
    }

    override fun onItemClick(item: DriverAlertDetailModel?) {
    }

    fun observeResults() {
        viewModel.driverAlertDetails.observe(this) {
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

    /**
     * Returns the inherited tableTitle, which this activity does not assign itself.
     */
    override fun getReportName(): String {
        return tableTitle
    }

    /**
     * Uses the driver name from the summary extra, or an empty string if none was passed.
     */
    override fun getSummary(): String {
        return driverName
    }

    override fun getFooter(): String {
        return getString(R.string.driver_alert_detail)
    }

    override fun getLabel(): String? {
        return "2329"
    }
}
