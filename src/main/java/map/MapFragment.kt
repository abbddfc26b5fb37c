/*
 * Hosts an osmdroid map view and keeps a scale bar in step with zooming. Once a callback is
 * registered, it sets zoom limits and a tile overlay before handing the map to that callback. The
 * setup in onViewReady runs only if setOnMapReadyCallback was called beforehand; otherwise only
 * the zoom listener is attached. The tile source is picked from a JSON map type stored in app
 * preferences. The map view's pause and resume follow the fragment's lifecycle.
 */
package map

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import prefs.AppPreferences
import app.map.HereTileSourceFactory
import app.ui.BaseBindingFragment
import app.binding.LayOsmMapViewBinding
import com.google.gson.Gson
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import welratec.jalsavo.models.MapTypeBean

class MapFragment : BaseBindingFragment<LayOsmMapViewBinding>(LayOsmMapViewBinding::inflate) {

    override val screenName: String get() = ""

    private var mapReadyCallback: MapCallback? = null

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        binding.mapView.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                return false
            }

            // Passes the new zoom level and the visible latitude span to the scale bar; returning
            // false leaves the event unclaimed.
            override fun onZoom(event: ZoomEvent?): Boolean {
                if (event != null) {
                    binding.scaleBarView.update(
                        event.zoomLevel.toFloat(),
                        event.source.latitudeSpanDouble
                    )
                }
                return false
            }
        })
        val map = binding.mapView
        mapReadyCallback?.let { callback ->
            map.post {
                map.controller.setZoom(map.minZoomLevel)
            }
            map.tileProvider.clearTileCache()
            map.minZoomLevel = 3.0
            map.maxZoomLevel = 18.0
            val tileSource = MapTileProviderBasic(context)

            val appPrefs = AppPreferences(requireContext())
            // Gson returns null for a missing preference, and in that case the default source
            // below is kept.
            val mapItem = Gson().fromJson(appPrefs.mapProvider, MapTypeBean::class.java)
            var mapSource: ITileSource =
                HereTileSourceFactory.createDefaultSource() // default map source
            mapItem?.let {
                // mapId 4 and 7 select the factory's two other sources; 3, any other id, or no
                // stored item all fall back to the default.
                mapSource = when (it.mapId) {
                    4 -> HereTileSourceFactory.createHereSource(
                        context
                    )

                    7 -> HereTileSourceFactory.createHereV2Source(
                        context
                    )

                    3 -> HereTileSourceFactory.createDefaultSource()
                    else -> HereTileSourceFactory.createDefaultSource()
                }
            }
            tileSource.setTileSource(mapSource)
            val overlay = TilesOverlay(tileSource, context)
            // Added after any existing overlays, so the chosen tiles are drawn over the map view's
            // own tile layer.
            map.overlays.add(overlay)

            // Hide zoom buttons
            map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            // Called last, so the callback receives a map that already has its limits, tiles and
            // hidden zoom buttons in place.
            callback.onMapViewReady(map)
        }

    }

    fun setOnMapReadyCallback(callback: MapCallback) {
        mapReadyCallback = callback
    }

    fun setMapMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the scale bar is moved, and the cast requires it to sit in a ConstraintLayout.
        val params = binding.scaleBarView.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        binding.scaleBarView.layoutParams = params
    }

    override fun onPause() {
        // The map is paused before the fragment and resumed after it, mirroring the lifecycle
        // order.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    companion object
}
