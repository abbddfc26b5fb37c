/*
 * Shows one vehicle's fuel trips as a table and chart, built on the base report detail screen.
 * refresh copies a serialized BrileVelItem and the date range from the launching intent into
 * inherited fields, then starts observing the view model's trip list. clearData requests the
 * fetch, shows progress and empties both adapters. Each result flattens every day's trips into one
 * list, numbered across days. Tapping a trip opens the map screen.
 */
package welratec.jalsavo.reports.brilevel

import android.content.Intent
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.report.adapter.TripSummaryAdapter2 as FuelTripDetailsAdapter
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.TripListItem as FuelTripListItem
import welratec.jalsavo.models.BrileVelItem
import welratec.jalsavo.models.Header

class FuelTripDetailActivity :
    BaseReportDetailActivity<FuelTripListItem.TripData>() {

    override fun getScreenName(): String = "fuel_trip_detail"
    override fun getPrefix(): String {
        return "3288"
    }

    override fun getLabel(): String {
        return "3287"
    }

    override fun getSubtitle(): String {
        return getString(R.string.master_no)
    }

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getRowAdapter(): FuelTripDetailsAdapter {
        return FuelTripDetailsAdapter(this)
    }

    override fun getReportName(): String {
        return tableTitle
    }

    override fun getSummary(): String {
        return tableTitle
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String,
    ): BaseTableAdapter<FuelTripListItem.TripData> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return FuelTripListItem.TripData.getTitleItems(this, headers)
    }

    override fun getFooter(): String {
        return getString(R.string.fuel_trip_detail_summary)
    }

    override fun onItemClick(item: FuelTripListItem.TripData?) {
        item?.let { data ->
            if (isLocationEnabled) {
                // Trips without a positive start and end time are ignored with no feedback.
                if (data.startMillis > 0L && data.endMillis > 0L) {
                    // The extras reuse inherited fields: recordCount holds the vehicle id,
                    // tableTitle the vehicle number, subtitle2 the type, fromDate the full speed
                    // unit and toDate its first segment.
                    startActivity(
                        Intent(
                            applicationContext,
                            FuelTripDetailMapActivity::class.java
                        ).putExtra("fuelTripDetailData", data)
                            .putExtra("vehicleId", this.recordCount)
                            .putExtra("vehicleNo", this.tableTitle)
                            .putExtra("vehicleType", this.subtitle2)
                            .putExtra("speedUnit", this.fromDate)
                            .putExtra("speedUnitFirst", this.toDate)
                    )
                }
            } else requestLocationPermission()
        }
    }

    override fun refresh() {

        intent.getSerializableExtra("brileVelData")?.let {
            val data: BrileVelItem = it as BrileVelItem
            this@FuelTripDetailActivity.recordCount = data.vehicleId
            this@FuelTripDetailActivity.subtitle2 = data.vehicleType
            this@FuelTripDetailActivity.tableTitle = data.vehicleNo
            this@FuelTripDetailActivity.fromDate = data.spedUnit.toString()
            // First segment of the speed unit (text before the first "/")
            this@FuelTripDetailActivity.toDate =
                if (fromDate.contains("/")) fromDate.split("/")
                    .let {
                        // Trailing empty pieces are dropped before taking the first one, so "km/h"
                        // gives "km" and "km/" also gives "km".
                        it.subList(0, it.indexOfLast { !it.isNullOrEmpty() } + 1)
                    }[0] else ""

            // Missing extras fall back to 0 ms, and datePosition falls back to 1.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            this@FuelTripDetailActivity.datePosition =
                intent.getIntExtra("datePosition", 1)
        }

        observeTripData()
    }

    fun observeTripData() {

        // The observer is bound to this activity's lifecycle, and progress is hidden on every
        // emission, whether it succeeds or fails.
        viewModel.getFuelTripListData().observe(this) {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    val value = it.data
                    val list = arrayListOf<FuelTripListItem.TripData>()
                    // The counter is not reset per day, so a day with 2 trips followed by a day
                    // with 3 gives trip numbers 1 to 5.
                    var triplNo = 1
                    value.forEach { item ->
                        val start = 0
                        val end = item.tripData.size
                        val range = start until end
                        var index = start
                        // This guard matters because the do-while body runs before its check and
                        // would read index 0 of an empty day.
                        if (range.count() > 0) {
                            do {
                                // The received items are changed in place, so each trip also
                                // carries its day's date for display.
                                item.tripData[index].tripNo = triplNo++
                                item.tripData[index].tripDate = item.date
                                list.add(item.tripData[index])
                            } while (++index < end)
                        }
                    }

                    // Rows are appended, not replaced; the table is emptied only by clearData
                    // before each fetch.
                    getTableAdapter()?.appendData(list)
                    getChartAdapter()?.replaceItems(list)
                }

                is DataState.Failure -> {
                    it.showRequestError(this)
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun clearData() {
        // The fetch is issued before the adapters are cleared, and its result reaches the screen
        // only through the observer that observeTripData registered.
        viewModel.fetchFuelTripDetail(recordCount, startCalendar, endCalendar, action)

        showProgress()
        getTableAdapter()?.clearData()
        getChartAdapter()?.clearItems()
    }
}
