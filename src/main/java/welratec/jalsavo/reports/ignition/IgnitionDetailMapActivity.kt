/*
 * Shows one ignition record's trip on a map. onCreate reads the record, vehicle id and vehicle
 * number from the launching intent, and copies the record's start and reach times into
 * startCalendar and endCalendar. When the base map class reports that setup is complete,
 * loadPathData requests the path for that time window. On success it decodes the returned
 * polyline, fills the bottom sheet with start and end info, and calls drawPath to draw the route
 * with start and end markers. The marker and polyline fields keep what is on the map, so the next
 * load can remove it first.
 */
package welratec.jalsavo.reports.ignition

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import app.api.ApiResponse
import app.binding.FuelUsageDetailMapBinding as ActivityFuelUsageDetailMapBinding
import app.map.DateFormatter
import app.map.IconLoader
import api.BaseMapActivity
import api.BaseObserver
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.PolyUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.welratec.manager.R
import welratec.jalsavo.models.IgnitionDetailItem
import welratec.jalsavo.models.PathDataModel

class IgnitionDetailMapActivity : BaseMapActivity<ActivityFuelUsageDetailMapBinding>(ActivityFuelUsageDetailMapBinding::inflate) {

    /**
     * Set in onCreate from the "ignitionDetailData" extra; only its startMillis and reachMillis
     * are used here, to fix the query window.
     */
    private lateinit var ignitionDetail: IgnitionDetailItem
    private var vehicleId: Int = 0
    private lateinit var alPath: ArrayList<LatLng>
    private lateinit var bsTrip: BottomSheetBehavior<*>
    /**
     * Map objects from the last drawPath, kept so loadPathData can take them off the map before
     * drawing a new path.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var pathPolyline: Any? = null
    private var vehicleNo: String? = null
    private var mapIconHelper: IconLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()

        // The sheet starts collapsed, and its peek height is set only after data arrives, once the
        // header has been laid out.
        bsTrip = BottomSheetBehavior.from(binding.panelBottomSheet.root)
        bsTrip.state = BottomSheetBehavior.STATE_COLLAPSED
        bsTrip.skipCollapsed = true
        bsTrip.setBottomSheetCallback(null)
        alPath = arrayListOf()
        mapIconHelper = IconLoader(this)
        intent?.let {
            ignitionDetail = it.getSerializableExtra("ignitionDetailData") as IgnitionDetailItem
            vehicleId = it.getIntExtra("vehicleId", 0)
            vehicleNo = it.getStringExtra("vehicleNo")
            startCalendar.timeInMillis = ignitionDetail.startMillis
            endCalendar.timeInMillis = ignitionDetail.reachMillis
        }
        // vehicleNo!! throws if the launching intent carried no "vehicleNo" string extra.
        setActionBarTitle(vehicleNo!!)
    }

    override fun onMapSetupComplete() {
        // Path data is requested only when isLocationEnabled() is true; otherwise the map stays
        // empty.
        if (isLocationEnabled()) {
            loadPathData()
        }
    }

    private fun loadPathData() {
        // The request carries these formatted strings for the window set in onCreate rather than
        // the millis values.
        val fromDateStr = DateFormatter.format("yyyy-MM-dd HH:mm:ss", startCalendar.time)
        val toDateStr = DateFormatter.format("yyyy-MM-dd HH:mm:ss", endCalendar.time)

        Log.e("DATE", " Trip Detail Map " + "fromDate :" + fromDateStr + "\n toDate" + toDateStr)

        // Clears the markers and polyline of any earlier load so a repeated call does not stack
        // paths on the map.
        startMarker?.let { onMarkerIconClick(it) }
        endMarker?.let { onMarkerIconClick(it) }
        pathPolyline?.let { onPolylineRemove(it) }
        setProgressVisible(true)
        val pathDataRequestCall = vtsService.getPathData(
            session.userId,
            vehicleId,
            fromDateStr,
            toDateStr
        )


        // Runs the request on the io scheduler and delivers the result on the main thread, which
        // the view and map updates in onSuccess require.
        pathDataRequestCall.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<PathDataModel>>(this) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(t: ApiResponse<PathDataModel>) {
                    // A missing pathData is replaced by an empty string before decoding, and
                    // drawPath draws nothing unless the decoded list has points.
                    alPath = PolyUtil.decode(t.getData()?.pathData ?: "") as ArrayList<LatLng>
                    binding.panelBottomSheet.tvStartInfo.text = t.getData()?.startInfo?.departTime + " " + t.getData()?.startInfo?.location
                    binding.panelBottomSheet.tvEndInfo.text = t.getData()?.endInfo?.reachedTime + " " + t.getData()?.endInfo?.location
                    drawPath()
                    // Posting defers the peek height until after layout, so header.height reflects
                    // the laid-out header.
                    binding.panelBottomSheet.bottomSheetContent.post {
                        bsTrip.setPeekHeight(binding.panelBottomSheet.header.height)
                        bsTrip.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                }
            })
    }

    private fun drawPath() {
        // With no decoded points, nothing is drawn.
        if (alPath.size > 0) {
            pathPolyline = drawPolyline(Color.BLUE, 6, alPath)
            try {
                // The start marker goes on the first decoded point and the end marker on the last;
                // for a single-point path both sit on the same point.
                startMarker = addMarker(
                    alPath[0],
                    mapIconHelper?.load("start")!!,
                    0f,
                    1f,
                    0f,
                    null
                )
                endMarker = addMarker(
                    alPath[alPath.size - 1],
                    mapIconHelper?.load("end")!!,
                    0f,
                    1f,
                    0f,
                    null
                )
                onBoundsRequested(150, alPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getFragmentContainerId(): Int {
        return R.id.mapContainer
    }

    companion object
}
