/*
 * Maps a vehicle's tyre allocation from the server's JSON into a report row. getTitleItems builds
 * the chosen columns into the shared alTitleItem, and getTableRowData then returns each instance's
 * cells in that column order, so the titles must be built before any row is read. The per-axle
 * allocation travels with the model but is not part of the table row.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * The tyres allocated to one vehicle, axle by axle.
 */
class VehicleTireAllocationTireSummaryModel : Serializable, TableRowProvider {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("vehicle")
    var vehicle = ""

    @SerializedName("total_axles")
    var totalAxles = 0

    @SerializedName("total_tires")
    var totalTires = 0

    @SerializedName("allocated_wheels")
    var allocatedWheels = ArrayList<AllocatedWheels>()

    /** One axle: how many tyres it takes and the positions (1 to 4) that carry one. */
    class AllocatedWheels : Serializable {
        @SerializedName("axles_number")
        var axlesNumber = 0

        @SerializedName("support_tiers")
        var supportTiers = 0

        @SerializedName("wheels")
        var wheels = ArrayList<Wheel>()
    }

    class Wheel : Serializable {
        @SerializedName("wheel_position_in_axel")
        var wheelPositionInAxel = 0
    }

    /**
     * Builds a cell for every known column, then keeps those named by alTitleItem, in its order.
     * With the columns object and total_tires, a vehicle with 3 axles and 10 tires gives its name
     * and "10". While alTitleItem is empty, the row is empty.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val cells = arrayListOf(
            TableCell(vehicle, key = OBJECT),
            TableCell(totalAxles.toString(), key = TOTAL_AXLES),
            TableCell(totalTires.toString(), key = TOTAL_TIRES)
        )
        return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
    }

    companion object {
        const val OBJECT = "object"
        const val TOTAL_AXLES = "total_axles"
        const val TOTAL_TIRES = "total_tires"

        /**
         * One column set serves every row of this type. Each getTitleItems call replaces it rather
         * than clearing it, and the list returned is this same object.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /** The object column first, then each selected header that names a known column. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            val all = arrayListOf(
                TitleItem(context.getString(R.string.axle_number), key = TOTAL_AXLES, columnType = ColumnType.INT),
                TitleItem(context.getString(R.string.total_tires), key = TOTAL_TIRES, columnType = ColumnType.INT)
            )
            alTitleItem = arrayListOf(TitleItem(context.getString(R.string.master_object), 160, key = OBJECT))
            headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
            return alTitleItem
        }
    }
}
