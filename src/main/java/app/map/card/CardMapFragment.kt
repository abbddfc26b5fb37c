/*
 * Shows one report record on a map card. The record arrives as a serialized argument under the key
 * "Item", and setupMapContent picks how to draw it from the record's runtime type. Single-location
 * records get one marker, a camera move and a position, which goes to the shared setMapBounds call
 * at the end of the method. Start-to-end records (trips, inactive spans, ignition and AC spans)
 * get a start marker, a polyline, an end marker and their own bounds and zoom, then return early.
 * Marker images come from createMarkerBitmap, which turns a drawable resource into a bitmap.
 */
package app.map.card

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.MapCardBinding
import app.ui.BaseMapFragment
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import androidx.core.graphics.drawable.DrawableCompat
import welratec.jalsavo.models.AcDetailItem
import welratec.jalsavo.models.AcMisusedDetailItem
import welratec.jalsavo.models.EvvelinStatusItem
import welratec.jalsavo.models.IdleDetailItem
import welratec.jalsavo.models.IgnitionDetailItem
import welratec.jalsavo.models.InactiveDetailItem
import welratec.jalsavo.models.LockUnlockDetailItem
import welratec.jalsavo.models.POIDetailItem
import welratec.jalsavo.models.StoppageDetailItem
import welratec.jalsavo.models.RaldeViaDetailItem
import welratec.jalsavo.models.TripListItem
import welratec.jalsavo.models.ViolationDetailItem

/**
 * T only has Any as its bound and is erased at runtime, so what counts is the runtime class of
 * item, tested branch by branch in setupMapContent. A record that matches no branch draws nothing
 * beyond the reloaded overlays.
 */
class CardMapFragment<T : Any>: BaseMapFragment<MapCardBinding>(MapCardBinding::inflate) {

    override val screenName = ""

    /**
     * Assigned only in onViewReady from the "Item" argument. Reading it before that throws
     * UninitializedPropertyAccessException, as any lateinit property does, and setupMapContent
     * reads it on its first line of logic.
     */
    lateinit var item: T

    override fun getMapFragmentContainerId(): Int {
        return R.id.map_container
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        refreshMap()
        // The cast to T is unchecked because of erasure, so any Serializable stored under "Item"
        // gets through here. The real type test happens in the when of setupMapContent.
        item = requireArguments().getSerializable("Item") as T
    }
    /**
     * Overlays are reloaded first. The when then both draws the record and yields the position for
     * the final bounds call.
     */
    override fun setupMapContent() {
        reloadMapOverlays()

        // Only the single-location branches give a value here. The path branches and the else
        // branch return, so setMapBounds(null, positionToSetBounds, false) after the when runs
        // only for single-location records. Example: a POIDetailItem at (12.9, 77.6) gets a marker
        // and a moveToLocation, then setMapBounds(null, LatLng(12.9, 77.6), false).
        val positionToSetBounds: LatLng? = when (item) {
            is LockUnlockDetailItem -> {
                (item as LockUnlockDetailItem).let { lockUnlockDetailItem ->
                    addMarker(
                        lockUnlockDetailItem.getPosition(),
                        createMarkerBitmap(
                            R.drawable.ic_report_map_icon
                        ),
                        1f, 1f, 0.5f
                    )
                }
                // The camera moves to the same position that this branch then returns for the
                // shared bounds call.
                moveToLocation((item as LockUnlockDetailItem).getPosition())
                (item as LockUnlockDetailItem).getPosition()
            }

            is AcMisusedDetailItem -> {
                (item as AcMisusedDetailItem).let { acMisusedDetailItem ->
                    addMarker(
                        acMisusedDetailItem.position,
                        createMarkerBitmap(
                            R.drawable.ic_trip_report_end
                        ),
                        1f, 1f, 0.5f
                    )
                }
                // AcMisusedDetailItem exposes position as a property, where LockUnlockDetailItem
                // uses getPosition(). In both cases that one point feeds the marker, the camera
                // move and the returned bounds position.
                moveToLocation((item as AcMisusedDetailItem).position)
                (item as AcMisusedDetailItem).position
            }

            is IdleDetailItem -> {
                (item as IdleDetailItem).let { idleDetailItem ->
                    addMarker(
                        idleDetailItem.getPosition(),
                        createMarkerBitmap(
                            R.drawable.ic_report_idle_map_icon
                        ),
                        0.5f, 0.5f, 0f
                    )
                }
                moveToLocation((item as IdleDetailItem).getPosition())
                // This runs right after moveToLocation on the same point, so the zoomed move at
                // 13f is the last camera change before the shared setMapBounds call after the
                // when.
                moveToLocationWithZoom((item as IdleDetailItem).getPosition(), 13f)

                (item as IdleDetailItem).getPosition()
            }
            is TripListItem.TripData -> {
                // Each path entry contributes its position in path order, so the first entry
                // becomes the start marker and the last becomes the end marker.
                val tripList = (item as TripListItem.TripData).path
                val latLngList = ArrayList(tripList.map { it.position })

                // An empty path draws nothing and still returns below, so no bounds are set for
                // it. A one-entry path puts both markers on the same point and draws a one-point
                // polyline.
                if (latLngList.isNotEmpty()) {
                    val startPosition = latLngList.first()
                    startPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(
                                R.drawable.ic_report_running_map_icon
                            ),
                            0.5f, 0.5f, 0f
                        )
                    }

                    // Width 5 with the report_path_color resource. The line passes through every
                    // path position in order, not just the two ends.
                    drawPolyline(
                        ContextCompat.getColor(requireActivity(), R.color.report_path_color),
                        5,
                        latLngList
                    )

                    val endPosition = latLngList.last()
                    endPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(
                                R.drawable.ic_report_map_icon
                            ),
                            0.5f, 0.5f, 0f
                        )
                    }

