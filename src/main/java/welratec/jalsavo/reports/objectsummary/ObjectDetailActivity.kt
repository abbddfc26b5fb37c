/*
 * Shows the detail rows for one object from the object summary as a report table and chart, and
 * sits between the summary and ObjectCheckPointActivity. refresh reads the "objectSummaryData"
 * extra into the table title and entityId, then subscribes to the view model's object detail.
 * clearData requests a load for entityId. Each success appends the rows to the table and replaces
 * the chart items. A click from the table adapter or the row adapter's listener opens playback for
 * that row's vehicle over the current start and end calendars. bindItem opens the checkpoint level
 * with the row and datePosition.
 */
package welratec.jalsavo.reports.objectsummary

import app.report.adapter.ObjectDetailAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.objectsummary.ui.ObjectDetailTableAdapter
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.ObjectDetailItem
import welratec.jalsavo.models.ObjectSummaryItem

class ObjectDetailActivity : BaseReportDetailActivity<ObjectDetailItem>(),
    ObjectDetailTableAdapter.OnDetailClickListener,
    ObjectDetailAdapter.ObjectDetailClickListener {
    /**
     * Set from the summary item in refresh and passed to loadObjectDetail.
     */
    var entityId: String = ""
    override fun getScreenName() = "object_detail"
    override fun getSubtitle() = getString(R.string.job_authenticity)

    override fun createTableAdapter(
        tablelayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornetText: String
    ): BaseTableAdapter<ObjectDetailItem> {
        // Passing this makes the activity the table's OnDetailClickListener.
        return ObjectDetailTableAdapter(
            tablelayout,
            titleItems,
            bottomTextItems,
            cornetText,
            this
        )
    }

    override fun convertHeaders(headers: List<Header>): java.util.ArrayList<TitleItem> {
        return ObjectDetailItem.getTitleItems(this, headers)
    }

    override fun getPrefix() = "3241"

    override fun getReportName() = tableTitle

    /**
     * Playback is bounded by startCalendar and endCalendar in milliseconds, so it replays the same
     * period as the report.
     */
    override fun onDetailClick(item: ObjectDetailItem) {
        startActivity(
            Intent(
                this,
                PlaybackActivity::class.java
            ).putExtra("vehicleId", item.vehicleId)
                .putExtra("imeiNo", item.imeiNo)
                .putExtra("vehicleType", item.vehicleType)
                .putExtra("speedUnit", item.speedUnit)
                .putExtra("fromTripDetail", true)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
        )
    }

    /**
     * Row adapter clicks build the same playback intent as onDetailClick.
     */
    override fun onItemClick(item: ObjectDetailItem) {
        startActivity(
            Intent(
                this,
                PlaybackActivity::class.java
            ).putExtra("vehicleId", item.vehicleId)
                .putExtra("imeiNo", item.imeiNo)
                .putExtra("vehicleType", item.vehicleType)
                .putExtra("speedUnit", item.speedUnit)
                .putExtra("fromTripDetail", true)
                .putExtra("from", startCalendar.timeInMillis)
                .putExtra("to", endCalendar.timeInMillis)
        )
    }

    /**
     * Empties both adapters before the new results arrive, since the observer appends to the
     * table.
     */
    override fun clearData() {
        viewModel.loadObjectDetail(entityId = entityId)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getRowAdapter(): ObjectDetailAdapter {
        return ObjectDetailAdapter(
            listener = this,
            mContext = this
        )

    }

    /**
     * Forwards datePosition so the next level keeps the same date choice; the row becomes the
     * "objectDetailLevel2" extra that ObjectCheckPointActivity.refresh reads.
     */
    override fun bindItem(item: ObjectDetailItem?) {
        startActivity(
            Intent(
                this,
                ObjectCheckPointActivity::class.java
            )
                .putExtra("datePosition", datePosition)
                .putExtra("objectDetailLevel2", item)
        )
    }

    override fun getEmptyText() = "Detail"

    override fun getFooter(): String? {
        return tableTitle
    }

    override fun getSummary(): String? {
        return tableTitle
    }

    override fun getLabel() = "3240"

    override fun refresh() {
        val item: ObjectSummaryItem? =
            intent.getSerializableExtra("objectSummaryData") as ObjectSummaryItem?
        item?.let {
            tableTitle = it.vehicle
            entityId = it.entityId
            // Read only when the summary item is present; otherwise datePosition keeps its earlier
            // value.
            datePosition = intent.getIntExtra("datePosition", 1)
        }

        // Subscribes whether or not the summary extra was found.
        observeData()
    }

    fun observeData() {
        viewModel.getObjectDetail().observe(this) { result ->
            hideProgress()
            // States other than Success and Failure are ignored, though hideProgress has already
            // run for them.
            when (result) {
                is DataState.Success -> {
                    tableAdapter?.appendData(result.data)
                    chartAdapter?.replaceItems(result.data)
                }
                is DataState.Failure -> {
                    result.showRequestError(this)
                }
                else -> {}
            }
        }
    }
}
