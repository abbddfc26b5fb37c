/*
 * Represents one vehicle's live position and status as a map marker item, with fields filled by
 * Gson from uppercase JSON keys. The same `lat`/`lon` pair is exposed both as a Google Maps
 * `LatLng` and as an osmdroid `GeoPoint`, so either map library can place the marker. Vehicle type
 * and status are stored privately; they are read through the interface properties and changed only
 * through their own setters. The `isExpire`, `isVehicleSuspend`, `isJob` and `expireDate` fields
 * carry no serialization annotations.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import org.osmdroid.util.GeoPoint
import java.io.Serializable
import app.map.model.MapMarkerItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LiveTrackingModel : MapMarkerItem, Serializable {

    @Expose
    @SerializedName("ANGLE")
    override var angle: Int = 0

    var isExpire = false
    var isVehicleSuspend = false

    @Expose
    @SerializedName("LAT")
    var lat: Double = 0.0

    @Expose
    @SerializedName("LON")
    var lon: Double = 0.0

    @Expose
    @SerializedName("VEHICLE_ID")
    override var vehicleId: Int = 0

    @Expose
    @SerializedName("inserted_time")
    var insertedTime: String = ""

    @Expose
    @SerializedName("ISCLUSTER")
    var iscluster: String = ""

    @Expose
    @SerializedName("VEHICLE_NUMBER")
    override var vehicleNumber: String = ""

    /**
     * Private storage behind the read-only `vehicleType` override; `setVehicletype` writes it.
     */
    @Expose
    @SerializedName("VEHICLETYPE")
    private var vehicletype: String = ""

    /**
     * Private storage behind the read-only `vehicleStatus` override; `setVehiclestatus` writes it.
     */
    @Expose
    @SerializedName("VEHICLESTATUS")
    private var vehiclestatus: String = ""

    @Expose
    @SerializedName("location")
    var location: String = ""

    var isJob = false
    var expireDate = ""


    /**
     * Builds a new `LatLng` on each call. If coordinates were never set, both default to 0.0, so
     * the result is (0.0, 0.0).
     */
    override fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    /**
     * The marker supplies neither a title nor a snippet; both return null.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    /**
     * Constant for every instance, so all of these markers report the same marker type.
     */
    override val markerType: String get() {
        return "typeVehicle"
    }

    /**
     * Fixed at "0" for every vehicle marker.
     */
    override val poiImageId: String get() {
        return "0"
    }

    override val vehicleType: String get() {
        return vehicletype
    }

    fun setVehicletype(vehicletype: String) {
        this.vehicletype = vehicletype
    }

    override val vehicleStatus: String get() {
        return vehiclestatus
    }

    fun setVehiclestatus(vehiclestatus: String) {
        this.vehiclestatus = vehiclestatus
    }

    /**
     * Uses the same coordinates as `getPosition`, but as an osmdroid point.
     */
    fun getGeoPosition(): GeoPoint {
        return GeoPoint(lat, lon)
    }
}
