/*
 * Shows one vehicle's trips as a table and a chart, with drill-down to a map. refresh copies the
 * summary item from the launching intent into inherited fields, then subscribes to trip data.
 * clearData starts a load with those fields and empties both adapters. Each result goes to
 * onTripsResult, which flattens the per-date groups into numbered rows. A row click passes the
 * same fields to TripDetailMapActivity.
 */
package welratec.jalsavo.reports.tripsummary

import app.report.adapter.TripSummaryAdapter2
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TripListItem
import welratec.jalsavo.models.TripSummaryItem

class TripDetailActivity : BaseReportDetailActivity<TripListItem.TripData>() {

    fun observeTripData() {
        viewModel.getTripData().observe(this@TripDetailActivity) {
            onTripsResult(this@TripDetailActivity, it)
        }
    }

    override fun getLabel(): String = "1374"

    override fun getReportName(): String = tableTitle

    override fun getPrefix(): String = "1362"

    override fun getFooter(): String = getString(R.string.trip_detail_summary)

    override fun getSummary(): String = tableTitle

    override fun getSubtitle(): String = getString(R.string.master_no)

    override fun getEmptyText(): String = "Detail"

    override fun getScreenName(): String = "trip_detail"

    override fun refresh() {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("tripSummaryData")?.let {
            // The cast throws if the extra is a Serializable of any other type.
            val tripSummaryData = it as TripSummaryItem
            recordCount = tripSummaryData.vehicleId
            subtitle2 = tripSummaryData.vehicleType
            tableTitle = tripSummaryData.vehicleNo
            // fromDate holds the speed unit text here, not a date; it is forwarded as "speedUnit"
            // on row click.
            fromDate = tripSummaryData.spedUnit.toString()
            // First part of the speed unit before "/", trailing empty parts dropped
            toDate =
                if (fromDate.contains("/")) fromDate.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0] else ""
            // If an extra is missing, the calendars fall back to epoch millis 0 and datePosition
            // falls back to 1.
            startCalendar.timeInMillis = this@TripDetailActivity.intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = this@TripDetailActivity.intent.getLongExtra("to", 0)
            datePosition = this@TripDetailActivity.intent.getIntExtra("datePosition", 1)
        }
        // The subscription starts even without the "tripSummaryData" extra, so the fields keep
        // their earlier values in that case.
        observeTripData()
    }

    override fun clearData() {
        // The load uses recordCount (the vehicleId) and the calendar range set in refresh, so
        // refresh must run first for a meaningful request.
        viewModel.loadTripDetails(recordCount, startCalendar, endCalendar, action)
        showProgress()
        tableAdapter?.clearData()
        chartAdapter?.clearItems()
    }

    override fun getRowAdapter(): TripSummaryAdapter2 = TripSummaryAdapter2(this)

    private fun onTripsResult(
        activity: TripDetailActivity, result: DataState<ArrayList<TripListItem>>
    ) {
        // Progress is hidden for both success and failure results.
        activity.hideProgress()
        when (result) {
            is DataState.Success -> {
                val list: ArrayList<TripListItem.TripData> = arrayListOf()
                // count is not reset per group, so numbering runs across all dates. For example,
                // groups of 2 and 3 trips get tripNo 1, 2 and then 3, 4, 5.
                var count = 1
                result.data.map {
                    for (index in it.tripData.indices) {
                        it.tripData[index].tripNo = count
                        count += 1
                        // Each trip is changed in place to carry its group's date before it is
                        // collected.
                        it.tripData[index].tripDate = it.date
                        list.add(it.tripData[index])
                    }
                }

                // The table appends rows while the chart replaces its items.
                activity.tableAdapter?.appendData(list)
                activity.chartAdapter?.replaceItems(list)
            }
            is DataState.Failure -> {
                result.showRequestError(activity)
            }
        }
    }

    public override fun onItemClick(tripData: TripListItem.TripData?) {
        tripData?.let { item ->
            if (isLocationEnabled) {
                // A trip without positive start and end millis is ignored and opens nothing.
                if (item.startMillis > 0 && item.endMillis > 0) {
                    startActivity(
                        Intent(
                            applicationContext,
                            TripDetailMapActivity::class.java
                        ).putExtra("tripDetailData", item).putExtra("vehicleId", recordCount)
                            .putExtra("vehicleNo", tableTitle).putExtra("vehicleType", subtitle2)
                            .putExtra("speedUnit", fromDate)
                            .putExtra("speedUnitFirst", toDate)
                    )
                }
            } else {
                // When location is off, the click only requests permission and opens no map.
                requestLocationPermission()
            }
        }
    }

    override fun onBackPressed() {
        // Closes this screen directly with finish instead of calling the superclass back handling.
        finish()
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TripListItem.TripData> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: MutableList<Header>): ArrayList<TitleItem> {
        // Column titles come from the TripData helper, built from the server-provided headers.
        return TripListItem.TripData.getTitleItems(this@TripDetailActivity, headers)
    }
}
