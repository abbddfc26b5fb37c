/*
 * Shows one trip on a map, with a bottom sheet that holds its figures and offers to call or text
 * the driver. onCreate reads the trip and vehicle details from the launching intent, sets the
 * shared start and end calendars from the trip, and fills the sheet. When the map is ready,
 * fetchTripPath requests the path for that time range and fills pathPoints, and drawPath draws it.
 * The sheet callback then uses pathPoints and the header height to pad the map and refit the
 * camera. The menu passes the same range on to PlaybackActivity.
 */
package welratec.jalsavo.reports.tripsummary

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import api.BaseMapActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import app.ui.helpers.DialogHelper
import com.google.gson.Gson
import app.api.ListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.binding.TripDetailMapBinding as ActivityTripDetailMapBinding
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.models.PlayPathItem
import welratec.jalsavo.models.TripListItem
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader

class TripDetailMapActivity :
    BaseMapActivity<ActivityTripDetailMapBinding>(ActivityTripDetailMapBinding::inflate) {
    /**
     * Controls the trip panel; the header click toggles it, and BottomSheetListener pads the map
     * again on each state change.
     */
    private lateinit var bsTrip: BottomSheetBehavior<*>
    /**
     * Header height used as the map's bottom padding; it stays 0 until drawPath records it.
     */
    private var bottomSheetHeight: Int = 0
    private var vehicleNo: String = ""
    private var vehicleType: String? = null
    private var speedUnit: String? = null
    private var speedUnitFirst: String? = null
    private lateinit var tripData: TripListItem.TripData
    private var vehicleId: Int = 0
    /**
     * Filled by fetchTripPath, and cleared at the start of every response before parsing, so an
     * error or empty result leaves it empty; BottomSheetListener reads it to refit the camera.
     */
    val pathPoints: ArrayList<LatLng> = arrayListOf()

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()

        bsTrip = BottomSheetBehavior.from(binding.panelBottomSheet.root)
        bsTrip.addBottomSheetCallback(BottomSheetListener())

        intent?.let {
            // The caller must supply tripDetailData, because casting a missing extra to this
            // non-null type throws.
            tripData = it.getSerializableExtra("tripDetailData") as TripListItem.TripData
            vehicleId = it.getIntExtra("vehicleId", 0)
            vehicleNo = it.getStringExtra("vehicleNo") ?: ""
            speedUnit = it.getStringExtra("speedUnit")
            speedUnitFirst = it.getStringExtra("speedUnitFirst")
            vehicleType = it.getStringExtra("vehicleType")
            // The trip's own start and end times define the requested range
            startCalendar.timeInMillis = tripData.startMillis
            endCalendar.timeInMillis = tripData.endMillis
            bindTripDetails()
        }

        // The title uses the time format chosen by the session, while fetchTripPath sends the same
        // instants in a fixed 24-hour pattern.
        val from = DateFormatter.format(
            "dd-MM-yyyy " + DateFormatter.getTimeFormat(session),
            startCalendar.time
        )
        val to = DateFormatter.format(
            "dd-MM-yyyy " + DateFormatter.getTimeFormat(session),
            endCalendar.time
        )
        val title = "$from - $to"
        setTitleAndSubtitle(vehicleNo, title)

        binding.panelBottomSheet.header.setOnClickListener {
            // Only an expanded sheet collapses; any other state, including one still settling, is
            // sent to expanded.
            if (bsTrip.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsTrip.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bsTrip.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        binding.panelBottomSheet.btnCall.setOnClickListener {
            // Each driver entry adds both no1 and no2, and empty strings are then dropped. For
            // example, entries ("98", "") and ("", "") leave one number, so the call options open
            // at once. None leads to the toast, and two or more open a picker whose index selects
            // from driverMobile.
            if (tripData.driverInfo.isNotEmpty()) {
                val numbers = mutableListOf<String>()
                tripData.driverInfo.forEach {
                    numbers.add(it.no1)
                    numbers.add(it.no2)
                }
                val driverMobile = numbers.filter { it != "" }.toList()
                if (driverMobile.isEmpty()) {
                    showToast(getString(R.string.mobile_number_not_available))
                } else if (driverMobile.size == 1) {
                    val mobileNumber = driverMobile.first()
                    showCallOptions(mobileNumber)
                } else {
                    DialogHelper.showChoiceDialog(
                        this,
                        getString(R.string.select_phone_number),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        data = driverMobile.toTypedArray(),
                        isCancelable = false,
                        itemChoiceListener = object : DialogHelper.ItemChoiceListener {
                            override fun onItemSelected(which: Int) {
                                val selectedNumber = driverMobile[which]
                                showCallOptions(selectedNumber)
                            }

                            override fun onNegativeClicked() {

                            }
                        }
                    )
                }
            } else {
                showToast(getString(R.string.mobile_number_not_available))
            }
        }
    }

    /**
     * The distance gets speedUnitFirst as its suffix and both speeds get speedUnit. An exception
     * is only printed, so fields set before the failing one keep their new text.
     */
    private fun bindTripDetails() = binding.apply {
        try {

            panelBottomSheet.tvTravelDistance.text = "${tripData.travelDistance} $speedUnitFirst"
            panelBottomSheet.tvRunningTime.text = tripData.runningTime
            panelBottomSheet.tvIdleTime.text = tripData.idleTime
            panelBottomSheet.tvTravelDuration.text = tripData.travelDuration
            panelBottomSheet.tvAvgSpeed.text = "${tripData.avrageSpeed} $speedUnit"
            panelBottomSheet.tvMaxSpeed.text = "${tripData.maxSpeed} $speedUnit"
            panelBottomSheet.tvAlerts.text = tripData.alerts
            panelBottomSheet.tvDriverName.text = tripData.driverName
            setAddressText(panelBottomSheet.tvStartLocation, tripData.startTime, tripData.startLocation)
            setAddressText(panelBottomSheet.tvEndLocation, tripData.endTime, tripData.endLocation)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchTripPath() {
        // Both dates come from the calendars set from the trip in onCreate, so the request covers
        // exactly the trip's own range.
        val fromDate = DateFormatter.format("dd-MM-yyyy HH:mm:ss", startCalendar.time)
        val toDate = DateFormatter.format("dd-MM-yyyy HH:mm:ss", endCalendar.time)

        Log.e("DATE", " Trip Detail Map fromDate :$fromDate\n toDate$toDate")
        // The progress indicator is hidden again in both onResponse and onFailure.
        setProgressVisible(true)
        vtsService.getTripPath(session.userId, vehicleId, fromDate, toDate)
            .enqueue(object : Callback<ListResponse> {
                override fun onResponse(
                    call: Call<ListResponse>,
                    response: Response<ListResponse>
                ) {
                    try {
                        pathPoints.clear()
                        setProgressVisible(false)
                        // A null body, an unsuccessful response or null data all fall through to
                        // showServerError; an empty data list shows no_data instead.
                        response.body()?.takeIf { it.isSuccess() }?.getData()?.let { data ->
                            if (data.size > 0) {
                                val pathResponse = data[0]
                                val path = pathResponse.getAsJsonArray("PATH")
                                // At least two points are needed to draw a line, so a single-point
                                // path is reported as no_data. Each element is parsed as a
                                // PlayPathItem, and only its position is kept.
                                if (path.size() > 1) {
                                    for (i in 0 until path.size()) {
                                        val item = path[i]
                                        val playPathItem: PlayPathItem = Gson().fromJson(
                                            item.toString(),
                                            PlayPathItem::class.java
                                        )
                                        pathPoints.add(playPathItem.position)
                                    }
                                    drawPath(pathPoints)
                                } else {
                                    showMessage(getString(R.string.no_data))
                                }
                            } else {
                                showMessage(getString(R.string.no_data))
                            }
                        } ?: showServerError()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parsing failure, such as a missing PATH array, ends up here after
                        // pathPoints has already been cleared.
                        showMessage("error")
                    }
                }

                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                    setProgressVisible(false)
                    showMessage(getString(R.string.oops_something_wrong_server) + "onFailure")
                }

            })

    }

    private fun drawPath(points: ArrayList<LatLng>) {
        // Draws the polyline in the primary colour, with the start icon at the first point and the
        // end icon at the last, then fits the camera to all points with 100 px of padding.
        if (points.size > 0) {
            drawPolyline(color = ContextCompat.getColor(this, R.color.colorPrimary), strokeWidth = 6, data = points)
            addMarker(points[0], IconLoader(this).load("start"), 0.2f, 1.0f, 0f, null)
            addMarker(points[points.size - 1], IconLoader(this).load("end"), 0.2f, 1.0f, 0f, null)

            if (points.size > 0) onBoundsRequested(padding = 100, points = points, animate = true)

            // Collapse the sheet to its header once the header has been laid out
            binding.panelBottomSheet.header.post {
                bsTrip.peekHeight = binding.panelBottomSheet.header.height
            }
            // This read happens at once, not inside the post, so it uses whatever height the
            // header has at that moment; this sets the bottom map padding.
            bottomSheetHeight = binding.panelBottomSheet.header.height
            setMapPadding(0, 0, 0, bottomSheetHeight)
        }
    }

    /**
     * Colours only the date-time prefix. For example, "10:05" and "Main Rd" become "10:05 Main
     * Rd", with characters 0 to 4 in color_dark and the address left in the default colour.
     */
    private fun setAddressText(textView: AppCompatTextView, dateTime: String, address: String) {
        val title = "$dateTime $address"
        val spannableString = Spannable.Factory.getInstance().newSpannable(title)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this@TripDetailMapActivity, R.color.color_dark)),
            0,
            dateTime.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onMapSetupComplete() {
        // Posting delays the padding until the sheet's root has been laid out.
        binding.panelBottomSheet.root.post {
            setMapPadding(30, 30, 30, bottomSheetHeight)
        }
        // The path is requested only when isLocationEnabled returns true; otherwise the map stays
        // without a route.
        if (isLocationEnabled()) {
            fetchTripPath()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback_and_window, menu)
        // The shared menu also holds a window item, which is hidden here so that only playback
        // remains.
        val windowMenu = menu.findItem(R.id.menu_window)
        windowMenu.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Playback receives the trip's range as epoch millis along with fromTripDetail=true.
        // Without location enabled, permission is requested instead. Every item still goes to
        // super.
        if (item.itemId == R.id.menu_playback) {
            if (isLocationEnabled()) {
                startActivity(Intent(applicationContext, PlaybackActivity::class.java).apply {
                    putExtra("vehicleId", vehicleId)
                    putExtra("speedUnit", speedUnit)
                    putExtra("vehicleType", vehicleType)
                    putExtra("fromTripDetail", true)
                    putExtra("from", startCalendar.timeInMillis)
                    putExtra("to", endCalendar.timeInMillis)
                })
            } else {
                requestLocationPermission()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both handled states pad the map and refit it to the path when one exists. Expanded uses the
     * stored bottomSheetHeight; collapsed uses the current header height and refreshes peekHeight
     * once the header is laid out. Dragging, settling and hidden states are ignored.
     */
    private inner class BottomSheetListener :
        BottomSheetBehavior.BottomSheetCallback() {
        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    setMapPadding(30, 30, 30, bottomSheetHeight)
                    if (pathPoints.size > 0) {
                        onBoundsRequested(padding = 100, points = pathPoints, animate = true)
                    }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    binding.panelBottomSheet.header.post {
                        bsTrip.peekHeight = binding.panelBottomSheet.header.height
                    }
                    setMapPadding(30, 30, 30, binding.panelBottomSheet.header.height)
                    if (pathPoints.size > 0) {
                        onBoundsRequested(padding = 100, points = pathPoints, animate = true)
                    }
                }

            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Offers Call (index 0) or SMS (any other index) for one number. A value equal to NONUMBER, in
     * any letter case, gives the not-available toast instead of an intent. ACTION_DIAL only opens
     * the dialer with the number filled in, and SMS opens an sms: URI. The number is asserted
     * non-null, so a null argument throws before the dialog appears.
     */
    private fun showCallOptions(mobileNo: String?) {
        val clickContactList = listOf(
            getString(R.string.call),
            getString(R.string.sms)
        ).toTypedArray()
        DialogHelper.showChoiceDialog(
            this,
            mobileNo!!,
            getString(R.string.ok),
            getString(R.string.cancel),
            data = clickContactList,
            isCancelable = false,
            itemChoiceListener = object : DialogHelper.ItemChoiceListener {
                override fun onItemSelected(which: Int) {
                    if (which == 0) {
                        if (!mobileNo.equals("NONUMBER", ignoreCase = true)) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$mobileNo")
                            startActivity(intent)
                        } else {
                            showToast(getString(R.string.mobile_number_not_available))
                        }
                    } else {
                        if (!mobileNo.equals("NONUMBER", ignoreCase = true)) {
                            val i = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("sms:$mobileNo")
                            )
                            startActivity(i)
                        } else {
                            showToast(getString(R.string.mobile_number_not_available))
                        }
                    }
                }

                override fun onNegativeClicked() {

                }
            }
        )
    }
}
