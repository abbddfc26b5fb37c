/*
 * Shows the per-vehicle detail rows of the AC misuse report in a table and a chart, opened from a
 * summary row, and opens a map for a chosen row. refresh reads the summary item and date range
 * from the launching intent and subscribes to the view model's detail data. clearData asks the
 * view model to load rows for the current vehicle and range. Each result reaches
 * handleDetailResult, which fills both the table and the chart.
 */
package welratec.jalsavo.reports.acmisused

import tableadapter.ReportTableAdapter
import android.content.Intent
import api.DataState
import app.report.adapter.AcMisusedAdapter
import table.TitleItem
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import welratec.jalsavo.models.AcMisusedDetailItem
import welratec.jalsavo.models.AcMisusedSummaryItem
import welratec.jalsavo.models.Header

class AcMisusedDetailActivity :
    BaseReportDetailActivity<AcMisusedDetailItem>(),
    ReportTableAdapter.ReportTableListener<AcMisusedDetailItem> {

    override fun getScreenName(): String = "ac_misused_detail"

    override fun getRowAdapter(): AcMisusedAdapter {
        return AcMisusedAdapter(this)
    }

    override fun getFooter(): String {
        return getString(R.string.ac_misused_detail)
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getPrefix(): String?{
        return "1363"
    }

    override fun getLabel(): String? {
        return "1361"
    }

    /**
     * The load starts before the table and chart are emptied; the rows arrive later through the
     * detailData observer, not from this call.
     */
    override fun clearData() {
        viewModel.loadData(
            recordCount,
            startCalendar,
            endCalendar,
            action,
        )
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun refresh() {
        // Without the summary extra, the vehicle id, title and dates keep their previous values
        // and only the observer is registered.
        intent.getSerializableExtra("AcMisusedSummaryData")?.let {
            val item = it as AcMisusedSummaryItem
            // recordCount holds the vehicle id here, and clearData passes it as the first argument
            // to loadData.
            recordCount = item.vehicleId
            tableTitle = item.vehicleNo
            // A missing extra leaves the calendar at epoch zero, and a missing datePosition
            // defaults to 1.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0L)
            datePosition = intent.getIntExtra("datePosition", 1)
        }
        observeViewModel()
    }

    fun observeViewModel() {
        viewModel.detailData.observe(this) { result -> handleDetailResult(result) }
    }

    private fun handleDetailResult(result: DataState<ArrayList<AcMisusedDetailItem>>) {
        // Progress is hidden for both outcomes. On success the rows are appended to the table but
        // replace the chart's items.
        hideProgress()
        when (result) {
            is DataState.Success -> {
                tableAdapter?.appendData(result.data)
                chartAdapter?.replaceItems(result.data)
            }

            is DataState.Failure -> result.showRequestError(this)
        }
    }


    override fun convertHeaders(
        headers: List<Header>
    ): ArrayList<TitleItem> {
        return AcMisusedDetailItem.getTitleItems(
            this,
            headers
        )
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<AcMisusedDetailItem> {
        return ReportTableAdapter(
            fixTableLayout,
            titleItems,
            bottomTextItems,
            cornerText,
            this
        )
    }

    override fun openMap(item: AcMisusedDetailItem) {
        // The row's latitude and longitude travel under the keys from and to. The map screen
        // places its marker from the serialized row itself.
        startActivity(
            Intent(this, AcMisusedMapActivity::class.java)
                .putExtra("AcMisusedDetailData", item)
                .putExtra("vehicleId", recordCount)
                .putExtra("vehicleNo", tableTitle)
                .putExtra("from", item.lat)
                .putExtra("to", item.lng)
        )
    }

    override fun onItemClick(item: AcMisusedDetailItem?) {
        item?.let {
            // Without location access the map is not opened; the tap only triggers the permission
            // request.
            if (isLocationEnabled) {
                startActivity(
                    Intent(this, AcMisusedMapActivity::class.java)
                        .putExtra("AcMisusedDetailData", item)
                        .putExtra("vehicleId", recordCount)
                        .putExtra("vehicleNo", tableTitle)
                        .putExtra("from", it.lat)
                        .putExtra("to", it.lng)
                )
            } else {
                requestLocationPermission()
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun getSubtitle(): String {
       return getString(R.string.master_no)
    }


    /**
     * Summary and report name are both the vehicle number taken from the summary item in refresh.
     */
    override fun getSummary(): String {
        return tableTitle
    }

    override fun getReportName(): String {
        return tableTitle
    }

}
