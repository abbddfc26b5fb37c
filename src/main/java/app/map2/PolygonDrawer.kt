/*
 * Lets a user outline a polygon by tapping points on either a Google map or an osmdroid map,
 * keeping one marker per point and redrawing the filled shape after each change. Map, point,
 * marker and shape objects are held as Any and cast by mapProvider: LatLng and Google objects for
 * MAP_PROVIDER_GOOGLE, GeoPoint and osmdroid overlays otherwise. Taps enter through onPointTapped,
 * which appends through addPoint or, when the new closing edge would cross an earlier edge, only
 * re-sets the colors. removeLastPoint and clear undo that state, and changes are reported to an
 * optional DrawPointsListener.
 */
package app.map2

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import org.osmdroid.util.GeoPoint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import org.osmdroid.views.MapView
import welratec.jalsavo.extra.MapProvider

class PolygonDrawer {
    /**
     * On the osmdroid path this is one overlay created in the constructor and refilled on every
     * redraw; on the Google path it is null until the first point and then replaced by a new
     * Polygon on each redraw.
     */
    private var polygon: Any? = null
    private var vertices = ArrayList<Any>()       // marker positions
    private var latLngs = ArrayList<Any>()        // raw latlng or geopoint
    private var markers = mutableListOf<Any>()    // marker objects
    private var mapProvider: MapProvider? = null
    private var strokeColor: String = "#3388ff"
    /**
     * Color.parseColor reads eight hex digits as alpha followed by RGB, so this default fill is
     * partly transparent.
     */
    private var fillColor: String = "#803388ff"

    private var map: Any? = null


    private var markerDrawable: Any? = null

    private var drawListener: DrawPointsListener? = null


    /**
     * In the shown code its only effect is making the Google polygon clickable.
     */
    private var closed = false

    constructor(
        context: Context,
        mapView: MapView,
        mapProvider: MapProvider,
        markerDrawable: Drawable,
        strokeColor: String,
        fillColor: String,
        closed: Boolean = false
    ) {
        // Creating the overlay up front means polygon is never null on the osmdroid path.
        this.polygon = OsmPolygon()
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.map = mapView
        this.mapProvider = mapProvider
        this.markerDrawable = markerDrawable
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.closed = closed
    }

    constructor(
        context: Context,
        googleMap: GoogleMap,
        mapProvider: MapProvider,
        edgeMarkerDrawable: BitmapDescriptor,
        strokeColor: String,
        fillColor: String,
        closed: Boolean = false
    ) {
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.map = googleMap
        this.mapProvider = mapProvider
        this.markerDrawable = edgeMarkerDrawable
        this.markerDrawable = edgeMarkerDrawable ?: BitmapDescriptorFactory.defaultMarker(120f)
        this.strokeColor = strokeColor
        this.fillColor = fillColor
        this.closed = closed

    }

    fun setDrawPointsListener(listener: DrawPointsListener) {
        this.drawListener = listener
    }


    // Adds a point; unless forced, a point whose closing edge crosses an existing edge is not added
    fun onPointTapped(latLng: Any, isDrawing: Boolean) {
        // While isDrawing is true the point is appended with no crossing test.
        if (isDrawing) {
            addPoint(latLng)
            return
        }

        // Check close edge intersection
        if (latLngs.size > 2) {
            // The test needs at least three stored points; with fewer there is no earlier edge
            // that is not adjacent to the new one.
            if (isNearEdge(
                    latLng, latLngs
                )
            ) {
                // The tapped point is dropped; the stored colors are set at once and again 2000 ms
                // later, through a Handler bound to the calling thread's looper.
                applyColors(
                    fillColor, strokeColor
                )
                Handler().postDelayed({
                    reapplyColors(this)
                }, 2000)
                return
            }
        }


        addPoint(latLng)
    }

    /**
     * Takes the drawer explicitly so the delayed runnable re-sets whatever colors are stored when
     * it runs.
     */
    private fun reapplyColors(polygonDrawer: PolygonDrawer) {
        polygonDrawer.applyColors(polygonDrawer.fillColor, polygonDrawer.strokeColor)
    }


    /**
     * Both lists are appended before redraw so the shape and the listener see the new vertex; the
     * marker is created after the shape.
     */
    private fun addPoint(latLng: Any) {
        latLngs.add(latLng)
        vertices.add(latLng)
        redraw(vertices)
        // Marker
        markers.add(createMarker(latLng))

    }

