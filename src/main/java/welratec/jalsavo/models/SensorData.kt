package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A sensor reading in a vehicle's tooltip; "health_monitor" is listed first.
 */
class SensorData {
    @SerializedName("label")
    var label = ""

    @SerializedName("value")
    var value = ""
}
