/*
 * Maps one JSON record of an on/off event, with start and end times, positions and durations, to a
 * table row whose columns follow a user-chosen layout. The companion's getTitleItems fills the
 * shared alTitleItem list: the status column comes first, then each known key from the header list
 * in the order given. getTableRowData then reads that list to order its cells. getTitleItems must
 * therefore run before any rows are built, or every row comes back empty.
 */
package welratec.jalsavo.models

import android.content.Context
import app.map.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableRowProvider
import table.TableCell
import table.TitleItem
import java.io.Serializable

class AcDetailItem : TableRowProvider,Serializable {

    /**
     * Gson fills these fields; where the JSON lacks a field, the "--" or 0.0 default stays and is
     * what the cell shows.
     */
    @SerializedName("status")
    var status: String = "--"

    @SerializedName("start_time")
    var startTime: String = "--"

    @SerializedName("start_lat")
    var startLat: Double = 0.0

    @SerializedName("start_lng")
    var startLng: Double = 0.0

    @SerializedName("start_location")
    var startLocation: String = "--"

    @SerializedName("end_time")
    var endTime: String = "--"

    @SerializedName("end_lat")
    var endLat: Double = 0.0

    @SerializedName("end_lng")
    var endLng: Double = 0.0

    @SerializedName("end_location")
    var endLocation: String = "--"

    @SerializedName("on_duration")
    var onDuration: String = "--"

    @SerializedName("off_duration")
    var offDuration: String = "--"

    @Expose
    @SerializedName("start_millis")
    var startMillis:Long = 0L

    @Expose
    @SerializedName("end_millis")
    var reachMillis:Long = 0L

    @Expose
    @SerializedName("show_path")
    var isShowPath=false


    var isExpand:Boolean = false

    /**
     * Builds every cell, then keeps only those whose key appears in alTitleItem, in that list's
     * order. For example, titles [port_status, end_time, start_time] give the cells status,
     * endTime, startTime.
     */
    override fun getTableRowData(): ArrayList<TableCell> {

        val tableRowData = ArrayList<TableCell>()

        val titleItems = alTitleItem.map { it.key }

        val rowData = createTableRowData()
        val rowDataItems = rowData.map { it.key }

        // The lookup goes through keys, so a title key with no matching cell is skipped rather
        // than failing.
        titleItems.forEach {
            if(rowDataItems.contains(it)) {
                tableRowData.add(rowData[rowDataItems.indexOf(it)])
            }
        }

        return tableRowData
    }

    private fun createTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell(status,key = STATUS),
            TableCell(startTime, key = START_TIME),
            TableCell(startLocation, AppHelper.utils.buildMapsUrl(startLocation,startLat,startLng), key = ON_LOCATION),
            TableCell(endTime, key = END_TIME),
            TableCell(endLocation, AppHelper.utils.buildMapsUrl(endLocation,endLat,endLng), key = OFF_LOCATION),
            TableCell(onDuration, key = ON_DURATION),
            TableCell(offDuration, key = OFF_DURATION),
            TableCell(isShowPath.toString(), key = SHOW_PATH)
        )
    }

    companion object {

        /**
         * These keys must match the Header names that getTitleItems receives; a name matching none
         * of them never becomes a column.
         */
        const val STATUS = "port_status"
        const val START_TIME = "start_time"
        const val ON_LOCATION = "on_location"
        const val END_TIME = "end_time"
        const val OFF_LOCATION = "off_location"
        const val ON_DURATION = "on_duration"
        const val OFF_DURATION = "off_duration"
        const val SHOW_PATH = "show_path"

        /**
         * Shared by every instance, and rebuilt on each getTitleItems call.
         */
        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        /**
         * For example, headers [end_time, port_status, foo, start_time] give status, end time,
         * start time: the status entry is dropped because it is added first, and foo has no title.
         * Duplicate header names give duplicate columns.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {

            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.status), key = STATUS, isObjectNo = true))

            val alCustomizedAcItem = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Removes only the first status entry, so status is not listed twice.
            alCustomizedAcItem.remove(STATUS)

            val titleItems = createTitleItem(context)
            val keys = titleItems.map { it.key }

            alCustomizedAcItem.forEach {
                if (keys.contains(it)) {
                    alTitleItem.add(titleItems[keys.indexOf(it)])
                }
            }
            return alTitleItem
        }


        private fun createTitleItem(context: Context): ArrayList<TitleItem> {

            val titleItems = ArrayList<TitleItem>()
            titleItems.add(TitleItem(context.getString(R.string.status), key = STATUS))
            titleItems.add(TitleItem(context.getString(R.string.master_start_time), key = START_TIME, width = 200))
            titleItems.add(TitleItem(context.getString(R.string.master_start_location), key = ON_LOCATION, width = 230))
            titleItems.add(TitleItem(context.getString(R.string.end_time), key = END_TIME, width = 200))
            titleItems.add(TitleItem(context.getString(R.string.master_end_location), key = OFF_LOCATION, width = 230))
            titleItems.add(TitleItem(context.getString(R.string.on_duration), key = ON_DURATION))
            titleItems.add(TitleItem(context.getString(R.string.off_duration), key = OFF_DURATION))
            titleItems.add(TitleItem(context.getString(R.string.show_path), key = SHOW_PATH,width = 80))
            return titleItems

        }

    }
}
