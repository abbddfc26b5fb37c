package app.map.cluster

import app.map.model.MapMarkerItem
import com.google.maps.android.clustering.ClusterManager

/** A map host told of taps on the clustered markers of its Google map: one item, or a cluster. */
interface ClusterItemListener : ClusterManager.OnClusterItemClickListener<MapMarkerItem>,
    ClusterManager.OnClusterClickListener<MapMarkerItem>
