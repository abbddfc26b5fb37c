/*
 * Shows one vehicle's daily travel detail as a table, a list and a distance chart. refresh copies
 * the vehicle ID, type, number and speed unit from the "travelSummaryData" extra into base-class
 * fields, sets the date range, turns the chart on and starts observing viewModel.travelDetail.
 * clearData requests the detail for that vehicle and range. Each successful result becomes chart
 * points labelled by day of month, plus table and list rows. Tapping a row opens playback for that
 * row's whole day.
 */
package welratec.jalsavo.reports.travelsummary

import app.report.adapter.TravelDetailAdapter
import android.content.Intent
import api.DataState
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.extensions.showRequestError
import app.report.BaseReportDetailActivity
import app.map.NetworkUtils
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.models.Header
import welratec.jalsavo.models.TravelAndStopSummaryItem
import welratec.jalsavo.models.TravelDetailItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TravelDetailActivity : BaseReportDetailActivity<TravelDetailItem>() {

    override fun getLabel() = "1228"

    override fun getPrefix() = "1229"

    override fun getEmptyText(): String {
        return "Detail"
    }

    override fun getScreenName(): String {
        return "travel_detail"
    }

    /**
     * Report name and summary both resolve to tableTitle, which refresh sets to the vehicle
     * number.
     */
    override fun getReportName(): String {
        return getSummary()
    }

    override fun getSummary(): String {
        return tableTitle
    }

    override fun getFooter(): String {
        return getString(R.string.travel_daily_summary)
    }

    override fun getSubtitle(): String {
        return getString(R.string.master_date)
    }

    override fun getRowAdapter(): TravelDetailAdapter {
        return TravelDetailAdapter(this)
    }

    override fun createTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TravelDetailItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun convertHeaders(headers: List<Header>): ArrayList<TitleItem> {
        return TravelDetailItem.getTitleItems(this, headers)
    }

    override fun refresh() {
        // The base fields are reused here: recordCount holds the vehicle ID, subtitle2 the vehicle
        // type, tableTitle the vehicle number, fromDate the full speed unit and toDate its part
        // before the slash.
        intent.getSerializableExtra("travelSummaryData")?.let {
            it as TravelAndStopSummaryItem
            recordCount = it.vehicleID
            subtitle2 = it.vehicleType
            tableTitle = it.vehicleNumber
            fromDate = it.speedunit
            // Keep only the part of the speed unit before the slash
            var speedUnitFirst = ""
            // For "km/h" the split gives ["km", "h"], so toDate becomes "km"; a unit without a
            // slash leaves toDate empty.
            if (fromDate.contains("/")) {
                speedUnitFirst = fromDate.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            }
            toDate = speedUnitFirst
            // Missing "from" or "to" extras default to 0, the epoch.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            // Like the date range, the date position is set only when the summary extra is
            // present, and it defaults to 1.
            setDatePosition(intent.getIntExtra("datePosition", 1))
        }
        setChartVisible(true)

        observeData()
    }

    fun observeData() {
        viewModel.travelDetail.observe(this, { result ->
            hideLoading()
            if (result is DataState.Success) {

                val chartValue = arrayListOf<String>()
                val chartGraph = arrayListOf<Float>()

                val item = result.data
                // setChartData is not called when graphData is empty.
                if (item.graphData.size > 0) {
                    for (value in item.graphData) {
                        try {
                            val rdate = value.rdate

                            // Each rdate is parsed with the user's date format and relabelled as a
                            // two-digit day of month, so a date on the 7th gives the x label "07".
                            val sdf1: DateFormat = SimpleDateFormat(session.userDateFormat, Locale.ENGLISH)
                            val finalDate = sdf1.parse(rdate)
                            finalDate?.let {
                                val xValueDateFormat: DateFormat =
                                    SimpleDateFormat("dd", Locale.getDefault())
                                val stringDate: String = xValueDateFormat.format(finalDate)
                                chartValue.add(stringDate)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Added even when parsing failed, so a bad date leaves chartGraph one
                        // entry longer than chartValue.
                        chartGraph.add(value.distance)
                    }
                    setChartData(chartValue, chartGraph)
                }

                // The table and the list get the same reportData: it is appended to the table and
                // replaces the list items.
                getTableAdapter()?.appendData(item.reportData)
                getChartAdapter()?.replaceItems(item.reportData)
            } else if (result is DataState.Failure) {
                result.showRequestError(this)
            }
        })
    }

    override fun clearData() {
        // action comes from the base class and is sent along with the range; the results arrive
        // through the travelDetail observer, not from this call.
        viewModel.getTravelDetail(recordCount, startCalendar, endCalendar, action)
        showProgress()
        getTableAdapter()?.clearData()
        getChartAdapter()?.clearItems()
    }

    /**
     * A null item does nothing.
     */
    override fun onItemClick(item: TravelDetailItem?) {
        if (item != null) {
            // fromCal and toCal bracket the calendar day of the row's timestamp in the device time
            // zone, from 00:00:00.000 to 23:59:59.999.
            val fromCal = Calendar.getInstance()
            fromCal.time = Date(item.millisecond)
            fromCal.set(Calendar.HOUR_OF_DAY, 0)
            fromCal.set(Calendar.MINUTE, 0)
            fromCal.set(Calendar.SECOND, 0)
            fromCal.set(Calendar.MILLISECOND, 0)

            val toCal = Calendar.getInstance()
            toCal.time = Date(item.millisecond)
            toCal.set(Calendar.HOUR_OF_DAY, 23)
            toCal.set(Calendar.MINUTE, 59)
            toCal.set(Calendar.SECOND, 59)
            toCal.set(Calendar.MILLISECOND, 999)

            if (isLocationEnabled) {
                if (fromCal.timeInMillis > 0 && toCal.timeInMillis > 0)
                    // Playback receives the full speed unit from fromDate, not the trimmed toDate,
                    // and is flagged as opened from trip detail.
                    startActivity(
                        Intent(applicationContext, PlaybackActivity::class.java)
                            .putExtra("vehicleId", recordCount)
                            .putExtra("speedUnit", fromDate)
                            .putExtra("vehicleType", subtitle2)
                            .putExtra("fromTripDetail", true)
                            .putExtra("from", fromCal.timeInMillis)
                            .putExtra("to", toCal.timeInMillis)
                    )
            } else {
                // Shown when isLocationEnabled is false, and playback is not started.
                NetworkUtils.showNoNetworkDialog(this)
            }
        }
    }
}
