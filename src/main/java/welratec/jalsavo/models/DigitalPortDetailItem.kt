/*
 * Gson fills the events list, getTitleItems picks the columns, and each event's getTableRowData
 * follows those columns. The chosen columns live in the shared companion list alTitleItem.
 * getTitleItems must therefore run before rows are built, and every Events row uses the latest
 * call's choice.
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
 * The on/off events of one digital port of a vehicle.
 */
class DigitalPortDetailItem {
    @SerializedName("events")
    var events = ArrayList<Events>()

    /** One on/off cycle of the port: when and where it switched, for how long, and by whom. */
    class Events : Serializable, TableRowProvider {
        @SerializedName("on_time")
        var onTime = ""

        @SerializedName("on_location")
        var onLocation = ""

        @SerializedName("off_time")
        var offTime = ""

        @SerializedName("off_location")
        var offLocation = ""

        @SerializedName("duration")
        var duration = ""

        @SerializedName("inactive_time")
        var inactiveTime = ""

        @SerializedName("driver")
        var driver = ""

        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(onTime, key = ON_TIME),
                TableCell(onLocation, key = ON_LOCATION),
                TableCell(offTime, key = OFF_TIME),
                TableCell(offLocation, key = OFF_LOCATION),
                TableCell(duration, key = DURATION),
                TableCell(inactiveTime, key = INACTIVE_TIME),
                TableCell(driver, key = DRIVER)
            )
            // Keeps only cells whose key a title names, in title order. With headers "driver" then
            // "duration", the row is onTime, driver, duration. If getTitleItems has not run,
            // alTitleItem is empty and so is every row.
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            const val ON_TIME = "on_time"
            const val ON_LOCATION = "on_location"
            const val OFF_TIME = "off_time"
            const val OFF_LOCATION = "off_location"
            const val DURATION = "duration"
            const val INACTIVE_TIME = "inactive_time"
            const val DRIVER = "driver"

            /**
             * One list for all Events objects; getTitleItems replaces it and returns that same
             * instance, so a change to the returned list changes the rows too.
             */
            var alTitleItem = arrayListOf<TitleItem>()

            /** The on-time column first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.on_location), 200, key = ON_LOCATION),
                    TitleItem(context.getString(R.string.off_time), 160, key = OFF_TIME),
                    TitleItem(context.getString(R.string.off_location), 200, key = OFF_LOCATION),
                    TitleItem(context.getString(R.string.duration), key = DURATION),
                    TitleItem(context.getString(R.string.master_inactive_time), key = INACTIVE_TIME),
                    TitleItem(context.getString(R.string.driver), key = DRIVER)
                )
                // The on-time column always comes first and cannot be removed. A header named
                // "on_time" matches nothing in all, so it adds no second copy.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.on_time), 160, key = ON_TIME))
                // Header names that match no key are skipped; a name given twice adds its column
                // twice.
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }
}