    private fun createMarker(latLng: Any): Any {
        if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            var map = map as GoogleMap
            val marker = map.addMarker(MarkerOptions().position((latLng as LatLng)).draggable(false).flat(true)
                .anchor(0.5f, 0.5f).icon(markerDrawable as BitmapDescriptor?))
            // addMarker returns a nullable Marker, so a null result throws here.
            return marker!!
        }
        var map = map as MapView
        val clusterMarker = OsmMarker(map)
        clusterMarker.setPosition((latLng as GeoPoint))
        clusterMarker.setFlat(true)
        clusterMarker.setDraggable(true)
        clusterMarker.setInfoWindow(null)
        clusterMarker.setAnchor(0.5f, 0.5f)
        clusterMarker.setIcon((markerDrawable as Drawable))
        (map as MapView).overlayManager.add(clusterMarker)
        map.controller.setZoom(map.zoomLevelDouble)
        return clusterMarker
    }


    /**
     * Callers pass the vertices field, so the parameter and the list sent to the listener are the
     * same list; the old shape is removed before the new one is drawn so only one is on the map.
     */
    private fun redraw(vertices: ArrayList<Any>) {
        drawListener?.onPointsChanged(this@PolygonDrawer.vertices)
        polygon?.let {
            removeShape((polygon)!!)
        }
        drawShape(vertices)
    }

    private fun drawShape(vertices: java.util.ArrayList<Any>) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val gmsPoints = ArrayList<LatLng>()
                val polygon =
                    PolygonOptions().fillColor(Color.parseColor(fillColor)).strokeColor(Color.parseColor(strokeColor))
                for (v in vertices) {
                    gmsPoints.add(v as LatLng)
                }
                polygon.addAll(gmsPoints)
                // Keeping the returned Polygon lets the next redraw or removeShape take it off the
                // map.
                this.polygon = (map as GoogleMap).addPolygon(polygon)
                if (closed) {
                    (this@PolygonDrawer.polygon as Polygon).isClickable = true
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // removeShape has just emptied this reused overlay, so the points are added again
                // from scratch.
                for (v in vertices) {
                    (polygon as OsmPolygon).addPoint((v as GeoPoint))
                }
                (polygon as OsmPolygon).fillPaint.color = Color.parseColor(fillColor)
                (polygon as OsmPolygon).outlinePaint.color = Color.parseColor(strokeColor)
                (map as MapView).overlayManager.add(polygon as OsmPolygon)
            }

            else -> {}
        }
    }

    /**
     * With n stored points it checks edges (i, i+1) for i from 0 to n-3 against the segment from
     * the last point to the tapped one; for n = 4 that is edges 0-1 and 1-2. The last edge is
     * skipped because it shares an endpoint with the new segment. The test runs in screen pixels
     * from the current projection.
     */
    private fun isNearEdge(point: Any, closePoints: ArrayList<Any>): Boolean {
        val size = closePoints.size - 2
        if (size > 0) {
            for (i in 0 until size) {
                val p1 = toScreenPoint((closePoints[i]))
                val p2 = toScreenPoint((closePoints[i + 1]))
                val p3 = toScreenPoint((closePoints[closePoints.size - 1]))
                val p4 = toScreenPoint(point)
                val intersection = segmentsIntersect(
                    p1.x.toDouble(),
                    p1.y.toDouble(),
                    p2.x.toDouble(),
                    p2.y.toDouble(),
                    p3.x.toDouble(),
                    p3.y.toDouble(),
                    p4.x.toDouble(),
                    p4.y.toDouble()
                )
                if (intersection) {
                    if (mapProvider == MapProvider.MAP_PROVIDER_OSM) {
                        (map as MapView).controller.setZoom((map as MapView).zoomLevelDouble)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tests segment (a,b)-(c,d) against (p,q)-(r,s). n1/dx and n2/dx are the crossing positions
     * along each segment and must both lie in 0..1; the sign cases compare without dividing.
     * Example: (0,0)-(2,2) against (0,2)-(2,0) gives n1 = n2 = -4 and dx = -8, both ratios 0.5, so
     * true.
     */
    private fun segmentsIntersect(
        a: Double,
        b: Double,
        c: Double,
        d: Double,
        p: Double,
        q: Double,
        r: Double,
        s: Double
    ): Boolean {
        // A segment of zero length never counts as crossing.
        if (a == c && b == d || p == r && q == s) {
            return false
        }

        val dx1 = c - a
        val dy1 = d - b
        val dx2 = r - p
        val dy2 = s - q
        val dxPA = a - p
        val dyPA = b - q
        var n1 = -dy2 * dxPA + dx2 * dyPA
        val n2 = -dy1 * dxPA + dx1 * dyPA
        // Common denominator; zero means the segments are parallel
        val dx = dy2 * dx1 - dx2 * dy1
        // The bounds are inclusive, so touching at an endpoint counts as a crossing.
        if (dx > 0) {
            if (n1 < 0 || n1 > dx) {
                return false
            }
            if (n2 < 0 || n2 > dx) {
                return false
            }
        } else if (dx < 0) {
            if (n1 > 0 || n1 < dx) {
                return false
            }
            if (n2 > 0 || n2 < dx) {
                return false
            }
        } else {
            // Twice the signed area of the triangle (a,b), (c,d), (p,q); zero means the parallel
            // segments lie on one line.
            n1 = (d - q) * a + (q - b) * c + (b - d) * p
            if (n1 == 0.0) {
                // Collinear segments cross only if one has an endpoint inside the other's x range
                // and likewise for y below; otherwise false.
                if (a >= p && a <= r) {

                } else if (a <= p && a >= r) {

                } else if (c >= p && c <= r) {

                } else if (c <= p && c >= r) {

                } else if (p >= a && p <= c) {

                } else if (p <= a && p >= c) {

                } else {
                    return false
                }

                if (b >= q && b <= s) {
                } else if (b <= q && b >= s) {
                } else if (d >= q && d <= s) {
                } else if (d <= q && d >= s) {
                } else if (q >= b && q <= d) {
                } else if (q <= b && q >= d) {
                } else return false

                return true
            }
            // Parallel segments on different lines never meet.
            return false
        }
        return true
    }

    /**
     * Google returns a new Point, while osmdroid fills the Point passed in and returns it.
     */
    private fun toScreenPoint(latLng: Any): Point {
        var point = Point()
        point = if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            (map as GoogleMap).projection.toScreenLocation((latLng as LatLng))
        } else {
            (map as MapView).projection.toPixels((latLng as GeoPoint), point)
        }
        return point
    }



    private fun removeMarker(marker: Any) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (map as MapView).overlayManager.remove(marker as OsmMarker)
                (map as MapView).controller.setZoom((map as MapView).zoomLevelDouble)
            }

            else -> {}
        }
    }

    /**
     * On osmdroid the points are emptied so drawShape can refill the same overlay.
     */
    private fun removeShape(polygon: Any) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polygon as Polygon).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (polygon as OsmPolygon).setPoints(ArrayList())
                (map as MapView).overlayManager.remove(polygon as OsmPolygon)
            }

            else -> {}
        }
    }


    /**
     * markers and vertices stay index-aligned because addPoint appends one of each. When points
     * remain the listener is called twice: once by redraw and once below.
     */
    fun removeLastPoint() {
        if (vertices.size > 0) {
            val lastMarker = markers[markers.size - 1]
            removeMarker(lastMarker)
            markers.remove(lastMarker)
            vertices.removeAt(vertices.size - 1)
            latLngs.removeAt(latLngs.size - 1)
            if (vertices.size > 0) {
                redraw(vertices)
            }
            drawListener?.onPointsChanged(this@PolygonDrawer.vertices)
        }
    }

    /**
     * osmdroid needs invalidate because changing a Paint does not redraw the map by itself.
     */
    private fun setFillColor(polygon: Any, fillColor: String) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polygon as Polygon).fillColor = Color.parseColor(fillColor)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (polygon as OsmPolygon).fillPaint.color = Color.parseColor(fillColor)
                (map as MapView).invalidate()
            }

            else -> {}
        }
    }

    private fun setStrokeColor(polygon: Any, strokeColor: String) {
        when (mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polygon as Polygon).strokeColor = Color.parseColor(strokeColor)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (polygon as OsmPolygon).outlinePaint.color = Color.parseColor(strokeColor)
                (map as MapView).invalidate()
            }

            else -> {}
        }
    }

    /**
     * Removes the shape and every marker, then reports the now empty vertices list.
     */
    fun clear() {
        if (vertices != null) {
            if (vertices.size > 0) vertices.clear()
        }
        if (polygon != null) {
            removeShape(polygon!!)
        }
        if (latLngs != null) {
            if (latLngs.size > 0) latLngs.clear()
        }
        if (markers.size > 0) {
            for (marker in markers) {
                removeMarker(marker!!)
            }
            markers.clear()
        }
        drawListener?.onPointsChanged(this@PolygonDrawer.vertices)
    }

    /**
     * The raw shape object; its type depends on mapProvider.
     */
    val polygon1: Any?
        get() = polygon


    fun getPoints(): ArrayList<LatLng> {
        return toLatLngList()
    }


    // Convert a stored point to LatLng
    private fun toLatLng(latLng: Any): LatLng {
        // Converts a GeoPoint by latitude and longitude only, so its altitude is not kept.
        return if (mapProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            latLng as LatLng
        } else {
            val geoPoint = latLng as GeoPoint
            LatLng(geoPoint.latitude, geoPoint.longitude)
        }
    }

    // Current points as LatLng
    fun toLatLngList(): ArrayList<LatLng> {
        // Keeps tap order, which is also the polygon's vertex order.
        val res = ArrayList<LatLng>()
        for (poly in this.latLngs) {
            res.add(toLatLng(poly))
        }
        return res
    }

    /**
     * The colors are stored so later redraws use them even when no shape exists yet.
     */
    fun applyColors(fillColor: String, strokeColor: String) {
        this@PolygonDrawer.fillColor = fillColor
        this@PolygonDrawer.strokeColor = strokeColor
        polygon?.let { p ->
            setFillColor(p, fillColor)
            setStrokeColor(p, strokeColor)
        }
    }

    /**
     * Receives the drawer's own vertices list, holding LatLng or GeoPoint values according to the
     * provider.
     */
    interface DrawPointsListener {
        fun onPointsChanged(points: List<Any>)
    }
}
