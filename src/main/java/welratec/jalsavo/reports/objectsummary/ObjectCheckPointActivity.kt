/*
 * Shows the checkpoint status rows for one job as a report table and chart, opened from
 * ObjectDetailActivity with the chosen row in the "objectDetailLevel2" extra. refresh copies that
 * row's jobName and entityId into fields and starts observing the view model's checkpoint status.
 * clearData asks the view model to load that status for entityId. Each result the view model
 * publishes hides the progress and fills the table and chart. Tapping a row, through either the
 * table adapter or the row adapter, opens a map for rows whose pointType is "poi" and a geofence
 * screen for all others.
 */
package welratec.jalsavo.reports.objectsummary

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
import welratec.jalsavo.models.ObjectDetailItem
import welratec.jalsavo.models.RaldeViaDetailItem
import welratec.jalsavo.reports.job.ShowGeofenceActivity

class ObjectCheckPointActivity : BaseReportDetailActivity<RaldeViaDetailItem>(),
    RaldeViaTableAdapter.ItemClickListener {
    /**
     * Taken from the level-2 row; it also serves as the report name, footer and summary.
     */
    var jobName = ""
    /**
     * Set by refresh and sent to loadCheckPointStatus by clearData.
     */
    var entityId = ""
    override fun getScreenName() = "check_point_status"

    override fun getSubtitle() = getString(R.string.status)

    override fun createTableAdapter(
        tablelayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornetText: String
    ): BaseTableAdapter<RaldeViaDetailItem> {
        // Passing this makes the activity the click listener, so table taps arrive in onItemClick.
        return RaldeViaTableAdapter(
            tablelayout,
            titleItems,
            bottomTextItems,
            cornetText,
            this
        )
    }

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> {
        return RaldeViaDetailItem.getTitleItems(this, headers)
    }

    override fun getPrefix() = "3325"
    override fun getReportName(): String {
        return jobName
    }

    override fun onItemClick(item: RaldeViaDetailItem?) {
        // POI checkpoints open on the map, all others show their geofence
        if (item?.pointType == "poi") {
            // ObjectDetailMapActivity reads the row back from "objectDetailLevel3" in its
            // onCreate; the "vehicleNo" extra carries recordCount.
            startActivity(
                Intent(this, ObjectDetailMapActivity::class.java).putExtra(
                    "vehicleNo",
                    recordCount
                )
                    .putExtra("objectDetailLevel3", item)
            )
        } else {
            // ShowGeofenceActivity receives the row under "showGeofence", with a report tag naming
            // this level.
            startActivity(
                Intent(this, ShowGeofenceActivity::class.java).putExtra(
                    "reportTag",
                    "objectDetailLevel3"
                )
                    .putExtra("showGeofence", item)
            )
        }
    }

    /**
     * Starts a new load and empties both adapters first, because the observer appends to the table
     * rather than replacing its rows.
     */
    override fun clearData() {
        viewModel.loadCheckPointStatus(entityId)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getRowAdapter(): RaldeViaDetailAdapter {
        return RaldeViaDetailAdapter(this)
    }

    override fun getEmptyText() = "Detail"

    /**
     * Taps from the row adapter take the same two routes as onItemClick.
     */
    override fun bindItem(item: RaldeViaDetailItem?) {
        if (item?.pointType == "poi") {
            startActivity(
                Intent(this, ObjectDetailMapActivity::class.java).putExtra(
                    "vehicleNo",
                    recordCount
                )
                    .putExtra("objectDetailLevel3", item)
            )
        } else {
            startActivity(
                Intent(this, ShowGeofenceActivity::class.java).putExtra(
                    "reportTag",
                    "objectDetailLevel3"
                )
                    .putExtra("showGeofence", item)
            )
        }
    }

    override fun getFooter(): String? {
        return jobName
    }

    override fun getSummary(): String? {
        return jobName
    }

    override fun getLabel() = "3240"
    override fun refresh() {
        val item: ObjectDetailItem? =
            intent.getSerializableExtra("objectDetailLevel2") as ObjectDetailItem?
        item?.let {
            jobName = it.jobName
            entityId = it.entityId
        }
        // Defaults to 1 when no date position was passed; ObjectDetailActivity forwards its own
        // value.
        datePosition = intent.getIntExtra("datePosition", 1)
        observeData()
    }

    fun observeData() {
        // The observer is tied to this activity's lifecycle, and every emission hides the progress
        // shown by clearData before it is handled.
        viewModel.getCheckPointStatus().observe(this) { result ->
            hideProgress()
            when (result) {
                is DataState.Success -> {
                    tableAdapter?.appendData(result.data)
                    chartAdapter?.replaceItems(result.data)
                }
                is DataState.Failure -> {
                    result.showRequestError(this)
                }
            }
        }
    }
}
