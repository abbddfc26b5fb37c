package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A geofence that a schedule-command condition can refer to.
 */
class AlertGeofenceBean {
    @SerializedName("geofence_data_id")
    var geofenceDataId = 0

    @SerializedName("name")
    var name: String? = null
}
