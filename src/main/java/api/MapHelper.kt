package api

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import prefs.AppPreferences

/**
 * The marker, line and camera operations that a map host (BaseMapActivity, BaseMapFragment)
 * carries out on its provider, Google or OSM. The two hosts name them differently, so each name
 * falls back on the other one's; a host implements one of each pair. The companion holds the map
 * arithmetic shared by the screens.
 */
interface MapHelper {

    fun addMarkerWithResource(latLng: LatLng, resourceId: Int, anchorX: Float, anchorY: Float, rotation: Float): Any =
        addMarkerFromResource(latLng, resourceId, anchorX, anchorY, rotation)

    fun addMarkerFromResource(latLng: LatLng, resId: Int, iconX: Float, iconY: Float, rotation: Float): Any =
        addMarkerWithResource(latLng, resId, iconX, iconY, rotation)

    fun addMarkerWithData(latLng: LatLng, image: Bitmap, anchorX: Float, anchorY: Float, rotation: Float, data: Any?): Any =
        addMarker(latLng, image, anchorX, anchorY, rotation, data)

    fun addMarker(
        latLng: LatLng, image: Bitmap, iconX: Float = 0.5f, iconY: Float = 0.5f, bearing: Float = 0f, typeData: Any? = null
    ): Any =
        addMarkerWithData(latLng, image, iconX, iconY, bearing, typeData)

    fun onBoundsRequested(padding: Int, points: ArrayList<LatLng>, animate: Boolean): Unit =
        zoomToPositions(padding, points, animate)

    fun zoomToPositions(padding: Int, data: ArrayList<LatLng>, firstZoom: Boolean): Unit =
        onBoundsRequested(padding, data, firstZoom)

    fun onPolylineRemoveRequest(color: Int, width: Int, points: ArrayList<LatLng>): Any =
        drawPolyline(color, width, points)

    fun drawPolyline(color: Int, strokeWidth: Int, data: ArrayList<LatLng>): Any =
        onPolylineRemoveRequest(color, strokeWidth, data)

    fun updateMarkerIcon(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float): Unit =
        onMarkerPositionChanged(marker, position, bitmap, rotation)

    fun onMarkerPositionChanged(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float): Unit =
        updateMarkerIcon(marker, position, bitmap, rotation)

    companion object {
        /** Points between two fixes along which a moving marker is stepped. */
        private const val STEPS = 50

        /** Types whose icons stand upright on the map, so they are never turned by the heading. */
        private val NON_ROTATING = setOf("person", "generator", "container")

        fun isNonRotatingVehicle(vehicleType: String?): Boolean =
            vehicleType.isNullOrBlank() || vehicleType.lowercase() in NON_ROTATING

        /** Adds a marker with a bitmap to a map host; the data comes back to its tap listener. */
        fun addMarker(
            host: MapHelper, latLng: LatLng, image: Bitmap, anchorX: Float = 0.5f, anchorY: Float = 0.5f,
            rotation: Float = 0f, data: Any? = null
        ): Any = host.addMarkerWithData(latLng, image, anchorX, anchorY, rotation, data)

        /** Metres between two points. */
        fun distance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
            val result = FloatArray(1)
            Location.distanceBetween(lat1, lon1, lat2, lon2, result)
            return result[0].toDouble()
        }

        /** The heading from one point to the other, in degrees (-180 to 180). */
        fun bearing(from: LatLng?, to: LatLng): Float = SphericalUtil.computeHeading(from, to).toFloat()

        /** The points from one fix to the next (the last one is the next fix itself), evenly spaced. */
        fun interpolate(from: LatLng, to: LatLng): ArrayList<LatLng> {
            val points = ArrayList<LatLng>()
            for (step in 1..STEPS) points.add(SphericalUtil.interpolate(from, to, step.toDouble() / STEPS))
            return points
        }

        /** Applies the stored map type and the traffic layer to a Google map. */
        fun setMapType(context: Context, map: GoogleMap?) {
            val preferences = AppPreferences.getInstance(context)
            map ?: return
            map.isTrafficEnabled = preferences.isTrafficLayer
            // Positions 3 and 4 of the settings list are terrain and hybrid.
            when (preferences.mapTypePosition) {
                1 -> map.mapType = GoogleMap.MAP_TYPE_NORMAL
                2 -> map.mapType = GoogleMap.MAP_TYPE_SATELLITE
                3 -> map.mapType = GoogleMap.MAP_TYPE_TERRAIN
                4 -> map.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
        }
    }
}
