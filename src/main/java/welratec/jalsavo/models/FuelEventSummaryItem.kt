/*
 * Describes one per-tank fuel summary decoded by Gson and renders it as a table row. Each cell
 * from getTableRowData lines up with the title at the same position in getTitleItems, so adding,
 * removing or reordering a column means changing both lists.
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

/**
 * All properties have initializers, which gives a no-arg constructor, so keys absent from the JSON
 * leave 0, 0.0 or "--" in place.
 */
class FuelEventSummaryItem : Serializable, TableRowProvider {

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("ending_fuel")
    var endingFuel: Double = 0.0

    @SerializedName("fuel_mileage")
    var fuelMileage: Double = 0.0

    @SerializedName("starting_fuel")
    var startingFuel: Double = 0.0

    @SerializedName("tank_no")
    var tankNo: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    /**
     * The JSON key object feeds vehicleNo, which fills the first column.
     */
    @SerializedName("object")
    var vehicleNo: String = "--"

    @SerializedName("refill")
    var refill: String = "--"

    @SerializedName("pilfrage")
    var pilfrage: String = "--"

    @SerializedName("running")
    var running: String = "--"

    @SerializedName("idle")
    var idle: String = "--"

    /**
     * Tank capacity, refill, pilfrage, running and idle arrive as strings and go into cells
     * unchanged, while the numeric fields are converted with toString.
     */
    @SerializedName("tank_capacity")
    var tankCapacity: String = "--"

    /**
     * Returns eleven cells. With all defaults the row reads "--", "0", "--", "0.0", "0.0", then
     * "--" twice, "0.0" twice and "--" twice.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo),
            TableCell(tankNo.toString()),
            TableCell(tankCapacity),
            TableCell(startingFuel.toString()),
            TableCell(endingFuel.toString()),
            TableCell(refill),
            TableCell(pilfrage),
            TableCell(distance.toString()),
            TableCell(fuelMileage.toString()),
            TableCell(running),
            TableCell(idle),
        )
    }

    companion object {

        /**
         * Eleven titles. Tank number through fuel mileage are right-aligned with Gravity.END,
         * while object, running and idle keep TitleItem's default gravity.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val list = arrayListOf<TitleItem>()
            list.add(TitleItem(context.getString(R.string.master_object)))
            list.add(TitleItem(context.getString(R.string.master_tank_number), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.master_tank_capacity), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.starting_fuel), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.ending_fuel), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.re_fill), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.pilferage), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.distance), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.fuel_mileage), gravity = Gravity.END))
            list.add(TitleItem(context.getString(R.string.running)))
            list.add(TitleItem(context.getString(R.string.idle)))
            return list
        }
    }

}
