/*
 * Holds one port's fuel data list with its id and name, as read from JSON.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class FuelInfo(
    @SerializedName("fuel_data")
    val fuelData: ArrayList<FuelData>,
    @SerializedName("port_id")
    val portId: Int,
    @SerializedName("port_name")
    val portName: String
)
