/*
 * Holds one day's travel summary for a vehicle, filled by Gson from a JSON record, and turns it
 * into a table row whose columns follow a shared header list. The companion's getTitleItems builds
 * that list into the static alTitleItem from the user's chosen headers. getTableRowData reads that
 * list to pick and order cells, so getTitleItems must run first; until then the list is empty and
 * every row comes out empty. Because alTitleItem is shared, all rows follow the latest header
 * selection.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import kotlin.math.roundToInt

class TravelDetailItem : TableRowProvider {
    @SerializedName("DATE")
    lateinit var date: String

    @SerializedName("RUNNINGDISTANCE")
    private var RUNNINGDISTANCE = 0f

    fun getRunningdistance(): Float {
        return RUNNINGDISTANCE
    }

    @SerializedName("RUNNINGTIME")
    lateinit var runningtime: String

    @SerializedName("IDLETIME")
    lateinit var ideltime: String

    @SerializedName("STOPTIME")
    lateinit var stoptime: String

    @SerializedName("INACTIVETIME")
    lateinit var inactivetime: String

    @SerializedName("AVGSPEED")
    private lateinit var AVGSPEED: String

    /**
     * Parses the stored text and rounds half up, so "42.5" gives "43"; text that isn't a number
     * throws NumberFormatException, and reading before Gson sets the field throws
     * UninitializedPropertyAccessException.
     */
    fun getAvgspeed(): String {
        return AVGSPEED.toFloat().roundToInt().toString()
    }

    @SerializedName("MAXSPEED")
    private lateinit var MAXSPEED: String

    /**
     * Same rounding as getAvgspeed, so "79.4" gives "79".
     */
    fun getMaxspeed(): String {
        return MAXSPEED.toFloat().roundToInt().toString()
    }

    @SerializedName("ALERT")
    lateinit var alert: String

    @SerializedName("COMPANY")
    lateinit var company: String

    @SerializedName("VEHICLE_NUMBER")
    lateinit var vehicleNumber: String

    @SerializedName("MILLISECOND")
    var millisecond: Long = 0

    @SerializedName("VEHICLE_TYPE")
    var vehicleType: String = ""

    @SerializedName("VEHICLE_ID")
    lateinit var vehicleId: String

    @SerializedName("ignition_on_time")
    var ignitionOn: String = ""

    @SerializedName("ignition_off_time")
    var ignitionOff: String = ""

    @SerializedName("start_odometer")
    var startOdometer: Float = 0f

    @SerializedName("start_location")
    var startLocation: String = ""

    @SerializedName("end_odometer")
    var endOdometer: Float = 0f

    @SerializedName("end_location")
    var endLocation: String = ""

    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("SPEEDUNIT")
    var speedUnit: String = ""

    @SerializedName("distance_unit")
    var distanceUnit: String = ""


    /**
     * Builds every cell once in a fixed order, each tagged with a companion key so getTableRowData
     * can match it to a column; distance is shown through Float.toString, so 12.5f becomes "12.5".
     */
    fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(date, key = TRAVEL_DATE),
            TableCell(ignitionOn, key = FIRST_IGNITION_ON),
            TableCell(getRunningdistance().toString(), key = DISTANCE),
            TableCell(runningtime, key = RUNNING),
            TableCell(ideltime, key = IDLE),
            TableCell(stoptime, key = STOP),
            TableCell(inactivetime, key = INACTIVE),
            TableCell(getAvgspeed(), key = AVG),
            TableCell(getMaxspeed(), key = MAX),
            TableCell(ignitionOff, key = LAST_IGNITION_OFF)
        )
    }

    override fun getTableRowData(): ArrayList<TableCell> {

        val arrayList = ArrayList<TableCell>()
        val keys = alTitleItem.map { it.key }
        val createContent = createTableRowData()
        val createContentKey = createContent.map { it.key }
        // Walks the column keys in their order and copies the cell with the same key, dropping
        // columns that have no cell; with keys [travel_date, avg_speed] the row is [date cell, avg
        // cell].
        keys.forEach {
            if (createContentKey.contains(it)) {
                arrayList.add(createContent[createContentKey.indexOf(it)])
            }
        }

        return arrayList
    }

    companion object {
        const val TRAVEL_DATE = "travel_date"
        const val FIRST_IGNITION_ON = "first_ignition_on"
        const val DISTANCE = "running_km"
        const val RUNNING = "running_duration"
        const val IDLE = "idle_duration"
        const val STOP = "stop_duration"
        const val INACTIVE = "inactive_duration"
        const val AVG = "avg_speed"
        const val MAX = "max_spped"
        const val LAST_IGNITION_OFF = "last_ignition_off"
        /**
         * Shared column list that getTitleItems fills and every item's getTableRowData reads; it
         * is refilled in place, not reassigned.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()
        /**
         * Builds a fresh template of all ten columns with labels from resources; the ignition
         * columns are 200 wide, the middle ones 80, and the date column takes TitleItem's
         * defaults. Distance is right-aligned as DOUBLE, and the two speeds as INT to match their
         * rounded strings.
         */
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf<TitleItem>().apply {
                add(
                    TitleItem(
                        context.getString(R.string.master_date),
                        key = TRAVEL_DATE
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.ignition_on),
                        200,
                        key = FIRST_IGNITION_ON
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_distance),
                        80,
                        gravity = Gravity.END,
                        columnType = ColumnType.DOUBLE,
                        key = DISTANCE
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.running),
                        80,
                        key = RUNNING
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_idle),
                        80,
                        key = IDLE
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_stop),
                        80,
                        key = STOP
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_inactive),
                        80,
                        key = INACTIVE
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_avg),
                        80,
                        gravity = Gravity.END,
                        columnType = ColumnType.INT,
                        key = AVG
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.master_max),
                        80,
                        gravity = Gravity.END,
                        columnType = ColumnType.INT,
                        key = MAX
                    )
                )
                add(
                    TitleItem(
                        context.getString(R.string.ignition_off),
                        200,
                        key = LAST_IGNITION_OFF
                    )
                )
            }
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing first keeps out columns from an earlier call; the returned list is
            // alTitleItem itself, so callers holding it see later changes.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_date),
                    key = TRAVEL_DATE
                )
            )
            // The date column is always added first above, so its name is removed from the header
            // list to avoid a second date column; remove drops only the first match.
            val mutableList = alCustomizedReportItem.map { it.name }.toMutableList().apply {
                this.remove(TRAVEL_DATE)
            }
            val titleItems = createTitleItem(context)
            val key = titleItems.map { it.key }
            // Adds templates in the header list's order; names with no matching key are skipped,
            // and a name listed twice adds its column twice.
            mutableList.forEach {
                if (key.contains(it)) {
                    alTitleItem.add(titleItems[key.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }
}
