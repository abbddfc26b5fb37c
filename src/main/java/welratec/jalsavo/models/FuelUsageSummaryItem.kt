/*
 * Carries one vehicle's fuel figures, which Gson reads from the snake_case keys, and turns them
 * into a table row. getTableRowData gives eight cells in the same order as the eight titles from
 * getTitleItems, so the two lists must change together. A column added to only one of them shifts
 * every later cell under the wrong header.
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
 * Fuel used by one vehicle over the period, in the column order of getTitleItems.
 */
class FuelUsageSummaryItem : Serializable, TableRowProvider {
    @SerializedName("vehicle_id")
    var vehicleId = ""

    @SerializedName("vehicle_number")
    var vehicleNumber = ""

    @SerializedName("start_fuel")
    var startFuel = 0.0

    @SerializedName("ending_fuel")
    var endingFuel = 0.0

    @SerializedName("fuel_used")
    var fuelUsed = 0.0

    @SerializedName("distance")
    var distance = 0.0

    @SerializedName("idle")
    var idle = ""

    @SerializedName("fuel_mileage")
    var fuelMileage = 0.0

    @SerializedName("fuel_hour")
    var fuelHour = 0.0

    /**
     * Doubles go through Kotlin's toString, so a fuel use of 12.5 shows as "12.5" and an unset
     * field shows as "0.0". No rounding or unit is applied here.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNumber),
            TableCell(startFuel.toString()),
            TableCell(endingFuel.toString()),
            TableCell(fuelUsed.toString()),
            TableCell(distance.toString()),
            TableCell(idle),
            TableCell(fuelMileage.toString()),
            TableCell(fuelHour.toString())
        )
    }

    companion object {
        /**
         * The Context is needed only to resolve the localized header strings. The object column
         * gets width 160, and idle, the only text field, gets no DOUBLE column type, to match its
         * text cell.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_object), 160),
                TitleItem(context.getString(R.string.start_fuel), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.ending_fuel), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.master_fuel_used), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.master_distance), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.idle)),
                TitleItem(context.getString(R.string.master_fuel_mileage), columnType = ColumnType.DOUBLE),
                TitleItem(context.getString(R.string.master_fuel_hour), columnType = ColumnType.DOUBLE)
            )
        }
    }
}
