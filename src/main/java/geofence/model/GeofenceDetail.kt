/*
 * Room entity for the geofence table, keyed by a supplied geofenceId, holding name, type, region,
 * colours and a check flag.
 */
package geofence.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geofence")
data class GeofenceDetail(
    @PrimaryKey var geofenceId: Int = 0,
    var geoName: String = "",
    var geoType: Int = 0,
    var region: Double = 0.0,
    var fillColor: String = "",
    var strokeColor: String = "",
    var isCheck: Boolean = false
)
