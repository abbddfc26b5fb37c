/*
 * Gives activities one set of map methods that work on top of either the Google Maps SDK or
 * osmdroid, chosen by VTSApplication.instance.getMapProvider() each time a method runs. onCreate
 * calls setupMapProvider, which puts the matching map fragment into the container from
 * getFragmentContainerId. The map then arrives through onGoogleMapReady (a GoogleMap) or
 * onMapViewReady (an osmdroid MapView), and both end by calling onMapSetupComplete; before that,
 * googleMap and mapView are null and most camera and drawing methods return early. Markers, lines
 * and shapes are handed out as Any and later cast back to the active provider's type, so they must
 * come from the provider that is active. Device location runs from getCurrentLocation through a
 * GoogleApiClient connection, onConnected, fused location updates and a settings check, with
 * positions sent to the listener from setMyLocationListener.
 */
package api

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import app.ui.DistanceInfoOverlay
import app.ui.MapFragment as GoogleMapFragment
import app.ui.SpeedInfoWindow
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.Task
import com.welratec.manager.R
import map.MapCallback
import map.MapFragment as OsmMapFragment
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.tileprovider.util.StorageUtils
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.PlayBackMarkerDetail
import app.map.AppHelper
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import org.osmdroid.views.overlay.Polyline as OsmPolyline

/**
 * Puts both map providers behind one class. The interfaces it implements let the Google map,
 * osmdroid's MapEventsOverlay and map listener, and the location client all call back into this
 * same instance. Subclasses supply the view binding through inflate, plus getFragmentContainerId
 * and onMapSetupComplete.
 */
