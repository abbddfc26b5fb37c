/*
 * Holds one vehicle tank's fuel reading, filled by Gson from snake_case JSON keys, and turns it
 * into a table row. getTableRowData emits nine cells whose order must match the nine headers from
 * getTitleItems, so adding, removing or reordering a column means changing both together.
 */
package welratec.jalsavo.models

import android.content.Context
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import app.map.AppHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IxneTixItem : TableRowProvider {


    @Expose
    @SerializedName("last_data_time")
    var lastDataTime: String = ""

    @Expose
    @SerializedName("last_data_time_milli")
    var lastDataTimeMilli: Long = 0L

    @Expose
    @SerializedName("fuel_level")
    var fuelLevel: Double = 0.0

    @Expose
    @SerializedName("approx_fuel")
    var approxFuel: Double = 0.0

    @Expose
    @SerializedName("tank_number")
    var tankNumber: Int = 0

    @Expose
    @SerializedName("tank_capacity")
    var tankCapacity: Int = 0

    @Expose
    @SerializedName("port")
    var port: String = ""

    @Expose
    @SerializedName("status")
    var status: String = ""

    @Expose
    @SerializedName("location")
    var location: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @Expose
    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    @Expose
    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    /**
     * Numbers become text through toString, so a Double such as 12.5 shows as "12.5", and the time
     * cell shows the raw millisecond count rather than lastDataTime.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNumber),
            TableCell(status),
            TableCell(location, AppHelper.getAddress(location, lat, lng)),
            TableCell(port),
            TableCell(tankNumber.toString()),
            TableCell(tankCapacity.toString()),
            TableCell(lastDataTimeMilli.toString()),
            TableCell(fuelLevel.toString()),
            TableCell(approxFuel.toString()),
        )
    }

    companion object {
        /**
         * Builds a new list on each call from string resources; status, location and last data
         * time pass an extra number that the other headers leave out.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val titleList = arrayListOf<TitleItem>()
            titleList.add(TitleItem(context.getString(R.string.master_object)))
            titleList.add(TitleItem(context.getString(R.string.master_status), 80))
            titleList.add(TitleItem(context.getString(R.string.master_location), 200))
            titleList.add(TitleItem(context.getString(R.string.master_port)))
            titleList.add(TitleItem(context.getString(R.string.master_tank_number)))
            titleList.add(TitleItem(context.getString(R.string.master_tank_capacity)))
            titleList.add(TitleItem(context.getString(R.string.master_last_data_time), 160))
            titleList.add(TitleItem(context.getString(R.string.master_fuel_level)))
            titleList.add(TitleItem(context.getString(R.string.master_approx_fuel)))
            return titleList
        }
    }
}
