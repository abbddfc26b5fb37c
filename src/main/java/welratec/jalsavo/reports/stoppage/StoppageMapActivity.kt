/*
 * Shows one stop from the stoppage detail list on a map, with a panel giving its location,
 * duration, number, icon and arrival time. onCreate sets up the toolbar and stores the
 * StoppageDetailItem from the intent in stoppageItem. onMapSetupComplete then uses that item to
 * place the marker, move the map and fill the panel. It therefore relies on onCreate having set
 * the item first.
 */
package welratec.jalsavo.reports.stoppage

import android.os.Bundle
import api.BaseMapActivity
import app.binding.ActivityStoppageMapBinding
import app.map.IconLoader
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import welratec.jalsavo.models.StoppageDetailItem
import java.util.Locale

class StoppageMapActivity :
    BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    /**
     * Set once in onCreate; reading it before then throws, and in onMapSetupComplete that
     * exception falls into the catch block.
     */
    private lateinit var stoppageItem: StoppageDetailItem

    override fun getFragmentContainerId()  = R.id.mapContainer

    override fun onMapSetupComplete() {
        try {
            // The stopNo string selects the icon, both for the marker bitmap and for the panel
            // drawable below.
            val iconLoader = IconLoader(this)
            val bitmap = iconLoader.loadBitmap(stoppageItem.stopNo)
            addMarker(LatLng(stoppageItem.lat, stoppageItem.lon), bitmap, 0.5f, 0.5f, 0f, null)

            moveToCoordinates(stoppageItem.lat, stoppageItem.lon)

            binding.panelDetails.tvLocation.text = stoppageItem.location
            binding.panelDetails.tvDuration.text = stoppageItem.parking
            // Start, end and continue stops get no stop-number label
            binding.panelDetails.tvNumber.text = if (stoppageItem.stopNo.lowercase(Locale.ENGLISH)
                    .startsWith("start", true) || stoppageItem.stopNo.lowercase(Locale.ENGLISH)
                    .startsWith("end", true) || stoppageItem.stopNo.lowercase(Locale.ENGLISH)
                    .startsWith("continue", true)
            ) "" else stoppageItem.stopNo

            binding.panelDetails.ivIcon.setImageDrawable(iconLoader.loadDrawable(stoppageItem.stopNo))
            // Date and time are joined with one space, for example "arrivalDate arrivalTime".
            binding.panelDetails.tvStartTime.text = "${stoppageItem.arrivalDate} ${stoppageItem.arrivalTime}"
        } catch (e: Exception) {
            // Any failure inside the try block stops the remaining steps. If loading the bitmap
            // throws, for example, no marker is added and the panel stays empty; the error is only
            // printed.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        // The caller must put a StoppageDetailItem under this key; if the extra is missing or has
        // another type, this cast throws during onCreate.
        stoppageItem = intent.getSerializableExtra("stoppageDetailData") as StoppageDetailItem
        setActionBarTitle(getString(R.string.stoppage_preview))
    }
}
