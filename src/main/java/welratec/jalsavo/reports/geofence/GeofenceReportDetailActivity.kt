/*
 * Lists one vehicle's individual visits to one geofence as a table and chart inside the shared
 * report-detail screen. refresh copies the summary item and date range from the intent into
 * base-class state and the header card, then subscribes to results. clearData requests rows for
 * that state and empties both adapters. Each returned row is relabelled with a visit number and
 * driver name before display. Tapping a row opens GeoFenceMapActivity with that row and the ids.
 */
package welratec.jalsavo.reports.geofence

import app.report.adapter.GeofenceDetailAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.setVisible
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.GeofenceReportDetailItem
import welratec.jalsavo.models.GeofenceSummaryReportItem
import welratec.jalsavo.models.Header

class GeofenceReportDetailActivity : BaseReportDetailActivity<GeofenceReportDetailItem>() {

    /**
     * Set in refresh from the summary item, then used in the load request and passed to the map
     * screen; stays 0 if the intent has no summary item.
     */
    private var geofenceId: Int = 0
    private var geofenceName: String = ""
    override fun getSubtitle(): String = getString(R.string.master_no)
    override fun getReportName(): String = tableTitle
    override fun getPrefix(): String = "2318"
    override fun getLabel(): String = "2317"
    override fun getFooter(): String = getString(R.string.geofence_detail)

    override fun getScreenName(): String =
        "geofence_history_detail"

    override fun getSummary(): String = getString(R.string.geofence_detail)

    override fun getEmptyText(): String = "Overview"

    override fun getRowAdapter(): GeofenceDetailAdapter {
        return GeofenceDetailAdapter(this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<GeofenceReportDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return GeofenceReportDetailItem.getTitleItems(this, headers)
    }

    fun observeReportState() {
        viewModel.geofenceReportDetails.observe(this) {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    val value = it.data
                    // Numbering uses the index within each delivered list, so the third row reads
                    // "<master_visit> 3 <driver_name>" and the count restarts at 1 for every
                    // batch.
                    value.forEachIndexed { index, item ->
                        item.geofenceNo =
                            "${getString(R.string.master_visit)} ${index + 1} ${item.driver_name}"
                    }
                    // The table appends each batch while the chart replaces its items.
                    tableAdapter?.appendData(it.data)
                    chartAdapter?.replaceItems(it.data)
                }

                is DataState.Failure -> it.showRequestError(this)
            }
        }
    }

    override fun clearData() {
        // recordCount is passed where the vehicle id goes, because refresh stores the vehicle id
        // in it.
        viewModel.loadGeofenceDetail(
            startCalendar,
            endCalendar,
            recordCount,
            geofenceId,
            action
        )
        showProgress()
        // Both adapters are emptied right after the request starts, so the new result fills them
        // from scratch.
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun refresh() {
        // The geofence header card is shown only when itemCount is exactly 1.
        binding.geofence.root.setVisible(itemCount == 1)
        // Without the extra, this whole block is skipped, but observeReportState still runs.
        intent.getSerializableExtra("geofenceReportData")?.let { item ->
            item as GeofenceSummaryReportItem
            setTableTitle(item.vehicleNo)
            // The record count holds the vehicle id, which onItemClick later sends as
            // "vehicle_id".
            setRecordCount(item.vehicleId)
            // A missing "from" or "to" falls back to 0L, the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            geofenceId = item.geofenceId
            setDatePosition(intent.getIntExtra("datePosition", 1))
            geofenceName = item.geofenceName
            binding.geofence.tvGeofenceName.text = item.geofenceName
            binding.geofence.tvTotalVisits.text = item.getTotalVisit()
            // Type names other than these three leave the icon unchanged.
            when (item.geofenceType) {
                "Rectangle" -> binding.geofence.ivGeofenceType.setImageResource(R.drawable.ic_rectangle)
                "Polygon" -> binding.geofence.ivGeofenceType.setImageResource(R.drawable.ic_polygon)
                "Circle" -> binding.geofence.ivGeofenceType.setImageResource(R.drawable.ic_circle)
            }
        }
        observeReportState()
    }

    override fun onItemClick(item: GeofenceReportDetailItem) {
        // These keys must match the ones GeoFenceMapActivity reads, and it casts
        // "geofenceDetailData" without a null check.
        startActivity(
            Intent(applicationContext, GeoFenceMapActivity::class.java)
                .putExtra("geofenceDetailData", item)
                .putExtra("vehicle_id", recordCount)
                .putExtra("geofence_id", geofenceId)
                .putExtra("geofenceName", geofenceName)
        )
    }
}
