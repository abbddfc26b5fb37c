/*
 * Hosts either a Google map or an osmdroid MapView in a child fragment and gives subclasses one
 * API for camera moves, markers, clusters, shapes and the user's location. loadMap picks the child
 * fragment from the application's map provider and commits it into getMapFragmentContainerId().
 * The child later calls onGoogleMapReady or onMapViewReady, which store the map, set up clustering
 * and call setupMapContent. Later methods check the provider again, and most of them do nothing or
 * return a default while the matching map reference is still null. Shapes are kept in per-provider
 * lists so clearAllOverlays can remove them; markers are returned as Any and removed by the
 * caller.
 */
package app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.map.cluster.ClusterItemListener
import app.map.model.MapMarkerItem
import androidx.lifecycle.ViewModelProvider
import viewmodel.LocateMeViewModel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.welratec.manager.R
import api.MapHelper
import map.MapCallback
import map.MapFragment as OsmMapFragment
import app.ui.MapFragment as GoogleMapFragment
import map.ClusterRenderer as OsmMarkerClusterer
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.util.StorageUtils
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import org.osmdroid.views.overlay.Polyline as OsmPolyline
import app.map.cluster.VehicleClusterRenderer
import welratec.jalsavo.extra.MapProvider.MAP_PROVIDER_GOOGLE
import welratec.jalsavo.extra.MapProvider.MAP_PROVIDER_OSM
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.MapTypeBean
import app.map.AppHelper
import api.MapHelper.Companion.setMapType
import app.map.IconLoader as MarkerIconGenerator
import app.map.HereTileSourceFactory as TileSources

/**
 * Base for fragments that show either a Google map or an osmdroid MapView. Which one is chosen by
 * VTSApplication.instance.getMapProvider(), and every public method branches on it. Markers, shapes and
 * the cluster setup are kept per provider.
 */
