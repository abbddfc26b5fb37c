/*
 * Holds one vehicle's trip summary, filled from JSON through Gson field names, and turns it into a
 * table row whose columns follow a user-chosen header list. getTitleItems builds the shared column
 * list in the companion from the Header names, pinning the vehicle column first. getTableRowData
 * then picks this item's cells by those column keys. getTitleItems must run before rows are read,
 * because until then the shared list is empty and every row comes back empty.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class TripSummaryItem: Serializable, TableRowProvider {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    lateinit var vehicleNo: String

    @SerializedName("vehicle_type")
    lateinit var vehicleType: String

    @SerializedName("driver")
    lateinit var driverName: String

    @SerializedName("total_trips")
    var totalTrips: Int = 0

    @SerializedName("max")
    var max: Int = 0

    @SerializedName("avg")
    var avg: Int = 0

    @SerializedName("overspeed")
    var overSpeed: Int = 0

    @SerializedName("alerts")
    var alerts: Int = 0

    @SerializedName("running_time")
    lateinit var runningTime: String

    @SerializedName("distance")
    private var distance: Double = 0.0

    @SerializedName("duration")
    lateinit var duration: String

    @SerializedName("distance_unit")
    var distanceUnit: String? = ""

    @SerializedName("sped_unit")
    var spedUnit: String? = null

    companion object {
        /**
         * Shared by every instance: getTitleItems rewrites it and getTableRowData reads it, so one
         * call to getTitleItems sets the columns for all rows.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()

        /**
         * Catalog of every known column with its width, alignment and key; getTitleItems picks
         * entries from it by key.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alReportHeader = ArrayList<TitleItem>()
            alReportHeader.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))
            alReportHeader.add(TitleItem(context.getString(R.string.master_no_trip), gravity = Gravity.END, key = NOOFTRIPS))
            alReportHeader.add(TitleItem(context.getString(R.string.master_distance),80, gravity = Gravity.END, key = DISTANCE, columnType = ColumnType.DOUBLE))
            alReportHeader.add(TitleItem(context.getString(R.string.running),80, key = RUNNINGTIME))
            alReportHeader.add(TitleItem(context.getString(R.string.master_avg), 120, key = AVG))
            alReportHeader.add(TitleItem(context.getString(R.string.master_max), 120, key = MAX))
            alReportHeader.add(TitleItem(context.getString(R.string.master_overspeed_only), 120, key = OVERSPEED))
            alReportHeader.add(TitleItem(context.getString(R.string.master_alert), 80, gravity = Gravity.END, key = ALERT))
            alReportHeader.add(TitleItem(context.getString(R.string.driver), 120, key = DRIVER))
            return alReportHeader
        }

        const val VEHICLE= "vehicle_info"
        const val NOOFTRIPS= "no_of_trip"
        const val DISTANCE = "total_running_km"
        const val RUNNINGTIME = "total_running_duration"
        const val AVG = "avg_speed"
        const val MAX = "max_speed"
        const val OVERSPEED = "overspeed"
        const val ALERT = "alert"
        const val DRIVER = "driver_name"

         /**
          * For headers named driver_name, vehicle_info, no_of_trip and an unknown name, the result
          * is vehicle (fixed), driver, trips. Unknown names are dropped, and an empty list gives
          * the vehicle column alone.
          */
         fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Cleared first so repeated calls replace the columns instead of appending to them.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, isFixed = true))
            val listOfField = alCustomizedReportItem.map { it.name }.toMutableList()
            // The vehicle column is already pinned first, so its name is taken out to avoid a
            // second copy.
            listOfField.remove(VEHICLE)
            val listOfTitleItem = createTitleItem(context)
            listOfField.forEach {
                val customizedField = it
                // Columns follow the order of the header list, not the catalog order.
                if (listOfTitleItem.map { it.key }.contains(customizedField)) {
                    alTitleItem.add(
                        listOfTitleItem[listOfTitleItem.map { item ->
                            item.key
                        }.indexOf(customizedField)]
                    )
                }
            }
            return alTitleItem
        }
    }

    fun getDistance(): String {
        // Two decimals with an English locale keep a dot separator on any device, so 5.0 becomes
        // "5.00".
        return String.format(Locale.ENGLISH,"%.2f", distance)
    }

    fun setDistance(distance: Double) {
        this.distance = distance
    }

    /**
     * Reads the lateinit vehicleNo, runningTime and driverName, so these must be set before a row
     * is built. Each cell's key matches a column key from the companion.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo, key = VEHICLE),
            TableCell(totalTrips.toString(), key = NOOFTRIPS),
            TableCell(getDistance(), key = DISTANCE),
            TableCell(runningTime, key = RUNNINGTIME),
            TableCell(avg.toString(), key = AVG),
            TableCell(max.toString(), key = MAX),
            TableCell(overSpeed.toString(), key = OVERSPEED),
            TableCell(alerts.toString(), key = ALERT),
            TableCell(driverName, key = DRIVER),
        )
    }

    // Keeps only the cells whose key is among the current title items, in title order.
    override fun getTableRowData(): ArrayList<TableCell> {
        val itemsArray = ArrayList<TableCell>()

        val listOfTitleItemStrings = alTitleItem.map { it.key }
        val tableRowItem = createTableRowData()
        val tableRowItemStrings = tableRowItem.map { tableCell -> tableCell.key }

        // Walking title keys rather than cells gives title order; a title key with no matching
        // cell adds nothing.
        listOfTitleItemStrings.forEach { titleStr ->
            if (tableRowItemStrings.contains(titleStr))
                itemsArray.add(tableRowItem[tableRowItemStrings.indexOf(titleStr)])
        }
        return itemsArray
    }

}
