/*
 * Holds one nearby vehicle from a JSON response and exposes it as a map marker tagged
 * "typeVehicle". Id, number, type, angle and status pass straight through to the marker members.
 * Position is built from lat and lon. The POI image id is fixed to "0", so vehicle and POI markers
 * can share one marker interface.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import app.map.model.MapMarkerItem
import com.google.gson.annotations.SerializedName

class FindNearByVehicle(
    @SerializedName("distance_target")
    val distanceTarget : String = "",

    @SerializedName("vehicle_number")
    val number : String = "",

    @SerializedName("vehicle_type")
    val type : String = "",

    @SerializedName("angle")
    val vehicleAngle : Int = 0,

    @SerializedName("vehicle_status")
    val status : String = "",

    @SerializedName("lon")
    val lon : Double = 0.0,

    @SerializedName("vehicle_id")
    val id : Int = 0,

    @SerializedName("lat")
    val lat : Double = 0.0,

    @SerializedName("distance")
    val distnace : Int = 0

) : MapMarkerItem {

    /**
     * Gives the same point as getPosition; each call builds a new LatLng from the current lat and
     * lon.
     */
    fun latLng() : LatLng{
        return LatLng(lat,lon)
    }

    override fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null

    override val vehicleId: Int
        get() = id

    override val vehicleNumber: String
        get() = number

    override val angle: Int
        get() = vehicleAngle

    override val vehicleStatus: String
        get() = status

    override val markerType: String
        get() = "typeVehicle"

    override val poiImageId: String
        get() = "0"

    override val vehicleType: String
        get() = type

}
