/*
 * Shows an osmdroid info window that pairs a fixed label with a stored speed and unit. setSpeed
 * only stores the values and onOpen formats them, so call setSpeed before the window opens.
 */
package app.ui

import android.content.Context
import org.osmdroid.views.overlay.infowindow.InfoWindow
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomTextView
import org.osmdroid.views.MapView

class DistanceInfoOverlay(private val context: Context, layoutId:Int, map: MapView) : InfoWindow(layoutId,map) {

    private val distanceView: CustomTextView
    private var speed = 0.0
    private var speedUnit = ""

    init {
        distanceView = mView.findViewById(R.id.tvEstDistance)
    }

    override fun onOpen(info: Any?) {
        // Speed is rounded to two decimals, so 3.456 with unit km shows as 3.46 km(*).
        distanceView.setHighlightedText(
            context.getString(R.string.vehicle_away_from_my_location),
            "${String.format("%.2f", speed)} $speedUnit(*)"
        )
    }

    override fun onClose() {

    }

    fun setSpeed(speed: Double, speedUnit: String) {
        this.speed = speed
        this.speedUnit = speedUnit
    }
}
