/*
 * Draws a vehicle's route on a map between an AC detail item's start and reach times. onCreate
 * reads the item and the vehicle from the intent and sets the calendars. Once the base map reports
 * setup complete, loadPathData fetches an encoded path on the io scheduler and handles it on the
 * main thread. It decodes the path with PolyUtil, fills the bottom sheet's start and end text,
 * draws the polyline and markers, and fits the camera. The marker and polyline handles are kept so
 * that a reload can first pass them to the base removal handlers.
 */
package welratec.jalsavo.reports.ac

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import api.BaseMapActivity
import api.BaseObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import com.google.maps.android.PolyUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.map.DateFormatter
import app.map.IconLoader
import app.api.ApiResponse
import app.binding.FuelUsageDetailMapBinding as ActivityFuelUsageDetailMapBinding
import welratec.jalsavo.models.AcDetailItem
import welratec.jalsavo.models.PathDataModel

class AcDetailMapActivity :
    BaseMapActivity<ActivityFuelUsageDetailMapBinding>(ActivityFuelUsageDetailMapBinding::inflate) {

    /**
     * Assigned only in onCreate, and only when intent is non-null.
     */
    private lateinit var acDetailItem: AcDetailItem
    private var vehicleId = 0
    private var vehicleNo: String? = null

    /**
     * Opaque handles returned by addMarker and drawPolyline. They are kept so loadPathData can
     * hand them back for removal before redrawing.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null

    private var polyline: Any? = null

    private lateinit var bsTrip: BottomSheetBehavior<*>
    private lateinit var alPath: ArrayList<LatLng>

    private var markerIconCache: IconLoader? = null

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()

        bsTrip = BottomSheetBehavior.from(binding.panelBottomSheet.root)
        // With skipCollapsed, a sheet dragged down from expanded goes straight to hidden instead
        // of stopping at collapsed.
        bsTrip.skipCollapsed = true
        alPath = ArrayList()
        markerIconCache = IconLoader(this)
        if (intent != null) {
            acDetailItem = intent.getSerializableExtra("acDetailData") as AcDetailItem
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo")
            // The time window comes from the item's start and reach millis, not from the "from"
            // and "to" extras.
            startCalendar.timeInMillis = acDetailItem.startMillis
            endCalendar.timeInMillis = acDetailItem.reachMillis
        }
        // Throws if the "vehicleNo" extra is missing, because of the !! assertion.
        setActionBarTitle(vehicleNo!!)
    }

    override fun onMapSetupComplete() {
        // The posted block runs after a layout pass, so the header height has been measured by
        // then.
        binding.panelBottomSheet.root.post {     // <— wait until layout ready
            measureBottomSheet()
        }
        // When isLocationEnabled returns false, no path is requested and the map shows no route.
        if (isLocationEnabled()) {
            loadPathData()
        }
    }

    private fun loadPathData() {
        // Both bounds are sent as "yyyy-MM-dd HH:mm:ss" strings built from the calendars set in
        // onCreate.
        val fromDate = DateFormatter.format("yyyy-MM-dd HH:mm:ss", startCalendar.time)
        val toDate = DateFormatter.format("yyyy-MM-dd HH:mm:ss", endCalendar.time)
        Log.e("DATE", " Trip Detail Map fromDate :${fromDate}\n toDate" + toDate)
        // Earlier drawings are handed to the base handlers before the new request. The fields
        // themselves are not reset to null.
        startMarker?.let { onMarkerIconClick(it) }
        endMarker?.let { onMarkerIconClick(it) }
        polyline?.let {
            onPolylineRemove(it)

        }
        setProgressVisible(true)
        vtsService.getPathData(session.userId, vehicleId, fromDate, toDate)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<PathDataModel>>(this) {
                override fun onSuccess(response: ApiResponse<PathDataModel>) {
                    // Null data or a null pathData decodes the empty string to an empty list, so
                    // drawRouteMarkers then draws nothing.
                    alPath = PolyUtil.decode(response.getData()?.pathData ?: "") as ArrayList<LatLng>
                    // Null startInfo or endInfo parts are interpolated into the text as "null".
                    binding.panelBottomSheet.tvStartInfo.text =
                        "${response.getData()?.startInfo?.departTime} ${response.getData()?.startInfo?.location}"
                    binding.panelBottomSheet.tvEndInfo.text =
                        "${response.getData()?.endInfo?.reachedTime} ${response.getData()?.endInfo?.location}"
                    drawRouteMarkers()
                    // Posting waits for the header to lay out again with the new text before its
                    // height is read.
                    binding.panelBottomSheet.header.post {
                        setupBottomSheet()
                    }
                }
            })

    }

    private fun setupBottomSheet() {
        // The peek height equals the header height, so the collapsed sheet shows only the header.
        bsTrip.peekHeight = binding.panelBottomSheet.header.height
        bsTrip.state = BottomSheetBehavior.STATE_COLLAPSED

    }

    private fun drawRouteMarkers() {
        // With an empty path, nothing is drawn and the camera is left unchanged.
        if (alPath.size > 0) {
            polyline = drawPolyline(Color.BLUE, 6, alPath)
            // Any exception while adding markers is caught and printed. The polyline has already
            // been drawn by then and stays on the map.
            try {
                val start = alPath[0]
                startMarker = addMarker(
                    start,
                    markerIconCache?.load("start")!!,
                    0.0f, 1.0f, 0.0f, null
                )
                // For a one-point path, start and end resolve to the same LatLng, so both markers
                // share a position.
                val end = alPath[alPath.size - 1]
                endMarker = addMarker(
                    end,
                    markerIconCache?.load("end")!!,
                    0.0f, 1.0f, 0.0f, null
                )
                // Fits the camera to every decoded point, using 150 as the padding argument.
                onBoundsRequested(150, alPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun measureBottomSheet() {
        binding.panelBottomSheet.header.height
    }

    companion object

}
