/*
 * Wraps the geofence_data object of a map detail response: the geofence's type, radius, colours
 * and outline points, plus a path of PlayPathItem points to draw over it.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * A geofence visit on the map: the geofence's shape and colours, and the path travelled inside it.
 */
class GeofenceMapDetailItem {
    @SerializedName("geofence_data")
    var geofenceData = GeofenceData()

    class GeofenceData {
        @SerializedName("geofence_type_id")
        var geofenceTypeId = 0

        @SerializedName("region")
        var region = "0"

        @SerializedName("fill_color")
        var fillColor = ""

        @SerializedName("stroke_color")
        var strokeColor = ""

        @SerializedName("geofence_point")
        var geofencePoint = ArrayList<Point>()

        @SerializedName("path")
        var path = ArrayList<PlayPathItem>()
    }

    /**
     * Reads the latitude and longitude keys, unlike PlayPathItem's lat and lon, and builds a fresh
     * LatLng each time position is read.
     */
    class Point {
        @SerializedName("latitude")
        var latitude = 0.0

        @SerializedName("longitude")
        var longitude = 0.0

        val position: LatLng
            get() = LatLng(latitude, longitude)
    }
}