                    // Bounds are set from every point, and then zoomToPositions fits the camera to
                    // the same list. An exception from the zoom is printed and swallowed, which
                    // leaves the markers and line already drawn in place.
                    setMapBounds(latLngList, null, true)
                    try {
                        zoomToPositions(150, latLngList, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Return early since we've already set bounds
                return
            }

            is StoppageDetailItem -> {
                (item as StoppageDetailItem).let { stoppageDetailItem ->
                    addMarker(
                        LatLng(stoppageDetailItem.lat, stoppageDetailItem.lon),
                        createMarkerBitmap(R.drawable.ic_report_stoppage_map_pin),
                        0.5f, 0.5f, 0f
                    )
                }
                // Stoppage records carry lat and lon as separate fields, so the point is built
                // here and built again for the branch value. Only the zoomed move at 13f is used,
                // with no plain moveToLocation first.
                val stop = LatLng((item as StoppageDetailItem).lat, (item as StoppageDetailItem).lon)
                moveToLocationWithZoom(stop, 13f)

                // Return the stop position for setting bounds later
                LatLng((item as StoppageDetailItem).lat, (item as StoppageDetailItem).lon)
            }

            is InactiveDetailItem -> {
                // Both endpoints come from nullable fields forced with !!. A null fromLat,
                // fromLon, toLat or toLon therefore throws NullPointerException before anything is
                // drawn.
                val latLngList = arrayListOf<LatLng>()

                (item as InactiveDetailItem).let { inactiveDetailItem ->
                    latLngList.add(
                        LatLng(
                            inactiveDetailItem.fromLat!!.toDouble(),inactiveDetailItem.fromLon!!.toDouble()
                        )
                    )
                }

                (item as InactiveDetailItem).let { inactiveDetailItem ->
                    latLngList.add(
                        LatLng(
                            inactiveDetailItem.toLat!!.toDouble(), inactiveDetailItem.toLon!!.toDouble()
                        )
                    )
                }

                // At this point the list always holds the from point and the to point, so this
                // branch runs for every inactive record that got this far.
                if (latLngList.isNotEmpty()) {
                    val fromPosition = latLngList.first()
                    fromPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_inactive_report_start_location),
                            0.5f, 0.5f, 0f
                        )
                    }

