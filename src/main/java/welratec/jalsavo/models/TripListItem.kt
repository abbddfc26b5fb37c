/*
 * Groups one day's trips as parsed by Gson and lets each trip render as a table row with chosen
 * columns. TripData.getTitleItems turns the selected headers into column titles and keeps them in
 * the shared companion list alTitleItem. Each trip's getTableRowData then picks its keyed cells in
 * that order. So getTitleItems must run before any row is built.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * The trips of one vehicle, grouped by day.
 */
class TripListItem {
    @SerializedName("date")
    var date = ""

    @SerializedName("trip_data")
    var tripData = ArrayList<TripData>()

    /**
     * One trip: where and when it started and ended, its distance, times and speeds, alerts and
     * driver. tripNo and tripDate are set by the detail screen when it numbers the day's trips.
     */
    class TripData : Serializable, TableRowProvider {
        // These have no SerializedName, so Gson fills them only from JSON keys named tripNo and
        // tripDate. Otherwise the trip column shows 0.
        var tripNo = 0
        var tripDate = ""

        /** Whether the card shows its map; local to the list. */
        var isExpand = false

        @SerializedName("start_date")
        var startDate = ""

        @SerializedName("start_time")
        var startTime = ""

        @SerializedName("start_location")
        var startLocation = ""

        @SerializedName("end_date")
        var endDate = ""

        @SerializedName("end_time")
        var endTime = ""

        @SerializedName("end_location")
        var endLocation = ""

        @SerializedName("start_millis")
        var startMillis = 0L

        @SerializedName("end_millis")
        var endMillis = 0L

        @SerializedName("travel_distance")
        var travelDistance = 0.0

        @SerializedName("distance_unit")
        var distanceUnit = ""

        @SerializedName("travel_duration")
        var travelDuration = ""

        @SerializedName("running_time")
        var runningTime = ""

        @SerializedName("idle_time")
        var idleTime = ""

        @SerializedName("avg_speed")
        var avrageSpeed = ""

        @SerializedName("max_speed")
        var maxSpeed = ""

        @SerializedName("alerts")
        var alerts = ""

        @SerializedName("driver_name")
        var driverName = ""

        /** The trip's drivers with their phone numbers, which the trip map offers to call. */
        @SerializedName("driver_info")
        var driverInfo = ArrayList<DriverInfo>()

        @SerializedName("path")
        var path = ArrayList<PlayPathItem>()

        // Builds nine keyed cells and returns, in title order, the cell whose key matches each
        // title in alTitleItem. Date and time are joined by one space, so if both are empty the
        // cell holds a lone space. The distance shows in Double.toString form, so 12.0 shows as
        // "12.0".
        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(tripNo.toString(), key = TRIP_NO),
                TableCell("$startDate $startTime", key = START_TIME),
                TableCell(startLocation, key = START_LOCATION),
                TableCell("$endDate $endTime", key = END_TIME),
                TableCell(endLocation, key = END_LOCATION),
                TableCell(travelDistance.toString(), key = DISTANCE),
                TableCell(travelDuration, key = DURATION),
                TableCell(alerts, key = ALERTS),
                TableCell(driverName, key = DRIVER)
            )
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            /**
             * START_TIME and END_TIME reuse the time fields' JSON keys, but their cells hold date
             * and time together. TRIP_NO matches no JSON key.
             */
            const val TRIP_NO = "trip_no"
            const val START_TIME = "start_time"
            const val START_LOCATION = "start_location"
            const val END_TIME = "end_time"
            const val END_LOCATION = "end_location"
            const val DISTANCE = "travel_distance"
            const val DURATION = "travel_duration"
            const val ALERTS = "alerts"
            const val DRIVER = "driver_name"

            /**
             * Shared by every trip and replaced on each getTitleItems call. Until the first call
             * it is empty, so every row comes out empty.
             */
            var alTitleItem = arrayListOf<TitleItem>()

            /** The trip number first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                // Only the distance column is tagged ColumnType.DOUBLE, matching the one numeric
                // cell.
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.master_start_time), 160, key = START_TIME),
                    TitleItem(context.getString(R.string.master_start_location), 200, key = START_LOCATION),
                    TitleItem(context.getString(R.string.end_time), 160, key = END_TIME),
                    TitleItem(context.getString(R.string.master_end_location), 200, key = END_LOCATION),
                    TitleItem(context.getString(R.string.master_distance), key = DISTANCE, columnType = ColumnType.DOUBLE),
                    TitleItem(context.getString(R.string.travel_duration), key = DURATION),
                    TitleItem(context.getString(R.string.alert), key = ALERTS),
                    TitleItem(context.getString(R.string.driver), key = DRIVER)
                )
                // A fresh list is assigned, so lists returned by earlier calls are left unchanged.
                // The trip column always comes first, at width 80.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.trip), 80, key = TRIP_NO))
                // Unknown names add nothing, and trip_no is skipped because it is not in all. A
                // repeated header adds its column twice. For example, headers [alerts, x,
                // travel_distance] give [trip, alerts, distance].
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }

    /** A driver of a trip: two phone numbers, either of which may be blank. */
    class DriverInfo : Serializable {
        @SerializedName("no1")
        var no1 = ""

        @SerializedName("no2")
        var no2 = ""
    }
}
