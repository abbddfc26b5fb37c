package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * A vehicle's live state in its tooltip: where it is, heading, speed and status.
 */
class VehicleInfo {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("vehicle_name")
    var vehicleName = ""

    @SerializedName("vehicle_type")
    var vehicleType = ""

    @SerializedName("vehicle_status")
    var vehicleStatus = ""

    @SerializedName("imei_no")
    var imeiNo = ""

    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lng")
    var lng = 0.0

    @SerializedName("angle")
    var angle = 0f

    @SerializedName("speed")
    var speed = 0.0

    @SerializedName("speed_unit")
    var speedUnit = ""

    /** When the device sent this fix: the text shown, and the same moment in milliseconds. */
    @SerializedName("data_received_time")
    var dataReceivedTime = ""

    @SerializedName("data_received_millis")
    var dataReceivedMillis = 0L

    val position: LatLng
        get() = LatLng(lat, lng)
}
