/*
 * Shows the SMS/email alert detail records for one item chosen on a summary screen, as a table and
 * a chart. refresh reads that item from the intent, sets the record count, title, date range and
 * date position from it, and then subscribes to the view model's SMS/email LiveData. clearData
 * asks the view model for data built from that state and empties both adapters. Each DataState the
 * LiveData emits goes to handleResult, which fills the adapters or shows the request error.
 */
package welratec.jalsavo.reports.smsemail

import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.SmsEmailDetailAdapter
import app.ui2.SmsEmailTableAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.SMSEmailDetailModel
import welratec.jalsavo.models.SMSEmailSummayModel

class SMSEmailDetailActivity : BaseReportDetailActivity<SMSEmailDetailModel>() {

    override fun getScreenName(): String = "sms_email_detail"

    override fun getPrefix(): String = "1245"

    override fun getLabel(): String = "1244"

    override fun getEmptyText() = "Detail"

    override fun getReportName(): String =
        tableTitle

    override fun getSubtitle(): String =
        getString(R.string.master_alert_type)

    override fun getSummary(): String =
        tableTitle

    override fun getFooter(): String =
        getString(R.string.sms_email_detail)

    override fun getRowAdapter(): SmsEmailDetailAdapter =
        SmsEmailDetailAdapter(this)

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<SMSEmailDetailModel> =
        SmsEmailTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> =
        SMSEmailDetailModel.getTitleItems(this, headers)

    fun observeViewModel() {
        viewModel.smsEmailDetailLiveData.observe(this) {
            handleResult(it)
        }
    }

    override fun onItemClick(item: SMSEmailDetailModel) {

    }

    override fun clearData() {
        // The fetch uses the current recordCount, calendars and action, so refresh must have set
        // them from the intent first; the rows come back through the observer, not from this call.
        viewModel.fetchSmsEmailDetail(recordCount, startCalendar, endCalendar, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun refresh() {
        // If the extra is missing, none of the fields below are set and only the observer is
        // registered. The times fall back to 0 millis and the date position to 1 when their extras
        // are absent.
        intent.getSerializableExtra("travelSummaryData")?.let {
            with(it as SMSEmailSummayModel) {
                // The summary's vehicleId is the value that later reaches the fetch call as
                // recordCount.
                setRecordCount(vehicleId)
                setTableTitle(objectNumber)
                startCalendar.timeInMillis = intent.getLongExtra("from", 0)
                endCalendar.timeInMillis = intent.getLongExtra("to", 0)
                setDatePosition(intent.getIntExtra("datePosition", 1))
            }
        }
        observeViewModel()
    }


    /**
     * Progress is hidden for every emitted state; states other than Success and Failure only do
     * that. Success appends rows to the table but replaces the chart items, so the table only
     * matches the chart when clearData has emptied it before the batch arrives.
     */
    private fun handleResult(result: DataState<*>) {
        hideProgress()
        if (result is DataState.Success<*>) {
            tableAdapter?.appendData(result.data as ArrayList<SMSEmailDetailModel>)
            chartAdapter?.replaceItems(result.data as ArrayList<SMSEmailDetailModel>)
        } else if (result is DataState.Failure) {
            result.showRequestError(this)
        }
    }
}
