/*
 * Shows the alert detail report for one vehicle. refresh takes the summary card, the date range
 * and the date position from the launching intent, then subscribes to the view model's alert
 * detail results. clearData sends the current inputs to the view model, shows progress and empties
 * the table and the chart. Each successful result adds rows to the table and replaces the chart's
 * items. Tapping a row opens the map preview for that alert.
 */
package welratec.jalsavo.reports.alert

import app.report.adapter.AlertDetailAdapter
import android.content.Intent
import androidx.lifecycle.Observer
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.AlertDetailCardItem
import welratec.jalsavo.models.AlertSummaryCardItem
import welratec.jalsavo.models.Header

class AlertDetailActivity : BaseReportDetailActivity<AlertDetailCardItem>() {

    private var alertTypeId = 0

    /**
     * Missing "from" or "to" extras leave the calendars at epoch 0, and a missing position falls
     * back to 1. The non-null cast throws if "alertData" is absent or has another type.
     */
    override fun refresh() {
        intent?.let { intent ->
            val alertCard = intent.getSerializableExtra("alertData") as AlertSummaryCardItem
            this.tableTitle = alertCard.vehicleNo
            this.startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            this.endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            this.datePosition = intent.getIntExtra("datePosition", 1)
            this.alertTypeId = alertCard.alertTypeId
            this.recordCount = alertCard.vehicleId
        }
        observeAlerts()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<AlertDetailCardItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    /**
     * The activity is passed as the lifecycle owner, so updates reach it only while it is active.
     * Progress is hidden before the branch, so a failure also clears the spinner.
     */
    fun observeAlerts() {
        viewModel.alertDetailLiveData.observe(this, Observer {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    // The table accumulates rows while the chart is overwritten, which is why
                    // clearData empties the table before each new request.
                    tableAdapter?.appendData(it.data)
                    chartAdapter?.replaceItems(it.data)
                }
                is DataState.Failure -> {
                    it.showRequestError(this)
                }
            }
        })
    }

    /**
     * The view model gets the new range and alert type before the old rows are cleared and
     * progress is shown. The response then fills a table that is already empty.
     */
    override fun clearData() {
        viewModel.onInputChanged(
            startCalendar,
            endCalendar,
            recordCount,
            alertTypeId, action
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return AlertDetailCardItem.getTitleItems(this, headers)
    }

    /**
     * A null row is ignored. Otherwise the whole row goes to the map screen under the same
     * "alertData" key.
     */
    override fun onItemClick(item: AlertDetailCardItem?) {
        item?.let {
            startActivity(
                Intent(
                    this,
                    AlertDetailMapActivity::class.java
                ).putExtra("alertData", item)
            )
        }
    }

    override fun getRowAdapter(): AlertDetailAdapter = AlertDetailAdapter(this)

    override fun getScreenName(): String {
        return "alert_detail"
    }

    /**
     * The report name and the summary both reuse the vehicle number set in refresh.
     */
    override fun getReportName(): String =
        tableTitle

    override fun getSummary(): String =
        tableTitle

    override fun getLabel(): String =
        "2326"

    override fun getPrefix(): String =
        "2327"

    override fun getEmptyText(): String =
        "Detail"

    override fun getSubtitle(): String =
        getString(R.string.alert_generation_time)

    override fun getFooter(): String =
        getString(R.string.alert_detail)
}
