/*
 * Shows the detail rows of one job summary entry and opens its check point screen when a row is
 * tapped. refresh copies the job name, entity id and town, zone and ward names from the
 * JobSummaryItem in the intent, then subscribes to the view model's job detail data. clearData
 * requests that data, and handleResult puts each result into the table and chart.
 */
package welratec.jalsavo.reports.job

import app.report.adapter.JobDetailSummaryAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.JobDetailSummaryItem
import welratec.jalsavo.models.JobSummaryItem

class JobDetailSummaryActivity : BaseReportDetailActivity<JobDetailSummaryItem>() {
    override fun getPrefix(): String = "3238"
    override fun getRowAdapter() = JobDetailSummaryAdapter(this)

    /**
     * Empties both adapters before loading, because a success appends to the table.
     */
    override fun clearData() {
        viewModel.fetchJobDetail(entityId)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getLabel(): String {
        return "3263"
    }
    override fun getFooter(): String {
        // For job "J", town "T", zone "Z" and ward "W", this gives "J", then a new line with
        // "town-Tzone-Zward-W".
        return "$jobName\ntown-$townName" + "zone-$zoneName" + "ward-$wardName"
    }

    override fun getReportName(): String {
        return jobName
    }

    override fun getSubtitle(): String {
        return this.getString(R.string.status)
    }

    override fun getSummary(): String {
        return jobName
    }

    override fun getEmptyText() = "Detail"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> = JobDetailSummaryItem.getTitleItems(this,headers)
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<JobDetailSummaryItem> {
        // Builds a plain BaseTableAdapter, with no listener argument.
        return BaseTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText
        )
    }

    /**
     * Sends the keys that JobDetailCheckPointActivity's refresh reads: the row as
     * "jobDetail2Item", the job name as "jobInfo", and the current datePosition.
     */
    override fun onItemClick(item: JobDetailSummaryItem?) {
        startActivity(
            Intent(this, JobDetailCheckPointActivity::class.java)
                .putExtra("datePosition", datePosition)
                .putExtra("jobDetail2Item",item)
                .putExtra("jobInfo",jobName))
    }
    var jobName=""
    var entityId=""
    var townName=""
    var zoneName=""
    var wardName=""

    override fun refresh() {
        // Without "jobSummaryData", all five fields keep their initial values.
        if(intent.getSerializableExtra("jobSummaryData")!=null){
            val data = (intent.getSerializableExtra("jobSummaryData") as JobSummaryItem)
             jobName=data.jobName
             entityId = data.entityId
             townName = data.townName
             zoneName = data.zoneName
             wardName = data.wardName
        }
        // datePosition falls back to 1 when the extra is absent.
        datePosition = intent.getIntExtra("datePosition", 1)
        observeData()
    }

    fun observeData() {
        viewModel.getJobDetailData().observe(this) { handleResult(this,it) }
    }
    private fun handleResult(
        activity: BaseReportDetailActivity<*>,
        result: DataState<ArrayList<JobDetailSummaryItem>>?
    ) {
        // Progress is hidden on every emission; only success and failure change the screen.
        activity.hideProgress()
        when (result) {
            is DataState.Success -> {

                tableAdapter?.appendData(result.data)
                chartAdapter?.replaceItems(result.data)
            }
            is DataState.Failure -> result.showRequestError(activity)
            else -> {
            }
        }
    }



}
