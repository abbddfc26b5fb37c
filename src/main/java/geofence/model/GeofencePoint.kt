package geofence.model

/**
 * The id is fixed once built; the fence id and coordinates stay reassignable.
 */
data class GeofencePoint(
    val id: Int = 0, var geoFenceId: Int = 0, var lat: Double = 0.0,
    var lng: Double = 0.0
)
