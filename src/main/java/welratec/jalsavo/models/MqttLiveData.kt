/*
 * Carries one live update parsed by Gson: angle, id, coordinates, location text, speed, status
 * with its since text, and a time in milliseconds.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MqttLiveData(
    @SerializedName("angle")
    var angle: Float,
    @SerializedName("id")
    var id: Int,
    @SerializedName("latlng")
    var latlng: LatLng,
    @SerializedName("loc")
    var loc: String,
    @SerializedName("speed")
    var speed: Int,
    @SerializedName("status")
    var status: String,
    @SerializedName("status_since")
    var statusSince: String,
    @SerializedName("time_inMillis")
    var timeInMillis: Long
) : Serializable {
    /**
     * The coordinate pair nested under the latlng key.
     */
    data class LatLng(
        @SerializedName("lat")
        var lat: Double,
        @SerializedName("lng")
        var lng: Double
    )
}
