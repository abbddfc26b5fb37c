package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Which of the ordered vehicles are outside their geofence, comma-joined ids.
 */
class VorVehiclePositionItem {
    @SerializedName("vehicle_outside_geofence")
    var vehicleOutsideGeoFence = ""
}
