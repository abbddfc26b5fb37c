package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A vehicle of a company in the filter lists; isVehicle is its selection flag.
 */
class VehicleData(
    var isVehicle: Boolean = false,

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0,

    @SerializedName("vehicle_no")
    var vehicleNo: String = "",

    @SerializedName("status")
    var status: String = ""
) {
    @SerializedName("vehicle_type")
    var vehicleType = ""
}
