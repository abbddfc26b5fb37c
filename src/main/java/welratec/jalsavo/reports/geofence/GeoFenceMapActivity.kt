/*
 * Shows one geofence visit on a map. It reads the visit record and the vehicle and geofence ids
 * from the launching intent, then asks the report view model for the geofence shape and the path
 * driven between the arrival and departure times. When that data arrives, the details panel is
 * filled from the intent's record and the geofence outline is drawn. If the path has points, its
 * first and last points get enter and exit markers joined by a polyline. Failures are shown
 * through showRequestError.
 */
package welratec.jalsavo.reports.geofence

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import api.BaseMapActivity
import api.DataState
import app.binding.ActivityGeofenceMapBinding
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.extensions.showRequestError
import app.report.BaseReportViewModel
import welratec.jalsavo.models.GeofenceReportDetailItem

class GeoFenceMapActivity : BaseMapActivity<ActivityGeofenceMapBinding>(ActivityGeofenceMapBinding::inflate) {

    private lateinit var geoFenceName: String
    private lateinit var geoFenceItem: GeofenceReportDetailItem
    private lateinit var mBaseReportViewModel: BaseReportViewModel
    private var intVehicleId: Int = 0
    private var intGeoFenceId: Int = 0

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBaseReportViewModel = ViewModelProvider(this).get(BaseReportViewModel::class.java)
        setupToolbar()
        enableHomeButton()
        // The non-null cast throws if the extra is missing or is not a GeofenceReportDetailItem,
        // so callers must always send it.
        geoFenceItem = intent.getSerializableExtra("geofenceDetailData") as GeofenceReportDetailItem
        // getStringExtra returns null when the key is absent, and null.toString() yields the text
        // "null", which then becomes the title.
        geoFenceName = intent.getStringExtra("geofenceName").toString()
        // Both ids default to 0 when absent and are sent unchanged to the load request.
        intVehicleId = intent.getIntExtra("vehicle_id", 0)
        intGeoFenceId = intent.getIntExtra("geofence_id", 0)
        setActionBarTitle(geoFenceName)

        // The arrival and departure millis from the visit record bound the time window for the
        // path request.
        mBaseReportViewModel.loadGeofenceMapDetails(
            intVehicleId,
            intGeoFenceId,
            geoFenceItem.arrivalTimeMillies,
            geoFenceItem.departureTimeMillies
        )
        showProgress()
        // hideProgress runs before the branch, so the spinner clears on both success and failure.
        mBaseReportViewModel.geofenceMapDetails.observe(this) {
            hideProgress()
            when (it) {
                is DataState.Success -> {
                    showGeofenceDetails()
                    it.data.let { item ->
                        val geofenceTypeId = item.geofenceData.geofenceTypeId
                        val geofenceRegion = item.geofenceData.region
                        // Geofence vertices are converted to LatLng once and reused for both the
                        // outline and the bounds request.
                        val points = ArrayList<LatLng>()
                        for (point in item.geofenceData.geofencePoint) {
                            points.add(LatLng(point.latitude, point.longitude))
                        }
                        drawGeofence(points, geofenceRegion.toDouble(), geofenceTypeId,item.geofenceData.fillColor, item.geofenceData.strokeColor)
                        val listPath = item.geofenceData.path.map { it.position }
                        // The guard keeps listPath[0] and listPath[size - 1] from throwing on an
                        // empty path; in that case no markers, polyline or bounds request appear.
                        // With a one-point path, the enter and exit markers sit on the same spot.
                        if (listPath.isNotEmpty()) {
                            val enterPosition = listPath[0]
                            addMarker(enterPosition,loadIconBitmap(R.drawable.ic_geofence_enter),0.5f,0.5f, 0.0f, null)
                            drawPolyline(
                                ContextCompat.getColor(applicationContext, R.color.report_path_color),
                                5,
                                ArrayList(listPath)
                            )
                            val exitPosition = listPath[listPath.size - 1]
                            addMarker(exitPosition,loadIconBitmap(R.drawable.ic_geofence_exit),0.5f,0.5f, 0.0f, null)
                            try {
                                // Bounds come from the geofence points, not the path, and any
                                // exception is printed and swallowed so the screen stays open.
                                onBoundsRequested(150, points, true)
                            } catch (e: Exception) { e.printStackTrace() }
                        }
                    }
                }
                is DataState.Failure -> it.showRequestError(this)
            }
        }
    }

    // Falls back to an empty 20x20 bitmap when the drawable cannot be loaded
    private fun loadIconBitmap(iconRes: Int): Bitmap {
        var drawable: Drawable? =
            ContextCompat.getDrawable(applicationContext, iconRes)
        // This bitmap is returned only when getDrawable gives null.
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        if (drawable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                // Before Lollipop the drawable is wrapped and mutated so that drawing it here gets
                // its own state, separate from other users of the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate()
            val bm = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bm)
            // Setting bounds to the whole canvas makes the drawable fill the bitmap at its
            // intrinsic size.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bm
        } else {
            return bitmap
        }
    }

    override fun onMapSetupComplete() {
    }

    /**
     * The text comes from the visit record passed in the intent, not from the loaded map data, and
     * is set only after a successful load.
     */
    fun showGeofenceDetails() {
        binding.tvGeoFenceNo.text = geoFenceItem.geofenceNo
        binding.tvArrivalLocation.text = geoFenceItem.arrivalLocation
        binding.tvDepartLocation.text = geoFenceItem.departLocation
        binding.tvArrivalTime.text = geoFenceItem.arrivalTime
        binding.tvDepartureTime.text = geoFenceItem.departureTime
        binding.tvDuration.text = geoFenceItem.duration
        binding.tvTravelDistance.text = geoFenceItem.travelDistance
        binding.tvDistanceUnit.text = geoFenceItem.distanceUnit
    }
}
