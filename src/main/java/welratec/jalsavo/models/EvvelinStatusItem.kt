/*
 * Gson fills one e-lock's status, and getTableRowData builds cells for the columns getTitleItems
 * chose. Those columns sit in the shared companion list alTitleItem, so getTitleItems must be
 * called first, and each new call changes the columns for every item.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * The last status of one e-lock: lock state (0 unlocked, 1 locked), battery ("full", "empty" or a
 * level) and where and when it was reported.
 */
class EvvelinStatusItem : Serializable, TableRowProvider {
    @SerializedName("vehicle_name")
    var vehicleName = ""

    @SerializedName("lock_status")
    var lockStatus = 0

    /**
     * Not shown in the table; the battery column shows batteryStatusPercentage.
     */
    @SerializedName("battery_status")
    var batteryStatus = ""

    @SerializedName("battery_status_percentage")
    var batteryStatusPercentage = ""

    @SerializedName("date")
    var date = ""

    @SerializedName("time")
    var time = ""

    @SerializedName("location")
    var location = ""

    /**
     * No table cell reads lat or lon.
     */
    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lon")
    var lon = 0.0

    /** Whether the card shows its details; local to the list. */
    var isExpand = false

    /**
     * Date and time share one cell joined by a space: "D" and "T" give "D T", and two empty
     * strings give a single space. lockStatus is shown as its number, "0" or "1".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val cells = arrayListOf(
            TableCell(vehicleName, key = OBJECT),
            TableCell(lockStatus.toString(), key = LOCK_STATUS),
            TableCell(batteryStatusPercentage, key = BATTERY),
            TableCell("$date $time", key = DATE_TIME),
            TableCell(location, key = LOCATION)
        )
        // Only titled cells are kept, in title order; with an empty alTitleItem the row is empty.
        return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
    }

    companion object {
        const val OBJECT = "object"
        const val LOCK_STATUS = "lock_status"
        /**
         * The key text is "battery_status", so a header of that name selects the percentage
         * column.
         */
        const val BATTERY = "battery_status"
        const val DATE_TIME = "date_time"
        const val LOCATION = "location"

        var alTitleItem = arrayListOf<TitleItem>()

        /** The object column first, then each selected header that names a known column. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            val all = arrayListOf(
                TitleItem(context.getString(R.string.evvelin_status), key = LOCK_STATUS),
                TitleItem(context.getString(R.string.battery_with_percentage), key = BATTERY),
                TitleItem(context.getString(R.string.master_date_time), 160, key = DATE_TIME),
                TitleItem(context.getString(R.string.location), 200, key = LOCATION)
            )
            // The object column always comes first; unknown header names are skipped, and a
            // repeated name adds its column twice.
            alTitleItem = arrayListOf(TitleItem(context.getString(R.string.master_object), 160, key = OBJECT))
            headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
            return alTitleItem
        }
    }
}
