/*
 * Turns one ignition on/off record, filled from JSON by Gson, into the cells of one row of a
 * report table whose columns the user can choose. The companion's getTitleItems builds the column
 * titles from a list of header names and stores them in the shared alTitleItem. getTableRowData
 * reads that same list, so it must run after getTitleItems; until then it returns an empty row.
 * Titles and cells are matched by their key strings, which is how each row follows the chosen
 * column order.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import app.map.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TitleItem
import table.TableRowProvider

class IgnitionDetailItem : TableRowProvider, Serializable {
    @SerializedName("status")
    var status = "--"
    @SerializedName("start_time")
    var startTime = "--"
    @SerializedName("start_location")
    var startLocation: String = "--"
    @SerializedName("end_time")
    var endTime = "--"
    @SerializedName("end_lat")
    var endLat: Double = 0.toDouble()
    @SerializedName("end_lng")
    var endLng: Double = 0.toDouble()
    @SerializedName("start_lat")
    var startLat: Double = 0.toDouble()
    @SerializedName("start_lng")
    var startLng: Double = 0.toDouble()

    @SerializedName("end_location")
    var endLocation: String = "--"
    @SerializedName("on_duration")
    var onDuration: String = "--"
    @SerializedName("off_duration")
    var offDuration: String = "--"
    @SerializedName("running")
    var running: String = "--"
    @SerializedName("idle")
    var idle: String = "--"

    @Expose
    @SerializedName("show_path")
    var isShowPath: Boolean = false
    @Expose
    @SerializedName("end_millis")
    var reachMillis: Long = 0

    @Expose
    @SerializedName("start_millis")
    var startMillis: Long = 0

    var isExpand: Boolean = false

    /**
     * Holds one cell per possible column, each tagged with the key its title uses. The order here
     * does not matter, because getTableRowData reorders the cells by title.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        val item = arrayOf<TableCell>(
            TableCell(status, columnKey = STATUS),
            TableCell(startTime, columnKey = START_TIME),
            TableCell(startLocation, AppHelper.buildMapsUrl(startLocation,startLat,startLng), ON_LOCATION),
            TableCell(endTime, columnKey = END_TIME),
            TableCell(endLocation, AppHelper.buildMapsUrl(endLocation,endLat,endLng), OFF_LOCATION),
            TableCell(onDuration, columnKey = DURATION_ON),
            TableCell(offDuration, columnKey = DURATION_OFF),
            TableCell(running, columnKey = DURATION),
            TableCell(idle, columnKey = IDLE_DURATION),
            TableCell(isShowPath.toString(), columnKey = SHOW_PATH))
        return arrayListOf(*item)
    }

    /**
     * For each title key, finds the cell with the same columnKey and adds it in title order. For
     * example, titles keyed [port_status, start_time, idle_duration] give the cells status,
     * startTime, idle.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val data = ArrayList<TableCell>()
        val titleNames = ArrayList<String>()
        alTitleItem.forEach {
            titleNames.add(it.key)
        }

        val original: ArrayList<TableCell> = createTableRowData()
        val infoTableData = ArrayList<String>()
        original.forEach { infoTableData.add(it.columnKey) }

        // Only the cells of the selected columns, in the order of the titles
        titleNames.forEach {
            // A title key with no matching cell is skipped, so the row can have fewer cells than
            // there are titles.
            if (infoTableData.contains(it)) {
                data.add(original[infoTableData.indexOf(it)])
            }
        }
        return data
    }


    companion object {
        const val STATUS = "port_status"
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val DURATION_ON = "duration_on"
        const val DURATION_OFF = "duration_off"
        const val DURATION = "duration"
        const val ON_LOCATION = "on_location"
        const val OFF_LOCATION = "off_location"
        const val IDLE_DURATION = "idle_duration"
        const val SHOW_PATH = "show_path"


        /**
         * This list is shared by every instance and refilled by each getTitleItems call, so all
         * rows use the most recent column selection.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Builds every selectable column title with its width and gravity. Titles that pass no
         * width or gravity take TitleItem's defaults.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val lst = ArrayList<TitleItem>()
            lst.add(
                TitleItem(context.getString(R.string.status), 80, gravity = Gravity.CENTER_HORIZONTAL, key = STATUS)
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_start_time),
                    200,
                    key = START_TIME
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_start_location),
                    200,
                    gravity = Gravity.START,
                    key = ON_LOCATION
                )
            )
            lst.add(TitleItem(context.getString(R.string.end_time), 200, key = END_TIME))
            lst.add(
                TitleItem(
                    context.getString(R.string.master_end_location),
                    200,
                    gravity = Gravity.START,
                    key = OFF_LOCATION
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.on_duration),
                    key = DURATION_ON
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.off_duration),
                    key = DURATION_OFF
                )
            )
            lst.add(
                TitleItem(context.getString(R.string.running), key = DURATION)
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.idle),
                    key = IDLE_DURATION
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.show_path),
                    80,
                    key = SHOW_PATH
                )
            )

            return lst
        }

        /**
         * Clears the shared list, adds the fixed first column, then adds the titles named by the
         * headers in header order. For example, headers [idle_duration, port_status, end_time]
         * give the fixed column, then idle and end time.
         */
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The first column uses the object title text but the port_status key, so the status
            // cell fills it.
            alTitleItem.add(TitleItem(
                context.getString(R.string.master_object),
                key = STATUS,
                isFlexible = true))
            val orginalNames =
                alCustomizedReportItem.map { it.name }.toMutableList() as ArrayList<String>
            // The status column is always added first, so it is skipped here
            orginalNames.remove(STATUS)

            val titleData = createTitleItem(context)
            val titleNames = titleData.map { it.key } as ArrayList<String>
            // Names that match no known key are dropped. A name listed twice adds its title twice.
            orginalNames.forEach {
                if (titleNames.contains(it)) {
                    alTitleItem.add(titleData[titleNames.indexOf(it)])
                }
            }
            return alTitleItem

        }
    }
}
