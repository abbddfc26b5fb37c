/*
 * Draws an editable circle on either a Google map or an osmdroid map view, chosen by the
 * MapProvider given to the constructor, and keeps a center marker and an edge marker in step with
 * it. show creates the circle, an edge marker placed radius meters from the center at heading 135
 * and a center marker, then zooms to fit; clear removes all three so show can draw again. Drags go
 * through onMarkerMoved: moving the center carries the circle and edge marker along and notifies
 * the listener, while moving the edge marker changes the radius. Center coordinates, the radius in
 * meters and the three overlay objects are shared by all methods, with the overlays stored as Any
 * and cast by provider.
 */
package app.map2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.ViewTreeObserver
import app.map.AppHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.MapView
import com.google.maps.android.SphericalUtil
import welratec.jalsavo.extra.MapProvider
import kotlin.math.sqrt

/**
 * Implements the osmdroid drag listener so that the OSM markers made by addMarker report their
 * drags to this object.
 */
class MapCircle : Marker.OnMarkerDragListener {
    /**
     * Holds a GoogleMap or a MapView depending on the constructor used; every cast below picks the
     * type from mapProvider, so the provider passed in must match the map or the casts throw
     * ClassCastException.
     */
    private var map: Any? = null
    /**
     * A Google Circle or an osmdroid Polygon; null while nothing is shown, and show only draws
     * when it is null.
     */
    private var circleOverlay: Any? = null
    private var centerMarker: Any? = null
    private var edgeMarker: Any? = null
    private var centerMarkerDrawable: Any? = null
    private var listener: OnCircleChangeListener? = null
    private lateinit var mapProvider: MapProvider
    /**
     * Always in meters, unlike the kilometer value that show receives.
     */
    private var radius: Double = 5000.0
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var fillColor: String = "#803388ff"
    private var strokeColor: String = "#3388ff"

    /**
     * Called with the new center after the center marker has been moved, on both providers.
     */
    interface OnCircleChangeListener {
        fun onCenterChanged(selectedLatLng: LatLng)
    }

