/*
 * Wraps a Gson-decoded response: a list of FuelInfo entries plus the vehicle number, the fuel and
 * speed units, and a maximum speed held as a Float.
 */
package welratec.jalsavo.models

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class FuelDrainGraphModel(
    @SerializedName("fuel_info")
    val fuelInfo: ArrayList<FuelInfo>,
    @SerializedName("fuel_unit")
    val fuelUnit: String,
    @SerializedName("maxspeed")
    val maxspeed: Float,
    @SerializedName("speed_unit")
    val speedUnit: String,
    @SerializedName("vehicle_no")
    val vehicleNo: String
)
