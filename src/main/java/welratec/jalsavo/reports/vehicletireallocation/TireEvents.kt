/*
 * Shows one vehicle's tire events as a report table and chart, and opens an event detail screen
 * when a row is tapped. refresh reads the VehicleTireAllocationTireSummaryModel passed under
 * "dataItem", stores its vehicleId through setRecordCount, uses its vehicle as the table title,
 * and then starts observing results. clearData asks the view model for that vehicle's events,
 * shows progress and empties both adapters. The observer then hides progress and fills them.
 * Because clearData reads the record count, it requests the vehicle that refresh stored.
 */
package welratec.jalsavo.reports.vehicletireallocation

import android.content.Intent
import api.DataState
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.TireEventsAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TireEventsModel
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel

class TireEvents : BaseReportDetailActivity<TireEventsModel>() {
    override fun getFooter() = getString(R.string.event_summary)
    override fun getPrefix() = "2928"
    override fun getLabel() = "2927"
    override fun getScreenName() = "vehicle_tire_event_summary"
    override fun getSummary() = getTableTitle()
    override fun getEmptyText() = "Detail"
    override fun getRowAdapter() = TireEventsAdapter(this)
    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TireEventsModel> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getSubtitle(): String {
        return getString(R.string.total_tire_event)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return TireEventsModel.getTitleItems(this, headers)
    }
    override fun refresh() {
        // With no extra, the record count and title keep their earlier values, but the observer is
        // still registered; an extra of another type makes the cast throw.
        intent.getSerializableExtra("dataItem")?.let {
            it as VehicleTireAllocationTireSummaryModel
            setRecordCount(it.vehicleId)
            setTableTitle(it.vehicle)
        }
        observeResult()
    }

    override fun clearData() {
        // The request goes out before the adapters are cleared; the result arrives through the
        // observer set up in observeResult.
        viewModel.getTireEvents(getRecordCount())
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    fun observeResult() {
        // Each success appends to the table but replaces the chart, so the table only stays free
        // of duplicate rows because clearData empties it first.
        viewModel.getTireEventsResult().observe(this) { state ->
            hideProgress()
            when (state) {
                is DataState.Success -> {
                    tableAdapter?.appendData(state.data)
                    chartAdapter?.replaceItems(state.data)
                }
                is DataState.Failure -> {
                    state.showRequestError(this)
                }
            }
        }
    }

    override fun onItemClick(item: TireEventsModel?) {
        // VelraTro sends this as vehicle_id, so it must be set before the item is passed on.
        item?.vehicleId = getRecordCount()
        startActivity(
            Intent(this, VelraTro::class.java).putExtra(
                "dataItem",
                item
            )
        )
    }

    override fun getReportName(): String {
        return getTableTitle()
    }
}