abstract class BaseMapFragment<VB : ViewBinding>(

    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,

) : BaseBindingFragment<VB>(inflate), MapCallback, ClusterItemListener,
    MapHelper, ClusterManager.OnClusterItemClickListener<MapMarkerItem>,
    ClusterManager.OnClusterClickListener<MapMarkerItem> {

    // ─── Maps ─────────────────────────────────────────────────────────────────

    private var googleMap: GoogleMap? = null
    /**
     * Assigned only in loadMap. onGoogleMapReady casts it to GoogleMapFragment, so loadMap must
     * run before any map callback arrives.
     */
    private lateinit var mapFragment: Fragment
    /**
     * Stays null until onMapViewReady. The OSM branches use safe calls on it, so they skip their
     * work before the view is ready.
     */
    private var mapView: MapView? = null
    /**
     * Holds whichever map became ready: a GoogleMap or an osmdroid MapView. Callers must check its
     * type before using it.
     */
    var mapObject: Any? = null
        private set

    // ─── Clustering ───────────────────────────────────────────────────────────

    var clusterRenderer: VehicleClusterRenderer? = null
        /**
         * Google-only. It is built in onGoogleMapReady and installed as the ClusterManager's
         * renderer; setMapAnimationEnabled toggles its clustering.
         */
        private set
    /**
     * Google-only. It is created once the GoogleMap exists, because its constructor needs the map.
     * It stays null on the OSM path.
     */
    var clusterManager: ClusterManager<MapMarkerItem>? = null
        private set
    /**
     * OSM-only. onMapViewReady creates it, addMarkerItem feeds it markers, and clearClusters
     * replaces it with a fresh instance.
     */
    var osmClusterRender: OsmMarkerClusterer? = null
        private set
    /**
     * Invoked from the GoogleMapFragment ready listener set in onGoogleMapReady. No shown OSM code
     * invokes it.
     */
    var onMapReadyCallback: (() -> Unit)? = null
    /**
     * Receives the MapMarkerItem of a tapped item. Google cluster-item clicks and OSM marker
     * clicks from addMarkerItem both call it with that item.
     */
    var markerClickListener: ((Any) -> Unit)? = null

    // ─── Zoom ─────────────────────────────────────────────────────────────────

    private var savedZoomLevel = 0.0

    // ─── Overlays ─────────────────────────────────────────────────────────────

    private var googleCircles: ArrayList<Circle> = ArrayList()
    /**
     * Filled by drawShape with routeType 3.
     */
    private var googlePolygons: ArrayList<Polygon> = ArrayList()
    /**
     * Holds the Polygon objects that drawShape creates for routeType 2, so clearAllOverlays can
     * remove them with the rest.
     */
    private var googlePolylines: ArrayList<Polygon> = ArrayList()
    /**
     * OSM counterparts of the Google lists above, filled and emptied by the same methods. Each
     * holds osmdroid Polygon overlays.
     */
    private var osmCircles: ArrayList<OsmPolygon> = ArrayList()
    private var osmPolygons: ArrayList<OsmPolygon> = ArrayList()
    private var osmPolylines: ArrayList<OsmPolygon> = ArrayList()
    /**
     * Created in onMapViewReady. onResume and onPause start and stop its GPS listening, and
     * attachMyLocationOverlay puts it on the map.
     */
    private var myLocationOverlay: MyLocationNewOverlay? = null

    // ─── Location ─────────────────────────────────────────────────────────────

    private var locationEnabled = false
    /**
     * Assigned only when no last known location exists. It is the callback that
     * requestLocationUpdates later unregisters.
     */
    lateinit var mLocationCallback: LocationCallback

    // ─── Result launchers ─────────────────────────────────────────────────────

    private val gpsSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The host's activity-scoped LocateMeViewModel is told. Inside this branch resultCode
            // is RESULT_OK (-1), so the value written is always true.
            ViewModelProvider(requireActivity())[LocateMeViewModel::class.java].isGpsEnabled.value =
                activityResult.resultCode < 0
        }
    }

    // ─── Abstract / open API ──────────────────────────────────────────────────

    @IdRes
    protected abstract fun getMapFragmentContainerId(): Int

    // ─── Lifecycle callbacks ──────────────────────────────────────────────────

    override fun onResume() {
        super.onResume()
        // Applies the stored traffic-layer setting again, so a change made while the fragment was
        // away shows on return.
        googleMap?.setTrafficEnabled(helper.isTrafficLayer)
        // Restarts GPS listening for the OSM location overlay; onPause stops it. The overlay is
        // null on the Google path.
        myLocationOverlay?.enableMyLocation()
    }

    override fun onPause() {
        super.onPause()
        Log.i("onPause", "onPause")
        // Stops the overlay's GPS updates while the fragment is not resumed.
        myLocationOverlay?.disableMyLocation()
    }

    // ─── Map callbacks ────────────────────────────────────────────────────────

    override fun onGoogleMapReady(googleMap: GoogleMap) {
        // Stores the map first, because later steps and other methods read the field.
        this.googleMap = googleMap
        mapObject = googleMap
        googleMap.setTrafficEnabled(helper.isTrafficLayer)
        // The cluster manager and renderer need the live map, so they are created here rather than
        // in loadMap.
        clusterManager = ClusterManager<MapMarkerItem>(requireActivity(), googleMap)
        clusterRenderer = VehicleClusterRenderer(requireActivity(), googleMap, clusterManager!!)
        // The cluster manager takes marker clicks and camera-idle events. It routes clicks to
        // onClusterItemClick and onClusterClick and re-clusters when the camera stops.
        this.googleMap?.setOnMarkerClickListener(clusterManager)
        this.googleMap?.setOnCameraIdleListener(clusterManager)
        this.googleMap?.uiSettings?.setMapToolbarEnabled(false)
        clusterManager?.setOnClusterItemClickListener(this)
        clusterManager?.setOnClusterClickListener(this)
        // Without this, the cluster manager keeps its own default renderer instead of
        // VehicleClusterRenderer.
        clusterManager?.renderer = clusterRenderer
        (mapFragment as GoogleMapFragment).setMapReadyListener {
            // Runs the subclass's optional ready hook once the child fragment reports ready.
            onMapReadyCallback?.invoke()
        }

        // Runs last, so subclasses can use the cluster manager and map settings already in place.
        setupMapContent()
    }

    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView

        mapObject = mapView
        // Default tile source with pinch zoom enabled. Zoom is limited to levels 3 to 18, and the
        // built-in zoom buttons are hidden.
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
        mapView.setMultiTouchControls(true)

        val minZoomLevel = 3.0
        mapView.setMinZoomLevel(minZoomLevel)
        mapView.setMinZoomLevel(minZoomLevel)
        mapView.setMaxZoomLevel(18.0)
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        // Cluster overlay for the OSM markers
        val renderer = OsmMarkerClusterer(requireActivity())
        // Kept in a field so addMarkerItem and the clear methods can reach it.
        osmClusterRender = renderer

        // Current-location overlay fed by the GPS provider
        val locationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(requireActivity()), mapView).apply {
            // Starts GPS listening at once. The overlay is drawn only after
            // attachMyLocationOverlay adds it to the map.
            enableMyLocation()
        }
        myLocationOverlay = locationOverlay

        // The same icon is used for the stationary person marker and the moving direction arrow.
        val geoUserLocation = AppHelper.createMarkerIcon(requireActivity(), R.drawable.ic_current_location)

        myLocationOverlay?.setDirectionArrow(geoUserLocation, geoUserLocation)
        myLocationOverlay?.setPersonHotspot(0.1f, 0.1f)

        // Subclasses draw their content here after the OSM view and overlays are configured, as on
        // the Google path.
        setupMapContent()
    }

    // ─── Abstract contract ────────────────────────────────────────────────────

    /**
     * Called once the Google map or the OSM map view is ready.
     * Subclasses draw their markers, polylines and polygons here.
     */
    abstract fun setupMapContent()

    // ─── Cluster click handling ───────────────────────────────────────────────

    override fun onClusterItemClick(markerItem: MapMarkerItem): Boolean {
        // Returning true consumes the click, so the Google map does not run its default marker
        // behaviour.
        markerClickListener?.invoke(markerItem)
        return true
    }

    override fun onClusterClick(cluster: Cluster<MapMarkerItem>?): Boolean {
        // Collects every member's position and fits the camera to them with 100 px padding,
        // animated because firstZoom is true.
        val positions = ArrayList<LatLng>()
        cluster?.items!!.forEach { positions.add(it.position) }
        zoomToPositions(100, positions, true)
        return true
    }

    // ─── Public utility API ───────────────────────────────────────────────────

    open fun loadMap() {
        // Resets the shape lists for the chosen provider, so clearAllOverlays never touches shapes
        // from an earlier map. It then creates the matching child fragment and registers this
        // fragment for its ready callback.
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                googleCircles = ArrayList()
                googlePolylines = ArrayList()
                googlePolygons = ArrayList()
                mapFragment = GoogleMapFragment()
                (mapFragment as GoogleMapFragment).setMapCallback(this)
            }
            MAP_PROVIDER_OSM -> {
                osmCircles = ArrayList()
                osmPolylines = ArrayList()
                osmPolygons = ArrayList()
                // osmdroid reads this global configuration when its map view is created, so it is
                // set before the OSM fragment exists. The user agent is sent with tile requests;
                // base path and tile cache go to the storage StorageUtils returns.
                val configuration = Configuration.getInstance()
                configuration.userAgentValue = "com.example.tracking"
                configuration.osmdroidBasePath = StorageUtils.getStorage()
                configuration.osmdroidTileCache = StorageUtils.getStorage()
                mapFragment = OsmMapFragment()
                (mapFragment as OsmMapFragment).setOnMapReadyCallback(this)
            }
        }
        // replace swaps out any child from an earlier loadMap call. commit is asynchronous, so the
        // ready callbacks arrive later.
        childFragmentManager.beginTransaction().replace(getMapFragmentContainerId(), mapFragment).commit()
    }

    /**
     * Jumps without animation. Google uses zoom 15.6. OSM animates over 0 ms to zoom 16, which
     * also lands at once. It returns early while the map is not ready.
     */
    open fun moveToLocation(latLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MAP_PROVIDER_OSM -> {
                val controller = mapView?.controller ?: return
                controller.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 16.0, 0L)
            }
        }
    }

    /**
     * Same as moveToLocation but with a caller-given zoom; OSM receives it widened to Double.
     */
    fun moveToLocationWithZoom(latLng: LatLng, zoom: Float) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
            MAP_PROVIDER_OSM -> {
                val controller = mapView?.controller ?: return
                controller.animateTo(GeoPoint(latLng.latitude, latLng.longitude), zoom.toDouble(), 0L)
            }
        }
    }

    /**
     * Animated move to zoom 15.6. On OSM it runs over 1000 ms, and invalidate asks the view to
     * redraw.
     */
    open fun moveToLocationAnimated(latLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }

            MAP_PROVIDER_OSM -> {
                mapView?.controller?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 15.6, 1000L)
                mapView?.invalidate()
            }
        }
    }

    /**
     * Zooms fully out. On OSM this is level 3, set in onMapViewReady; Google uses the map's own
     * minimum.
     */
    fun resetZoomLevel() {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return
                googleMap.moveCamera(CameraUpdateFactory.zoomTo(googleMap.minZoomLevel))
            }
            MAP_PROVIDER_OSM -> {
                mapView?.controller?.setZoom(mapView?.minZoomLevel ?: 0.0)
                mapView?.invalidate()
            }
        }
    }

    /**
     * On Google, padding insets the camera and controls. On OSM it is the View's own padding.
     */
    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return
                googleMap.setPadding(left, top, right, bottom)
            }
            MAP_PROVIDER_OSM -> {
                mapView?.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Turns clustering on or off. Google toggles the renderer's clustering; OSM sets the clusterer
     * radius to 100 when enabled and 0 when disabled.
     */
    fun setMapAnimationEnabled(enabled: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val clusterRenderer = clusterRenderer ?: return
                clusterRenderer.setClusteringEnabled(enabled)
            }
            MAP_PROVIDER_OSM -> {
                osmClusterRender!!.setRadius(if (enabled) 100 else 0)
            }
        }
    }

    /**
     * Returns 0f while the map for the current provider is not ready.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val googleMap = googleMap ?: return 0f
                googleMap.cameraPosition?.zoom ?: 0f
            }
            MAP_PROVIDER_OSM -> {
                mapView?.zoomLevelDouble?.toFloat() ?: 0f
            }
        }
    }

    /**
     * Google-only. It reads the visible region's bounds and is null on OSM or before the map is
     * ready.
     */
    fun getVisibleBounds(): LatLngBounds? = googleMap?.projection?.visibleRegion?.latLngBounds

    /**
     * Google behaves as in clearClusterItems. On OSM the old clusterer is also taken off the
     * overlays and replaced, so later addMarkerItem calls fill a new instance.
     */
    fun clearClusters() {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                // cluster() runs after clearItems so the markers already rendered are taken off
                // the map.
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MAP_PROVIDER_OSM -> {
                // The clusterer's item list is used to find which overlays to remove, so it is
                // cleared only afterwards.
                mapView?.overlays?.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mapView?.overlays?.remove(osmClusterRender!!)
                osmClusterRender = OsmMarkerClusterer(requireActivity())
            }
        }
    }

    /**
     * Unlike clearClusters, this keeps the same OSM clusterer instance and only empties and
     * redraws it.
     */
    fun clearClusterItems() {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MAP_PROVIDER_OSM -> {
                mapView?.overlays?.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                osmClusterRender?.invalidate()
                mapView?.invalidate()
            }
        }
    }

    /**
     * Limits where the user can go. The Google branch only turns off scroll and zoom gestures and
     * does not use the arguments.
     */
    fun setMapBounds(stopLatLng: ArrayList<LatLng>?, mLatLng: LatLng?, fitToBounds: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                googleMap?.uiSettings?.isScrollGesturesEnabled = false
                googleMap?.uiSettings?.isZoomGesturesEnabled = false
            }
            MAP_PROVIDER_OSM -> {
                // Worked example, fitToBounds true with stops (10, 20) and (12, 25): the box spans
                // latitudes 10 to 12 and longitudes 20 to 25. With fitToBounds false, the box is
                // the single point mLatLng.
                val stopBounds = if (fitToBounds) {
                    val b = LatLngBounds.Builder()
                    val pts = ArrayList<GeoPoint>()
                    stopLatLng?.forEach { b.include(it); pts.add(GeoPoint(it.latitude, it.longitude)) }
                    BoundingBox.fromGeoPoints(pts)
                } else {
                    val pts = ArrayList<GeoPoint>()
                    mLatLng?.let { pts.add(GeoPoint(it.latitude, it.longitude)) }
                    BoundingBox.fromGeoPoints(pts)
                }
                // Panning on the OSM view is then held inside that box.
                mapView?.setScrollableAreaLimitDouble(stopBounds)
                mapView?.isFocusable = true
                mapView?.invalidate()
            }
        }
    }

    /**
     * Removes only the shapes tracked in the lists. Markers, clusters and polylines from
     * drawPolyline stay on the map.
     */
    fun clearAllOverlays() {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                googleCircles.forEach { it.remove() }
                googlePolylines.forEach { it.remove() }
                googlePolygons.forEach { it.remove() }
                // The lists are emptied after removal, so a second call does nothing.
                googleCircles.clear()
                googlePolylines.clear()
                googlePolygons.clear()
            }
            MAP_PROVIDER_OSM -> {
                // Uses the overlay manager because the shapes were inserted through it.
                osmCircles.forEach { mapView?.overlayManager?.remove(it) }
                osmPolygons.forEach { mapView?.overlayManager?.remove(it) }
                osmPolylines.forEach { mapView?.overlayManager?.remove(it) }
                osmCircles.clear()
                osmPolygons.clear()
                osmPolylines.clear()
            }
        }
    }

    /**
     * Unlike addMarkerFromResource, the OSM marker is not added to the overlays; addMarkerItem
     * passes it to the clusterer. On Google, a null map yields a plain Any().
     */
    private fun createMarkerFromResource(
        latLng: LatLng,
        resId: Int,
        iconX: Float,
        iconY: Float,
        rotation: Float,
    ): Any = when (VTSApplication.instance.getMapProvider()) {
        MAP_PROVIDER_GOOGLE -> googleMap?.addMarker(
            MarkerOptions().position(latLng).flat(true).rotation(rotation)
                .zIndex(2f)
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .anchor(iconX, iconY)
        ) ?: Any()
        MAP_PROVIDER_OSM -> {
            OsmMarker(mapView).also {
                it.position = GeoPoint(latLng.latitude, latLng.longitude)
                // The resource is decoded to a Bitmap and wrapped as a drawable for the OSM marker
                // icon.
                it.icon = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resId))
                it.isFlat = true
                it.rotation = rotation
                // A null info window keeps a tap from opening a bubble.
                it.setInfoWindow(null)
                it.setAnchor(iconX, iconY)
            }
        }
    }

    /**
     * Bitmap variant used for labelled vehicle icons. It sets no zIndex on Google and reverses the
     * rotation on OSM.
     */
    private fun createMarkerFromBitmap(
        latLng: LatLng,
        icon: Bitmap,
        iconX: Float,
        iconY: Float,
        rotation: Float,
    ): Any = when (VTSApplication.instance.getMapProvider()) {
        MAP_PROVIDER_GOOGLE -> googleMap?.addMarker(
            MarkerOptions().position(latLng).flat(true).rotation(rotation)
                .icon(BitmapDescriptorFactory.fromBitmap(icon))
                .anchor(iconX, iconY)
        ) ?: Any()
        MAP_PROVIDER_OSM -> {
            OsmMarker(mapView).also {
                it.position = GeoPoint(latLng.latitude, latLng.longitude)
                it.icon = BitmapDrawable(resources, icon)
                it.isFlat = true
                // OSM gets 360 minus the angle. Example: 90 becomes 270. The 360 passed by
                // addMarkerItem becomes 0, so the icon is drawn unrotated.
                it.rotation = 360 - rotation
                it.infoWindow = null
                it.setAnchor(iconX, iconY)
            }
        }
    }

    /**
     * radius is multiplied by 1000, so it is taken in kilometres. Example: 1.5 gives a 1500 m
     * circle. The returned object can be passed to removeCircle.
     */
    fun addCircle(latLng: LatLng?, radius: Double?, strokeColor: Int, fillColor: Int): Any =
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val circle = googleMap?.addCircle(
                    CircleOptions()
                        .center(latLng!!)
                        .radius(radius!! * 1000)
                        .fillColor(fillColor)
                        .clickable(true)
                        .strokeColor(strokeColor)
                        .strokeWidth(5f)
                )
                // Tracked so clearAllOverlays can remove it.
                googleCircles.add(circle!!)
                circle
            }
            MAP_PROVIDER_OSM -> {
                val circle = OsmPolygon().also {
                    it.setPoints(
                        OsmPolygon.pointsAsCircle(
                            GeoPoint(
                                latLng!!.latitude,
                                latLng.longitude
                            ), radius!! * 1000
                        )
                    )
                    it.outlinePaint.strokeWidth = 5f
                    it.outlinePaint.color = strokeColor
                    it.fillPaint.color = fillColor
                    // A bubble layout is set as the info window, unlike the markers, which have
                    // none.
                    it.setInfoWindow(BasicInfoWindow(R.layout.bonuspack_bubble, mapView))
                    // Index 1 keeps the circle above whatever sits at index 0. A list add at index
                    // 1 needs at least one overlay already present.
                    mapView?.overlayManager?.add(1, it)
                }
                osmCircles.add(circle)
                circle
            }
        }

    /**
     * Google adds the item only when its position lies inside latLngBounds, which must be non-null
     * there. No cluster() call is made here, so the item shows on the next cluster pass, such as
     * the camera-idle one.
     */
    fun addMarkerItem(latLngBounds: LatLngBounds?, obj: Any) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                val markerItem = obj as MapMarkerItem
                if (latLngBounds!!.contains(markerItem.position)) {
                    clusterManager?.addItem(markerItem)
                }
            }

            MAP_PROVIDER_OSM -> {
                val item = obj as MapMarkerItem
                // Vehicles with an empty type are drawn with angle 0.
                var angle = item.angle.toFloat()
                val marker = if (item.markerType == "typeVehicle") {
                    if (AppHelper.isVehicleTypeEmpty(item.vehicleType)) angle = 0.0f
                    // With labels, getVehicleIcon draws the angle into the bitmap and the marker
                    // rotation resolves to 0. Without labels, the resource icon is rotated by 360
                    // minus the angle. Example: angle 90 gives 270.
                    if (helper.isShowMarkerLabel)
                        createMarkerFromBitmap(
                            item.position,
                            MarkerIconGenerator(requireActivity()).getVehicleIcon(item.vehicleType, item.vehicleStatus, item.vehicleNumber, angle),
                            0.5f,
                            0.5f,
                            360f
                        ) as OsmMarker
                    else
                        createMarkerFromResource(
                            item.position,
                            MarkerIconGenerator(requireActivity()).getStatusIcon(item.vehicleType, item.vehicleStatus),
                            0.5f,
                            0.5f,
                            (360 - angle)
                        ) as OsmMarker
                } else {
                    // POI markers use the icon for poiImageId and are not rotated.
                    createMarkerFromResource(
                        item.position,
                        MarkerIconGenerator(requireActivity()).getPoiIconRes(item.poiImageId),
                        0.5f,
                        0.5f,
                        360f
                    ) as OsmMarker
                }
                // The click handler passes the original item, not the osmdroid marker, to
                // markerClickListener.
                marker.setOnMarkerClickListener { m, mv -> markerOnClickListener(obj, m, mv) }
                // Handed to the clusterer instead of the overlays, so clearClusters and
                // clearClusterItems can remove it.
                osmClusterRender?.add(marker)
            }
        }
    }

    /**
     * Returning true consumes the tap, so osmdroid does not run its default marker handling.
     */
    private fun markerOnClickListener(obj: Any, marker: OsmMarker, mapView: MapView): Boolean {
        markerClickListener?.invoke(obj)
        return true
    }

    // ─── MapHelper implementations ────────────────────────────────────────────

    override fun addMarkerFromResource(
        latLng: LatLng, resId: Int, iconX: Float, iconY: Float, rotation: Float,
    ): Any = when (VTSApplication.instance.getMapProvider()) {
        // Public version. On OSM the marker is added straight to the overlays and is not
        // clustered. Pass the returned object to removeMarker.
        MAP_PROVIDER_GOOGLE -> googleMap?.addMarker(
            MarkerOptions().position(latLng).flat(true).rotation(rotation)
                .zIndex(2f)
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .anchor(iconX, iconY)
        ) ?: Any()
        MAP_PROVIDER_OSM -> {
            OsmMarker(mapView).also {
                it.position = GeoPoint(latLng.latitude, latLng.longitude)
                it.icon = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resId))
                it.isFlat = true
                it.rotation = rotation
                it.setInfoWindow(null)
                it.setAnchor(iconX, iconY)
                mapView?.overlays?.add(it)
            }
        }
    }

    /**
     * typeData is not used. Unlike createMarkerFromBitmap, OSM receives the bearing unchanged.
     */
    override fun addMarker(
        latLng: LatLng, image: Bitmap, iconX: Float, iconY: Float, bearing: Float, typeData: Any?,
    ): Any = when (VTSApplication.instance.getMapProvider()) {
        MAP_PROVIDER_GOOGLE -> googleMap?.addMarker(
            MarkerOptions().position(latLng).flat(true).rotation(bearing)
                .zIndex(2f)
                .icon(BitmapDescriptorFactory.fromBitmap(image))
                .anchor(iconX, iconY)
        ) ?: Any()
        MAP_PROVIDER_OSM -> {
            OsmMarker(mapView).also {
                it.position = GeoPoint(latLng.latitude, latLng.longitude)
                it.icon = BitmapDrawable(resources, image)
                it.isFlat = true
                it.rotation = bearing
                it.infoWindow = null
                it.setAnchor(iconX, iconY)
                mapView?.overlays?.add(it)
            }
        }
    }

    /**
     * An empty list does nothing, which also keeps LatLngBounds.Builder.build from failing on no
     * points. firstZoom chooses animate or jump on Google and is passed as the animate flag on
     * OSM.
     */
    override fun zoomToPositions(
        padding: Int, data: ArrayList<LatLng>, firstZoom: Boolean,
    ) {
        val builder = LatLngBounds.Builder()
        val geoPoints = ArrayList<GeoPoint>()

        for (latLng in data) {
            builder.include(latLng)
            geoPoints.add(GeoPoint(latLng.latitude, latLng.longitude))
        }

        if (geoPoints.size > 0) {
            when (VTSApplication.instance.getMapProvider()) {
                MAP_PROVIDER_GOOGLE -> {
                    if (firstZoom) {
                        // newLatLngBounds with padding needs the map view to be laid out already.
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                    } else {
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                    }
                }
                MAP_PROVIDER_OSM -> {
                    val bbox = BoundingBox.fromGeoPoints(geoPoints)
                    try {
                        // Zoom once the map view has been laid out
                        if (mapView?.isLaidOut == true) {
                            mapView?.zoomToBoundingBox(bbox, firstZoom, padding)
                        } else mapView?.viewTreeObserver?.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    mapView?.zoomToBoundingBox(bbox, firstZoom, padding)
                                    // The listener removes itself, so the zoom runs only once.
                                    mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Failures are logged, not thrown.
                        Log.e("error", e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Restores only when zoom is above 17, which is the state saveZoomLevel leaves. Example: saved
     * 12, current 18, so the zoom returns to 12.
     */
    fun restoreZoomLevel() {
        if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_OSM) {
            if ((mapView?.zoomLevelDouble ?: 0.0) > 17.0) {
                mapView?.controller?.setZoom(savedZoomLevel)
            }
        }
    }

    fun saveZoomLevel() {
        if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_OSM) {
            // Records the current zoom, then jumps to the maximum, 18.
            savedZoomLevel = mapView?.zoomLevelDouble ?: 0.0
            mapView?.controller?.setZoom(mapView?.maxZoomLevel ?: 0.0)
        }
    }

    /**
     * The returned line is not tracked in any list, so only removePolyline takes it off. A null
     * GoogleMap makes the !! throw.
     */
    override fun drawPolyline(color: Int, strokeWidth: Int, data: ArrayList<LatLng>): Any =
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> googleMap?.addPolyline(
                PolylineOptions().addAll(data).width(strokeWidth.toFloat())
                    .color(color)
                    .zIndex(2f)
            )!!
            MAP_PROVIDER_OSM -> {
                val geoPoints =
                    ArrayList<GeoPoint>()
                // associateBy is used only to walk the points in order; the map it builds is
                // dropped.
                data.associateBy { p ->
                    geoPoints.add(GeoPoint(p.latitude, p.longitude))
                }
                val polyline = OsmPolyline().also {
                    it.outlinePaint.color = color
                    it.outlinePaint.strokeWidth = strokeWidth.toFloat()
                    it.setPoints(geoPoints)
                    // Inserted at size minus 1, just below the top overlay. Example: with 4
                    // overlays it goes to index 3 and the former last moves to 4.
                    mapView?.let { map -> map.overlayManager.add(map.overlays.size - 1, it) }
                }
                polyline
            }
        }

    /**
     * Colours go through Color.parseColor. An unparseable colour or a missing required argument
     * throws, and the catch below logs it, so nothing is drawn. routeType 3 draws a polygon, 2
     * draws a polygon only with more than three points, 1 draws a circle of radius kilometres
     * around the first point, and other values draw nothing.
     */
    fun drawShape(
        latLngPoints: ArrayList<LatLng>?,
        radius: Double?,
        routeType: Int,
        fillColor: String,
        strokeColor: String,
    ) {
        try {
            when (VTSApplication.instance.getMapProvider()) {
                MAP_PROVIDER_GOOGLE -> {
                    when (routeType) {
                        3 -> {
                            val polygonOptions = PolygonOptions()
                            polygonOptions.fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(5f)
                            polygonOptions.addAll(latLngPoints!!)
                            googleMap?.addPolygon(polygonOptions)?.let { googlePolygons.add(it) }
                        }

                        2 -> {
                            // Needs at least four points; shorter or null lists are skipped
                            // without error.
                            if (latLngPoints != null && latLngPoints.size > 3) {
                                val polygonOptions = PolygonOptions()
                                polygonOptions.fillColor(Color.parseColor(fillColor))
                                    .strokeColor(Color.parseColor(strokeColor))
                                    .strokeWidth(5f)
                                polygonOptions.addAll(latLngPoints)
                                googleMap?.addPolygon(polygonOptions)?.let { googlePolylines.add(it) }
                            }
                        }

                        1 -> {
                            val circleOptions = CircleOptions()
                                .center(latLngPoints!![0])
                                .radius(radius!! * 1000)
                                .fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(5f)
                            // The options are built first, then the method returns without drawing
                            // if the map is missing.
                            val googleMap = googleMap ?: return
                            googleCircles.add(googleMap.addCircle(circleOptions))
                        }
                    }
                }

                MAP_PROVIDER_OSM -> {
                    when (routeType) {
                        3 -> {
                            val geoPoints =
                                ArrayList<GeoPoint>()
                            latLngPoints!!.forEach { latLng ->
                                geoPoints.add(GeoPoint(latLng.latitude, latLng.longitude))
                            }
                            val polygon = OsmPolygon().also {
                                it.setPoints(geoPoints)
                                it.outlinePaint.color = Color.parseColor(strokeColor)
                                // OSM polygon outlines are 3 px, while Google uses 5.
                                it.outlinePaint.strokeWidth = 3.0f
                                it.fillPaint.color = Color.parseColor(fillColor)
                                // Index 1 keeps the shape above index 0, as in addCircle.
                                mapView?.overlayManager?.add(1, it)
                            }
                            osmPolygons.add(polygon)
                        }

                        2 -> {
                            if (latLngPoints != null && latLngPoints.size > 3) {
                                val geoPoints =
                                    ArrayList<GeoPoint>()
                                latLngPoints.forEach { latLng ->
                                    geoPoints.add(GeoPoint(latLng.latitude, latLng.longitude))
                                }
                                val polygon = OsmPolygon().also {
                                    it.setPoints(geoPoints)
                                    it.outlinePaint.color = Color.parseColor(strokeColor)
                                    it.outlinePaint.strokeWidth = 3.0f
                                    it.fillPaint.color = Color.parseColor(fillColor)
                                    mapView?.overlayManager?.add(1, it)
                                }
                                osmPolylines.add(polygon)
                            }
                        }

                        1 -> {
                            val pt =
                                GeoPoint(latLngPoints!![0].latitude, latLngPoints[0].longitude)
                            val circle = OsmPolygon().also {
                                it.setPoints(OsmPolygon.pointsAsCircle(pt, radius!! * 1000))
                                it.outlinePaint.strokeWidth = 5f
                                it.outlinePaint.color = Color.parseColor(strokeColor)
                                it.fillPaint.color = Color.parseColor(fillColor)
                                mapView?.overlayManager?.add(1, it)
                            }
                            osmCircles.add(circle)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in drawing is printed and swallowed.
            e.printStackTrace()
        }
    }

    /**
     * The object must come from drawPolyline for the current provider, or the cast throws.
     */
    open fun removePolyline(obj: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> (obj as Polyline).remove()
            MAP_PROVIDER_OSM -> {
                mapView?.overlayManager?.remove(obj as OsmPolyline)
            }
        }
    }

    /**
     * On OSM it removes only from the overlays. Markers held by the clusterer through
     * addMarkerItem are not affected.
     */
    open fun removeMarker(obj: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> (obj as Marker).remove()
            MAP_PROVIDER_OSM -> {
                mapView?.overlays?.remove(obj)
            }
        }
    }

    /**
     * On OSM it removes from the overlays list. Circles that addCircle inserted through the
     * overlay manager are looked up there.
     */
    open fun removeCircle(obj: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> (obj as Circle).remove()
            MAP_PROVIDER_OSM -> {
                mapView?.overlays?.remove(obj)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun setMyLocationEnabled(enabled: Boolean) {
        // Stored before the request, because the location callbacks read it later.
        locationEnabled = enabled
        if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_GOOGLE) {
            // Shows the Google location dot but hides its own button.
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
        requestLocationUpdates()
    }

    private fun requestLocationUpdates() {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Returns at once when neither fine nor coarse location is granted. No permission is
        // requested here.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // A single high-accuracy fix, with a 10 s interval and 5 s fastest interval. numUpdates =
        // 1 stops delivery after one result.
        val locationRequest = LocationRequest.create()?.apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
        }
        // The last known location is used first. A fresh fix is requested only when none exists.
        fusedLocationClient.lastLocation.addOnSuccessListener { lastLocation ->
            val task = if (lastLocation == null) null
            else {
                val userLocation = LatLng(lastLocation.latitude, lastLocation.longitude)
                // Google moves the camera only when locationEnabled is true. OSM attaches the
                // overlay, which centres itself on its first fix.
                if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_GOOGLE) {
                    if (locationEnabled) moveToLocation(userLocation)
                } else if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_OSM) {
                    attachMyLocationOverlay()
                }
                fusedLocationClient.removeLocationUpdates(object : LocationCallback() {})
            }
            // No last known location: wait for a fresh fix
            if (task == null) {
                // The callback acts on the first non-null fix and then unregisters itself.
                mLocationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        super.onLocationResult(locationResult)
                        val fetchingLocation = locationResult.lastLocation
                        if (fetchingLocation != null) {
                            val userLocation = LatLng(fetchingLocation.latitude, fetchingLocation.longitude)
                            if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_GOOGLE) {
                                if (locationEnabled) moveToLocation(userLocation)
                            } else if (VTSApplication.instance.getMapProvider() == MAP_PROVIDER_OSM) {
                                attachMyLocationOverlay()
                            }
                            fusedLocationClient.removeLocationUpdates(mLocationCallback)
                        }
                    }
                }
                // Success listeners run on the main thread, so Looper.myLooper() is the main
                // looper here.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest!!, mLocationCallback, Looper.myLooper()!!
                )
            }
        }
        // The settings check runs alongside the location lookup and does not wait for it.
        val builder = if (locationRequest == null) null
        else LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val builderTask = LocationServices.getSettingsClient(requireActivity())
            .checkLocationSettings(builder!!.build())
        builderTask.addOnCompleteListener { task ->
            try {
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                // When the settings can be resolved, the system dialog is launched through
                // gpsSettingsLauncher, which reports the outcome. Other failures are ignored.
                if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvableApiException = exception as ResolvableApiException
                        val result = IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                        gpsSettingsLauncher.launch(result)
                    } catch (_: IntentSender.SendIntentException) {
                    }
                }
            }
        }
    }

    fun attachMyLocationOverlay() {
        // Adds the overlay only if it is not already on the map, so repeated calls do not stack
        // copies.
        if (mapView?.overlays?.contains(myLocationOverlay) != true) {
            mapView?.overlayManager?.add(myLocationOverlay)
        }
        if (locationEnabled) {
            // runOnFirstFix may run its task off the main thread, so the camera move is posted to
            // the UI thread.
            myLocationOverlay?.runOnFirstFix {
                requireActivity().runOnUiThread { centerOnCurrentLocation() }
            }
        }
    }

    private fun centerOnCurrentLocation() {
        if (locationEnabled) {
            // Centres on the overlay's current fix with moveToLocation, zoom 16 on OSM.
            moveToLocation(LatLng(myLocationOverlay?.myLocation!!.latitude, myLocationOverlay?.myLocation!!.longitude))
        }
    }

    /**
     * Left empty; marker position changes are not handled here.
     */
    override fun onMarkerPositionChanged(marker: Any, position: LatLng, bitmap: Bitmap, rotation: Float) {}

    /**
     * Google applies the stored map type through setMapType. OSM swaps in a new tile layer: it
     * saves zoom, clears the cache, picks a source and restores zoom.
     */
    fun reloadMapOverlays() {
        when (VTSApplication.instance.getMapProvider()) {
            MAP_PROVIDER_GOOGLE -> {
                setMapType(requireContext(), googleMap)
            }
            MAP_PROVIDER_OSM -> {
                saveZoomLevel()
                mapView?.tileProvider?.clearTileCache()
                val tileProvider = MapTileProviderBasic(context)
                // helper.mapProvider is JSON for MapTypeBean. Gson returns null for null input,
                // which keeps the default source.
                val mapTypeBean = Gson().fromJson(helper.mapProvider, MapTypeBean::class.java)
                var tileLayer = TileSources.createDefaultSource()
                if (mapTypeBean != null) {
                    // mapId 3 or any other value keeps the default source; 4 and 7 choose the two
                    // other sources from TileSources.
                    when (mapTypeBean.mapId) {
                        3 -> tileLayer = TileSources.createDefaultSource()
                        4 -> tileLayer = TileSources.createHereV2Source(context)
                        7 -> tileLayer = TileSources.createHereSource(context)
                    }
                }
                tileProvider.setTileSource(tileLayer)
                val overlay = TilesOverlay(tileProvider, context)
                // A tile layer from an earlier reload sits at index 0. Shapes are inserted at
                // index 1 so they stay above it.
                val oldOverlay = mapView?.overlays?.firstOrNull()
                if (oldOverlay is TilesOverlay) {
                    mapView?.overlays?.removeAt(0)
                    // The old layer is removed from index 0 and detached, so its resources are
                    // freed.
                    oldOverlay.onDetach(mapView)
                }
                // The new tile layer goes at index 0, under every other overlay.
                mapView?.overlays?.add(0, overlay)
                // Undoes the jump to maximum zoom made by saveZoomLevel above.
                restoreZoomLevel()
            }
        }
    }

}
