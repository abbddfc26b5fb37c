/*
 * Gson fills one vehicle's fuel figures; getTableRowData gives eight cells and getTitleItems eight
 * titles, matched by position only. Every number is turned into text with Double.toString, while
 * seven of the titles mark their columns as DOUBLE.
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
 * Fuel of one vehicle over the period by event (refills, pilferage), in the column order of
 * getTitleItems.
 */
class EventWiseFuelUsageSummaryModel : Serializable, TableRowProvider {
    /**
     * Not shown; the row starts at objectNumber.
     */
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("object_number")
    var objectNumber = ""

    @SerializedName("start_fuel")
    var startFuel = 0.0

    @SerializedName("refill_volume")
    var refillVolume = 0.0

    @SerializedName("pilferage_volume")
    var pilfrageVolume = 0.0

    @SerializedName("ending_volume")
    var endingVolume = 0.0

    @SerializedName("fuel_usage")
    var fuelUsage = 0.0

    @SerializedName("distance_covered")
    var distanceCovered = 0.0

    /**
     * Taken from the server as is; it is not computed here from fuelUsage and distanceCovered.
     */
    @SerializedName("fuel_mileage")
    var fuelMileage = 0.0

    /**
     * Double.toString writes 12.0 as "12.0" and switches to exponent form from ten million, so
     * 12000000.0 becomes "1.2E7". Any change of order here must be mirrored in getTitleItems.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(objectNumber),
            TableCell(startFuel.toString()),
            TableCell(refillVolume.toString()),
            TableCell(pilfrageVolume.toString()),
            TableCell(endingVolume.toString()),
            TableCell(fuelUsage.toString()),
            TableCell(distanceCovered.toString()),
            TableCell(fuelMileage.toString())
        )
    }

    companion object {
        /**
         * The object column passes no column type, so it keeps TitleItem's default, while the
         * seven numeric columns are DOUBLE.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_object), 160),
                TitleItem(context.getString(R.string.start_fuel), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.refill_volume), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.pilferage_volume), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.ending_volume), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.fuel_usage), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.distance_covered), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.master_fuel_mileage), columnType = ColumnType.DOUBLE)
            )
        }
    }
}
