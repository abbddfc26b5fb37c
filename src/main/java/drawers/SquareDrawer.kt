/*
 * Keeps one square on either a Google map or an osmdroid MapView. The map, icons, polygon and
 * markers are stored as Any and cast at each use according to mapProvider, so the constructor
 * chosen must match it: MAP_PROVIDER_GOOGLE takes the Google branches, and any other value takes
 * the osmdroid ones. drawSquare builds the shapes. Drags come back through addMarker(Any), which
 * recomputes the corners, moves the existing shapes with redraw and hands the listener a copy. OSM
 * markers report their drags to this object; Google markers get no listener here, so their drags
 * arrive only when passed in from outside.
 */
package drawers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import welratec.jalsavo.extra.MapProvider
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon

/**
 * A square geofence on Google Maps or OSM: a polygon through four corners, a centre marker that
 * moves the square and corner markers that resize it about its centre. The corners lie at the
 * headings 45, 135, 225 and 315 degrees from the centre, so a dragged corner snaps back onto its
 * diagonal. Colours are #RRGGBB or #AARRGGBB.
 */
class SquareDrawer : OsmMarker.OnMarkerDragListener {
    private val map: Any
    private val mapProvider: MapProvider
    private val centerIcon: Any
    private val edgeIcon: Any
    private var strokeColor: String
    private var fillColor: String
    private var listener: OnSquareChangeListener? = null
    /**
     * Null whenever no square is drawn; applyColors checks it before touching the map.
     */
    private var polygon: Any? = null
    private var centerMarker: Any? = null
    /**
     * cornerMarkers[i] shows latLngs[i]; redraw moves the markers by that shared index.
     */
    private val cornerMarkers = ArrayList<Any>()
    /**
     * Set by drawSquare and moved by centre drags; corner drags measure their distance from it.
     */
    private var center = LatLng(0.0, 0.0)
    private var editable = false

    /** The corners, in drawing order. */
    val latLngs = ArrayList<LatLng>()

    /**
     * Receives a fresh copy of the corners after each drag that changed the square.
     */
    interface OnSquareChangeListener {
        fun onPolygonChanged(list: ArrayList<LatLng>?)
    }

    constructor(context: Context, googleMap: GoogleMap, mapProvider: MapProvider, centerIcon: BitmapDescriptor, edgeIcon: BitmapDescriptor, strokeColor: String, fillColor: String) {
        this.map = googleMap
        this.mapProvider = mapProvider
        this.centerIcon = centerIcon
        this.edgeIcon = edgeIcon
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    constructor(context: Context, mapView: MapView, mapProvider: MapProvider, centerIcon: Drawable, edgeIcon: Drawable, strokeColor: String, fillColor: String) {
        this.map = mapView
        this.mapProvider = mapProvider
        this.centerIcon = centerIcon
        this.edgeIcon = edgeIcon
        this.strokeColor = strokeColor
        this.fillColor = fillColor
    }

    fun setOnSquareChangeListener(listener: OnSquareChangeListener) {
        this.listener = listener
    }

    fun getCorners(): ArrayList<LatLng> = ArrayList(latLngs)

    /**
     * Draws a new square, either around [centerPoint] with its corners [DEFAULT_HALF_DIAGONAL]
     * metres away, or through the given [corners]. The corner markers can be dragged only while
     * the square is [editable]; the centre marker always can.
     */
    fun drawSquare(centerPoint: LatLng?, corners: ArrayList<LatLng>?, editable: Boolean) {
        // Clearing first means a call that draws nothing still removes the old square.
        clear()
        this.editable = editable
        if (centerPoint != null) {
            center = centerPoint
            latLngs.addAll(cornersAround(centerPoint, DEFAULT_HALF_DIAGONAL))
        } else if (corners != null && corners.isNotEmpty()) {
            // The centre is the plain average of the corner latitudes and longitudes: corners at
            // latitudes 10, 10, 12 and 12 give a centre latitude of 11.
            center = LatLng(corners.map { it.latitude }.average(), corners.map { it.longitude }.average())
            latLngs.addAll(corners)
        } else {
            return
        }
        // On osmdroid, overlays draw in list order, so markers added after the polygon appear
        // above it.
        polygon = addPolygon()
        centerMarker = addMarker(center, centerIcon, true)
        for (corner in latLngs) cornerMarkers.add(addMarker(corner, edgeIcon, editable))
    }

    /**
     * Follows a dragged marker: the centre marker moves the whole square, a corner marker sets
     * the distance of every corner from the centre. Other markers are ignored.
     */
    fun addMarker(marker: Any) {
        val position = positionOf(marker)
        val corners = when {
            marker == centerMarker -> {
                // The half-diagonal is measured from the old centre before center is replaced, so
                // a moved square keeps its size: a 10000 m square dragged anywhere is rebuilt
                // 10000 m around the new point.
                val halfDiagonal = SphericalUtil.computeDistanceBetween(center, latLngs[0])
                center = position
                cornersAround(center, halfDiagonal)
            }
            // The dragged corner's distance from the centre becomes the new half-diagonal for all
            // four corners, so dragging one corner to 5000 m from the centre puts every corner at
            // 5000 m.
            cornerMarkers.contains(marker) -> cornersAround(center, SphericalUtil.computeDistanceBetween(center, position))
            else -> return
        }
        latLngs.clear()
        latLngs.addAll(corners)
        redraw()
        listener?.onPolygonChanged(getCorners())
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // Only the corner markers change; the centre marker's draggability stays as it was drawn.
        for (marker in cornerMarkers) {
            if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) (marker as Marker).isDraggable = editable
            else (marker as OsmMarker).isDraggable = editable
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string. When nothing is
     * drawn, the colours are only stored for the next drawSquare.
     */
    fun setColors(fillColor: String, strokeColor: String) {
        this.fillColor = fillColor
        this.strokeColor = strokeColor
        applyColors()
    }

    fun setFillColor(fillColor: String) = setColors(fillColor, strokeColor)

    fun setStrokeColor(strokeColor: String) = setColors(fillColor, strokeColor)

    /** Removes the square and its markers from the map; drawSquare can draw again. */
    fun clear() {
        // Each provider removes its own objects; on osmdroid the overlays are taken off the
        // MapView, which is then redrawn.
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            (polygon as Polygon?)?.remove()
            (centerMarker as Marker?)?.remove()
            for (marker in cornerMarkers) (marker as Marker).remove()
        } else {
            val mapView = map as MapView
            mapView.overlays.remove(polygon as OsmPolygon?)
            mapView.overlays.remove(centerMarker as OsmMarker?)
            for (marker in cornerMarkers) mapView.overlays.remove(marker as OsmMarker)
            mapView.invalidate()
        }
        polygon = null
        centerMarker = null
        cornerMarkers.clear()
        latLngs.clear()
    }

    override fun onMarkerDrag(marker: OsmMarker) {
        addMarker(marker)
    }

    override fun onMarkerDragEnd(marker: OsmMarker) {
        addMarker(marker)
        // Ending any OSM drag, the centre's included, makes every corner marker draggable,
        // whatever editable was passed to drawSquare.
        setEditable(true)
    }

    override fun onMarkerDragStart(marker: OsmMarker) {}

    /**
     * Headings are degrees clockwise from north, so the corners run north-east, south-east,
     * south-west, north-west. With the default 10000 m half-diagonal, each side is about 14142 m.
     */
    private fun cornersAround(centerPoint: LatLng, halfDiagonal: Double): List<LatLng> =
        listOf(45.0, 135.0, 225.0, 315.0).map { SphericalUtil.computeOffset(centerPoint, halfDiagonal, it) }

    /**
     * A marker that is neither a Google Marker nor an OSM Marker makes the cast throw.
     */
    private fun positionOf(marker: Any): LatLng =
        if (marker is Marker) marker.position
        else (marker as OsmMarker).position.let { LatLng(it.latitude, it.longitude) }

    private fun addPolygon(): Any {
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            return (map as GoogleMap).addPolygon(
                PolygonOptions().addAll(latLngs).fillColor(Color.parseColor(fillColor))
                    .strokeColor(Color.parseColor(strokeColor)).strokeWidth(10f)
            )
        }
        val osmPolygon = OsmPolygon(map as MapView)
        osmPolygon.setPoints(latLngs.map { GeoPoint(it.latitude, it.longitude) })
        osmPolygon.fillPaint.color = Color.parseColor(fillColor)
        osmPolygon.outlinePaint.color = Color.parseColor(strokeColor)
        osmPolygon.outlinePaint.strokeWidth = 10f
        osmPolygon.setInfoWindow(null)
        map.overlays.add(osmPolygon)
        return osmPolygon
    }

