/*
 * Lets the user tap points on a Google or OSM map to draw up to ten polygons, showing the last
 * point's coordinates, the running perimeter and the enclosed area, and draws a stored trip path
 * colored by speed underneath. onMapSetupComplete picks the provider, builds a PolygonDrawer for
 * that map, draws the trip from AppStore and routes map taps to addPointAt. Finishing files the
 * current drawer and its map polygon in polygonsByIndex and creates a fresh drawer for the next
 * shape. Tapping a finished shape places a marker whose info window deletes that shape through
 * selectedShapeIndex. Whichever panel is visible sets the map's bottom padding, measured after
 * layout.
 */
package welratec.jalsavo.main

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import api.MapHelper
import app.map.IconLoader
import org.osmdroid.util.GeoPoint
import app.map2.PolygonDrawer
import app.ui.AreaInfoView
import app.ui.AreaInfoWindow
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.welratec.manager.R
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import app.binding.ActivityAreaMeasurementBinding
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.TripWisePlaybackItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Hashtable

/**
 * The marker drag callbacks have empty bodies. DrawPointsListener feeds onPointsChanged, which
 * only updates hasShapeBeenSaved on OSM.
 */
class AreaMeasurementActivity : BaseMapActivity<ActivityAreaMeasurementBinding>(ActivityAreaMeasurementBinding::inflate),
    GoogleMap.OnMarkerDragListener, PolygonDrawer.DrawPointsListener {

    /**
     * Assigned only when AppStore.tripPaths is non-empty, and read only under that same check, so
     * the lateinit is set before any read.
     */
    private lateinit var alLatLng: ArrayList<LatLng>
    private var mapController: GoogleMap? = null

    /**
     * shapeCount is the number of finished shapes still on the map, between 0 and 10, and drops on
     * delete. nextShapeKey only grows, so keys stay unique.
     */
    private var shapeCount = 0
    private var nextShapeKey = 0
    /**
     * True while points are being added. Map taps add points only when true, and taps on finished
     * shapes show their info only when false.
     */
    private var isDrawingEnabled: Boolean = true

    /**
     * Set only for the OSM provider. Finishing a shape on OSM uses it to build the next drawer.
     */
    private var osmMapView: MapView? = null
    /**
     * Drawer for the shape under construction. After a finish it is replaced by a new drawer, and
     * the old one stays in polygonsByIndex.
     */
    private var draggablePolygon: PolygonDrawer? = null

    /**
     * Finished shapes keyed by nextShapeKey, so a key is never reused after a delete. Each entry
     * holds the drawer that built it and the map polygon it produced, which tap handlers match by
     * equality.
     */
    private var polygonsByIndex: Hashtable<Int, Pair<PolygonDrawer, Any?>> = Hashtable()

    /**
     * The single area marker on the map. It is a Marker on Google and an OsmMarker on OSM,
     * and it is removed before any new one is shown.
     */
    private var marker: Any? = null
    private lateinit var areaMeasurementGoogleInfoWindow: AreaInfoView
    private lateinit var areaMeasurementOsmInfoWindow: AreaInfoWindow
    /**
     * Same RGB as strokeColor with an alpha byte of 0x80, so fills are half transparent over the
     * map.
     */
    val fillColor: String = "#803388ff"
    val strokeColor: String = "#3388ff"

    /**
     * Set true on every accepted point tap. On OSM, onPointsChanged resets it to whether the
     * drawer still holds any points.
     */
    private var hasShapeBeenSaved = false

    /**
     * Key into polygonsByIndex of the last finished shape matched by a tap. It stays -1 until a
     * match, and deleteSelectedShape reads it.
     */
    private var selectedShapeIndex: Int = -1

    /**
     * Black-tinted circle used as the handle icon for polygon points. Google gets it as a bitmap,
     * OSM gets the drawable itself.
     */
    private var mDrawable: Drawable? = null

    override fun getFragmentContainerId(): Int = R.id.areaMeasurementMapContainer

    // Playback path data
    private var speedLimit = 0
    /**
     * Trip points from AppStore, in order. buildPlaybackSegments walks them to produce the colored
     * polylines.
     */
    private var alPlaybackTripPath: ArrayList<TripWisePlaybackItem.Trip.Path> = ArrayList()

    /**
     * Every polyline drawn for the trip, kept so a rebuild can pass each one to onPolylineRemove
     * first.
     */
    private var lstPolyLineAll: ArrayList<Any> = ArrayList()

    /**
     * Color of the run being collected in segmentPoints. It is compared on every point to detect a
     * color change.
     */
    private var currentColor = Color.BLUE
    /**
     * Copied from AppStore.canRefresh. When true, points at or above speedLimit are red and others
     * blue. When false, points at or below it are green and others blue.
     */
    private var speed = true
    /**
     * Point handled just before the current one. It is null at the start, so the first point seeds
     * segmentPoints.
     */
    private var previousLatLng: LatLng? = null
    /**
     * Points of the current same-color run. They are flushed into a polyline on every color change
     * and at the last point.
     */
    private val segmentPoints = ArrayList<LatLng>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        IconLoader(this)

        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_circle_edge)
        mDrawable = drawable
        // Multiplying by black darkens the drawable's colored pixels. The tinted drawable is
        // shared by every PolygonDrawer built later.
        drawable?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                this, R.color.black
            ), PorterDuff.Mode.MULTIPLY
        )

        binding.ivBack.setOnClickListener { onBackPressed() }
        // Only the create button is wired here. Undo and finish get their listeners in addPointAt
        // once a point exists.
        binding.layAreaList.tvCreateAreaMeasurement.setOnClickListener { onToolClick(it) }
    }

    override fun onMapSetupComplete() {
        // Update map fragment padding for playback
        updateMapFragmentPadding(0, resources.getDimension(R.dimen.playback_map_scale_top_margin).toInt(), 0, 0)

        // Setup map-specific components
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            // On Google the provider view is a GoogleMap. The info window adapter and drawer are
            // built against it.
            mapController = mapProviderView as GoogleMap
            areaMeasurementGoogleInfoWindow = AreaInfoView(this)

            mapController?.let {
                // Google markers need a BitmapDescriptor, so the circle drawable is rasterized
                // through drawableToBitmap before the drawer is made.
                draggablePolygon = PolygonDrawer(
                    this,
                    it,
                    MapProvider.MAP_PROVIDER_GOOGLE,
                    BitmapDescriptorFactory.fromBitmap(mDrawable?.let { drawable -> drawableToBitmap(drawable) }!!),
                    strokeColor,
                    fillColor,
                    true
                )
            }
            mapController?.setOnMarkerDragListener(this)
        } else {
            val mapView = mapProviderView as MapView
            osmMapView = mapView
            // On OSM, a click on the area info window deletes the selected shape. On Google, the
            // same action is wired in the finish branch of onToolClick.
            areaMeasurementOsmInfoWindow = AreaInfoWindow(R.layout.lay_area_measurement_info_window, mapView)
                .apply {
                    clickAction = {
                        deleteSelectedShape()
                    }
                }

            osmMapView?.let { osmView ->
                draggablePolygon = mDrawable?.let { drawable ->
                    PolygonDrawer(this, osmView, MapProvider.MAP_PROVIDER_OSM, drawable, strokeColor, fillColor, true)
                }
            }
        }

        // Load path data from AppStore
        if (AppStore.tripPaths.isNotEmpty()) {
            // Clears polylines from an earlier build so the trip is not drawn twice.
            if (lstPolyLineAll.isNotEmpty()) {
                lstPolyLineAll.forEach { onPolylineRemove(it) }
            }
            alLatLng = ArrayList()
            alPlaybackTripPath = AppStore.tripPaths
            speedLimit = AppStore.speedLimit
            speed = AppStore.canRefresh

            // Draws the colored trip. alLatLng is filled afterwards and is only used to fit the
            // camera.
            buildPlaybackSegments()
            for (path in alPlaybackTripPath) {
                alLatLng.add(path.position())
            }
        }

        // Set up PolygonDrawer listener
        draggablePolygon?.setDrawPointsListener(this)

        // Set map click listener
        setMapClickListener { point ->
            addPointAt(point)
        }

        // Pad the map to the start panel and fit the playback path
        binding.layStartDraw.clContainer.post {
            // Posted so the start panel has a measured height. The bottom padding is 10 px less
            // than that height.
            setMapPadding(0, 0, 0, binding.layStartDraw.clContainer.height - 10)
            if (AppStore.tripPaths.isNotEmpty()) {
                // Fits the camera to the whole trip with 150 as the padding argument, only when a
                // trip exists.
                onBoundsRequested(150, alLatLng, true)
            }
        }
    }

    /**
     * Splits the trip into same-color runs. For example, with limit 60, speed true and speeds 50,
     * 70, 70, 40: p0 starts blue. At p1 the blue run [p0] is drawn, plus a blue bridge p0→p1. At
     * p3 the red run [p1,p2] is drawn with a red bridge p2→p3. The last point flushes the blue run
     * [p3]. With speedLimit 0, the whole trip becomes a single blue polyline.
     */
    private fun buildPlaybackSegments() {
        try {
            if (alPlaybackTripPath.size <= 0) return

            if (speedLimit == 0) {
                val points = ArrayList<LatLng>()
                for (i in alPlaybackTripPath.indices) {
                    points.add(alPlaybackTripPath[i].position())
                }
                val polyline = drawPolyline(Color.BLUE, 6, points)
                lstPolyLineAll.add(polyline)
                lstPolyLineAll.add(polyline)
            } else {
                for (i in alPlaybackTripPath.indices) {
                    val path = alPlaybackTripPath[i]
                    val latLng = LatLng(path.lat, path.lon)

                    // The first point sets the starting color, so addPathSegment does not flush an
                    // empty run on that point.
                    if (i == 0) {
                        currentColor = Color.BLUE
                        if (speed) {
                            if (path.speed.toInt() >= speedLimit) {
                                currentColor = Color.RED
                            }
                        } else {
                            if (path.speed.toInt() <= speedLimit) {
                                currentColor = Color.GREEN
                            }
                        }
                    }

                    addPathSegment(path)
                    // Updated after addPathSegment, so the next call sees this point as the bridge
                    // start.
                    previousLatLng = latLng

                    // At the last point the open run is drawn and the state is reset, so a later
                    // rebuild starts clean.
                    if (alPlaybackTripPath.size - 1 == i) {
                        previousLatLng = null
                        val polyline = drawPolyline(currentColor, 6, segmentPoints)
                        lstPolyLineAll.add(polyline)
                        lstPolyLineAll.add(polyline)
                        segmentPoints.clear()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("error", "error", e)
        }
    }

    /**
     * Appends one trip point to the current run. When its color class differs from currentColor,
     * it first draws a bridge from previousLatLng to this point in the old color, then the run
     * collected so far. After that it clears the run and switches color.
     */
    private fun addPathSegment(path: TripWisePlaybackItem.Trip.Path) {
        try {
            val currentLatLng = LatLng(path.lat, path.lon)

            // Only the first point is added here. The early returns below then skip the final add,
            // so that point is not added twice.
            if (previousLatLng == null) {
                segmentPoints.add(currentLatLng)
            }

            val speedVal = path.speed.toInt()

            if (speed) {
                if (speedVal >= speedLimit) {
                    if (previousLatLng == null) return
                    // The bridge keeps the line continuous, because the new run starts at the
                    // current point, not at previousLatLng.
                    if (currentColor != Color.RED && segmentPoints.size != 0) {
                        lstPolyLineAll.add(drawPathSegment(previousLatLng!!, currentLatLng, currentColor, 6))
                        lstPolyLineAll.add(drawPolyline(currentColor, 6, segmentPoints))
                        segmentPoints.clear()
                    }
                    currentColor = Color.RED
                } else {
                    if (previousLatLng == null) return
                    if (currentColor != Color.BLUE && segmentPoints.size != 0) {
                        lstPolyLineAll.add(drawPathSegment(previousLatLng!!, currentLatLng, currentColor, 6))
                        lstPolyLineAll.add(drawPolyline(currentColor, 6, segmentPoints))
                        segmentPoints.clear()
                    }
                    currentColor = Color.BLUE
                }
            } else {
                if (speedVal <= speedLimit) {
                    if (previousLatLng == null) return
                    if (currentColor != Color.GREEN && segmentPoints.size != 0) {
                        lstPolyLineAll.add(drawPathSegment(previousLatLng!!, currentLatLng, currentColor, 6))
                        lstPolyLineAll.add(drawPolyline(currentColor, 6, segmentPoints))
                        segmentPoints.clear()
                    }
                    currentColor = Color.GREEN
                } else {
                    if (previousLatLng == null) return
                    if (currentColor != Color.BLUE && segmentPoints.size != 0) {
                        lstPolyLineAll.add(drawPathSegment(previousLatLng!!, currentLatLng, currentColor, 6))
                        lstPolyLineAll.add(drawPolyline(currentColor, 6, segmentPoints))
                        segmentPoints.clear()
                    }
                    currentColor = Color.BLUE
                }
            }
            // Starts a new run after a flush, or extends the current one.
            segmentPoints.add(currentLatLng)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("error", "error in polyline", e)
        }
    }

    /**
     * Dispatches create, undo and finish by view id. Each branch switches panels and then adjusts
     * the map padding to match.
     */
    @SuppressLint("SetTextI18n")
    private fun onToolClick(view: View) {
        // Clear existing marker if present
        if (marker != null) {
            hideMarkerInfoWindow()
            onMarkerIconClick(marker)
        }

        when (view.id) {
            R.id.tvCreateAreaMeasurement -> {
                // Shows the start panel so the next map tap begins a new shape.
                isDrawingEnabled = true
                binding.layAreaList.clContainer.visibility = View.GONE
                binding.layStartDraw.clContainer.visibility = View.VISIBLE
            }
            R.id.tvUndo -> {
                // After removing the last point, the panels follow the count that remains. With 0
                // points the start panel shows. From 1 the last point's coordinates show, from 2
                // the perimeter, and from 3 the area plus an enabled finish.
                draggablePolygon?.removeLastPoint()
                if (draggablePolygon?.getPoints()!!.size > 0) {
                    binding.layStartDraw.clContainer.visibility = View.GONE
                    binding.layDrawInfo.clContainer.visibility = View.VISIBLE
                    val lastPoint = draggablePolygon?.getPoints()!![draggablePolygon?.getPoints()!!.size - 1]
                    // First line is degrees, minutes and seconds with a direction letter. Second
                    // line is decimal degrees to six places.
                    binding.layDrawInfo.tvCoordinate.text = "${formatCoordinate(lastPoint.latitude, true)}/${formatCoordinate(lastPoint.longitude, false)}\n${String.format("%.6f", lastPoint.latitude)}/${String.format("%.6f", lastPoint.longitude)}"
                } else {
                    binding.layStartDraw.clContainer.visibility = View.VISIBLE
                    binding.layDrawInfo.clContainer.visibility = View.GONE
                }

                if (draggablePolygon?.getPoints()!!.size > 1) {
                    binding.layDrawInfo.llPerimeter.visibility = View.VISIBLE
                    binding.layDrawInfo.tvPerimeter.text = formatPerimeterText(draggablePolygon?.getPoints()!!)
                } else {
                    binding.layDrawInfo.llPerimeter.visibility = View.GONE
                }
                if (draggablePolygon?.getPoints()!!.size > 2) {
                    binding.layDrawInfo.llArea.visibility = View.VISIBLE
                    binding.layDrawInfo.tvFinishMeasurement.isEnabled = true
                    binding.layDrawInfo.tvArea.text = formatAreaText(draggablePolygon?.getPoints()!!)
                } else {
                    binding.layDrawInfo.tvFinishMeasurement.isEnabled = false
                    binding.layDrawInfo.llArea.visibility = View.GONE
                }
                // Adjust map padding based on visible panel
                if (binding.layStartDraw.clContainer.visibility == View.VISIBLE) {
                    binding.layStartDraw.clContainer.post {
                        setMapPadding(0, 0, 0, binding.layStartDraw.clContainer.height - 10)
                    }
                } else {
                    binding.layDrawInfo.clContainer.post {
                        setMapPadding(0, 0, 0, binding.layDrawInfo.clContainer.height - 10)
                    }
                }
            }
            // The list panel shows, and the draw-info panel is reset to its defaults for the next
            // shape. This reset runs even when the ten-shape guard below fails.
            R.id.tvFinishMeasurement -> {
                isDrawingEnabled = false
                binding.layAreaList.clContainer.visibility = View.VISIBLE
                binding.layStartDraw.clContainer.visibility = View.GONE
                binding.layDrawInfo.clContainer.visibility = View.GONE
                binding.layDrawInfo.llCoordinate.visibility = View.VISIBLE
                binding.layDrawInfo.llPerimeter.visibility = View.GONE
                binding.layDrawInfo.llArea.visibility = View.GONE
                binding.layDrawInfo.llActions.visibility = View.VISIBLE
                binding.layDrawInfo.tvFinishMeasurement.isEnabled = false
                binding.layAreaList.tvCreateAreaMeasurement.isEnabled = true
                binding.layAreaList.tvLimitReached.visibility = View.GONE
                if (shapeCount < 10) {
                    // Finish drawing the current polygon
                    val currentPolygonDrawer = draggablePolygon!!
                    // polygon1 is stored as the map polygon. The tap handlers compare the tapped
                    // polygon to it with ==.
                    val currentPolygon = currentPolygonDrawer.polygon1
                    // Post-increment, so the first finished shape gets key 0 and nextShapeKey
                    // becomes 1.
                    val shapeKey = nextShapeKey++
                    polygonsByIndex[shapeKey] = Pair(currentPolygonDrawer, currentPolygon)

                    if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                        // These listeners are set again on every finish with the same handlers.
                        // They act only when isDrawingEnabled is false.
                        mapController?.setOnPolygonClickListener { onPolylineClicked(it) }
                        mapController?.setOnInfoWindowClickListener { deleteSelectedShape() }
                        mapController?.let {
                            // A fresh drawer takes new points. The finished drawer stays in
                            // polygonsByIndex, and its shape stays on the map.
                            draggablePolygon = PolygonDrawer(
                                this@AreaMeasurementActivity,
                                it,
                                MapProvider.MAP_PROVIDER_GOOGLE,
                                BitmapDescriptorFactory.fromBitmap(mDrawable?.let { drawable -> drawableToBitmap(drawable) }!!),
                                strokeColor,
                                fillColor,
                                true
                            )
                        }
                    } else {
                        // Set click listener for the current polygon
                        (polygonsByIndex[shapeKey]!!.second as OsmPolygon).setOnClickListener { polygon, mapView, geoPoint ->
                            onPolygonTapped(polygon, mapView, geoPoint)
                        }
                        // OSM registers its tap listener on each finished polygon itself, then
                        // builds the next drawer.
                        osmMapView?.let { mapView ->
                            draggablePolygon = mDrawable?.let { drawable ->
                                PolygonDrawer(this@AreaMeasurementActivity, mapView, MapProvider.MAP_PROVIDER_OSM,
                                    drawable, strokeColor, fillColor, true)
                            }
                        }
                    }

                    // Adjust padding for panel D
                    binding.layAreaList.clContainer.post {
                        // Pads the map to the area list panel once it has been laid out.
                        setMapPadding(0, 0, 0, binding.layAreaList.clContainer.height - 10)
                    }

                    // Increment shapeCount and attach the listener to the new drawer
                    shapeCount++
                    draggablePolygon?.setDrawPointsListener(this)

                    // Disable the "Create Area Measurement" button if 10 shapes are reached
                    if (shapeCount == 10) {
                        binding.layAreaList.tvCreateAreaMeasurement.isEnabled = false
                        binding.layAreaList.tvLimitReached.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * OSM tap handler for finished shapes. It returns true in every case, so the tap is reported
     * as handled even while drawing.
     */
    private fun onPolygonTapped(polygon: OsmPolygon, mapView: MapView, geoPoint: GeoPoint): Boolean {
        if (!isDrawingEnabled) {
            // Remove previous marker if it exists
            marker?.let { onMarkerIconClick(it) }

            // Calculate the bounds of the polygon
            val boundsBuilder = LatLngBounds.Builder()
            val latLngPoints = ArrayList<LatLng>()
            // OSM points are converted to LatLng so the same bounds and SphericalUtil formatting
            // serve both providers.
            polygon.actualPoints.forEach { point ->
                val latLng = LatLng(point.latitude, point.longitude)
                boundsBuilder.include(latLng)
                latLngPoints.add(latLng)
            }
            val bounds = boundsBuilder.build()

            // Pad map to fit polygon within visible area
            onBoundsRequested(150, latLngPoints, true)

            // Find the index of the tapped polygon
            for (i in polygonsByIndex.keys) {
                // Matched by equality with the stored map polygon. If nothing matches,
                // selectedShapeIndex keeps its previous value.
                if (polygonsByIndex[i]!!.second == polygon) {
                    selectedShapeIndex = i
                    break
                }
            }

            // Calculate perimeter and area text
            val perimeterText = formatPerimeterText(latLngPoints)
            val areaText = formatAreaText(latLngPoints)

            // Generate background bitmap
            val iconGenerator = IconGenerator(this)
            iconGenerator.setBackground(ColorDrawable(Color.TRANSPARENT))
            // The icon has only a transparent background, so the info window carries the visible
            // content.
            val view = iconGenerator.makeIcon()

            // Add marker at the center of the polygon
            val center = bounds.center
            // Placed at the bounding-box center with a bottom-center anchor. For a concave shape
            // this point can fall outside the shape.
            marker = MapHelper.addMarker(this, center, view, 0.5f, 1.0f, 0f)
            showInfoWindow(marker!!, areaText, perimeterText)
        }
        return true
    }

    /**
     * Google counterpart of onPolygonTapped, reading the points from the Google Polygon directly.
     */
    private fun onPolylineClicked(polygon: Polygon) {
        if (!isDrawingEnabled) {
            // Remove previous marker if it exists
            marker?.let { onMarkerIconClick(it) }

            // Calculate the bounds of the polyline
            val boundsBuilder = LatLngBounds.Builder()
            polygon.points.forEach { point ->
                boundsBuilder.include(point)
            }
            val bounds = boundsBuilder.build()

            // Pad map to fit polyline within visible area
            onBoundsRequested(150, ArrayList(polygon.points), true)

            // Find the index of the tapped polyline
            for (i in polygonsByIndex.keys) {
                if (polygonsByIndex[i]!!.second == polygon) {
                    selectedShapeIndex = i
                    break
                }
            }

            // Calculate perimeter and area text
            val perimeterText = formatPerimeterText(ArrayList(polygon.points))
            val areaText = formatAreaText(ArrayList(polygon.points))

            // Generate background bitmap
            val iconGenerator = IconGenerator(this)
            iconGenerator.setBackground(ColorDrawable(Color.TRANSPARENT))
            val view = iconGenerator.makeIcon()

            // Add marker at the center of the polygon
            val center = bounds.center
            marker = MapHelper.addMarker(this, center, view, 0.5f, 1.0f, 0f)

            showInfoWindow(marker!!, areaText, perimeterText)
        }
    }

    /**
     * Fills the provider's info window with area and perimeter text, then shows it. A window
     * already open is closed first so it reopens with the new text.
     */
    private fun showInfoWindow(marker: Any, areaText: String, perimeterText: String) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // The adapter is set on each call, before the marker shows its window.
                mapController?.setInfoWindowAdapter(areaMeasurementGoogleInfoWindow)
                val googleMarker = marker as Marker
                if (googleMarker.isInfoWindowShown()) {
                    googleMarker.hideInfoWindow()
                }

                googleMarker.setInfoWindowAnchor(0.5f, 1f)
                areaMeasurementGoogleInfoWindow.setAreaAndPerimeter(areaText, perimeterText)
                refreshInfoWindow()
                googleMarker.showInfoWindow()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = marker as OsmMarker
                osmMarker.setInfoWindow(areaMeasurementOsmInfoWindow)

                if (osmMarker.isInfoWindowShown()) {
                    osmMarker.closeInfoWindow()
                }
                osmMarker.setInfoWindowAnchor(0.5f, 1f)
                areaMeasurementOsmInfoWindow.setAreaInfo(areaText, perimeterText)
                refreshInfoWindow()
                osmMarker.showInfoWindow()
            }
            else -> {}
        }
    }

    /**
     * Requires marker to be non-null and of the current provider's type. Every shown caller either
     * checks for null or runs from a shown info window.
     */
    private fun hideMarkerInfoWindow() {
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            if ((marker as Marker).isInfoWindowShown()) {
                (marker as Marker).hideInfoWindow()
            }
        } else {
            if ((marker as OsmMarker).isInfoWindowShown()) {
                (marker as OsmMarker).closeInfoWindow()
            }
        }
    }

    /**
     * Deletes the shape whose key is in selectedShapeIndex. It calls removeLastPoint once per
     * point listed at loop start, then drops the entry and the marker.
     */
    private fun deleteSelectedShape() {
        val polygonDrawer = polygonsByIndex[selectedShapeIndex]!!.first
        for (point in polygonDrawer.toLatLngList()) {
            polygonsByIndex[selectedShapeIndex]!!.first.removeLastPoint()
        }

        // Frees a slot below the ten-shape cap.
        shapeCount--

        // Remove shape from the index
        polygonsByIndex.remove(selectedShapeIndex)

        hideMarkerInfoWindow()
        onMarkerIconClick(marker)

        // re-enable Create Area Measurement
        if (shapeCount == 0) {
            isDrawingEnabled = true
            binding.layStartDraw.clContainer.visibility = View.VISIBLE
            binding.layAreaList.clContainer.visibility = View.GONE
            binding.layStartDraw.clContainer.post {
                setMapPadding(0, 0, 0, binding.layStartDraw.clContainer.height - 10)
            }
        } else {
            binding.layStartDraw.clContainer.visibility = View.GONE
            binding.layAreaList.clContainer.visibility = View.VISIBLE
            binding.layAreaList.tvCreateAreaMeasurement.isEnabled = true
            binding.layAreaList.tvLimitReached.visibility = View.GONE
            binding.layAreaList.clContainer.post {
                setMapPadding(0, 0, 0, binding.layAreaList.clContainer.height - 10)
            }
        }
    }

    /**
     * Degrees, minutes and seconds from decimal degrees. For example, 12.5125 gives 12, then
     * 0.5125 × 60 = 30.75, floored to 30. Seconds are 0.5125 × 3600 − 30 × 60 = 45.00. The result
     * is "12° 30.0' 45.00\" N"; minutes print with ".0" because they are a Double. Negative
     * values use their magnitude, and the sign shows only in the direction letter.
     */
    private fun formatCoordinate(value: Double, isLatitude: Boolean): String {
        val absValue = Math.abs(value)
        val degrees = Math.floor(absValue).toInt()
        val minutes = Math.floor((absValue - degrees) * 60)
        val seconds = ((absValue - degrees) * 3600 - minutes * 60)
        val direction = when {
            isLatitude && value < 0 -> "S"
            isLatitude -> "N"
            value < 0 -> "W"
            else -> "E"
        }
        return "$degrees° $minutes' ${String.format("%.2f", seconds)}\" $direction"
    }

    /**
     * computeLength sums the distances between consecutive points without closing the ring. For
     * example, 1000 m prints "3280.80 Feet (0.62 Miles) Perimeter".
     */
    private fun formatPerimeterText(points: ArrayList<LatLng>): String {
        val perimeterMeters = SphericalUtil.computeLength(points)
        val perimeterFeet = perimeterMeters * 3.2808 // Convert to feet
        val perimeterMiles = perimeterMeters * 0.000621371 // Convert to miles
        return "${String.format("%.2f", perimeterFeet)} Feet (${String.format("%.2f", perimeterMiles)} Miles) Perimeter"
    }

    /**
     * computeArea treats the points as a closed ring. For example, 25000 m² gives 2.50 Hectares.
     * The acre division keeps the scale of sqMeters.
     */
    private fun formatAreaText(points: ArrayList<LatLng>): String {
        val sqMeters = BigDecimal(SphericalUtil.computeArea(points))
        val sqHectares = sqMeters.multiply(BigDecimal("0.0001")).toFloat()
        val acres = sqMeters.divide(BigDecimal("4046.85642"), RoundingMode.HALF_EVEN).toFloat()
        return "${String.format("%.2f", acres)} Acres (${String.format("%.2f", sqHectares)} Hectares)"
    }

    /**
     * Drawables without an intrinsic size are rendered into a 1×1 bitmap. A BitmapDrawable returns
     * its own bitmap, and the one created here is left unused.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Required by OnMarkerDragListener, which is registered on the Google map. Drags need no
     * action here.
     */
    override fun onMarkerDragEnd(item: Marker) {}

    override fun onMarkerDragStart(item: Marker) {}

    override fun onMarkerDrag(item: Marker) {}

    /**
     * Only OSM updates hasShapeBeenSaved from the drawer's point list.
     */
    override fun onPointsChanged(list: List<Any>) {
        if (list != null) {
            if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
                hasShapeBeenSaved = list.isNotEmpty()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addPointAt(latLng: LatLng) {
        // Clear existing marker if present
        if (marker != null) {
            hideMarkerInfoWindow()
            onMarkerIconClick(marker)
        }

        if (shapeCount < 10) {
            if (isDrawingEnabled) {
                when (VTSApplication.instance.getMapProvider()) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        // The Google drawer takes a LatLng, while the OSM drawer below takes a
                        // GeoPoint built from the same coordinates.
                        draggablePolygon?.onPointTapped(com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), false)
                    }
                    else -> {
                        draggablePolygon?.onPointTapped(GeoPoint(latLng.latitude, latLng.longitude), false)
                    }
                }

                if (!hasShapeBeenSaved) {
                    hasShapeBeenSaved = true
                }

                binding.layStartDraw.clContainer.visibility = View.VISIBLE
                binding.layAreaList.clContainer.visibility = View.GONE
                binding.layDrawInfo.clContainer.visibility = View.GONE
                binding.layDrawInfo.llCoordinate.visibility = View.VISIBLE
                binding.layDrawInfo.llPerimeter.visibility = View.GONE
                binding.layDrawInfo.llArea.visibility = View.GONE
                binding.layDrawInfo.llActions.visibility = View.VISIBLE
                if (draggablePolygon?.getPoints()!!.size > 0) {
                    binding.layStartDraw.clContainer.visibility = View.GONE
                    binding.layDrawInfo.clContainer.visibility = View.VISIBLE
                    // Reassigned on every point, which leaves a single listener on each view.
                    binding.layDrawInfo.tvUndo.setOnClickListener { onToolClick(it) }
                    binding.layDrawInfo.tvFinishMeasurement.setOnClickListener { onToolClick(it) }
                    val lastPoint = draggablePolygon?.getPoints()!![draggablePolygon?.getPoints()!!.size - 1]
                    binding.layDrawInfo.tvCoordinate.text = "${formatCoordinate(lastPoint.latitude, true)}/${formatCoordinate(lastPoint.longitude, false)}\n${String.format("%.6f", lastPoint.latitude)}/${String.format("%.6f", lastPoint.longitude)}"
                }
                if (draggablePolygon?.getPoints()!!.size > 1) {
                    binding.layDrawInfo.llPerimeter.visibility = View.VISIBLE
                    binding.layDrawInfo.tvPerimeter.text = formatPerimeterText(draggablePolygon?.getPoints()!!)
                }
                if (draggablePolygon?.getPoints()!!.size > 2) {
                    binding.layDrawInfo.llArea.visibility = View.VISIBLE
                    binding.layDrawInfo.tvFinishMeasurement.isEnabled = true
                    binding.layDrawInfo.tvArea.text = formatAreaText(draggablePolygon?.getPoints()!!)
                }
                // Adjust padding for panel C after point is added
                binding.layDrawInfo.clContainer.post {
                    setMapPadding(0, 0, 0, binding.layDrawInfo.clContainer.height - 10)
                }
            }
        }
    }

    companion object
}
