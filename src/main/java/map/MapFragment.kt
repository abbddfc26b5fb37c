package map

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import prefs.AppPreferences
import app.map.HereTileSourceFactory
import app.ui.BaseBindingFragment
import databinding.LayOsmMapViewBinding
import json.GsonHelper
import mapevents.MapEventListener
import mapevents.ScrollEvent
import mapevents.ZoomEvent
import org.osmdroid.views.CustomZoomButtonsController
import overlay.MapOverlay
import tileprovider.MapTileSource
import tilesource.TileSource
import welratec.jalsavo.models.MapTypeBean

/**
 * Hosts the map view and its scale bar, and configures the map only for a caller that registered a
 * ready callback.
 */
class MapFragment : BaseBindingFragment<LayOsmMapViewBinding>(LayOsmMapViewBinding::inflate) {

    override fun getScreenName(): String {
        return ""
    }

    private var mapReadyCallback: OnMapReadyCallback? = null

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        // Scroll events are ignored. Each zoom redraws the scale bar from the new zoom level and
        // the visible latitude span.
        binding.mapView.m(object : MapEventListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                return false
            }

            override fun onZoom(event: ZoomEvent?): Boolean {
                if (event != null) {
                    binding.scaleBarView.updateScale(
                        event.zoomLevel.toFloat(),
                        event.source.latitudeSpanDouble
                    )
                }
                return false
            }
        })
        val map = binding.mapView
        // Setup runs only if setOnMapReadyCallback was called before onViewReady. A callback set
        // later is stored but never invoked for this view.
        mapReadyCallback?.let { callback ->
            map.post {
                map.controller.g(map.minZoomLevel)
            }
            map.tileProvider.g()
            map.minZoomLevel = 3.0
            map.maxZoomLevel = 18.0
            val tileSource = MapTileSource(context)

            val appPrefs = AppPreferences(requireContext())
            // A stored mapId of 4 or 7 picks a HERE source. 3 or any other id keeps the default,
            // and a null result skips the switch.
            val mapItem = GsonHelper().fromJson(appPrefs.getMapProvider(), MapTypeBean::class.java)
            var mapSource: TileSource =
                HereTileSourceFactory.createDefaultSource() // default map source
            mapItem?.let {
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
            val overlay = MapOverlay(tileSource, context)
            map.overlays.add(overlay)

            // Hide zoom buttons
            map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            // The callback receives the map only after the overlay is attached and the zoom
            // buttons are hidden.
            callback.onMapReady(map)
        }

    }

    fun setOnMapReadyCallback(callback: OnMapReadyCallback) {
        mapReadyCallback = callback
    }

    /**
     * Only the scale bar moves. The values are layout margins in pixels.
     */
    fun setMapMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val params = binding.scaleBarView.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(left, top, right, bottom)
        binding.scaleBarView.layoutParams = params
    }

    /**
     * The map view is paused before the fragment's own pause and resumed after its resume.
     */
    override fun onPause() {
        binding.mapView.C()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.D()
    }

    companion object
}