    private fun addMarker(position: LatLng, icon: Any, draggable: Boolean): Any {
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            // Anchor 0.5, 0.5 centres the icon on the point, so the marker sits exactly on the
            // corner or the centre.
            return (map as GoogleMap).addMarker(
                MarkerOptions().position(position).icon(icon as BitmapDescriptor).anchor(0.5f, 0.5f).draggable(draggable)
            )!!
        }
        val marker = OsmMarker(map as MapView)
        marker.position = GeoPoint(position.latitude, position.longitude)
        marker.icon = icon as Drawable
        marker.setAnchor(0.5f, 0.5f)
        marker.isDraggable = draggable
        marker.setInfoWindow(null)
        // Every OSM marker, the centre included, reports its drags to this object.
        marker.setOnMarkerDragListener(this)
        map.overlays.add(marker)
        return marker
    }

    /**
     * Needs a drawn square, since it casts polygon and centerMarker without a null check;
     * addMarker reaches it only after matching one of this square's markers.
     */
    private fun redraw() {
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            (polygon as Polygon).points = latLngs
            (centerMarker as Marker).position = center
            cornerMarkers.forEachIndexed { i, marker -> (marker as Marker).position = latLngs[i] }
        } else {
            (polygon as OsmPolygon).setPoints(latLngs.map { GeoPoint(it.latitude, it.longitude) })
            (centerMarker as OsmMarker).position = GeoPoint(center.latitude, center.longitude)
            cornerMarkers.forEachIndexed { i, marker -> (marker as OsmMarker).position = GeoPoint(latLngs[i].latitude, latLngs[i].longitude) }
            (map as MapView).invalidate()
        }
    }

    private fun applyColors() {
        // Before drawSquare or after clear there is nothing to recolour.
        if (polygon == null) return
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            (polygon as Polygon).fillColor = Color.parseColor(fillColor)
            (polygon as Polygon).strokeColor = Color.parseColor(strokeColor)
        } else {
            (polygon as OsmPolygon).fillPaint.color = Color.parseColor(fillColor)
            (polygon as OsmPolygon).outlinePaint.color = Color.parseColor(strokeColor)
            (map as MapView).invalidate()
        }
    }

    companion object {
        /** Distance in metres from the centre to each corner of a square drawn by a tap. */
        const val DEFAULT_HALF_DIAGONAL = 10000.0
    }
}
