/*
 * Shows the check points of one job row as a table and chart, and opens a map for the point the
 * user taps. refresh reads the entity id and job text from the launching intent and subscribes to
 * the view model's check point status. clearData then requests that status, and handleResult fills
 * the table and chart from each emitted result. Taps arrive through
 * RaldeViaTableAdapter.ItemClickListener and are routed by point type.
 */
package welratec.jalsavo.reports.job

import app.report.adapter.RaldeViaDetailAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import raldevia.RaldeViaTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.JobDetailSummaryItem
import welratec.jalsavo.models.RaldeViaDetailItem

class JobDetailCheckPointActivity : BaseReportDetailActivity<RaldeViaDetailItem>(),
    RaldeViaTableAdapter.ItemClickListener {
    override fun getPrefix(): String = "3325"
    override fun getRowAdapter() = RaldeViaDetailAdapter(this)
    /**
     * Requests the load with the current entityId and empties both adapters first, because
     * handleResult appends to the table rather than replacing its rows.
     */
    override fun clearData() {
        viewModel.loadCheckPointStatus(entityId)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getLabel(): String {
        return "3263"
    }
    /**
     * Footer, report name and summary all show the job text passed in under "jobInfo".
     */
    override fun getFooter(): String {
        return jobInfo
    }

    override fun getReportName(): String {
        return jobInfo
    }

    override fun getSubtitle(): String {
        return this.getString(R.string.check_points)
    }

    override fun getSummary(): String {
        return jobInfo
    }

    override fun getEmptyText() = "Detail"

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> = RaldeViaDetailItem.getTitleItems(this,headers)
    /**
     * Passes this activity as the click listener, so row taps come back to onItemClick.
     */
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<RaldeViaDetailItem> {
        return RaldeViaTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText,
            this
        )
    }

    /**
     * A pointType of "poi" opens JobDetailMapActivity with the item under "jobDetail3Item". Any
     * other type, or a null item, opens ShowGeofenceActivity with reportTag "jobDetail3Item", the
     * tag under which that screen copies the geofence points as they are.
     */
    override fun onItemClick(item: RaldeViaDetailItem?) {
        if(item?.pointType=="poi"){
        startActivity(
            Intent(this, JobDetailMapActivity::class.java)
                .putExtra("jobDetail3Item",item))
        }else{
            startActivity(Intent(this, ShowGeofenceActivity::class.java)
                .putExtra("reportTag","jobDetail3Item")
                .putExtra("showGeofence",item))
        }
    }

    /**
     * Routes exactly like onItemClick.
     */
    override fun bindItem(item: RaldeViaDetailItem?) {
        if(item?.pointType=="poi"){
            startActivity(
                Intent(this, JobDetailMapActivity::class.java)
                    .putExtra("jobDetail3Item",item))
        }else{
            startActivity(Intent(this, ShowGeofenceActivity::class.java)
                .putExtra("reportTag","jobDetail3Item")
                .putExtra("showGeofence",item))
        }

    }

    private var jobInfo=""
    /**
     * Keeps its initial value unless the intent carries a JobDetailSummaryItem under
     * "jobDetail2Item".
     */
    private var entityId=""

    override fun refresh() {
        if(intent.getSerializableExtra("jobDetail2Item")!=null){
            val data = (intent.getSerializableExtra("jobDetail2Item") as JobDetailSummaryItem)
            entityId = data.entityId
        }
        // A missing extra gives null, and toString() turns it into the text "null".
        jobInfo=intent.getStringExtra("jobInfo").toString()
        // datePosition falls back to 1 when the extra is absent.
        datePosition = intent.getIntExtra("datePosition", 1)
        observeData()
    }

    fun observeData() {
        viewModel.getCheckPointStatus().observe(this) { handleResult(this,it) }
    }
    private fun handleResult(
        activity: BaseReportDetailActivity<*>,
        result: DataState<ArrayList<RaldeViaDetailItem>>?
    ) {
        // Progress is hidden for every emission, including null. States other than success or
        // failure change nothing else.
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
