/*
 * Turns one Gson-parsed geofence visit record into a table row whose columns follow a
 * user-customized Header list. getTitleItems fills the shared companion list alTitleItem from the
 * header names. Every later getTableRowData call reads that list to pick and order the cells, so
 * titles must be built before rows, or each row comes out empty. The first column is always keyed
 * NO and shown under the object title.
 */
package welratec.jalsavo.models

import android.content.Context
import app.map.AppHelper
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class GeofenceReportDetailItem : Serializable, TableRowProvider {
    @SerializedName(value = "departure_time_millies")
    @Expose
    var departureTimeMillies: Long = 0

    @SerializedName(value = "arrival_time_millies")
    @Expose
    var arrivalTimeMillies: Long = 0

    @SerializedName(value = "arrival_time")
    @Expose
    lateinit var arrivalTime: String

    @SerializedName(value = "departure_time")
    @Expose
    lateinit var departureTime: String

    @SerializedName(value = "arrival_location")
    @Expose
    var arrivalLocation: String = ""

    @SerializedName(value = "depart_location")
    @Expose
    var departLocation: String = ""

    @SerializedName(value = "duration")
    @Expose
    lateinit var duration: String

    /**
     * It has no serialized name, so Gson leaves it unset and a caller must assign it before a row
     * is built. Reading an unset lateinit throws, and the same applies to arrivalTime,
     * departureTime and duration when the JSON lacks them.
     */
    lateinit var geofenceNo: String

    @SerializedName(value = "travelled_dist")
    @Expose
    var travelDist: Double = 0.0

    @SerializedName(value = "start_lat")
    @Expose
    var startLat: Double = 0.0

    @SerializedName(value = "start_lng")
    @Expose
    var startLng: Double = 0.0

    @SerializedName(value = "end_lat")
    @Expose
    var endLat: Double = 0.0

    @SerializedName(value = "end_lng")
    @Expose
    var endLng: Double = 0.0

    @SerializedName(value = "distance_unit")
    @Expose
    var distanceUnit: String = ""

    @SerializedName(value = "driver_name")
    @Expose
    var driver_name: String = ""

    /**
     * Always two decimals with a dot, whatever the device locale: 3.456 becomes "3.46" and the
     * default 0.0 becomes "0.00".
     */
    val travelDistance: String
        get() = String.format(Locale.ENGLISH, "%.2f", travelDist)

    /**
     * Builds every possible cell tagged with its column key. The entry position links through the
     * start coordinates and the exit position through the end coordinates.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(geofenceNo, key = NO),
            TableCell(arrivalTime, key = ENTRY_TIME),
            TableCell(
                arrivalLocation,
                AppHelper.getMapsUrl(arrivalLocation, startLat, startLng),
                ENTRY_POSITION
            ),
            TableCell(duration, key = DURATION),
            TableCell(travelDistance, key = DISTANCE),
            TableCell(departureTime, key = EXIT_TIME),
            TableCell(
                departLocation,
                url = AppHelper.getMapsUrl(departLocation, endLat, endLng),
                key = EXIT_POSITION
            ),
        )
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        // Only cells whose key has a title column, in the order of the titles
        val arrData = arrayListOf<TableCell>()
        val keys = alTitleItem.map { it.key }
        val cellList = createTableRowData()
        val cellKeys = cellList.map { it.key }
        // Example: titles keyed [geofence_no, duration_in_fence, fence_entry_time] give cells
        // [geofenceNo, duration, arrivalTime]. A title key with no cell adds nothing.
        keys.forEach { key ->
            if (cellKeys.contains(key)) {
                arrData.add(cellList[cellKeys.indexOf(key)])
            }
        }
        return arrData
    }

    companion object {
        const val NO = "geofence_no"
        const val ENTRY_TIME = "fence_entry_time"
        const val ENTRY_POSITION = "entry_position"
        const val DURATION = "duration_in_fence"
        const val DISTANCE = "total_running_km"
        const val EXIT_TIME = "fence_exit_time"
        const val EXIT_POSITION = "exit_position"

        /**
         * Shared by all instances and rewritten by each getTitleItems call, so rows built
         * afterwards follow the newest header choice.
         */
        var alTitleItem = ArrayList<TitleItem>()

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_no), key = NO),
                TitleItem(context.getString(R.string.fence_entry_time), 200, key = ENTRY_TIME),
                TitleItem(context.getString(R.string.entry_position), 200, key = ENTRY_POSITION),
                TitleItem(context.getString(R.string.master_duration_in_fence), key = DURATION),
                TitleItem(context.getString(R.string.travelled_distance), 120, key = DISTANCE),
                TitleItem(context.getString(R.string.fence_exit_time), 200, key = EXIT_TIME),
                TitleItem(context.getString(R.string.exit_position), 200, key = EXIT_POSITION)
            )
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clears and refills the same list object, so a list returned by an earlier call
            // changes as well.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = NO, isShowIcon = true))
            // The first column is always added above, so it is skipped from the customized keys
            val keys = alCustomizedReportItem.map { it.name }.toMutableList()
            // Only the first NO entry is removed, names without a matching column are skipped, and
            // a name listed twice adds its column twice.
            keys.remove(NO)
            val items = createTitleItem(context)
            val itemKeys = items.map { it.key }
            // Example: names [fence_exit_time, geofence_no, other] produce titles [object, fence
            // exit time].
            keys.forEach { key ->
                if (itemKeys.contains(key)) {
                    alTitleItem.add(items[itemKeys.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }
}
