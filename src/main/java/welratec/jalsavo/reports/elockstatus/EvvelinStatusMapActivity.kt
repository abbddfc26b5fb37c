/*
 * Shows one e-lock status reading on a map. onCreate only sets up the toolbar; the data is read in
 * onMapSetupComplete, so the marker, camera move and details panel are filled only once the map is
 * ready. The panel reuses the stoppage layout, putting battery status in the duration fields and
 * date plus time in the start-time field. Any exception in that step, such as a missing extra, is
 * printed and leaves the panel partly filled.
 */
package welratec.jalsavo.reports.elockstatus

import android.os.Bundle
import api.BaseMapActivity
import api.MapHelper
import app.extensions.setVisible
import app.map.IconLoader
import app.binding.ActivityStoppageMapBinding
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.EvvelinStatusItem

class EvvelinStatusMapActivity : BaseMapActivity<ActivityStoppageMapBinding>(BindingInflater) {

    private lateinit var evvelinStatusItem: EvvelinStatusItem

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        setActionBarTitle(getString(R.string.location))
    }

    override fun onMapSetupComplete() {
        try {

            // The cast throws if the extra is absent or of another type, and the catch below
            // absorbs it.
            evvelinStatusItem =
                intent.getSerializableExtra("evvelinStatusItem") as EvvelinStatusItem

            MapHelper.addMarker(
                this,
                LatLng(evvelinStatusItem.lat, evvelinStatusItem.lon),
                IconLoader(this).getMarkerIcon(R.drawable.ic_report_map_icon)
            )
            moveToCoordinates(evvelinStatusItem.lat, evvelinStatusItem.lon)

            binding.panelDetails.tvLocation.text = evvelinStatusItem.location
            binding.panelDetails.tvDurationLabel.text = getString(R.string.battery_status)+ " - "
            binding.panelDetails.tvDuration.text = evvelinStatusItem.batteryStatus + " % "
            binding.panelDetails.tvStartTime.text =
                "${evvelinStatusItem.date} ${evvelinStatusItem.time}"

            binding.panelDetails.ivIcon.setVisible(true)
            // 0 = locked, 1 = unlocked, anything else shows no icon
            when (evvelinStatusItem.lockStatus) {
                0 -> binding.panelDetails.ivIcon.setImageResource(R.drawable.ic_evvelin_detail_lock)
                1 -> binding.panelDetails.ivIcon.setImageResource(R.drawable.ic_unlock_status)
                else -> binding.panelDetails.ivIcon.setImageBitmap(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
