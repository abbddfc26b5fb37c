/*
 * Provides a Google Maps info window showing a fixed label and the stored speed and unit. setSpeed
 * only stores the values, and each getInfoWindow call inflates a new view to format them, so 12.0
 * with km/h shows 12.00 km/h(*).
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.DistanceItemBinding
import com.welratec.manager.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class SpeedInfoWindow(private val context: Context) : GoogleMap.InfoWindowAdapter {

    private var speed = 0.0
    private var speedUnit = ""

    override fun getInfoWindow(item: Marker): View {
        val binding = DistanceItemBinding.inflate(LayoutInflater.from(context))
        binding.speedView.setHighlightedText(
            context.getString(R.string.vehicle_away_from_my_location),
            "${String.format("%.2f", speed)} $speedUnit(*)"
        )
        return binding.root
    }

    /**
     * The map does not consult this while getInfoWindow returns a view.
     */
    override fun getInfoContents(item: Marker): View? {
        return null
    }

    fun setSpeed(speed: Double, speedUnit: String) {
        this.speed = speed
        this.speedUnit = speedUnit
    }

}