    /**
     * The default colors are overwritten by the arguments, so the circle always uses the colors
     * passed in here.
     */
    constructor(context: Context, googleMap: GoogleMap, mapProvider: MapProvider, centerMarkerDrawable: BitmapDescriptor, strokeColor: String, fillColor: String) {
        this.fillColor = "#803388ff"
        this.strokeColor = "#3388ff"
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        map = googleMap
        this.mapProvider = mapProvider
        this.centerMarkerDrawable = centerMarkerDrawable
        if (centerMarkerDrawable == null) {
            this.centerMarkerDrawable = BitmapDescriptorFactory.defaultMarker()
        }
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    constructor(context: Context, mapView: MapView, mapProvider: MapProvider, centerMarkerDrawable: Drawable, strokeColor: String, fillColor: String) {
        this.fillColor = "#803388ff"
        this.strokeColor = "#3388ff"
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        map = mapView
        this.mapProvider = mapProvider
        this.centerMarkerDrawable = centerMarkerDrawable
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    /**
     * Returns the overlay as Any so the caller can store it in circleOverlay; the stroke is 10
     * pixels wide on both providers, and Color.parseColor throws IllegalArgumentException for a
     * color string it cannot parse.
     */
    private fun drawCircle(circleRadius: Double, mapCenter_latitude: Double, mapCenter_longitude: Double): Any {
        return if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
            (map as GoogleMap).addCircle(CircleOptions().center(LatLng(mapCenter_latitude, mapCenter_longitude)).radius(circleRadius)
                .fillColor(Color.parseColor(fillColor)).strokeColor(Color.parseColor(strokeColor)).strokeWidth(10F).clickable(true))
        } else {
            // On OSM the circle is drawn as a polygon approximating it
            val polygon = Polygon(map as MapView)
            val newPolygonsPoints = Polygon.pointsAsCircle(GeoPoint(mapCenter_latitude, mapCenter_longitude), circleRadius)
            polygon.setPoints(newPolygonsPoints)
            polygon.setFillColor(Color.parseColor(fillColor))
            polygon.setStrokeColor(Color.parseColor(strokeColor))
            // A null info window means a tap on the polygon opens no popup.
            polygon.setInfoWindow(null)
            polygon.setStrokeWidth(10F)
            (map as MapView).overlays.add(polygon)
            polygon
        }
    }

    // Point reached from a start point after the given distance in meters along the given heading in degrees
    private fun computeOffset(from: LatLng, distance: Double, heading: Double): GeoPoint {
        var distance = distance
        var heading = heading
        val EARTH_RADIUS_METERS = 6371009.0
        distance /= EARTH_RADIUS_METERS
        heading = Math.toRadians(heading)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val cosDistance = Math.cos(distance)
        val sinDistance = Math.sin(distance)
        val sinFromLat = Math.sin(fromLat)
        val cosFromLat = Math.cos(fromLat)
        val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading)
        val dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(heading), cosDistance - sinFromLat * sinLat)
        return GeoPoint(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng))
    }

    /**
     * Removes the circle from the map; on OSM the polygon in circleOverlay has its points emptied
     * and the given polygon is taken out of the overlay list.
     */
    private fun removeOverlay(object_overlay: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (object_overlay as Circle?)!!.remove()
            MapProvider.MAP_PROVIDER_OSM -> {
                (circleOverlay as Polygon?)!!.setPoints(ArrayList<GeoPoint>())
                (map as MapView).overlays.remove(object_overlay as Polygon?)
            }
        }
    }

    /**
     * On OSM the marker is hidden and taken off the map but the object itself stays usable, so
     * onMarkerMoved can add the same center marker again.
     */
    private fun removeMarker(marker: Any?) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as com.google.android.gms.maps.model.Marker?)!!.remove()
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as Marker?)!!.setVisible(false)
                (map as MapView).overlays.remove(marker)
            }
        }
    }

    override fun onMarkerDragStart(marker: Marker) {}
    /**
     * Moves the circle and also re-zooms to fit the current radius. onMarkerDrag only updates the geometry.
     */
    override fun onMarkerDragEnd(marker: Marker) {
        onMarkerMoved(marker)
        zoomToCircle(true, radius)
    }

    /**
     * Called on every move during a drag, so the circle follows the finger; the camera is left
     * alone until the drag ends.
     */
    override fun onMarkerDrag(marker: Marker) {
        onMarkerMoved(marker)
    }

    /**
     * Used for both the center and the edge marker, so both share the same icon; markers are flat,
     * draggable and anchored at the middle of the icon.
     */
    fun addMarker(latitude: Double, longitude: Double): Any {
        return if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
            (map as GoogleMap).addMarker(
                MarkerOptions().position(LatLng(latitude, longitude)).visible(true).flat(true).anchor(0.5f, 0.5f)
                    .icon(centerMarkerDrawable as BitmapDescriptor?).draggable(true)
            )!!
        } else {
            val marker = Marker(map as MapView)
            marker.position = GeoPoint(latitude, longitude)
            marker.setFlat(true)
            marker.setInfoWindow(null)
            marker.setDraggable(true)
            marker.setIcon(centerMarkerDrawable as Drawable?)
            marker.setAnchor(0.5f, 0.5f)
            // Drag callbacks for OSM markers come back to this class's onMarkerDrag methods.
            marker.setOnMarkerDragListener(this)
            (map as MapView).overlays.add(marker)
            marker
        }
    }

    /**
     * On OSM the view is fitted to four points at radius times sqrt(2) to the north, east, south
     * and west; for a 5000 m radius these lie about 7071 m out, so the circle fits inside the box
     * with room to spare. On Google the bounds come from AppHelper.boundsAround instead, and those
     * four points are not used.
     */
    fun zoomToCircle(animate: Boolean, radius: Double) {
        val latLng = LatLng(latitude, longitude)
        val a = computeOffset(latLng, radius * sqrt(2.0), 0.0)
        val b = computeOffset(latLng, radius * sqrt(2.0), 90.0)
        val c = computeOffset(latLng, radius * sqrt(2.0), 180.0)
        val d = computeOffset(latLng, radius * sqrt(2.0), 270.0)
        val boundingPoints = ArrayList<GeoPoint>()
        boundingPoints.add(GeoPoint(a.latitude, a.longitude))
        boundingPoints.add(GeoPoint(b.latitude, b.longitude))
        boundingPoints.add(GeoPoint(c.latitude, c.longitude))
        boundingPoints.add(GeoPoint(d.latitude, d.longitude))
        val bound = AppHelper.boundsAround(LatLng(latitude, longitude), radius)
        when (mapProvider) {
            // The camera only moves once the map-loaded callback runs, using 150 pixels of
            // padding; animate picks animateCamera over moveCamera.
            MapProvider.MAP_PROVIDER_GOOGLE -> (map as GoogleMap).setOnMapLoadedCallback {
                if (!animate) (map as GoogleMap).moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bound,
                        150
                    )
                ) else (map as GoogleMap).animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bound, 150)
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val boundingBox = BoundingBox.fromGeoPoints(boundingPoints)
                try {
                    // Zoom once the map view has been laid out
                    if ((map as MapView).isLaidOut) (map as MapView).zoomToBoundingBox(boundingBox, animate, 150)
                    else (map as MapView).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            (map as MapView).zoomToBoundingBox(boundingBox, animate, 150)
                            (map as MapView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                } catch (e: Exception) {
                    // Any failure while zooming is only logged, leaving the map where it was.
                    Log.e("error", e.message ?: "")
                }
            }
        }
    }

    /**
     * Returns a LatLng on Google and the osmdroid marker position on OSM, so callers must check
     * the type; before show, or after clear, it returns LatLng(0.0, 0.0).
     */
    fun getCenter(): Any {
        return if (centerMarker != null) if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
            (centerMarker as com.google.android.gms.maps.model.Marker?)!!.position
        } else {
            (centerMarker as Marker?)!!.position
        } else LatLng(0.0, 0.0)
    }

    fun getRadius(): Double {
        return radius
    }

    /**
     * Tells a center move from an edge move by comparing the marker with centerMarker.
     */
    fun onMarkerMoved(marker: Any) {
        if (marker == centerMarker) {
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    // Despite the name, with a circle present this call gives the circle a
                    // transparent fill while the stored fillColor is kept.
                    setCenterMarkerVisible(false)
                    val markerPosition = (centerMarker as com.google.android.gms.maps.model.Marker?)!!.position
                    (circleOverlay as Circle?)!!.center = markerPosition
                    latitude = markerPosition.latitude
                    longitude = markerPosition.longitude
                    // The edge marker is kept radius meters from the center at heading 135, so it
                    // moves with the center.
                    val pos = computeOffset(markerPosition, radius, 135.0)
                    (edgeMarker as com.google.android.gms.maps.model.Marker?)!!.position = LatLng(pos.latitude, pos.longitude)
                    if (listener != null) {
                        listener!!.onCenterChanged(LatLng(latitude, longitude))
                    }
                }

                MapProvider.MAP_PROVIDER_OSM -> {
                    // The circle, center and edge markers are removed and added back in this order
                    // so the center marker is drawn above the polygon; the edge marker is replaced
                    // by a newly created marker.
                    removeOverlay(circleOverlay)
                    removeMarker(centerMarker)
                    removeMarker(edgeMarker)
                    (circleOverlay as Polygon?)!!.setPoints(Polygon.pointsAsCircle((centerMarker as Marker?)!!.position, radius))
                    (map as MapView).overlays.add(circleOverlay as Polygon?)
                    latitude = (centerMarker as Marker?)!!.position.latitude
                    longitude = (centerMarker as Marker?)!!.position.longitude
                    (centerMarker as Marker?)!!.setVisible(true)
                    (map as MapView).overlays.add(centerMarker as Marker?)
                    val pos = computeOffset(LatLng(latitude, longitude), radius, 135.0)
                    edgeMarker = addMarker(pos.latitude, pos.longitude)
                    if (listener != null) {
                        listener!!.onCenterChanged(LatLng(latitude, longitude))
                    }
                }
            }
        } else {
            val startPoint = LatLng(latitude, longitude)
            val endPoint: LatLng
            endPoint = if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
                (edgeMarker as com.google.android.gms.maps.model.Marker?)!!.position
            } else {
                val edgePos = (edgeMarker as Marker?)!!.position
                LatLng(edgePos.latitude, edgePos.longitude)
            }
            var distance = SphericalUtil.computeDistanceBetween(startPoint, endPoint)
            // The radius never goes below 1000 m: dragging the edge to 300 m from the center gives
            // a 1000 m radius and puts the edge marker 1000 m out.
            if (distance < 1000) {
                distance = 1000.0
            }
            // Only the drag distance is kept; the edge marker is put back onto the heading-135
            // line at that distance.
            val pos = computeOffset(LatLng(latitude, longitude), distance, 135.0)
            if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
                (edgeMarker as com.google.android.gms.maps.model.Marker?)!!.position = LatLng(pos.latitude, pos.longitude)
            } else {
                (edgeMarker as Marker?)!!.position = pos
            }
            setRadius(distance)
        }
    }

    /**
     * Each part is removed only when present and then set to null, so calling clear twice does
     * nothing the second time and lets show draw again.
     */
    fun clear() {
        if (circleOverlay != null) {
            removeOverlay(circleOverlay)
            circleOverlay = null
        }
        if (centerMarker != null) {
            removeMarker(centerMarker)
            centerMarker = null
        }
        if (edgeMarker != null) {
            removeMarker(edgeMarker)
            edgeMarker = null
        }
    }

    /**
     * The radius argument is in kilometers and is stored in meters, so 5.0 gives 5000 m; while a
     * circle is already shown the call does nothing, even for a new center.
     */
    fun show(latitude: Double, longitude: Double, radius: Double, animate: Boolean) {
        if (circleOverlay == null) {
            this.latitude = latitude
            this.longitude = longitude
            this.radius = radius * 1000
            circleOverlay = drawCircle(this.radius, latitude, longitude)
            val pos = computeOffset(LatLng(latitude, longitude), this.radius, 135.0)
            // The edge marker is added before the center marker, so on OSM the center marker lies
            // above it.
            edgeMarker = addMarker(pos.latitude, pos.longitude)
            centerMarker = addMarker(latitude, longitude)
            zoomToCircle(animate, this.radius)
        }
    }

    /**
     * The new colors are stored even if no circle is shown, so the next show uses them; on OSM the
     * view is invalidated to redraw the polygon.
     */
    fun setColors(fillColor: String, strokeColor: String) {
        this.fillColor = fillColor
        this.strokeColor = strokeColor
        if (circleOverlay != null) {
            if (mapProvider === MapProvider.MAP_PROVIDER_GOOGLE) {
                (circleOverlay as Circle?)!!.setFillColor(Color.parseColor(fillColor))
                (circleOverlay as Circle?)!!.setStrokeColor(Color.parseColor(strokeColor))
            } else if (mapProvider === MapProvider.MAP_PROVIDER_OSM) {
                (circleOverlay as Polygon?)!!.setFillColor(Color.parseColor(fillColor))
                (circleOverlay as Polygon?)!!.setStrokeColor(Color.parseColor(strokeColor))
                (map as MapView).invalidate()
            }
        }
    }

    fun setOnCircleChangeListener(onCircleChange: OnCircleChangeListener) {
        listener = onCircleChange
    }

    /**
     * Takes meters and does nothing before show; on OSM the polygon is rebuilt around the stored
     * center and the center marker is added again so it stays on top. The edge marker is not moved
     * here.
     */
    fun setRadius(radius: Double) {
        if (circleOverlay != null) {
            this.radius = radius
            when (mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (circleOverlay as Circle?)!!.radius = radius
                MapProvider.MAP_PROVIDER_OSM -> {
                    removeOverlay(circleOverlay)
                    (map as MapView).overlays.remove(circleOverlay as Polygon?)
                    (circleOverlay as Polygon?)!!.setPoints(Polygon.pointsAsCircle(GeoPoint(latitude, longitude), radius))
                    (map as MapView).overlays.add(circleOverlay as Polygon?)
                    (centerMarker as Marker?)!!.setVisible(true)
                    (map as MapView).overlays.remove(centerMarker as Marker?)
                    (map as MapView).overlays.add(centerMarker as Marker?)
                }
            }
        }
    }

    /**
     * Works on the circle fill, not on the marker: false applies a fully transparent fill and then
     * puts the old fillColor back into the field, so a later call with true restores the fill.
     */
    fun setCenterMarkerVisible(visible: Boolean) {
        if (circleOverlay != null) {
            if (visible) {
                setColors(fillColor, strokeColor)
            } else {
                val shownFill = fillColor
                setColors("#00000000", strokeColor)
                fillColor = shownFill
            }
        }
    }

    companion object
}
