/*
 * Shows the checkpoint detail rows for one job, built from the summary item passed in the
 * "raldeViaSummaryData" intent extra. refresh reads the entity ID and job name from that item and
 * starts observing viewModel.raldeViaDetail. clearData requests the detail rows for entityId. Each
 * result the observer receives goes to handleResult, which fills the table and chart adapters or
 * shows the request error. Tapping a row or its icon opens a map preview for points of interest,
 * or the geofence screen for anything else.
 */
package welratec.jalsavo.reports.todaysjobsummary

import app.report.adapter.RaldeViaDetailAdapter
import android.content.Intent
import android.util.Log
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import raldevia.RaldeViaTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.RaldeViaDetailItem
import welratec.jalsavo.models.RaldeViaSummaryItem
import welratec.jalsavo.reports.job.ShowGeofenceActivity

class RaldeViaDetailActivity :
    BaseReportDetailActivity<RaldeViaDetailItem>(), RaldeViaTableAdapter.ItemClickListener {

    /**
     * Stays at its initial value when the summary extra is missing, and clearData sends whatever
     * value it holds at that moment.
     */
    private var entityId: String = ""
    /**
     * Serves as the report name, the summary and the footer text.
     */
    private var jobName: String = ""

    override fun getLabel() = "3236"

    override fun getPrefix() = "3325"

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getScreenName(): String {
        return "checkpoints_status"
    }

    override fun getReportName(): String {
        return jobName
    }

    override fun getSummary(): String {
        return jobName
    }

    override fun getFooter() = jobName

    override fun getSubtitle(): String {
        return getString(R.string.status)
    }

    override fun getRowAdapter(): RaldeViaDetailAdapter {
        return RaldeViaDetailAdapter(this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<RaldeViaDetailItem> {
        return RaldeViaTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText, this)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return RaldeViaDetailItem.getTitleItems(this, headers)
    }

    override fun refresh() {
        // A missing extra leaves both fields unchanged; an extra of another type makes the cast on
        // the next line throw.
        intent.getSerializableExtra("raldeViaSummaryData")?.let {
            it as RaldeViaSummaryItem
            entityId = it.entityID
            jobName = it.jobName
        }
        // Defaults to position 1 when the caller passed no "datePosition".
        setDatePosition(intent.getIntExtra("datePosition", 1))
        // entityId is assigned above because clearData, which runs next, sends the detail request
        // with it.
        observeData()
    }

    fun observeData() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.raldeViaDetail.observe(this, {
            handleResult(it)
        })
    }

    override fun clearData() {
        // The request goes out before the adapters are emptied. Rows come back through the
        // raldeViaDetail observer, not from this call.
        viewModel.getRaldeViaDetail(entityId)
        showProgress()
        getTableAdapter()?.clearData()
        getChartAdapter()?.clearItems()
    }

    /**
     * The loading indicator is hidden for every state. Success appends the rows to the table and
     * replaces the chart adapter's items with the same list, Failure shows the error, and any
     * other state changes nothing else.
     */
    private fun handleResult(result: DataState<ArrayList<RaldeViaDetailItem>>) {
        hideLoading()
        if (result is DataState.Success) {
            getTableAdapter()?.appendData(result.data)
            getChartAdapter()?.replaceItems(result.data)
        } else if (result is DataState.Failure) {
            result.showRequestError(this)
        }
    }

    override fun onItemClick(item: RaldeViaDetailItem?) {
        // Points of interest open the map preview, geofences open the geofence screen
        val intent = (if (item?.pointType == "poi") {
            // This branch is taken only when item is non-null. RaldeViaDetailMapActivity casts
            // this extra without a null check, so it always receives an item. A null item goes to
            // the geofence screen as a null "showGeofence" extra.
            Intent(this, RaldeViaDetailMapActivity::class.java)
                .putExtra("vehicleNo", recordCount)
        } else {
            // Taken for a null item and for any pointType other than "poi", including a null
            // pointType.
            Intent(this, ShowGeofenceActivity::class.java)
                .putExtra("reportTag", "raldeViaDetailItem")
        }).putExtra(
            if (item?.pointType == "poi") "raldeViaDetailItem" else "showGeofence",
            item
        )

        startActivity(intent)
    }

    /**
     * Routes exactly as onItemClick does: "poi" items go to the map preview under
     * "raldeViaDetailItem", and everything else goes to the geofence screen under "showGeofence".
     */
    override fun bindItem(item: RaldeViaDetailItem?) {
        Log.e("TAG", "onIconClick: ${item?.pointType}")
        val intent = (if (item?.pointType == "poi") {
            Intent(this, RaldeViaDetailMapActivity::class.java)
                .putExtra("vehicleNo", recordCount)
        } else {
            Intent(this, ShowGeofenceActivity::class.java)
                .putExtra("reportTag", "raldeViaDetailItem")
        }).putExtra(
            if (item?.pointType == "poi") "raldeViaDetailItem" else "showGeofence",
            item
        )

        startActivity(intent)
    }
}
