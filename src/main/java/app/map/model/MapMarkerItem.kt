package app.map.model

import com.google.maps.android.clustering.ClusterItem

/**
 * An item drawn as a marker on the map (Google clustering or OSM): a vehicle, or a POI when
 * markerType is "typePOI". Vehicles are drawn from vehicleType, vehicleStatus and angle, POIs from
 * poiImageId.
 */
interface MapMarkerItem : ClusterItem {
    val vehicleId: Int
    val vehicleNumber: String
    val angle: Int
    val vehicleType: String
    val vehicleStatus: String?
    val markerType: String?
    val poiImageId: String
}
