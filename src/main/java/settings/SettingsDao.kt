package settings

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import geofence.model.GeofenceDetail
import geofence.model.GeofencePoint

/**
 * The geofences of the live map with their points, and which of them the user shows (isCheck).
 * The suspend members are for coroutines; the others for background threads.
 */
@Dao
interface SettingsDao {
    @Query("SELECT * FROM geofence")
    suspend fun getGeofences(): List<GeofenceDetail>

    @Query("SELECT * FROM geofence")
    fun liveData(): LiveData<List<GeofenceDetail>>

    /** The geofences that the user shows. */
    @Query("SELECT * FROM geofence WHERE isCheck = 1")
    fun getAll(): List<GeofenceDetail>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGeofence(geofence: GeofenceDetail)

    @Query("DELETE FROM geofence")
    suspend fun clearGeofences()

    @Query("DELETE FROM geofence WHERE geofenceId = :geofenceId")
    fun deleteById(geofenceId: Int)

    @Query("UPDATE geofence SET isCheck = :checked")
    fun setAllChecked(checked: Boolean)

    @Query("UPDATE geofence SET isCheck = :checked WHERE geofenceId IN (:geofenceIds)")
    fun setChecked(checked: Boolean, geofenceIds: List<String>)

    @Query("SELECT * FROM geofence_point WHERE geoFenceId = :geofenceId ORDER BY id")
    fun getPoints(geofenceId: Int): List<GeofencePoint>

    @Insert
    suspend fun insertPoints(points: List<GeofencePoint>)

    @Query("DELETE FROM geofence_point")
    suspend fun clearLocations()
}
