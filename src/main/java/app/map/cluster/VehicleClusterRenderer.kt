package app.map.cluster

import android.content.Context
import app.map.AppHelper
import prefs.AppPreferences
import app.map.IconLoader
import app.map.model.MapMarkerItem
import e7.GoogleMap
import g7.BitmapDescriptorFactory
import g7.i_2
import sa.Cluster
import sa.ClusterManager
import ua.DefaultClusterRenderer

/**
 * Marker icons depend on the item's type, status, angle and the label preference, read each time a
 * marker is drawn.
 */
class VehicleClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapMarkerItem>
) : DefaultClusterRenderer<MapMarkerItem>(context, map, clusterManager) {

    private val iconFactory = AppPreferences(context)
    private val markerIconProvider = IconLoader(context)
    /**
     * Starts true; after setClusteringEnabled(false), R returns false for every cluster.
     */
    private var clusteringEnabled = true

    // Bucket by the number of items in the cluster
    override fun F(cluster: Cluster<MapMarkerItem>): Int {
        return cluster.c().size
    }

    // Cluster label without plus signs
    override fun G(i: Int): String {
        var strNew = super.G(i)
        // Removes every "+" from the parent's label, e.g. "10+" becomes "10".
        strNew = strNew.replace("+", "")
        return strNew
    }

    // Clusters only when enabled and holding more than three items
    override fun R(cluster: Cluster<MapMarkerItem>): Boolean {
        return (clusteringEnabled && cluster.a() > 3)
    }

    // Picks the marker icon for a vehicle or POI item
    override fun N(item: MapMarkerItem, marker: i_2) {
        super.N(item, marker)
        val vehicleType = item.vehicleType
        val status = item.vehicleStatus
        var angle = item.angle
        marker.j(true)
        marker.h(0.5F, 0.5F)
        val icon =
            when (item.markerType) {
                "typeVehicle" -> {
                    if (AppHelper.isVehicleTypeEmpty(vehicleType)) {
                        // With an empty vehicle type the angle is forced to 0 for both branches
                        // below.
                        angle = 0f
                    }
                    // Reset to 0 first so the labelled icon keeps 0; only the resource-icon branch
                    // passes the angle to n.
                    marker.n(0.0F)
                    if (iconFactory.isShowMarkerLabel()) {
                        BitmapDescriptorFactory.c(
                            markerIconProvider.getVehicleIcon(
                                vehicleType,
                                status,
                                item.vehicleNumber,
                                angle
                            )
                        )
                    } else {
                        marker.n(angle)
                        BitmapDescriptorFactory.fromResource(markerIconProvider.getVehicleIconRes(vehicleType, status))
                    }
                }
                else -> BitmapDescriptorFactory.fromResource(markerIconProvider.getPoiIconRes(item.poiImageId))
            }
        marker.k(icon)
    }

    fun setClusteringEnabled(clusteringEnabled: Boolean) {
        this.clusteringEnabled = clusteringEnabled
    }

}