                    // Inactive spans use report_inactive_path_color and draw a straight two-point
                    // line from the from point to the to point.
                    drawPolyline(
                        ContextCompat.getColor(requireActivity(), R.color.report_inactive_path_color),
                        5,
                        latLngList
                    )

                    val toPosition = latLngList.last()
                    toPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_inactive_report_end_location),
                            0.5f, 0.5f, 0f
                        )
                    }
                    // This is the same bounds-then-zoom pair as the trip case, with a failure in
                    // the zoom caught and printed.
                    setMapBounds(latLngList, null, true)
                    try {
                        zoomToPositions(150, latLngList, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Return early since we've already set bounds
                return
            }

            is POIDetailItem -> {
                (item as POIDetailItem).let { poiDetailItem ->
                    addMarker(
                        LatLng(poiDetailItem.lat, poiDetailItem.lon),
                        createMarkerBitmap(
                            R.drawable.ic_report_map_icon
                        ), 1f, 1f, 0.5f
                    )
                }
                // POI, violation and status records share this pattern: a marker from lat and lon,
                // a camera move, and the same LatLng returned for the shared bounds call.
                moveToLocation(
                    LatLng((item as POIDetailItem).lat, (item as POIDetailItem).lon)
                )
                LatLng((item as POIDetailItem).lat, (item as POIDetailItem).lon)
            }

            is IgnitionDetailItem -> {
                // Ignition spans are built from startLat/startLng and endLat/endLng. This gives a
                // two-point list like the inactive case, but the fields are used without null
                // assertions.
                val latLngList = arrayListOf<LatLng>()

                (item as IgnitionDetailItem).let { ignitionDetailItem ->
                    latLngList.add(
                        LatLng(
                            ignitionDetailItem.startLat,ignitionDetailItem.startLng
                        )
                    )
                }

                (item as IgnitionDetailItem).let { ignitionDetailItem ->
                    latLngList.add(
                        LatLng(
                            ignitionDetailItem.endLat, ignitionDetailItem.endLng
                        )
                    )
                }

                if (latLngList.isNotEmpty()) {
                    val startPosition = latLngList.first()
                    startPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_ignition_start),
                            0.5f, 0.5f, 0f
                        )
                    }

                    // Ignition and AC spans reuse report_inactive_path_color rather than the trip
                    // case's report_path_color.
                    drawPolyline(
                        ContextCompat.getColor(requireActivity(), R.color.report_inactive_path_color),
                        5,
                        latLngList
                    )

                    val endPosition = latLngList.last()
                    endPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_analog_report_ignition),
                            0.5f, 0.5f, 0f
                        )
                    }
                    setMapBounds(latLngList, null, true)
                    try {
                        zoomToPositions(150, latLngList, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Return early since we've already set bounds
                return
            }

            is ViolationDetailItem -> {
                (item as ViolationDetailItem).let { idleDetailItem ->
                    addMarker(
                        LatLng(idleDetailItem.lat, idleDetailItem.lon),
                        createMarkerBitmap(
                            R.drawable.ic_report_map_icon
                        ), 1f, 1f, 0.5f
                    )
                }
                moveToLocation(
                    LatLng((item as ViolationDetailItem).lat, (item as ViolationDetailItem).lon)
                )
                LatLng((item as ViolationDetailItem).lat, (item as ViolationDetailItem).lon)
            }

            is EvvelinStatusItem -> {
                (item as EvvelinStatusItem).let { idleDetailItem ->
                    addMarker(
                        LatLng(idleDetailItem.lat, idleDetailItem.lon),
                        createMarkerBitmap(
                            R.drawable.ic_report_map_icon
                        ), 1f, 1f, 0.5f
                    )
                }
                moveToLocation(
                    LatLng((item as EvvelinStatusItem).lat, (item as EvvelinStatusItem).lon)
                )
                LatLng((item as EvvelinStatusItem).lat, (item as EvvelinStatusItem).lon)
            }

            is AcDetailItem -> {
                // AC spans follow the ignition layout. The start point is marked with
                // ic_ac_on_report, the end with ic_off_ac_report, and the two are joined by a
                // two-point line.
                val latLngList = arrayListOf<LatLng>()

                (item as AcDetailItem).let { acDetailItem ->
                    latLngList.add(
                        LatLng(
                            acDetailItem.startLat,acDetailItem.startLng
                        )
                    )
                }

                (item as AcDetailItem).let { acDetailItem ->
                    latLngList.add(
                        LatLng(
                            acDetailItem.endLat, acDetailItem.endLng
                        )
                    )
                }

                if (latLngList.isNotEmpty()) {
                    val startPosition = latLngList.first()
                    startPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_ac_on_report),
                            0.5f, 0.5f, 0f
                        )
                    }

                    drawPolyline(
                        ContextCompat.getColor(requireActivity(), R.color.report_inactive_path_color),
                        5,
                        latLngList
                    )

                    val endPosition = latLngList.last()
                    endPosition.let {
                        addMarker(
                            it,
                            createMarkerBitmap(R.drawable.ic_off_ac_report),
                            0.5f, 0.5f, 0f
                        )
                    }
                    setMapBounds(latLngList, null, true)
                    try {
                        zoomToPositions(150, latLngList, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Return early since we've already set bounds
                return
            }

            is RaldeViaDetailItem -> {
                (item as RaldeViaDetailItem).let { idleDetailItem ->
                    addMarker(
                        LatLng(idleDetailItem.lat, idleDetailItem.lon),
                        createMarkerBitmap(
                            R.drawable.ic_report_stoppage_map_pin
                        ), 1f, 1f, 0.5f
                    )
                }
                // RaldeViaDetailItem uses the stoppage pin image but passes the 1f, 1f, 0.5f
                // marker arguments of the single-location cases. StoppageDetailItem passes 0.5f,
                // 0.5f, 0f instead.
                moveToLocation(
                    LatLng((item as RaldeViaDetailItem).lat, (item as RaldeViaDetailItem).lon)
                )
                LatLng((item as RaldeViaDetailItem).lat, (item as RaldeViaDetailItem).lon)
            }

            else -> {
                // A record of any other type leaves the map with only what reloadMapOverlays added
                // and skips the bounds call.
                return
            }
        }

        // Call setMapBounds once for all cases except the ones that return early
        setMapBounds(null, positionToSetBounds, false)
    }
    /**
     * Draws a drawable resource into a Bitmap sized to the drawable's intrinsic size. If the
     * resource cannot be loaded, it returns the blank 20 by 20 ARGB_8888 bitmap created first.
     */
    private fun createMarkerBitmap(drawable: Int): Bitmap {
        var bitmap = Bitmap.createBitmap(20,20, Bitmap.Config.ARGB_8888)
        var drawableImage: Drawable? =
            ContextCompat.getDrawable(requireActivity(), drawable)
        if (drawableImage != null) {
            // Below Lollipop the drawable is wrapped with DrawableCompat and mutated. After
            // mutate, changes to this instance no longer reach other drawables that share the same
            // resource state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawableImage = DrawableCompat.wrap(drawableImage).mutate()
            }
            // Example: a drawable with an intrinsic size of 96 by 72 pixels gives a 96 by 72
            // bitmap with bounds (0, 0, 96, 72). A drawable that reports -1 for its width or
            // height, as drawables without a fixed size do, makes createBitmap throw
            // IllegalArgumentException.
            bitmap = Bitmap.createBitmap(
                drawableImage.intrinsicWidth,
                drawableImage.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds must match the canvas. Otherwise the drawable draws at whatever bounds it
            // already had, and a freshly loaded drawable's bounds may be zero-sized.
            drawableImage.setBounds(0, 0, canvas.width, canvas.height)
            drawableImage.draw(canvas)
        }
        return bitmap
    }
    /**
     * Each call runs loadMap again. onViewReady calls this before item is assigned.
     */
    fun refreshMap() {
        loadMap()
    }
    override fun onPause() {
        super.onPause()
        // Logs with both the tag and the message set to "onPause", after the base pause handling;
        // nothing else changes here.
        Log.i("onPause", "onPause")
    }
}
