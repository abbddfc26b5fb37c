/*
 * Marks a single violation on a map and shows its location, event type and date and time in a
 * panel. The toolbar is set in onCreate, but the ViolationDetailItem under "violationDetailData"
 * is only read in onMapSetupComplete, once the map is ready for a marker and camera move.
 */
package welratec.jalsavo.reports.violation

import android.os.Bundle
import app.map.IconLoader
import api.BaseMapActivity
import api.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.binding.ActivityStoppageMapBinding
import welratec.jalsavo.models.ViolationDetailItem

class ViolationMapActivity : BaseMapActivity<ActivityStoppageMapBinding>(ActivityStoppageMapBinding::inflate) {

    private lateinit var violationDetailItem: ViolationDetailItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        setActionBarTitle(getString(R.string.location))
    }

    override fun getFragmentContainerId(): Int {
        return R.id.mapContainer
    }

    override fun onMapSetupComplete() {
        // Any exception, including the one a missing extra raises at the non-null cast, is only
        // printed, leaving the map without a marker and the panel unfilled.
        try {
            violationDetailItem = intent.getSerializableExtra("violationDetailData") as ViolationDetailItem
            MapHelper.addMarker(this, LatLng(violationDetailItem.lat, violationDetailItem.lon), IconLoader(this).loadIcon(R.drawable.ic_report_map_icon))
            moveToCoordinates(violationDetailItem.lat, violationDetailItem.lon)

            binding.panelDetails.tvLocation.text = violationDetailItem.location
            binding.panelDetails.tvDuration.text = violationDetailItem.duration
            // The duration row is relabeled to show the event type, and the next line overwrites
            // the duration text set just above.
            binding.panelDetails.tvDurationLabel.text = getString(R.string.event_type) + " - "
            binding.panelDetails.tvDuration.text = violationDetailItem.eventType
            // Date and time are joined with one space, for example "12/03 10:15" from "12/03" and
            // "10:15".
            binding.panelDetails.tvStartTime.text = "${violationDetailItem.date} ${violationDetailItem.time}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
