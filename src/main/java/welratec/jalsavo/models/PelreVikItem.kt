/*
 * Reads a vehicle's port summary with its ports list, and each Ports entry renders itself as a
 * table row whose columns follow the user's chosen headers. getTitleItems must run first: it
 * rebuilds the shared alTitleItem list, which getTableRowData then reads to pick and order cells
 * by key. Because alTitleItem lives in the companion, every Ports row uses the last header
 * selection made, for all vehicles.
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
 * The digital ports of one vehicle over the period. The summary screen flattens them into Ports
 * rows, copying the vehicle number, id and driver onto each.
 */
class PelreVikItem {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("vehicle_no")
    var vehicleNo = ""

    @SerializedName("driver")
    var driver = ""

    @SerializedName("ports")
    var ports = ArrayList<Ports>()

    /** One port: how long and how often it was open and closed. */
    class Ports : Serializable, TableRowProvider {
        // These three fall outside the ports JSON keys, so they stay at their defaults until they
        // are copied from the parent item.
        var vehicleId = 0
        var vehicleNo = ""
        var driverName = ""

        @SerializedName("port_no")
        var portNo = ""

        @SerializedName("port")
        var port = ""

        @SerializedName("open_duration")
        var openDuration = ""

        @SerializedName("no_of_open")
        var noOfOpen = 0

        @SerializedName("close_duration")
        var closeDuration = ""

        @SerializedName("no_of_close")
        var noOfClose = 0

        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(vehicleNo, key = OBJECT),
                TableCell(port, key = PORT),
                TableCell(openDuration, key = OPEN_DURATION),
                TableCell(noOfOpen.toString(), key = NO_OF_OPEN),
                TableCell(closeDuration, key = CLOSE_DURATION),
                TableCell(noOfClose.toString(), key = NO_OF_CLOSE),
                TableCell(driverName, key = DRIVER)
            )
            // Walks the titles in order, keeps the cell whose key matches, and drops titles with
            // no match. With the titles OBJECT, DRIVER and PORT, the row is vehicleNo, driverName,
            // port. Before getTitleItems has run, alTitleItem is empty and so is the row.
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            const val OBJECT = "object"
            const val PORT = "port"
            const val OPEN_DURATION = "open_duration"
            const val NO_OF_OPEN = "no_of_open"
            const val CLOSE_DURATION = "close_duration"
            const val NO_OF_CLOSE = "no_of_close"
            const val DRIVER = "driver"

            /**
             * Shared by every Ports instance and replaced on each getTitleItems call; it holds the
             * column order that all rows render in.
             */
            var alTitleItem = arrayListOf<TitleItem>()

            /** The object column first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.port), key = PORT),
                    TitleItem(context.getString(R.string.open_duration), key = OPEN_DURATION),
                    TitleItem(context.getString(R.string.no_of_open), key = NO_OF_OPEN),
                    TitleItem(context.getString(R.string.close_duration), key = CLOSE_DURATION),
                    TitleItem(context.getString(R.string.no_of_close), key = NO_OF_CLOSE),
                    TitleItem(context.getString(R.string.driver), key = DRIVER)
                )
                // Starts a new list rather than clearing the old one, so a list handed out by an
                // earlier call keeps its columns.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.master_object), 160, key = OBJECT))
                // Headers are matched by name against the column keys, in the headers' order. An
                // unknown name is skipped, and a repeated name adds the same column twice.
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }
}
