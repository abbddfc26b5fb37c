/*
 * Shows the recorded route of one fuel-usage trip on a map, with the trip's start and end shown in
 * a bottom sheet. onCreate reads the trip item, vehicle id and vehicle number from the intent,
 * fills the two location texts and copies the trip's start and reach times into the inherited
 * calendars. When the base class reports that the map is ready, fetchTripPath asks the service for
 * the path in that time window. It parses the first result's PATH array into alPath and the bounds
 * builder, then drawTripPath draws the line, adds start and end markers and asks the base class to
 * frame the route.
 */
package welratec.jalsavo.reports.fuelusage

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import app.api.ListResponse
import app.map.DateFormatter
import app.map.IconLoader
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.binding.FuelUsageDetailMapBinding as ActivityFuelUsageDetailMapBinding
import welratec.jalsavo.models.FuelUsageDetailItem
import welratec.jalsavo.models.PlayPathItem

class FuelUsageDetailMapActivity :
    BaseMapActivity<ActivityFuelUsageDetailMapBinding>(ActivityFuelUsageDetailMapBinding::inflate) {

    private var vehicleId: Int = 0
    private var vehicleNo: String? = null
    /**
     * Assigned only when the activity has an intent; showTripLocations reads it.
     */
    private lateinit var fuelUsageDetail: FuelUsageDetailItem

    private lateinit var bsTrip: BottomSheetBehavior<*>
    /**
     * Path points in server order, so index 0 becomes the start marker and the last index becomes
     * the end marker. It is cleared on every successful response before it is refilled.
     */
    private lateinit var alPath: ArrayList<LatLng>
    /**
     * Created at the end of onCreate, before any network callback can run, and it takes in every
     * parsed point.
     */
    private var boundsBuilder: LatLngBounds.Builder? = null

    private var markerIconFactory: IconLoader? = null

    /**
     * These hold whatever addMarker and drawPolyline return, typed Any, and this class only hands
     * them back to base-class hooks.
     */
    private var startMarker: Any? = null
    private var endMarker: Any? = null
    private var polyline: Any? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()

        bsTrip = BottomSheetBehavior.from(binding.panelBottomSheet.root)
        // Posted so the content has been laid out and has a real height. The peek height then
        // equals the content height, so the collapsed sheet shows all of it.
        binding.panelBottomSheet.bottomSheetContent.post {
            bsTrip.setPeekHeight(binding.panelBottomSheet.bottomSheetContent.height)
            bsTrip.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        bsTrip.skipCollapsed = true
        bsTrip.setBottomSheetCallback(null)

        alPath = arrayListOf()
        markerIconFactory = IconLoader(this)

        if (intent != null) {
            fuelUsageDetail =
                intent.getSerializableExtra("tripDetailData") as FuelUsageDetailItem
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo")

            // These two instants set the query window that fetchTripPath formats and sends.
            startCalendar.timeInMillis = fuelUsageDetail.startMillis
            endCalendar.timeInMillis = fuelUsageDetail.reachMillis

            showTripLocations()
        }
        setActionBarTitle(vehicleNo!!)

        boundsBuilder = LatLngBounds.Builder()
    }

    override fun getFragmentContainerId() = R.id.mapContainer

    /**
     * Any exception while building the texts is printed and swallowed, and the views keep their
     * previous text.
     */
    private fun showTripLocations() {
        try {
            setLocationText(
                binding.panelBottomSheet.tvStartLocation,
                fuelUsageDetail.startTime,
                fuelUsageDetail.startLocation
            )
            setLocationText(
                binding.panelBottomSheet.tvEndLocation,
                fuelUsageDetail.reachTime,
                fuelUsageDetail.reachLocation
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The path is requested only once the map is ready and location is enabled; otherwise nothing
     * is drawn.
     */
    override fun onMapSetupComplete() {
        binding.panelBottomSheet.root.post {
            // The measured height is read but not used
            binding.panelBottomSheet.bottomSheetContent.height
        }

        if (isLocationEnabled())
            fetchTripPath()
    }

    /**
     * For example, time "10:05" and location "Depot" give "10:05 Depot", and the span over 0..5
     * colours only "10:05" with color_dark. Exclusive bounds keep text inserted at either edge
     * from taking the colour.
     */
    private fun setLocationText(view: AppCompatTextView, time: String, location: String) {
        val text = "$time $location"
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_dark)),
            0,
            time.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun fetchTripPath() {
        // Both ends of the window use the same pattern: day-month-year with 24-hour time and
        // seconds.
        val fDate = DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time)
        val tDate = DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time)

        Log.e("DATE", " Trip Detail Map fromDate :$fDate\n toDate$tDate")

        // Objects left from an earlier draw are passed to the base hooks before a new request is
        // sent.
        startMarker?.let { onMarkerIconClick(it) }
        endMarker?.let { onMarkerIconClick(it) }

        polyline?.let { onPolylineRemove(it) }

        setProgressVisible(true)
        vtsService.getTripPath(
            session.userId,
            vehicleId,
            fDate,
            tDate
        ).enqueue(object : Callback<ListResponse> {
            override fun onResponse(
                call: Call<ListResponse>,
                response: Response<ListResponse>
            ) {
                try {
                    setProgressVisible(false)
                    // A null body, an unsuccessful result or null data each lead to
                    // showServerError. An empty list or a short PATH leads to the no_data message.
                    response.body()?.let {

                        if (it.isSuccess()) {
                            alPath.clear()
                            it.getData()?.let { list ->
                                var hasData = false

                                if (list.isNotEmpty()) {
                                    val gson = Gson()
                                    // Only the first element is used. If it has no PATH member,
                                    // the size call on pathList throws, and the outer catch shows
                                    // "error".
                                    val tripDetail: JsonObject = list[0]
                                    val pathList: JsonArray =
                                        tripDetail.getAsJsonArray("PATH")

                                    // At least two points are required, so a single-point path is
                                    // reported as no data.
                                    if (pathList.size() > 1) {
                                        hasData = true
                                        var i = 0
                                        val size = pathList.size()
                                        while (i < size) {
                                            // Each element is turned back into a string and parsed
                                            // into a PlayPathItem, and only its position is kept.
                                            val curTripPath: PlayPathItem =
                                                gson.fromJson(
                                                    pathList.get(i).toString(), PlayPathItem::class.java
                                                )
                                            alPath.add(curTripPath.position)
                                            boundsBuilder!!.include(curTripPath.position)
                                            i++
                                        }
                                        drawTripPath()
                                    } else {
                                        hasData = false
                                    }
                                }
                                if (!hasData) {
                                    showMessage(getString(R.string.no_data))
                                }

                            } ?: showServerError()
                        } else {
                            showServerError()
                        }
                    } ?: showServerError()

                } catch (e: Exception) {
                    // Parsing or drawing failures from a response end here rather than in
                    // onFailure.
                    e.printStackTrace()
                    showMessage("error")
                }
            }

            override fun onFailure(
                call: Call<ListResponse>,
                t: Throwable
            ) {
                // Runs for transport failures, so the progress indicator must be hidden here too.
                setProgressVisible(false)
                showMessage(getString(R.string.oops_something_wrong_server) + "onFailure")
            }

        })
    }


    private fun drawTripPath() {
        // Guards the index reads below, although fetchTripPath calls this only after adding at
        // least two points.
        if (alPath.size > 0) {
            polyline = drawPolyline(Color.BLUE, 6, alPath)

            try {
                val startLatLng = alPath[0]
                // If the icon factory is null or load returns null, the non-null assertion throws.
                // The catch then leaves the polyline drawn with no markers and the route unframed.
                val startMarkerBitmap = markerIconFactory?.load("start")
                startMarker = addMarker(startLatLng, startMarkerBitmap!!, 0f, 1f, 0f, null)

                val endLatLng = alPath[alPath.size - 1]
                val endMarkerBitmap = markerIconFactory?.load("end")
                endMarker = addMarker(endLatLng, endMarkerBitmap!!, 0f, 1f, 0f, null)

                // Called last, so the route is framed only after both markers have been added.
                onBoundsRequested(150, alPath, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
