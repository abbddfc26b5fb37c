/*
 * Shows one idle entry on a map with a numbered marker and a details panel. onCreate reads the
 * IdleDetailItem from the "idleDetailItem" intent extra. onMapSetupComplete, run once the map is
 * ready, places the marker, moves the camera to the entry and fills the panel from the same item.
 */
package welratec.jalsavo.reports.idle

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import app.binding.ActivityStoppageMapBinding
import app.map.IconLoader
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.IdleDetailItem

class IdleMapActivity :
    BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    private lateinit var idleDetailItem:IdleDetailItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        // The cast throws if the extra is missing or of another type, so the activity must be
        // started with an IdleDetailItem.
        idleDetailItem = intent.getSerializableExtra("idleDetailItem") as IdleDetailItem
        setActionBarTitle(getString(R.string.idle_preview))
    }

    override fun getFragmentContainerId() = R.id.mapContainer
    override fun onMapSetupComplete() {
        // Any exception is caught and printed, so a failing step skips the remaining marker and
        // panel updates without closing the screen.
        try {
            val markerIcon =
                IconLoader(this).createMarkerIcon(idleDetailItem.idleNo)
            addMarker(
                LatLng(idleDetailItem.lat, idleDetailItem.lon), markerIcon, 0.5f, 0.5f, 0f, null
            )
            moveToCoordinates(idleDetailItem.lat, idleDetailItem.lon)
            binding.panelDetails.tvLocation.setText(idleDetailItem.location)

            binding.panelDetails.tvDuration.setText(idleDetailItem.duration)
            binding.panelDetails.tvPlayback.setText(getString(R.string.idle_playback))
            binding.panelDetails.tvNumber.setText(idleDetailItem.idleNo)
            val icon = ContextCompat.getDrawable(this, R.drawable.bg_playback_stoppage)
            // MULTIPLY blends the drawable with the idle colour, tinting the playback icon.
            icon?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(this, R.color.idle),
                    PorterDuff.Mode.MULTIPLY
                )
            )
            binding.panelDetails.ivIcon.setImageDrawable(icon)
            binding.panelDetails.tvStartTime.setText("${idleDetailItem.startDate} ${idleDetailItem.startTime}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
