package geofence.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is fixed once built; the fence id and coordinates stay reassignable.
 */
@Entity(tableName = "geofence_point")
data class GeofencePoint(
    @PrimaryKey(autoGenerate = true) val id: Int = 0, var geoFenceId: Int = 0, var lat: Double = 0.0,
    var lng: Double = 0.0
)
