/*
 * Models one vehicle's fuel fill and drain summary from JSON and renders it as a table row whose
 * columns are picked from a header list. getTitleItems in the companion fills the shared
 * alTitleItem, with a sticky vehicle column first. getTableRowData then orders each instance's
 * cells by those keys, so titles must be built before any row. Serializable lets items travel
 * through Java serialization.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FuelFillDrainSummaryItem : TableRowProvider, Serializable {

    /*This Key Values only for Fuel Fill and Drain Reports */

    @SerializedName("vehicle_id")
    var vehicleId = 0
        private set

    @SerializedName("running")
    val running = ""

    @SerializedName("vehicle_number")
    val vehicleNumber = ""

    @SerializedName("idle")
    val idle = ""

    @SerializedName("fill")
    val fill = ""

    @SerializedName("drain")
    val drain = ""

    @SerializedName("last_fuel_level")
    val lastFuelLevel = ""

    /**
     * Numbers reach cells through toString, so a distance of 42 shows as 42.0, while fill, drain
     * and the text fields are shown as received.
     */
    @SerializedName("distance")
    var distance: Double = 0.0
        private set

    @SerializedName("fuel_consumed")
    var fuelConsumed: Double = 0.0
        private set

    /**
     * The VEHICLE key carries vehicleNumber, not vehicleId, so the vehicle column shows the number
     * text.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNumber, key = VEHICLE),
            TableCell(running, key = RUNNING),
            TableCell(idle, key = IDLE),
            TableCell(distance.toString(), key = DISTANCE),
            TableCell(fuelConsumed.toString(), key = FUEL_CONSUMED),
            TableCell(fill, key = FILL),
            TableCell(drain, key = DRAIN),
            TableCell(lastFuelLevel, key = LAST_FUEL_LEVEL),
        )
    }

    companion object {
        const val VEHICLE = "vehicle_id"
        const val RUNNING = "running"
        const val IDLE = "idle"
        const val DISTANCE = "distance"
        const val FUEL_CONSUMED = "fuel_consumed"
        const val FILL = "fill"
        const val DRAIN = "drain"
        const val LAST_FUEL_LEVEL = "last_fuel_level"

        /**
         * Separate from the detail item's list; all summary rows share it, and each getTitleItems
         * call clears and refills the same object a caller may already hold.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /**
         * Holds the optional columns; its VEHICLE entry is reached only when the header list names
         * vehicle_id more than once, because the first occurrence is removed.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.`object`), key = VEHICLE),
                TitleItem(context.getString(R.string.running), width = 80, key = RUNNING),
                TitleItem(context.getString(R.string.master_idle), width = 80, key = IDLE),
                TitleItem(context.getString(R.string.master_distance), width = 80, gravity = Gravity.END, key = DISTANCE),
                TitleItem(context.getString(R.string.master_fuel_consumed), gravity = Gravity.END, key = FUEL_CONSUMED),
                TitleItem(context.getString(R.string.master_fill), gravity = Gravity.END, key = FILL),
                TitleItem(context.getString(R.string.master_drain), gravity = Gravity.END, key = DRAIN),
                TitleItem(context.getString(R.string.last_fuel_level), gravity = Gravity.END, key = LAST_FUEL_LEVEL)
                )
        }

        /**
         * Example: headers fill, running, vehicle_id, xyz give object, fill, running; order
         * follows the headers, not the catalog, and names without a catalog entry add nothing. A
         * name repeated in the headers adds its column twice.
         */
        fun getTitleItems(
            context: Context, alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, isSticky = true))
            val arrKeys = mutableListOf<String>()
            alCustomizedReportItem.forEach {
                arrKeys.add(it.name)
            }
            arrKeys.remove(VEHICLE)
            val titleItemList = createTitleItem(context)
            val arrlistTitleKey = titleItemList.map { it.key }
            arrKeys.forEach {
                if (arrlistTitleKey.contains(it)) {
                    alTitleItem.add(titleItemList[arrlistTitleKey.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Cell order mirrors alTitleItem, and an empty alTitleItem yields an empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
            val arrRowData = arrayListOf<TableCell>()
            val standardTitlesKey = alTitleItem.map { it.key }
            val rowDataList = createTableRowData()
            val headerList = rowDataList.map { it.key }
            // indexOf takes the first cell with that key; keys in createTableRowData are distinct,
            // so each title maps to exactly one cell.
            standardTitlesKey.forEach {
                if (headerList.contains(it)) {
                    arrRowData.add(rowDataList[headerList.indexOf(it)])
                }
            }
            return arrRowData
        }
}
