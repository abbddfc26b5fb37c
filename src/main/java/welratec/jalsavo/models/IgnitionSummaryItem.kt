/*
 * Holds one vehicle's ignition summary, filled from JSON through the Gson field names, and turns
 * it into cells for a report table whose columns can be chosen. Fields start as "--" or 0, and
 * those values stay when nothing replaces them. getTitleItems must run first: it rebuilds the
 * shared companion list alTitleItem, with the vehicle column fixed at the front and then the known
 * columns named by the headers, in header order. getTableRowData then reads that shared list to
 * pick and order this item's cells, so every row follows the column set built last.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class IgnitionSummaryItem : Serializable, TableRowProvider {

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("object")
    var vehicleNo: String = "--"

    @SerializedName("on_duration")
    var onDuration: String = "--"

    @SerializedName("off_duration")
    var offDuration: String = "--"

    @SerializedName("on_times")
    var onTimes: Int = 0

    @SerializedName("off_times")
    var offTimes: Int = 0

    @SerializedName("running")
    var running: String = "--"

    @SerializedName("idle")
    var idle: String = "--"

    @SerializedName("driver")
    var driver: String = "--"

    @SerializedName("imei_no")
    var imeiNo: Long = 0

    @SerializedName("current_status")
    var currentStatus: String = "--"

    companion object {
        /**
         * Shared by all instances and replaced by each getTitleItems call; rows built before any
         * such call come back empty.
         */
        var alTitleItem: ArrayList<TitleItem> = ArrayList()
        /**
         * Each key is given to both a TitleItem and a TableCell and is matched against Header
         * names, which ties a column to its cell.
         */
        const val VEHICLE = "vehicle_info"
        const val DURATION_ON = "duration_on"
        const val DURATION_OFF = "duration_off"
        const val NO_OF_TIMES_ON = "no_of_times_on"
        const val NO_OF_TIMES_OFF = "no_of_times_off"
        const val RUNNING = "running_duration"
        const val IDLE = "idle_duration"
        const val DRIVER = "driver_name"
        const val STATUS = "now_status"
        const val IMEI = "imei_no"

        /**
         * Lists every known column with its label and alignment; it is used only to look up a
         * TitleItem by key.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()
            val data = TitleItem(context.getString(R.string.master_object), key = VEHICLE)
            list.add(data)
            list.add(TitleItem(context.getString(R.string.on_duration), key = DURATION_ON))
            list.add(TitleItem(context.getString(R.string.on_times), gravity = Gravity.END, key = NO_OF_TIMES_ON))
            list.add(TitleItem(context.getString(R.string.off_duration), key = DURATION_OFF))
            list.add(TitleItem(context.getString(R.string.off_times), gravity = Gravity.END, key = NO_OF_TIMES_OFF))
            list.add(TitleItem(context.getString(R.string.running), key = RUNNING))
            list.add(TitleItem(context.getString(R.string.idle), key = IDLE))
            list.add(TitleItem(context.getString(R.string.driver), gravity = Gravity.START, key = DRIVER))
            list.add(TitleItem(context.getString(R.string.imei_number), gravity = Gravity.START, key = IMEI))
            list.add(TitleItem(context.getString(R.string.current_status), key = STATUS))
            return list
        }

        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Clearing first stops repeated calls from stacking up duplicate columns.
            alTitleItem.clear()
            val item = TitleItem(context.getString(R.string.master_object), key = VEHICLE, isFixed = true)
            alTitleItem.add(item)
            val list = alCustomizedReportItem.map { it.name }.toMutableList()
            // The vehicle column was already added as the fixed first column, so it is dropped
            // here; remove drops only its first occurrence.
            list.remove(VEHICLE)
            val titleItemList: ArrayList<TitleItem> = createTitleItem(context)
            val titleList = titleItemList.map { it.key }
            // Header names with no known key are skipped, and the order follows the headers; for
            // example, headers [driver_name, now_status, foo] give the columns vehicle, driver and
            // status.
            list.filter { titleList.contains(it) }.forEach {
                alTitleItem.add(titleItemList[titleList.indexOf(it)])
            }
            return alTitleItem
        }
    }

    /**
     * Treats "NODATA" (in any case), "--" or an empty string as "na", and writes that value back
     * into currentStatus.
     */
    private fun getPortStatus(): String {
        if (currentStatus.equals("NODATA", true) ||
            currentStatus.equals("--", true) ||
            currentStatus.equals("", true)
        ) currentStatus = "na"
        return currentStatus
    }

    /**
     * The order here does not matter, because getTableRowData picks cells by key.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo, key = VEHICLE),
            TableCell(onDuration, key = DURATION_ON),
            TableCell(onTimes.toString(), key = NO_OF_TIMES_ON),
            TableCell(offDuration, key = DURATION_OFF),
            TableCell(offTimes.toString(), key = NO_OF_TIMES_OFF),
            TableCell(running, key = RUNNING),
            TableCell(idle, key = IDLE),
            TableCell(driver, key = DRIVER),
            TableCell(imeiNo.toString(), key = IMEI),
            TableCell(getPortStatus(), key = STATUS)
        )
    }

    // Returns the row cells in the order of the currently selected title keys
    override fun getTableRowData(): ArrayList<TableCell> {
        val alRowData = ArrayList<TableCell>()
        val alTitleKey = alTitleItem.map { it.key }
        val alRowDataItem: List<TableCell> = createTableRowData()
        val alRowKey = alRowDataItem.map { it.key }
        // For example, title keys [vehicle_info, imei_no] give the row [vehicleNo, imeiNo]; a
        // title key with no matching cell is skipped.
        alTitleKey.forEach {
            if (alRowKey.contains(it))
                alRowData.add(alRowDataItem[alRowKey.indexOf(it)])
        }
        return alRowData
    }

}
