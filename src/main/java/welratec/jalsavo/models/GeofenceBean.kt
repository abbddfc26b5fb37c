package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import org.osmdroid.util.GeoPoint

/**
 * A saved geofence opened for editing: its name, type (mode), category, radius (region),
 * tolerance, colours and points.
 */
class GeofenceBean {
    @SerializedName("company_id")
    var companyId = ""

    @SerializedName("geofence_name")
    var geofenceName = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("geofence_type")
    var geofenceType = 0

    @SerializedName("geofence_category_id")
    var geofenceCategoryId = 0

    @SerializedName("tolerance")
    var tolerance = "0"

    @SerializedName("region")
    var region = "0"

    @SerializedName("fill_color")
    var fillColor = ""

    @SerializedName("stroke_color")
    var strokeColor = ""

    @SerializedName("geofence_point")
    var geofencePoint = ArrayList<GeofencePoint>()

    /** A point of the geofence; built from longitude first, then latitude. */
    class GeofencePoint(
        @SerializedName("lon")
        var lon: Double = 0.0,
        @SerializedName("lat")
        var lat: Double = 0.0
    ) {
        val points: LatLng
            get() = LatLng(lat, lon)

        val pointsOsm: GeoPoint
            get() = GeoPoint(lat, lon)
    }
}
