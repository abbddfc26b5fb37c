package geofence.model

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class GeofenceDetail(
    var geofenceId: Int = 0,
    var geoName: String = "",
    var geoType: Int = 0,
    var region: Double = 0.0,
    var fillColor: String = "",
    var strokeColor: String = "",
    var isCheck: Boolean = false
)