abstract class BaseMapActivity<VB : ViewBinding>(

    inflate: (LayoutInflater) -> VB

) : BaseActivity<VB>(inflate), MapHelper, MapCallback, GoogleMap.OnMarkerClickListener,
    MapEventsReceiver, MapListener, GoogleApiClient.ConnectionCallbacks {



    /**
     * Hook for subclasses, called as the last step of onMapViewReady and of onGoogleMapReady. By
     * then the map is stored and its listeners and info window are in place, so drawing calls made
     * from here find googleMap or mapView set.
     */
    abstract fun onMapSetupComplete()
    private var trackingEnabled: Boolean = false
    private var myLocationListener: ((LatLng) -> Unit)? = null
    /**
     * When true, each new position moves the camera to the user through moveCameraTo.
     * getCurrentLocation overwrites it with its isAnimate argument.
     */
    private var animateOnCurrentLocation: Boolean = false
    private var cameraIdleListener: (() -> Unit)? = null
    /**
     * animateCameraTo sets this to false while its camera pan starts and back to true afterwards;
     * callers read it through isAutoCenter.
     */
    private var autoCenter: Boolean =true

    private var markerClickListener: (() -> Unit)? = null
    private var mapClickListener: ((LatLng) -> Unit)? = null
    /**
     * Zoom level kept by saveCurrentZoom on OSM so that restoreSavedZoom can return to it after
     * the jump to maximum zoom. It is 0.0 until it is first saved.
     */
    private var savedZoomLevel: Double = 0.0
    /**
     * osmdroid overlay that follows the device position. onMapViewReady and onResume enable it,
     * onPause disables it, and only getOsmMyLocation adds it to the map's overlays.
     */
    private var myLocationOverlay: MyLocationNewOverlay? = null
    /**
     * Set in onGoogleMapReady. It stays null under the OSM provider and before the Google map is
     * ready, which is why the Google branches return on null.
     */
    private var googleMap: GoogleMap? = null


    /**
     * Holds either the Google or the OSM map fragment, created in setupMapProvider.
     * onGoogleMapReady and updateMapFragmentPadding cast it back to the concrete type.
     */
    private lateinit var mapFragment: Fragment
    /**
     * The shape lists are lateinit, and setupMapProvider creates only the set for the active
     * provider. Touching the other provider's lists throws UninitializedPropertyAccessException,
     * so drawGeofence and removeOsmGeofences reach them only inside provider checks.
     */
    private lateinit var alGeoCircle: ArrayList<Circle>
    private lateinit var alGeoCircleOsm: ArrayList<OsmPolygon>
    /**
     * Read only when addMarkerWithResource builds an OSM marker, so changing it affects markers
     * added afterwards and not those already on the map.
     */
    private var infoWindowEnabled: Boolean = false

    /**
     * Goes up by one on each Google marker click and becomes that marker's zIndex. For example,
     * after three clicks the last clicked marker has zIndex 3, above markers added with zIndex 2.
     */
    private var zoomIndexCounter = 0

    /**
     * Receives the tapped marker together with the data it was given in addMarkerWithData.
     */
    private var markerTapListener: ((Any, Any) -> Unit)? = null
    private lateinit var alGeoSquare: ArrayList<Polygon>
    private lateinit var alGeoSquareOsm: ArrayList<OsmPolygon>
    private lateinit var alGeoPolyGon: ArrayList<Polygon>
    private lateinit var alGeoPolyGonOsm: ArrayList<OsmPolygon>
    /**
     * Set in onMapViewReady; null under the Google provider.
     */
    private var mapView: MapView? = null

    private var zoomChangeListener: ((Double) -> Unit)? = null
    /**
     * Holds whichever map object is live: the GoogleMap from onGoogleMapReady or the MapView from
     * onMapViewReady. Reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapProviderView: Any
    /**
     * Receives the clicked marker and the PlayBackMarkerDetail attached to it by addMarker3.
     */
    private var markerDetailClickListener: ((Any, PlayBackMarkerDetail<*>) -> Unit)? = null
    /**
     * Assigned in onGoogleMapReady, and the Google branch of showSpeedInfoWindow needs it, so that
     * branch must not run before the map is ready. osmInfoWindow below is likewise assigned only
     * in onMapViewReady.
     */
    private lateinit var googleInfoWindow: SpeedInfoWindow
    private lateinit var osmInfoWindow: DistanceInfoOverlay
    /**
     * mLocationRequest and mLocationCallback are built in onConnected. startLocationUpdates reads
     * both, so it can run only after the client has connected at least once.
     */
    private lateinit var mLocationRequest: LocationRequest
    /**
     * A new client is obtained on every startLocationUpdates call. It stays null until the first
     * call, which lets stopLocationUpdates do nothing before any request exists.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var googleApiClient: GoogleApiClient? = null

    private lateinit var mLocationCallback: LocationCallback
    /**
     * Gets the marker position at drag start, during the drag and at drag end, on both providers.
     */
    private var markerDragListener: ((LatLng) -> Unit)? = null

    // marker -> data it was added with
    private var markerDataMap: HashMap<Any?, Any?> = hashMapOf()

    /**
     * On Google the camera jumps without animation; on OSM, animateTo with a duration of 0 ms
     * gives the same instant move. Both use the fixed zoom 15.6, which replaces whatever zoom was
     * current.
     */
    open fun moveToCoordinates(lat: Double, lng: Double) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                val target = LatLng(lat, lng)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return
                val controller = mv.controller ?: return
                val target = GeoPoint(lat, lng)
                controller.animateTo(target, 15.6, 0L)
            }
        }
    }

    /**
     * Same instant move to zoom 15.6 as moveToCoordinates, but takes a LatLng and converts it to a
     * GeoPoint for osmdroid.
     */
    open fun moveCameraTo(target: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return
                val controller = mv.controller ?: return
                val geo = GeoPoint(target.latitude, target.longitude)
                controller.animateTo(geo, 15.6, 0L)
            }
        }
    }

    /**
     * Long presses reported by the MapEventsOverlay are not consumed, so returning false lets
     * other overlays receive them.
     */
    override fun longPressHelper(p: GeoPoint?): Boolean = false

    /**
     * Runs once the osmdroid MapView exists. It stores the view, builds the distance info window
     * bound to it and wires up input before calling onMapSetupComplete.
     */
    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView
        mapProviderView = mapView
        osmInfoWindow = DistanceInfoOverlay(this, R.layout.lay_vehicle_distance_info_window, mapView)
        // Limits zoom to the range 3 to 18. saveCurrentZoom reads maxZoomLevel, so it zooms to 18.
        this.mapView?.setMinZoomLevel(3.0)
        this.mapView?.setMaxZoomLevel(18.0)
        this.mapView?.setMultiTouchControls(true)
        // Hides the built-in zoom buttons, leaving the pinch zoom enabled by
        // setMultiTouchControls.
        this.mapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // The MapEventsOverlay forwards taps to singleTapConfirmedHelper and longPressHelper, and
        // addMapListener routes zoom and scroll events to onZoom and onScroll.
        this.mapView?.overlayManager?.add(MapEventsOverlay(this))
        this.mapView?.addMapListener(this)
        // The overlay starts listening for position now, but nothing is drawn until
        // getOsmMyLocation adds it to the overlay manager.
        myLocationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(this), this.mapView).also {
            it.enableMyLocation()
        }
        // setDirectionArrow takes one bitmap for the standing person and one for the moving
        // direction arrow; passing the same icon twice shows that icon in both states.
        val icon = AppHelper.createMarkerIcon(this, R.drawable.ic_current_location)
        myLocationOverlay?.setDirectionArrow(icon, icon)
        myLocationOverlay?.setPersonHotspot(0.1f, 0.1f)
        onMapSetupComplete()
    }

    /**
     * Takes the marker off the map: a Google marker removes itself, while an OSM marker is dropped
     * from the overlay list. A marker from the other provider makes the Google cast throw
     * ClassCastException.
     */
    open fun onMarkerIconClick(marker: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).remove()
            MapProvider.MAP_PROVIDER_OSM -> mapView?.overlays?.remove(marker)
        }
    }

    /**
     * Removes a line returned by drawRoutePolyline, drawPathSegment or onPolylineRemoveRequest.
     * The object must match the active provider's type, or the cast throws.
     */
    open fun onPolylineRemove(polyline: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).remove()
            MapProvider.MAP_PROVIDER_OSM -> mapView?.overlayManager?.remove(polyline as OsmPolyline)
        }
    }

    fun setAutoCenter(autoCenter: Boolean) {
        this.autoCenter = autoCenter
    }

    fun setAnimateOnCurrentLocation(animated: Boolean) {
        this.animateOnCurrentLocation = animated
    }

    /**
     * Works together with saveCurrentZoom on OSM, restoring the saved level only while the map is
     * still zoomed in beyond 16. For example, if 12 was saved before the jump to 18, this sets 12;
     * if the user has already zoomed out to 15, nothing changes. A null mapView reads as 0.0 and
     * is skipped.
     */
    fun restoreSavedZoom() {
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
            val currentZoom = mapView?.zoomLevelDouble ?: 0.0
            if (currentZoom > 16.0) {
                mapView?.controller?.setZoom(savedZoomLevel)
            }
        }
    }

    /**
     * Casts to the active provider's marker type, so a marker from the other provider throws
     * ClassCastException.
     */
    fun setMarkerDraggable(marker: Any, draggable: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).isDraggable = draggable
            MapProvider.MAP_PROVIDER_OSM -> (marker as OsmMarker).setDraggable(draggable)
        }
    }

    fun setTrackingEnabled(enabled: Boolean) {
        this.trackingEnabled = enabled
    }

    fun setInfoWindowEnabled(enabled: Boolean) {
        this.infoWindowEnabled = enabled
    }

    open fun setMarkerVisible(marker: Any, visible: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).isVisible = visible
            MapProvider.MAP_PROVIDER_OSM -> (marker as OsmMarker).setVisible(visible)
        }
    }

    open fun setPolylineVisible(polyline: Any?, visible: Boolean) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).isVisible = visible
            MapProvider.MAP_PROVIDER_OSM -> (polyline as OsmPolyline).setVisible(visible)
        }
    }

    /**
     * Padding insets the map's usable area. On Google it shifts where camera targets and map
     * controls are placed; on OSM it is the View's own padding.
     */
    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> googleMap?.setPadding(left, top, right, bottom)
            MapProvider.MAP_PROVIDER_OSM -> mapView?.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Has the same effect as setMapPadding for both providers.
     */
    open fun updateMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> googleMap?.setPadding(left, top, right, bottom)
            MapProvider.MAP_PROVIDER_OSM -> mapView?.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Draws a dashed route and returns the provider's line object, which can later be passed to
     * updatePolylinePoints, setPolylineVisible or onPolylineRemove. Here color is a color resource
     * ID resolved with ContextCompat.getColor, unlike drawPathSegment and onPolylineRemoveRequest,
     * which use the color value as given.
     */
    open fun drawRoutePolyline(color: Int, width: Int, points: ArrayList<LatLng>): Any {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // When googleMap is null, the result is a new Any(). This keeps the return value
                // non-null, but the Polyline casts in the update and remove methods fail on it.
                googleMap?.addPolyline(
                    PolylineOptions()
                        .addAll(points)
                        .width(width.toFloat())
                        .color(ContextCompat.getColor(this, color))
                )?.apply {
                    // A Dot followed by a 10-pixel Gap turns the line into a dotted pattern.
                    pattern = listOf(Dot(), Gap(10f))
                } ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = ArrayList<GeoPoint>()
                // associateBy runs its key selector once per point in list order, so geoPoints
                // receives each converted point in the same order. The map that associateBy builds
                // is not kept.
                points.associateBy { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }

                // The OSM line is inserted at position 2 of the overlay list rather than appended.
                // osmdroid draws overlays in list order, so the position decides stacking, and the
                // list must already hold at least two overlays or the insert throws
                // IndexOutOfBoundsException.
                OsmPolyline().apply {
                    outlinePaint.color = ContextCompat.getColor(this@BaseMapActivity, color)
                    outlinePaint.strokeWidth = width.toFloat()
                    outlinePaint.strokeJoin = Paint.Join.ROUND
                    outlinePaint.strokeCap = Paint.Cap.ROUND
                    // Each dash is 10 px long, followed by a 30 px gap, with the pattern starting
                    // 2 px in. Round joins and caps give the dashes rounded ends.
                    outlinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 30f), 2f)
                    setPoints(geoPoints)
                }.also { mapView?.overlayManager?.add(2, it) }
            }
        }
    }

    /**
     * Draws one straight, solid segment between two points, using color as a color value. On OSM
     * the segment is inserted at overlay index 1, so it sits earlier in the drawing order than
     * lines inserted at index 2.
     */
    open fun drawPathSegment(prevLatLag: LatLng, nextLatLag: LatLng, color: Int, width: Int): Any {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addPolyline(
                    PolylineOptions()
                        .add(prevLatLag, nextLatLag)
                        .width(width.toFloat())
                        .color(color)
                ) ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                OsmPolyline().apply {
                    outlinePaint.color = color
                    outlinePaint.strokeWidth = width.toFloat()
                    addPoint(GeoPoint(prevLatLag.latitude, prevLatLag.longitude))
                    addPoint(GeoPoint(nextLatLag.latitude, nextLatLag.longitude))
                }.also { mapView?.overlayManager?.add(1, it) }
            }
        }
    }

    /**
     * setupMapProvider runs right after super.onCreate, so the map fragment is added while the
     * activity is being created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMapProvider()
    }

    /**
     * While the activity is not in the foreground, this stops the fused updates and the osmdroid
     * overlay's location provider; onResume turns both back on.
     */
    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
        myLocationOverlay?.disableMyLocation()
    }

    override fun onResume() {
        super.onResume()
        myLocationOverlay?.enableMyLocation()
        // Updates restart here only if the client is already connected; otherwise onConnected
        // starts them once the connection arrives.
        googleApiClient?.takeIf { it.isConnected }?.let { startLocationUpdates() }
    }

    override fun onStop() {
        super.onStop()
        // After this disconnect, the next getCurrentLocation finds the client not connected and
        // builds a new one.
        googleApiClient?.disconnect()
    }



    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. It shows the location settings resolution and passes the
     * outcome to onLocationSettingsResult.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        onLocationSettingsResult(result)
    }

    /**
     * getResult rethrows a failed settings check as an ApiException; on success it returns
     * normally and nothing more happens. Only RESOLUTION_REQUIRED is handled, by launching its
     * resolution so the user can turn location on. Other status codes, and a failure to send the
     * intent, end here without further action.
     */
    private fun resolveLocationSettings(task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    val resolvable = exception as ResolvableApiException
                    val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution).build()
                    locationSettingsLauncher.launch(intentSenderRequest)
                } catch (ignored: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * RESULT_OK means the user accepted the settings change, so location is requested again
     * through the active provider's path. Any other result leaves everything as it was.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // For a SingleVehicleActivity, isLocateMeEnabled is switched on once location has been
            // allowed.
            if (this is SingleVehicleActivity) this.isLocateMeEnabled = true
            if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                getCurrentLocation(isAnimateOnCurrentLocation())
            } else {
                getOsmMyLocation()
            }
        }
    }

    /**
     * Because this activity is registered as the connection callbacks, the connection results
     * arrive in onConnected and onConnectionSuspended.
     */
    private fun buildGoogleApiClient() {
        googleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .build()
        googleApiClient?.connect()
    }

    /**
     * Needs mLocationRequest and mLocationCallback from onConnected. If neither fine nor coarse
     * permission is granted, it returns without requesting updates; either one is enough. The null
     * looper argument delivers callbacks on the calling thread.
     */
    private fun startLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient?.requestLocationUpdates(mLocationRequest, mLocationCallback, null)
    }

    /**
     * Does nothing until startLocationUpdates has created fusedLocationClient.
     */
    private fun stopLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(mLocationCallback)
    }

    /**
     * Removing the overlay before adding it keeps a single copy in the list, however often this
     * runs. runOnFirstFix hands over control once the overlay knows a position, possibly off the
     * UI thread, so the body switches to the UI thread before moving the camera or calling the
     * listener.
     */
    private fun getOsmMyLocation() {
        if (myLocationOverlay != null) {
            mapView?.overlayManager?.remove(myLocationOverlay)
        }
        mapView?.overlayManager?.add(myLocationOverlay)
        myLocationOverlay?.runOnFirstFix {
            runOnUiThread {
                // myLocation is expected to be set once the overlay has a position; the !! throws
                // a NullPointerException if it is not.
                val latitude = myLocationOverlay?.myLocation!!.latitude
                val longitude = myLocationOverlay?.myLocation!!.longitude
                val latLng = LatLng(latitude, longitude)
                if (isAnimateOnCurrentLocation()) {
                    moveCameraTo(latLng)
                }
                getLocationListener()?.invoke(latLng)
            }
        }
    }

    /**
     * Stores isAnimate for later position updates. On Google it then shows the map's location dot
     * with the map's own location button hidden, or returns before connecting if neither location
     * permission is granted; OSM skips this check. A connected client is reconnected, which leads
     * to onConnected again; otherwise a new client is built and connected.
     */
    fun getCurrentLocation(isAnimate: Boolean) {
        animateOnCurrentLocation = isAnimate
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
        if (googleApiClient != null && googleApiClient?.isConnected == true) {
            googleApiClient?.reconnect()
        } else {
            buildGoogleApiClient()
        }
    }

    /**
     * Creates the active provider's shape lists and map fragment, then replaces whatever is in the
     * container with that fragment. On OSM, osmdroid's global Configuration gets a fixed user
     * agent, and its base path and tile cache point at the storage that StorageUtils picks, before
     * the fragment is created.
     */
    open fun setupMapProvider() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                alGeoCircle = ArrayList()
                alGeoSquare = ArrayList()
                alGeoPolyGon = ArrayList()
                mapFragment = GoogleMapFragment().apply {
                    setMapCallback(this@BaseMapActivity)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                alGeoCircleOsm = ArrayList()
                alGeoSquareOsm = ArrayList()
                alGeoPolyGonOsm = ArrayList()
                val config = Configuration.getInstance()
                config.userAgentValue = "com.example.manager"
                config.osmdroidBasePath = StorageUtils.getStorage()
                config.osmdroidTileCache = StorageUtils.getStorage()
                mapFragment = OsmMapFragment().apply {
                    setOnMapReadyCallback(this@BaseMapActivity)
                }
            }
        }
        // commit() only schedules the transaction, so the map is not ready when onCreate returns;
        // readiness arrives later through onGoogleMapReady or onMapViewReady.
        supportFragmentManager.beginTransaction()
            .replace(getFragmentContainerId(), mapFragment)
            .commit()
    }

    /**
     * ID of the view that receives the map fragment.
     */
    protected abstract fun getFragmentContainerId(): Int

    /**
     * Passes the new osmdroid zoom level to the zoom listener. Returning true marks the event as
     * handled.
     */
    override fun onZoom(event: ZoomEvent?): Boolean {
        if (event != null) {
            val zoomLevel = event.zoomLevel
            getZoomChangeListener()?.invoke(zoomLevel)
        }
        return true
    }

    fun isAutoCenter(): Boolean = autoCenter

    fun isAnimateOnCurrentLocation(): Boolean = animateOnCurrentLocation

    fun isTrackingEnabled(): Boolean = trackingEnabled

    /**
     * Returns false whenever the map, its projection or the visible bounds are unavailable, so a
     * map that is not ready reports every point as off screen.
     */
    fun isLatLngVisible(latLng: LatLng): Boolean {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return false
                val projection = map.projection ?: return false
                val visibleRegion = projection.visibleRegion ?: return false
                val bounds = visibleRegion.latLngBounds ?: return false
                bounds.contains(latLng)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return false
                val box = mv.boundingBox ?: return false
                box.contains(GeoPoint(latLng.latitude, latLng.longitude))
            }
        }
    }

    /**
     * Adds a solid polyline through all the points and returns it, using color as a color value.
     * On OSM it is inserted at overlay index 2, as in drawRoutePolyline; on Google a missing map
     * gives a plain Any().
     */
    override fun onPolylineRemoveRequest(color: Int, width: Int, points: ArrayList<LatLng>): Any {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addPolyline(
                    PolylineOptions()
                        .addAll(points)
                        .width(width.toFloat())
                        .color(color)
                ) ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = ArrayList<GeoPoint>()
                points.associateBy { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }

                OsmPolyline().apply {
                    outlinePaint.color = color
                    outlinePaint.strokeWidth = width.toFloat()
                    setPoints(geoPoints)
                }.also { mapView?.overlayManager?.add(2, it) }
            }
        }
    }

    /**
     * Replaces the line's whole point list, and a null polyline is ignored. The object must match
     * the active provider's type, or the cast throws.
     */
    fun updatePolylinePoints(alData: ArrayList<LatLng>, polyline: Any?) {
        if (polyline != null) {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).points = alData
                MapProvider.MAP_PROVIDER_OSM -> {
                    val geoPoints = ArrayList<GeoPoint>()
                    alData.associateBy { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }
                    (polyline as OsmPolyline).setPoints(geoPoints)
                }
            }
        }
    }

    fun setMarkerDetailClickListener(listener: ((Any, PlayBackMarkerDetail<*>) -> Unit)?) {
        this.markerDetailClickListener = listener
    }

    fun setMarkerClickListener(listener: (() -> Unit)?) {
        this.markerClickListener = listener
    }

    fun setZoomChangeListener(listener: ((Double) -> Unit)?) {
        this.zoomChangeListener = listener
    }

    fun setMyLocationListener(listener: ((LatLng) -> Unit)?) {
        this.myLocationListener = listener
    }

    fun setMarkerDragListener(listener: ((LatLng) -> Unit)?) {
        this.markerDragListener = listener
    }

    fun setMapClickListener(listener: ((LatLng) -> Unit)?) {
        this.mapClickListener = listener
    }

    fun setMarkerTapListener(listener: ((Any, Any) -> Unit)?) {
        this.markerTapListener = listener
    }

    fun getMarkerDetailClickListener(): ((Any, PlayBackMarkerDetail<*>) -> Unit)? = markerDetailClickListener

    fun getCameraIdleListener(): (() -> Unit)? = cameraIdleListener

    fun getMapClickListener(): ((LatLng) -> Unit)? = mapClickListener

    fun getMarkerTapListener(): ((Any, Any) -> Unit)? = markerTapListener

    fun getMarkerClickListener(): (() -> Unit)? = markerClickListener

    fun getZoomChangeListener(): ((Double) -> Unit)? = zoomChangeListener

    fun getMarkerDragListener(): ((LatLng) -> Unit)? = markerDragListener

    fun getLocationListener(): ((LatLng) -> Unit)? = myLocationListener

    /**
     * Returns the zoom as a Float for both providers, or 0 when the map is not ready. osmdroid's
     * double zoom level is narrowed to Float.
     */
    fun getCurrentZoom(): Float {
        return when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return 0f
                val position = map.cameraPosition ?: return 0f
                position.zoom
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return 0f
                mv.zoomLevelDouble.toFloat()
            }
        }
    }

    /**
     * Saves the current zoom level and zooms to the maximum level.
     * Only applicable for OSM map provider.
     */
    fun saveCurrentZoom() {
        // For example, at zoom 12 the saved level becomes 12 and the map jumps to 18, the maximum
        // set in onMapViewReady. A missing mapView saves 0.0.
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
            savedZoomLevel = mapView?.zoomLevelDouble ?: 0.0
            mapView?.controller?.setZoom(mapView?.maxZoomLevel ?: 0.0)
        }
    }

    /**
     * Zooms the map to its minimum zoom level for all providers.
     */
    fun zoomToMin() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                map.moveCamera(CameraUpdateFactory.zoomTo(map.minZoomLevel))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return
                val controller = mv.controller ?: return
                controller.setZoom(mapView?.minZoomLevel ?: 0.0)
            }
        }
    }

    /**
     * Adds a marker to the map with the specified parameters
     */
    fun addMarker3(
        markerDetail: PlayBackMarkerDetail<*>,
        latLng: LatLng,
        bitmap: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotation: Float
    ): Any {
        // On Google, the PlayBackMarkerDetail becomes the marker's tag, which onMarkerClick reads
        // back. On OSM, the click listener captures the detail directly. Either way, the detail
        // listener receives the marker and its detail.
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: Marker? = null
                googleMap?.apply {
                    marker = addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .flat(true)
                            .rotation(rotation)
                            .zIndex(2f)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(anchorX, anchorY)
                    )
                }
                marker?.tag = markerDetail
                // A missing googleMap yields a plain Any() instead of a Marker.
                return marker ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = OsmMarker(mapView)
                marker.setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, bitmap))
                marker.setFlat(true)
                // The rotation is mirrored for osmdroid: 90 becomes 270, and 0 becomes 360.
                marker.setRotation(360 - rotation)
                // setImage(null) leaves the marker with no image for osmdroid's info window
                // bubble.
                marker.setImage(null)
                marker.setAnchor(anchorX, anchorY)
                // Setting this listener replaces osmdroid's default click handling, and returning
                // true stops the tap from reaching other overlays.
                marker.setOnMarkerClickListener { clicked, _ ->
                    getMarkerDetailClickListener()?.invoke(clicked, markerDetail)
                    true
                }
                mapView?.overlays?.add(marker)
                return marker
            }
        }
    }

    /**
     * Updates the map fragment padding for all providers.
     */
    fun updateMapFragmentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.getMapProvider()) {
            // as? yields null when the fragment is not of the expected type, in which case nothing
            // happens.
            MapProvider.MAP_PROVIDER_GOOGLE -> (mapFragment as? GoogleMapFragment)?.setMapMargins(left, top, right, bottom)
            MapProvider.MAP_PROVIDER_OSM -> (mapFragment as? OsmMapFragment)?.setMapMargins(left, top, right, bottom)
        }
    }

    /**
     * Zooms the map to fit the specified points.
     */
    override fun onBoundsRequested(
        padding: Int,
        points: ArrayList<LatLng>,
        animate: Boolean
    ) {
        // One pass prepares input for both providers: the Google bounds builder and a GeoPoint
        // list for osmdroid. For example, (10,20) and (12,25) give bounds from south-west (10,20)
        // to north-east (12,25).
        val builder = LatLngBounds.Builder()
        val geoPoints = ArrayList<GeoPoint>()

        for (point in points) {
            builder.include(point)
            geoPoints.add(GeoPoint(point.latitude, point.longitude))
        }

        // An empty list does nothing, which also keeps LatLngBounds.Builder.build from running
        // with no points. A single point has no extent to fit, so animateToLocation centres it at
        // zoom 15.6 instead, ignoring padding and animate.
        if (geoPoints.size > 0) {
            if (points.size == 1) {
                animateToLocation(points[0])
            } else {
                when (VTSApplication.instance.getMapProvider()) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        val map = googleMap ?: return
                        // padding is the number of pixels kept clear around the bounds.
                        // newLatLngBounds needs the map view to have its layout size.
                        if (animate) {
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                        } else {
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
                        }
                    }

                    MapProvider.MAP_PROVIDER_OSM -> {
                        val boundingBox = BoundingBox.fromGeoPoints(geoPoints)
                        try {
                            // zoomToBoundingBox needs the view's measured size. Before the view is
                            // measured, the zoom waits for the next layout pass, and the listener
                            // removes itself so it fires only once.
                            val measuredView = mapView
                            if (measuredView != null && measuredView.width > 0 && measuredView.height > 0) {
                                measuredView.zoomToBoundingBox(boundingBox, animate, padding)
                            } else mapView?.viewTreeObserver?.let { vto ->
                                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        mapView?.zoomToBoundingBox(boundingBox, animate, padding)
                                        mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                    }
                                })
                            }
                        } catch (cause: Exception) {
                            // Any failure while fitting the OSM view is logged, and the method
                            // returns normally.
                            Log.e("error", cause.message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Animates to latLng at the fixed zoom 15.6. On OSM the 0 ms duration makes the move
     * immediate.
     */
    open fun animateToLocation(latLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return
                val controller = mv.controller ?: return
                controller.animateTo(GeoPoint(latLng.latitude, latLng.longitude), 15.6, 0L)
            }
        }
    }

    /**
     * Pans while keeping the current zoom. On Google, autoCenter stays false until the pan
     * finishes or is cancelled. On OSM it turns true right after the 1000 ms animation starts, not
     * when the animation ends.
     */
    open fun animateCameraTo(latLng: LatLng) {
        autoCenter = false
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                // If the camera position is unavailable, zoom 0 is used.
                val zoom = map.cameraPosition?.zoom ?: 0f
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), object : GoogleMap.CancelableCallback {
                    override fun onCancel() {
                        setAutoCenter(true)
                    }

                    override fun onFinish() {
                        setAutoCenter(true)
                    }
                })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView?.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    mapView?.zoomLevelDouble,
                    1000L
                )
                autoCenter = true
            }
        }
    }

    /**
     * Moves instantly while keeping the current zoom; OSM does this with a 0 ms animation.
     */
    open fun moveCameraKeepZoom(latLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val map = googleMap ?: return
                val zoom = map.cameraPosition?.zoom ?: 0f
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val mv = mapView ?: return
                val controller = mv.controller ?: return
                controller.animateTo(GeoPoint(latLng.latitude, latLng.longitude), mapView?.zoomLevelDouble, 0L)
            }
        }
    }

    /**
     * On OSM the zoom is held at 16 or more: a request for 12 sets 16 and pans at 16 over 1000 ms,
     * while 17 stays 17. Google uses the zoom exactly as given.
     */
    fun moveCameraWithZoom(zoom: Double, latLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom.toFloat()))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                if (zoom > 16.0) {
                    mapView?.controller?.setZoom(zoom)
                } else {
                    mapView?.controller?.setZoom(16.0)
                }
                mapView?.controller?.animateTo(GeoPoint(latLng.latitude, latLng.longitude), maxOf(zoom, 16.0), 1000L)
            }
        }
    }

    /**
     * Draws a geofence: type 1 is a circle (radius multiplied by 1000 for metres),
     * type 2 a square and type 3 a polygon.
     */
    fun drawGeofence(points: ArrayList<LatLng>, radius: Double, type: Int, fillColor: String, strokeColor: String) {
        // Any failure while building a shape is caught and printed, so nothing is drawn and the
        // caller is not told. Examples are an unparsable color string, which makes
        // Color.parseColor throw IllegalArgumentException, and an empty points list for a circle.
        try {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    when (type) {
                        // Only points[0] is used, as the centre. For example, a radius of 1.5
                        // draws a 1500 m circle.
                        1 -> {
                            val circleOptions = CircleOptions()
                                .center(points[0])
                                .radius(1000 * radius)
                                .fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(5f)
                            // The null check comes after the options are built. A missing map
                            // returns from the whole method.
                            val map = googleMap ?: return
                            val circle = map.addCircle(circleOptions)
                            alGeoCircle.add(circle)
                        }
                        2 -> {
                            // A square is drawn only when there are more than three points, such
                            // as four corners; with three or fewer points nothing is drawn. Type 3
                            // has no such check.
                            if (points.size > 3) {
                                val polygonOptions = PolygonOptions()
                                polygonOptions.fillColor(Color.parseColor(fillColor))
                                    .strokeColor(Color.parseColor(strokeColor)).strokeWidth(5f)
                                polygonOptions.addAll(points)
                                val map = googleMap ?: return
                                val polygon = map.addPolygon(polygonOptions)
                                alGeoSquare.add(polygon)
                            }
                        }
                        3 -> {
                            val polygonOptions = PolygonOptions()
                            polygonOptions.fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor)).strokeWidth(5f)
                            polygonOptions.addAll(points)
                            val map = googleMap ?: return
                            val polygon = map.addPolygon(polygonOptions)
                            alGeoPolyGon.add(polygon)
                        }
                    }
                }
                // Here a circle is an OSM polygon built by pointsAsCircle around points[0]. All
                // OSM shapes are inserted at overlay index 2 and tracked in the OSM lists that
                // removeOsmGeofences takes off the map. OSM polygon outlines are 3 px wide,
                // against 5 px for the OSM circle and all Google shapes.
                MapProvider.MAP_PROVIDER_OSM -> {
                    when (type) {
                        1 -> {
                            val circle = OsmPolygon()
                            circle.setPoints(
                                OsmPolygon.pointsAsCircle(
                                    GeoPoint(points[0].latitude, points[0].longitude),
                                    1000 * radius
                                )
                            )
                            circle.outlinePaint.strokeWidth = 5f
                            circle.outlinePaint.color = Color.parseColor(strokeColor)
                            circle.fillPaint.color = Color.parseColor(fillColor)
                            mapView?.overlayManager?.add(2, circle)
                            alGeoCircleOsm.add(circle)
                        }
                        2 -> {
                            if (points.size > 3) {
                                val geoPoints = ArrayList<GeoPoint>()
                                for (point in points) {
                                    geoPoints.add(GeoPoint(point.latitude, point.longitude))
                                }
                                val polygon = OsmPolygon()
                                polygon.setPoints(geoPoints)
                                polygon.outlinePaint.color = Color.parseColor(strokeColor)
                                polygon.outlinePaint.strokeWidth = 3f
                                polygon.fillPaint.color = Color.parseColor(fillColor)
                                mapView?.overlayManager?.add(2, polygon)
                                alGeoSquareOsm.add(polygon)
                            }
                        }
                        3 -> {
                            val geoPoints = ArrayList<GeoPoint>()
                            for (point in points) {
                                geoPoints.add(GeoPoint(point.latitude, point.longitude))
                            }
                            val polygon = OsmPolygon()
                            polygon.setPoints(geoPoints)
                            polygon.outlinePaint.color = Color.parseColor(strokeColor)
                            polygon.outlinePaint.strokeWidth = 3f
                            polygon.fillPaint.color = Color.parseColor(fillColor)
                            mapView?.overlayManager?.add(2, polygon)
                            alGeoPolyGonOsm.add(polygon)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes every tracked OSM geofence off the map. The lists keep their entries, so shapes drawn
     * later are added to them. Under the Google provider nothing happens.
     */
    fun removeOsmGeofences() {
        try {
            if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
                mapView?.overlayManager?.removeAll(alGeoCircleOsm)
                mapView?.overlayManager?.removeAll(alGeoSquareOsm)
                mapView?.overlayManager?.removeAll(alGeoPolyGonOsm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The Google adapter is set again on every call because a map tap sets it to null in
     * onGoogleMapReady. An open window is closed first and then shown again, so it is rebuilt with
     * the new speed, anchored at the marker's centre (0.5, 0.5). refreshInfoWindow redraws only on
     * OSM, since mapView is null under Google.
     */
    fun showSpeedInfoWindow(marker: Any, speed: Double, speedUnit: String) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.setInfoWindowAdapter(googleInfoWindow)
                val googleMarker = marker as Marker
                if (googleMarker.isInfoWindowShown) {
                    googleMarker.hideInfoWindow()
                }
                googleMarker.setInfoWindowAnchor(0.5f, 0.5f)
                googleInfoWindow.setSpeed(speed, speedUnit)
                refreshInfoWindow()
                googleMarker.showInfoWindow()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as OsmMarker
                if (osmMarker.isInfoWindowShown) {
                    osmMarker.closeInfoWindow()
                }
                osmMarker.setInfoWindowAnchor(0.5f, 0.5f)
                osmInfoWindow.setSpeed(speed, speedUnit)
                refreshInfoWindow()
                osmMarker.showInfoWindow()
            }
        }
    }


    /**
     * Updates the marker icon, position, and rotation.
     */
    override fun updateMarkerIcon(
        marker: Any,
        position: LatLng,
        bitmap: Bitmap,
        rotation: Float
    ) {
        // Changes the icon, position and rotation of an existing marker in place. On OSM the
        // rotation is mirrored as in addMarker3, so 90 becomes 270.
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val markerObj = marker as Marker
                markerObj.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                markerObj.position = position
                markerObj.rotation = rotation
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val markerObj = marker as OsmMarker
                markerObj.setIcon(BitmapDrawable(resources, bitmap))
                markerObj.setPosition(GeoPoint(position.latitude, position.longitude))
                markerObj.setRotation(360 - rotation)
            }
        }
    }

    /**
     * For OSM, the drawable resource is decoded into a bitmap, and invalidate asks the MapView to
     * redraw so the new icon shows.
     */
    open fun updateMarkerWithResource(marker: Any, position: LatLng, resourceId: Int, rotation: Float) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val markerObj = marker as Marker
                markerObj.setIcon(BitmapDescriptorFactory.fromResource(resourceId))
                markerObj.position = position
                markerObj.rotation = rotation
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val markerObj = marker as OsmMarker
                markerObj.setIcon(BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resourceId)))
                markerObj.setPosition(GeoPoint(position.latitude, position.longitude))
                markerObj.setRotation(360 - rotation)
                mapView?.invalidate()
            }
        }
    }

    /**
     * Adds a marker using a resource ID.
     */
    override fun addMarkerWithResource(
        latLng: LatLng,
        resourceId: Int,
        anchorX: Float,
        anchorY: Float,
        rotation: Float
    ): Any {
        // Google markers get no handler of their own here; their clicks reach onMarkerClick.
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                var marker: Marker? = null
                googleMap?.apply {
                    marker = addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .flat(true)
                            .rotation(rotation)
                            .zIndex(2f)
                            .icon(BitmapDescriptorFactory.fromResource(resourceId))
                            .anchor(anchorX, anchorY)
                    )
                }
                return marker ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = OsmMarker(mapView)
                marker.setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resourceId)))
                marker.setFlat(true)
                marker.setRotation(360 - rotation)
                marker.setImage(null)
                marker.setAnchor(anchorX, anchorY)
                // The info window is cleared so that a tap shows no default bubble. Only when
                // infoWindowEnabled is set does the marker get the shared osmInfoWindow, plus a
                // click listener that calls the plain marker click listener. All such markers
                // share that single window.
                marker.infoWindow = null
                if (infoWindowEnabled) {
                    marker.infoWindow = osmInfoWindow
                    marker.setOnMarkerClickListener { _, _ ->
                        getMarkerClickListener()?.invoke()
                        true
                    }
                }
                mapView?.overlays?.add(marker)
                return marker
            }
        }
    }

    /**
     * Adds a marker that carries caller data, which comes back through the tap listener. On OSM
     * the marker also reports drags, and the tap is consumed after the data is handed over.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun addMarkerWithData(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotation: Float,
        data: Any?
    ): Any {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val marker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(rotation)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )
                // If googleMap is null, the data is stored under a null key and a plain Any() is
                // returned.
                markerDataMap[marker] = data
                return marker ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = OsmMarker(mapView)
                marker.setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(BitmapDrawable(resources, image))
                marker.setFlat(true)
                marker.setRotation(360 - rotation)
                marker.infoWindow = null
                marker.setAnchor(anchorX, anchorY)
                // Each drag phase (start, move and end) sends the marker's current position to the
                // drag listener. The !! throws if osmdroid passes a null marker.
                marker.setOnMarkerDragListener(object : OsmMarker.OnMarkerDragListener {
                    override fun onMarkerDrag(dragged: OsmMarker?) {
                        getMarkerDragListener()?.invoke(
                            LatLng(dragged?.position?.latitude!!, dragged?.position?.longitude!!)
                        )
                    }

                    override fun onMarkerDragEnd(dragged: OsmMarker?) {
                        getMarkerDragListener()?.invoke(
                            LatLng(dragged?.position?.latitude!!, dragged?.position?.longitude!!)
                        )
                    }

                    override fun onMarkerDragStart(dragged: OsmMarker?) {
                        getMarkerDragListener()?.invoke(
                            LatLng(dragged?.position?.latitude!!, dragged?.position?.longitude!!)
                        )
                    }
                })
                mapView?.overlays?.add(marker)
                markerDataMap[marker] = data
                // The tap listener runs only when the stored data is non-null, and returning true
                // ends osmdroid's handling of the tap.
                marker.setOnMarkerClickListener { _, _ ->
                    if (markerDataMap.containsKey(marker)) {
                        val markerData = markerDataMap[marker]
                        if (markerData != null) {
                            getMarkerTapListener()?.invoke(marker, markerData)
                        }
                    }
                    true
                }
                return marker
            }
        }
    }

    /**
     * Handles a Google marker click in order. A PlayBackMarkerDetail tag from addMarker3 goes to
     * the detail listener, the marker is raised in zIndex, the plain click listener runs, and data
     * from addMarkerWithData goes to the tap listener. A tag of any other type makes the cast
     * throw ClassCastException.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val detail = marker.tag as PlayBackMarkerDetail<*>?
        if (detail != null) {
            markerDetailClickListener?.invoke(marker, detail)
        }
        zoomIndexCounter++
        marker.zIndex = zoomIndexCounter.toFloat() // the clicked marker is drawn on top of the other markers
        markerClickListener?.invoke()
        if (markerDataMap.containsKey(marker) && marker != null) {
            val markerData: Any? = markerDataMap[marker]
            if (markerData != null) {
                getMarkerTapListener()?.invoke(marker, markerData)
            }
        }
        // Returning false keeps the Google map's default behaviour: the camera moves to the
        // marker, and its info window opens if it has one.
        return false
    }

    /**
     * Stores the GoogleMap, applies the traffic setting from helper.isTrafficLayer and builds the
     * speed info window. It then wires the click, drag and camera handlers before calling
     * onMapSetupComplete.
     */
    override fun onGoogleMapReady(googleMap: GoogleMap)
    {
        this.googleMap = googleMap
        mapProviderView = googleMap
        this.googleMap?.isTrafficEnabled = helper.isTrafficLayer
        googleInfoWindow = SpeedInfoWindow(this)
        googleMap.setOnMarkerClickListener(this)

        // A map tap removes the custom info window adapter before passing the position on;
        // showSpeedInfoWindow sets the adapter again.
        googleMap.setOnMapClickListener { latLng ->
            googleMap.setInfoWindowAdapter(null)
            getMapClickListener()?.invoke(latLng)
        }
        // Drag start, drag and drag end all report the marker's position to the same listener.
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
                getMarkerDragListener()?.invoke(marker.position!!)
            }

            override fun onMarkerDragEnd(marker: Marker) {
                getMarkerDragListener()?.invoke(marker.position!!)
            }

            override fun onMarkerDrag(marker: Marker) {
                getMarkerDragListener()?.invoke(marker.position!!)
            }
        })
        (mapFragment as GoogleMapFragment).setMapReadyListener {
            // The lambda passed to the fragment's setMapReadyListener calls the camera-idle
            // listener and then reports the current zoom. The cast above requires mapFragment to
            // be the Google fragment.
            getCameraIdleListener()?.invoke()
            this.googleMap?.let { getZoomChangeListener()?.invoke(it.cameraPosition.zoom.toDouble()) }
        }

        // The idle listener built here is only created, it is never registered on the map.
        googleMap.setOnCameraMoveListener {
            GoogleMap.OnCameraIdleListener {
                this.googleMap?.let { getZoomChangeListener()?.invoke(it.cameraPosition.zoom.toDouble()) }
            }
        }
        onMapSetupComplete()

    }

    /**
     * Handles a single tap on osmdroid from the MapEventsOverlay, converting it to a LatLng for
     * the click listener. Returning true consumes the tap, and the !! throws if the point is null.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        val listener = mapClickListener
        if (listener != null) {
            listener.invoke(LatLng(p!!.latitude, p.longitude))
        }
        return true
    }

    /**
     * Scroll events are not consumed.
     */
    override fun onScroll(event: ScrollEvent?): Boolean {
        return false
    }

    /**
     * Runs each time the GoogleApiClient connects or reconnects. stopLocationUpdates first removes
     * any earlier callback; on the first connection fusedLocationClient is still null, so the
     * lateinit callback is not read before it exists. A new request with a 1000 ms interval and
     * fastest interval at balanced power accuracy is then built, along with a new callback,
     * updates start, and the location settings are checked.
     */
    override fun onConnected(bundle: Bundle?) {
        stopLocationUpdates()
        mLocationRequest = LocationRequest()
        mLocationRequest.setInterval(1000L)
        mLocationRequest.setFastestInterval(1000L)
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(location: LocationResult) {
                super.onLocationResult(location)
                // On Google, each result may move the camera and is then passed to the location
                // listener. On OSM, each result calls getOsmMyLocation, which re-adds the overlay
                // and reports the overlay's own position instead; the !! throws if lastLocation is
                // null.
                val latLng = LatLng(location.lastLocation!!.latitude, location.lastLocation!!.longitude)
                when (VTSApplication.instance.getMapProvider()) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        if (isAnimateOnCurrentLocation()) {
                            moveCameraTo(latLng)
                        }
                        getLocationListener()?.invoke(latLng)
                    }
                    MapProvider.MAP_PROVIDER_OSM -> getOsmMyLocation()
                }
            }
        }
        startLocationUpdates()
        val settingsBuilder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        // setAlwaysShow(true) marks location as required for the settings dialog, and the check's
        // outcome goes to resolveLocationSettings when the task completes.
        settingsBuilder.setAlwaysShow(true)
        val task = LocationServices.getSettingsClient(this)
            .checkLocationSettings(settingsBuilder.build())
        task.addOnCompleteListener { resolveLocationSettings(it) }
    }

    /** Redraws the map so that a reopened info window shows its new text. */
    fun refreshInfoWindow() {
        // Only the osmdroid MapView is redrawn; under Google, mapView is null and this does
        // nothing.
        mapView?.invalidate()
    }

    override fun onConnectionSuspended(i: Int) {

    }


}
