/*
 * Shows a single inactive period on a map. onCreate reads the InactiveDetailItem from the intent.
 * When the base map class signals that setup is complete, a vehicle icon is placed at the item's
 * coordinates, the camera moves there, and the details panel is filled with the period's duration,
 * location, number and start date and time.
 */
package welratec.jalsavo.reports.inactive

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import app.binding.ActivityStoppageMapBinding
import app.map.IconLoader
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.InactiveDetailItem

class InactiveMapActivity : BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    private lateinit var inactiveDetailItem: InactiveDetailItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()

        // The cast throws if the extra is absent or of another type; onMapSetupComplete depends on
        // this field being set.
        inactiveDetailItem =
            intent.getSerializableExtra("inactiveDetailItem") as InactiveDetailItem

        setActionBarTitle(getString(R.string.inactive_preview))
    }

    override fun onMapSetupComplete() {
        // Everything runs inside one try, so an exception, for example from loading the icon,
        // stops the remaining panel fields from being filled and is only logged.
        try {
            val iconLoader = IconLoader(this)
            val stoppageMarker = iconLoader.loadVehicleIcon(inactiveDetailItem.inactiveNo)
            addMarker(
                LatLng(inactiveDetailItem.lat, inactiveDetailItem.lng), stoppageMarker, 0.5f, 0.5f, 0f, null
            )
            moveToCoordinates(inactiveDetailItem.lat, inactiveDetailItem.lng)
            binding.panelDetails.tvDuration.text = inactiveDetailItem.incativeDuration
            binding.panelDetails.tvLocation.text = inactiveDetailItem.location
            binding.panelDetails.tvTitle.text = getString(R.string.inactive_playback)
            binding.panelDetails.tvNumber.text = inactiveDetailItem.inactiveNo

            val drawable: Drawable? =
                ContextCompat.getDrawable(this, R.drawable.bg_playback_stoppage)
            // The stoppage background is tinted with the inactive colour in MULTIPLY mode, so its
            // white areas take that colour and darker areas stay dark.
            drawable?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.inactive
                    ), PorterDuff.Mode.MULTIPLY
                )
            )
            binding.panelDetails.ivIcon.setImageDrawable(drawable)


            // Start date and start time are shown as one line, separated by a single space.
            binding.panelDetails.tvStartTime.text =
                inactiveDetailItem.startDate + " " + inactiveDetailItem.startTime

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getFragmentContainerId(): Int {
        return R.id.mapContainer
    }
}
