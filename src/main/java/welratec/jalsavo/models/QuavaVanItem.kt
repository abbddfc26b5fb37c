/*
 * Holds one vehicle's on/off summary row, filled by Gson from the JSON keys in the annotations.
 * Text fields start as "--", and counts and the IMEI start as 0. The companion's getTitleItems
 * rebuilds the shared alTitleItem from the user's chosen header names. Each instance's
 * getTableRowData then matches its cells to those title keys, which sets both which cells appear
 * and in what order. getTitleItems has to run before rows are built, or each row is empty. Reading
 * the status column can rewrite currentStatus in place.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class QuavaVanItem : Serializable, TableRowProvider {

    @SerializedName("imei_no")
    var imeiNo: Long = 0

    @SerializedName("off_times")
    var offTimes: Int = 0

    @SerializedName("on_times")
    var onTimes: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("object")
    var vehicleNo = "--"

    @SerializedName("on_distance")
    var onDistance =
        "--"

    @SerializedName("on_duration")
    var onDuration =
        "--"

    @SerializedName("off_distance")
    var offDistance =
        "--"

    @SerializedName("off_duration")
    var offDuration =
        "--"

    @SerializedName("duration")
    var duration = "--"

    @SerializedName("running")
    var running = "--"

    @SerializedName("idle")
    var idle = "--"

    @SerializedName("driver")
    var driver = "--"

    @SerializedName(value = "current_status")
    var currentStatus: String = "--"

    @SerializedName("distance_unit")
    var distanceUnit: String = ""

    /**
     * Each cell carries the same key constant as its title column, and getTableRowData uses that
     * key to place the cell. The integer counts and the IMEI are turned to text. The status cell
     * goes through getPortStatus, which can change currentStatus as a side effect.
     */
    private fun createTableRowData(): java.util.ArrayList<TableCell> {

        return arrayListOf<TableCell>(
            TableCell(
                vehicleNo,
                key = VEHICLE
            ),
            TableCell(
                onDistance,
                key = DISTANCE_ON
            ),
            TableCell(
                onDuration,
                key = DURATION_ON
            ),
            TableCell(
                onTimes.toString(),
                key = NO_OF_TIMES_ON
            ),
            TableCell(
                offDistance,
                key = DISTANCE_OFF
            ),
            TableCell(
                offDuration,
                key = DURATION_OFF
            ),
            TableCell(
                offTimes.toString(),
                key = NO_OF_TIMES_OFF
            ),
            TableCell(
                running,
                key = RUNNING
            ),
            TableCell(
                idle,
                key = IDLE
            ), TableCell(
                driver,
                key = DRIVER
            ), TableCell(
                imeiNo.toString(),
                key = IMEI
            ), TableCell(getPortStatus(),key = STATUS
            )
        )
    }

    // Missing or empty statuses are normalized to "na"
    private fun getPortStatus(): String {
        // The "NODATA" and "--" checks ignore case, but the empty check is exact. So "NoData",
        // "--" and "" all become "na", while "moving" is returned unchanged. Since "--" is the
        // field's starting value, a status that never arrived also shows as "na".
        if (currentStatus.equals("NODATA", true) || currentStatus.equals("--",true) || currentStatus == ""){
            // Writes back into the field, so later calls and any other reader of currentStatus see
            // "na" rather than the original value.
            currentStatus = "na"
        }
        return currentStatus
    }


    // Returns the row cells in the order of the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableRowData = arrayListOf<TableCell>()

        // Reads the companion's shared list, so the row follows whatever getTitleItems built last.
        val header = alTitleItem.map { it.key }
        val values = createTableRowData()
        val keys = values.map { it.key }

        // A title key with no matching cell is skipped. For example, title keys [vehicle_info,
        // now_status, idle_duration] give the cells [vehicleNo, status, idle] in that order.
        for (key in header) {
            if (keys.contains(key)) {
                alTableRowData.add(values[keys.indexOf(key)])
            }
        }
        return alTableRowData
    }

    companion object {
        /**
         * VEHICLE is "vehicle_info" here, and getTitleItems repeats the same text as literals. The
         * two must stay equal, or the fixed column no longer matches the vehicle cell.
         */
        const val VEHICLE = "vehicle_info"
        const val DISTANCE_ON = "ac_on_distance"
        const val DURATION_ON = "duration_on"
        const val NO_OF_TIMES_ON = "no_of_times_on"
        const val DISTANCE_OFF = "ac_off_distance"
        const val DURATION_OFF = "duration_off"
        const val NO_OF_TIMES_OFF = "no_of_times_off"
        const val RUNNING = "running_duration"
        const val IDLE = "idle_duration"
        const val DRIVER = "driver_name"
        const val IMEI = "imei_no"
        const val STATUS = "now_status"

        /**
         * Shared by every instance and refilled in place by getTitleItems. Any list returned
         * earlier is this same object and changes with it.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        private fun createTitleItem(context: Context): java.util.ArrayList<TitleItem> {

            return arrayListOf(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                ), TitleItem(
                    context.getString(R.string.ac_on_distance),
                    key = DISTANCE_ON,
                    gravity = 5
                ), TitleItem(
                    context.getString(R.string.ac_on_duration),
                    key = DURATION_ON
                ), TitleItem(
                    context.getString(R.string.no_of_times_on),
                    key = NO_OF_TIMES_ON,
                    gravity = 5
                ), TitleItem(
                    context.getString(R.string.ac_off_distance),
                    key = DISTANCE_OFF,
                    gravity = 3
                ), TitleItem(
                    context.getString(R.string.ac_off_duration),
                    key = DURATION_OFF
                ), TitleItem(
                    context.getString(R.string.no_of_times_off),
                    key = NO_OF_TIMES_OFF,
                    gravity = 5
                ), TitleItem(
                    context.getString(R.string.running),
                    key = RUNNING
                ),
                TitleItem(context.getString(R.string.idle), key = IDLE),
                TitleItem(context.getString(R.string.driver), key = DRIVER, width = 200),
                TitleItem(context.getString(R.string.imei_number), key = IMEI,gravity = 3),
                TitleItem(context.getString(R.string.current_status), key = STATUS, width = 80),
            )

        }

        // Builds the title columns: the fixed vehicle column first, then the customized headers in their order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): java.util.ArrayList<TitleItem> {
            // Clearing in place keeps the same list object that rows read from.
            alTitleItem.clear()

            // This fixed column always comes first, whatever order the chosen headers arrive in.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = "vehicle_info",
                    isFixed = true
                )
            )
            // remove drops only the first "vehicle_info", which keeps the fixed column from being
            // added twice. A name listed twice is added twice. Names with no matching key are
            // ignored, so [now_status, vehicle_info, foo] gives [fixed vehicle, status].
            val header = alCustomizedReportItem.map { it.name }.toMutableList()
            header.remove("vehicle_info")
            val values = createTitleItem(context)
            val keys = values.map { it.key }
            for (key in header) {
                if (keys.contains(key)) {
                    alTitleItem.add(values[keys.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }

}
