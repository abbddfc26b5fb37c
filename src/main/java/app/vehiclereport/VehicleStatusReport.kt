/*
 * Maps one vehicle status record from JSON through Gson and turns it into a table row.
 * getTableRowData emits 15 cells, and createTableHeaders builds 15 titles in the same order, so
 * cell i sits under title i. The last pair matches the coordinates text to the map title. Any
 * column added, removed or moved in one list must be changed in the other in the same way. The
 * class has a no-arg constructor, so Gson can create it. Keys missing from the JSON keep the
 * initial values shown here.
 */
package app.vehiclereport

import android.content.Context
import android.view.Gravity
import app.map.AppHelper
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Serializable lets a whole record be passed as one value. The nested rentStatusSummary list is an
 * ArrayList, which is itself Serializable.
 */
class VehicleStatusReport : TableRowProvider, Serializable {

    @SerializedName("company")
    val company :String = ""
    @SerializedName("branch")
    val branch :String = ""
    @SerializedName("vehicle")
    private val vehicle :String =  ""
    @SerializedName("vehicle_type")
    val vehicleType :String = ""
    /**
     * Read as a number and shown through toString in the row. A missing key therefore shows as "0"
     * rather than a blank cell.
     */
    @SerializedName("imei_no")
    private var imeiNo: Long=0
    @SerializedName("vehicle_model")
    val vehicleModel :String = ""
    @SerializedName("sim_card_no")
    private val simCardNo :String = ""
    /**
     * Starts as "na", as do power and gps, so these three cells show "na" when the response leaves
     * the key out.
     */
    @SerializedName("ign")
    val ignition :String = "na"
    @SerializedName("pwr")
    val power :String = "na"
    @SerializedName("gps")
    val gps :String = "na"
    @SerializedName("data_time")
    private val dataTime :String = ""
    @SerializedName("location")
    val location :String = ""
    @SerializedName("vehicle_status")
    val vehicleStatus :String = ""
    /**
     * Feeds both the coordinates text and the address lookup for the location cell. If the key is
     * missing, it stays 0.0.
     */
    @SerializedName("current_latitude")
    var currentLatitude:Double=0.toDouble()
    @SerializedName("current_longitude")
     var currentLongitude:Double=0.toDouble()
    /**
     * Computed again on every read, so it always reflects the current latitude and longitude. For
     * latitude 12.5 and longitude 77.25 it gives "12.5,77.25". With no coordinates it gives
     * "0.0,0.0".
     */
    private val coordinates:String get() = "$currentLatitude"+","+"$currentLongitude"

    @SerializedName("rent_status")
    private val rentStatus:String = ""
    /**
     * Nested records of the same type under rent_status_summary. They take no part in this
     * record's own row.
     */
    @SerializedName("rent_status_summary")
    val rentStatusSummary = arrayListOf<VehicleStatusReport>()



    /**
     * The order of these cells is the column order. The location cell also carries the result of
     * AppHelper.getAddress, worked out from the location text and the two coordinates each time
     * the row is built.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
                TableCell(company),
                TableCell(branch),
                TableCell(vehicle),
                TableCell(vehicleType),
                TableCell(imeiNo.toString()),
                TableCell(vehicleModel),
                TableCell(simCardNo),
                TableCell(ignition),
                TableCell(power),
                TableCell(gps),
                TableCell(dataTime),
                TableCell(location, AppHelper.getAddress(location,currentLatitude,currentLongitude)),
                TableCell(vehicleStatus),
                TableCell(rentStatus),
                TableCell(coordinates)
        )
    }

    companion object {
        /**
         * A title with no width or alignment takes the TitleItem defaults. Only branch, vehicle,
         * vehicle type and vehicle model are set to start alignment here.
         */
        fun createTableHeaders(context: Context): ArrayList<TitleItem>{
            return arrayListOf(
                TitleItem(
                    context.getString(R.string.company)
                ),
                TitleItem(
                    context.getString(R.string.branch),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.vehicle),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.vehicle_type),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.imei_no)
                ),
                TitleItem(
                    context.getString(R.string.master_vehicle_model),
                    alignment = Gravity.START
                ),
                TitleItem(
                    context.getString(R.string.sim_no)
                ),
                TitleItem(
                    context.getString(R.string.master_ign),
                    width = 80
                ),
                TitleItem(
                    context.getString(R.string.master_pwr),
                    width = 80
                ),
                TitleItem(
                    context.getString(R.string.master_gps),
                    width = 80
                ),
                TitleItem(
                    context.getString(R.string.data_time),
                    width = 160
                ),
                TitleItem(
                    context.getString(R.string.location),
                    width = 200
                ),
                TitleItem(
                    context.getString(R.string.vehicle_status),
                    width = 80
                ),
                TitleItem(
                    context.getString(R.string.rent_status)
                ),
                TitleItem(
                    context.getString(R.string.map)
                )

            )
        }
    }
}
