/*
 * Draws map items with marker-clustering: four or more items are grouped when clustering is on,
 * and labels show the exact count. Each vehicle item gets an icon from IconLoader. With labels on,
 * it is a bitmap built from type, status, number and angle; otherwise it is a resource icon that
 * the marker rotates by the angle. Every other item type gets a POI resource icon chosen by its
 * image id.
 */
package app.map.cluster

import android.content.Context
import app.map.AppHelper
import prefs.AppPreferences
import app.map.IconLoader
import app.map.model.MapMarkerItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class VehicleClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapMarkerItem>
) : DefaultClusterRenderer<MapMarkerItem>(context, map, clusterManager) {

    /**
     * Only its isShowMarkerLabel flag is read here, once for each rendered vehicle.
     */
    private val iconFactory = AppPreferences(context)
    private val markerIconProvider = IconLoader(context)
    /**
     * Changed through setClusteringEnabled; when it is false, shouldRenderAsCluster returns false
     * for every cluster.
     */
    private var clusteringEnabled = true

    // Bucket by the number of items in the cluster
    override fun getBucket(cluster: Cluster<MapMarkerItem>): Int {
        // The bucket is the exact item count, so a cluster of 57 gets its own bucket instead of
        // sharing a rounded one.
        return cluster.items.size
    }

    // Cluster label without plus signs
    override fun getClusterText(i: Int): String {
        // The base text can end in "+" for larger buckets; stripping it turns a label such as
        // "57+" into "57".
        return super.getClusterText(i).replace("+", "")
    }

    // Clusters only when enabled and holding more than three items
    override fun shouldRenderAsCluster(cluster: Cluster<MapMarkerItem>): Boolean {
        // A cluster of 3 items is still drawn as three markers, while 4 items form one cluster.
        return (clusteringEnabled && cluster.size > 3)
    }

    // Picks the marker icon for a vehicle or POI item
    override fun onClusterItemRendered(item: MapMarkerItem, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        val vehicleType = item.vehicleType
        val status = item.vehicleStatus
        var angle = item.angle.toFloat()
        // Flat markers lie on the map surface, and the centre anchor makes rotation turn about the
        // vehicle's position.
        marker.isFlat = true
        marker.setAnchor(0.5F, 0.5F)
        val icon =
            when (item.markerType) {
                "typeVehicle" -> {
                    if (AppHelper.isVehicleTypeEmpty(vehicleType)) {
                        // Vehicles with an empty type are treated as having no heading.
                        angle = 0f
                    }
                    // With labels on, the marker stays unrotated and the angle is passed to
                    // getVehicleIcon instead.
                    marker.rotation = 0.0F
                    if (iconFactory.isShowMarkerLabel) {
                        BitmapDescriptorFactory.fromBitmap(
                            markerIconProvider.getVehicleIcon(
                                vehicleType,
                                status,
                                item.vehicleNumber,
                                angle
                            )
                        )
                    } else {
                        // Without labels, the plain resource icon shows the heading through marker
                        // rotation.
                        marker.rotation = angle
                        BitmapDescriptorFactory.fromResource(markerIconProvider.getVehicleIconRes(vehicleType, status))
                    }
                }
                else -> BitmapDescriptorFactory.fromResource(markerIconProvider.getPoiIconRes(item.poiImageId))
            }
        marker.setIcon(icon)
    }

    fun setClusteringEnabled(clusteringEnabled: Boolean) {
        this.clusteringEnabled = clusteringEnabled
    }

}
