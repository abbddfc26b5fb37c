package welratec.jalsavo.reports.alert

import app.report.adapter.AlertDetailAdapter
import android.content.Intent
import androidx.lifecycle.Observer
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.AlertDetailCardItem
import welratec.jalsavo.models.AlertSummaryCardItem
import welratec.jalsavo.models.Header

class AlertDetailActivity : BaseReportDetailActivity<AlertDetailCardItem>() {

    private var alertTypeId = 0

    /**
     * Reads the launching intent. The "alertData" cast throws if that extra is absent or of
     * another type.
     */
    override fun refresh() {
        intent?.let { intent ->
            val alertCard = intent.getSerializableExtra("alertData") as AlertSummaryCardItem
            this.tableTitle = alertCard.vehicleNo
            // Missing "from"/"to" extras default to 0 ms, the epoch.
            this.startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            this.endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            this.datePosition = intent.getIntExtra("datePosition", 1)
            this.alertTypeId = alertCard.alertTypeId
            // recordCount holds the summary card's vehicle id. clearData passes it to
            // onInputChanged.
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

    fun observeAlerts() {
        // The progress is hidden for both outcomes. Any other DataState leaves it showing.
        viewModel.alertDetailLiveData.observe(this, Observer {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    // Rows are appended, not replaced, so clearData must empty the table before
                    // each new request.
                    tableAdapter?.appendData(it.value)
                    chartAdapter?.replaceItems(it.value)
                }
                is DataState.Failure -> {
                    showRequestError(it, this)
                }
            }
        })
    }

    /**
     * Requests data for the current range, vehicle id, alert type and action, then empties both
     * adapters. Results arrive through the observer in observeAlerts.
     */
    override fun clearData() {
        viewModel.onInputChanged(
            startCalendar,
            endCalendar,
            recordCount,
            alertTypeId, action
        )
        showEmptyProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return AlertDetailCardItem.getTitleItems(this, headers)
    }

    /**
     * A null item opens nothing. The "alertData" key must match the one read in
     * AlertDetailMapActivity.
     */
    override fun openMapPreview(item: AlertDetailCardItem?) {
        item?.let {
            startActivity(
                Intent(
                    this,
                    AlertDetailMapActivity::class.java
                ).putExtra("alertData", item)
            )
        }
    }

    override fun createAdapter(): AlertDetailAdapter = AlertDetailAdapter(this)

    override val alertId: String
        get() {
            return "alert_detail"
        }

    /**
     * Report name and export title both follow tableTitle, which refresh sets to the vehicle
     * number.
     */
    override val reportName: String
        get() = tableTitle

    override val exportTitle: String
        get() = tableTitle

    override val moduleName: String
        get() = "2326"

    override val reportHelpPrefix: String
        get() = "2327"

    override val pageType: String
        get() = "Detail"

    override val subtitle: String
        get() = getString(R.string.alert_generation_time)

    override val footer: String
        get() = getString(R.string.alert_detail)
}
