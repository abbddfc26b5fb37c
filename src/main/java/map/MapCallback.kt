package map

import com.google.android.gms.maps.GoogleMap
import org.osmdroid.views.MapView

/**
 * Told by the map fragments when their map is ready: the Google map fragment calls
 * onGoogleMapReady, the OSM one onMapViewReady. A host implements the one of its provider.
 */
interface MapCallback {
    fun onGoogleMapReady(googleMap: GoogleMap) {}

    fun onMapViewReady(mapView: MapView) {}
}
