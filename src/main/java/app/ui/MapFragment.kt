/*
 * Embeds a SupportMapFragment in baseMapContainer through the child fragment manager once the view
 * is ready, then configures the map when it arrives. onMapReady applies the stored traffic and
 * map-type preferences and hands the map to the MapCallback. It then registers a loaded listener
 * that reports zoom and target latitude to mapContainer and fires the ready listener. Both
 * callbacks must be set before those moments, or they are skipped.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayBaseGoogleMapBinding
import com.welratec.manager.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import map.MapCallback

/**
 * Hosts a SupportMapFragment and forwards the ready map to MapCallback. The ready listener fires
 * after the map has loaded.
 */
class MapFragment : BaseBindingFragment<LayBaseGoogleMapBinding>(LayBaseGoogleMapBinding::inflate), OnMapReadyCallback {

    private var callback: MapCallback? = null

    /**
     * Read back through getMapCallback by fitMapBounds; when null, nothing fires after loading.
     */
    private var mapReadyCallback: (() -> Unit)? = null
    fun getMapCallback() = mapReadyCallback


    override val screenName: String get() = ""

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        addMapFragment()
    }

    private fun addMapFragment() {
        val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
        // getMapAsync is called right after commit, and onMapReady arrives later on the main
        // thread once the map is ready.
        childFragmentManager.beginTransaction().replace(R.id.baseMapContainer, mapFragment).commit()
        mapFragment.getMapAsync(this)
    }

    private fun fitMapBounds(mapFragment: MapFragment, googleMap: GoogleMap) {
        mapFragment.binding.mapContainer.update(
            googleMap.cameraPosition.zoom,
            googleMap.cameraPosition.target.latitude
        )
        mapFragment.getMapCallback()?.invoke()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setTrafficEnabled(helper.isTrafficLayer)
        googleMap.uiSettings.setMapToolbarEnabled(false)
        // Positions outside 1 to 4 match no branch, and the map keeps its default type.
        try {
            // Each position is the map type of the same number (3 terrain, 4 hybrid).
            when (helper.mapTypePosition) {
                1 -> {
                    googleMap.setMapType(1)
                }

                2 -> {
                    googleMap.setMapType(2)
                }

                3 -> {
                    googleMap.setMapType(3)
                }

                4 -> {
                    googleMap.setMapType(4)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.onGoogleMapReady(googleMap)
        // fitMapBounds waits until the map has finished loading, so it sees the settled camera
        // position rather than the one at ready time.
        googleMap.setOnMapLoadedCallback { fitMapBounds(this, googleMap) }
    }

    fun setMapCallback(callback: MapCallback) {
        this.callback = callback
    }

    fun setMapReadyListener(callback: (() -> Unit)?) {
        this.mapReadyCallback = callback
    }

    fun setMapMargins(left: Int, top: Int, right: Int, bottom: Int) {
        // The cast assumes mapContainer sits in a ConstraintLayout; setting layoutParams again
        // makes the new margins take effect.
        val params = binding.mapContainer.layoutParams
        (params as ConstraintLayout.LayoutParams).setMargins(left, top, right, bottom)
        binding.mapContainer.layoutParams = params
    }
}
