/*
 * Shows one fuel trip on a map. The trip summary arrives as an intent extra: it fills a
 * bottom-sheet panel and sets startCalendar and endCalendar. Those two calendars then drive the
 * toolbar title, the path request and the playback extras. Once the base map reports it is ready,
 * the trip's GPS path is fetched for that range and drawn as a polyline with start and end
 * markers, and the points are kept in path. The sheet header's height becomes the map's bottom
 * padding, and each expand or collapse of the sheet re-fits the camera to the stored path.
 */
package welratec.jalsavo.reports.brilevel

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
import app.api.ListResponse
import api.BaseMapActivity
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader
import app.ui.helpers.DialogHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.gson.Gson
import com.welratec.manager.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.binding.TripDetailMapBinding as ActivityTripDetailMapBinding
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.models.TripListItem as FuelTripListItem
import welratec.jalsavo.models.PlayPathItem

/**
 * The base class inflates the binding through the passed inflate reference and hosts the map in
 * the container named below.
 */
class FuelTripDetailMapActivity : BaseMapActivity<ActivityTripDetailMapBinding>(
    ActivityTripDetailMapBinding::inflate
) {

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    /**
     * Deserialized from the "fuelTripDetailData" extra; it supplies the panel texts, the start and
     * end millis and the driver phone numbers.
     */
    private lateinit var tripData: FuelTripListItem.TripData

    /**
     * Stays 0 when the extra is absent; it is sent both to the path request and to playback.
     */
    private var vehicleId = 0

    /**
     * Appended to the average and maximum speed texts and forwarded to playback, while
     * speedUnitFirst is appended only to the travel distance.
     */
    private var speedUnit: String? = null

    private var speedUnitFirst: String? = null

    private var vehicleType: String? = null

    /**
     * Bottom map padding in pixels; it stays 0 until drawPath records the header height, so
     * padding applied before a path is drawn leaves no room for the sheet.
     */
    private var bottomPadding: Int = 0

    private var vehicleNo: String = ""

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        bottomSheetBehavior = BottomSheetBehavior.from(binding.panelBottomSheet.root)
        // The callback re-pads the map and re-fits the camera on every expand or collapse.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetCallback())
        if (intent != null) {
            tripData = intent.getSerializableExtra("fuelTripDetailData") as FuelTripListItem.TripData

            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNo = intent.getStringExtra("vehicleNo") ?: ""
            speedUnit = intent.getStringExtra("speedUnit")
            speedUnitFirst = intent.getStringExtra("speedUnitFirst")
            vehicleType = intent.getStringExtra("vehicleType")

            // Copying the trip millis here fixes the time window used by the title, fetchTripPath
            // and the playback extras.
            startCalendar.timeInMillis = tripData.startMillis
            endCalendar.timeInMillis = tripData.endMillis

            populateTripDetails()
        }
        // The title follows the session's time format, whereas fetchTripPath always sends a fixed
        // 24-hour pattern to the server.
        val fromDateStr = DateFormatter.formatDate(
            "dd-MM-yyyy ${DateFormatter.getTimeFormat(session)}",
            startCalendar.time
        )
        val toDateStr = DateFormatter.formatDate(
            "dd-MM-yyyy ${DateFormatter.getTimeFormat(session)}",
            endCalendar.time
        )
        val title = "$fromDateStr - $toDateStr"
        setTitleAndSubtitle(vehicleNo, title)

        // Any state other than expanded, including mid-drag, is treated as collapsed and expands
        // the sheet.
        binding.panelBottomSheet.header.setOnClickListener { view ->
            if (bottomSheetBehavior.state == STATE_EXPANDED) {
                bottomSheetBehavior.state = STATE_COLLAPSED
            } else {
                bottomSheetBehavior.state = STATE_EXPANDED
            }
        }

        binding.panelBottomSheet.btnCall.setOnClickListener { view ->
            if (tripData.driverInfo.isNotEmpty()) {
                // Each driver contributes both no1 and no2 and empty strings are dropped, but
                // duplicates are kept. Example: drivers ("98…", "") and ("", "") leave one number,
                // which opens the call-or-SMS dialog directly; zero numbers show a toast; two or
                // more open a picker whose index maps back into finalList.
                val numbers = ArrayList<String>()
                tripData.driverInfo.forEach {
                    numbers.add(it.no1)
                    numbers.add(it.no2)
                }
                val finalList = numbers.filter { it != "" }.toList()
                if (finalList.isEmpty()) {
                    showToast(getString(R.string.mobile_number_not_available))
                } else if (finalList.size == 1) {
                    showCallOrSmsDialog(finalList.first())
                } else {
                    DialogHelper.showChoiceDialog(this,
                        getString(R.string.select_phone_number),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        finalList.toTypedArray(),
                        false,
                        object : DialogHelper.ItemChoiceListener {
                            override fun onItemSelected(position: Int) {
                                showCallOrSmsDialog(finalList[position])
                            }

                            override fun onNegativeClicked() {}
                        })
                }
            } else {
                showToast(getString(R.string.mobile_number_not_available))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback_and_window, menu)
        // The shared playback-and-window menu is reused with only the playback item left visible.
        menu.findItem(R.id.menu_window).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_playback -> {
                // Playback opens only when location is enabled; otherwise a permission request is
                // made, and in both cases the event still goes to super.
                if (!isLocationEnabled()) {
                    requestLocationPermission()
                } else {
                    val intent =
                        Intent(
                            applicationContext,
                            PlaybackActivity::class.java
                        )
                    intent.putExtra("vehicleId", vehicleId)
                    intent.putExtra("speedUnit", speedUnit)
                    intent.putExtra("vehicleType", vehicleType)
                    // fromTripDetail tells playback to use the passed from and to millis for this
                    // trip's range.
                    intent.putExtra("fromTripDetail", true)
                    intent.putExtra("from", startCalendar.timeInMillis)
                    intent.putExtra("to", endCalendar.timeInMillis)
                    startActivity(intent)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Decoded points of the latest response; the bottom-sheet callback reads it again to re-fit
     * the camera.
     */
    val path = ArrayList<LatLng>()

    override fun onMapSetupComplete() {
        // Posting defers the padding until the sheet has been laid out; it uses whatever
        // bottomPadding holds at that moment.
        binding.panelBottomSheet.root.post {
            setMapPadding(30, 30, 30, bottomPadding)
        }
        // Without location enabled, no path is requested and the map stays empty.
        if (isLocationEnabled()) {
            fetchTripPath()
        }
    }


    private fun fetchTripPath() {
        // A fixed 24-hour pattern keeps the server query independent of the user's 12- or 24-hour
        // display setting.
        val fromDate = DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time)
        val toDate = DateFormatter.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time)
        Log.e("DATE", " Trip Detail Map fromDate :$fromDate\n toDate$toDate")
        setProgressVisible(true)
        vtsService.getTripPath(session.userId, vehicleId, fromDate, toDate)
            .enqueue(object : Callback<ListResponse> {
                override fun onResponse(
                    call: Call<ListResponse>,
                    response: Response<ListResponse>
                ) {
                    try {
                        // Clearing first stops a repeated response from appending to the previous
                        // points.
                        path.clear()
                        setProgressVisible(false)
                        // A failed or empty body, or null data, shows a server error. An empty
                        // list, or a PATH array with fewer than two points, shows no data.
                        // Otherwise only the first record is used, and each PATH element is parsed
                        // as a PlayPathItem whose position is appended.
                        if (response.body()?.isSuccess() == true) {
                            val list = response.body()?.getData()
                            if (list != null) {
                                if (list.size > 0) {
                                    val tripDetail = list.get(0)
                                    val pathList = tripDetail.getAsJsonArray("PATH")
                                    if (pathList.size() > 1) {
                                        pathList.forEach { item ->
                                            val playPathItem = Gson().fromJson(
                                                item.toString(),
                                                PlayPathItem::class.java
                                            )
                                            path.add(playPathItem.position)
                                        }
                                        drawPath(path)
                                    } else {
                                        showMessage(getString(R.string.no_data))
                                    }
                                } else {
                                    showMessage(getString(R.string.no_data))
                                }
                            } else {
                                showServerError()
                            }
                        } else {
                            showServerError()
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        showMessage("error")
                    }
                }

                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                    // A network-level failure hides progress and shows the server-error text with
                    // a literal suffix attached.
                    setProgressVisible(false)
                    showMessage(getString(R.string.oops_something_wrong_server) + "onFailure")
                }
            })
    }

    private fun showCallOrSmsDialog(number: String) {
        val items = arrayOf(getString(R.string.call), getString(R.string.sms))
        DialogHelper.showChoiceDialog(this,
            number,
            getString(R.string.ok),
            getString(R.string.cancel),
            items,
            false,
            object : DialogHelper.ItemChoiceListener {
                override fun onItemSelected(position: Int) {
                    // ACTION_DIAL only opens the dialer prefilled with the number, so no call is
                    // placed from here. A number equal to "NONUMBER" in any letter case skips both
                    // branches and reaches the toast.
                    if (position == 0) { //call
                        if (!number.equals("NONUMBER", true)) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$number")
                            startActivity(intent)
                            return
                        }
                    } else { //sms
                        if (!number.equals("NONUMBER", true)) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number"))
                            startActivity(intent)
                            return
                        }
                    }
                    showToast(getString(R.string.mobile_number_not_available))
                }

                override fun onNegativeClicked() {}
            })
    }

    /**
     * Any exception while filling the panel is only printed, so the fields set before it keep
     * their values and the rest stay unchanged.
     */
    private fun populateTripDetails() {
        try {
            binding.panelBottomSheet.tvTravelDistance.text = "${tripData.travelDistance} $speedUnitFirst"
            binding.panelBottomSheet.tvRunningTime.text = tripData.runningTime
            binding.panelBottomSheet.tvIdleTime.text = tripData.idleTime
            binding.panelBottomSheet.tvTravelDuration.text = tripData.travelDuration
            binding.panelBottomSheet.tvAvgSpeed.text = "${tripData.avrageSpeed} $speedUnit"
            binding.panelBottomSheet.tvMaxSpeed.text = "${tripData.maxSpeed} $speedUnit"
            binding.panelBottomSheet.tvAlerts.text = tripData.alerts
            binding.panelBottomSheet.tvDriverName.text = tripData.driverName
            setTimeWithLocation(binding.panelBottomSheet.tvStartLocation, tripData.startTime, tripData.startLocation)
            setTimeWithLocation(binding.panelBottomSheet.tvEndLocation, tripData.endTime, tripData.endLocation)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun drawPath(path: ArrayList<LatLng>) {

        // An empty list draws nothing and leaves the padding and peek height untouched.
        if (path.size > 0) {
            drawPolyline(color = ContextCompat.getColor(this, R.color.colorPrimary), strokeWidth = 6, data = path)
            val sourceIcon = IconLoader(this).load("start")
            addMarker(path[0], sourceIcon, 0.2f, 1f, 0f, null)
            val destIcon = IconLoader(this).load("end")
            addMarker(path[path.size - 1], destIcon, 0.2f, 1f, 0f, null)
            onBoundsRequested(padding = 100, points = path, animate = true)
            // The peek height is set after layout so the collapsed sheet shows exactly the header.
            // bottomPadding is read right away, though, so it takes the header's current measured
            // height.
            binding.panelBottomSheet.header.post {
                bottomSheetBehavior.peekHeight =
                    binding.panelBottomSheet.header.height
            }
            bottomPadding = binding.panelBottomSheet.header.height
            setMapPadding(0, 0, 0, bottomPadding)
        }
    }

    /**
     * Only the time prefix is coloured. Example: time "10:05" and location "Main Rd" give "10:05
     * Main Rd", with the dark span covering indexes 0 to 5 and the location left in the default
     * colour.
     */
    private fun setTimeWithLocation(textView: AppCompatTextView, time: String, location: String) {
        val text = "$time $location"
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_dark
                )
            ),
            0,
            time.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Keeps the camera framing the path whenever the sheet settles, so the route is not hidden
     * under the panel.
     */
    private inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_EXPANDED -> {
                    // Expanded uses bottomPadding recorded by drawPath, not the expanded sheet's
                    // height.
                    setMapPadding(30, 30, 30, bottomPadding)
                    onBoundsRequested(padding = 100, points = path, animate = true)
                }
                STATE_COLLAPSED -> {
                    // Collapsed resets the peek height after layout and pads by the header's
                    // current height before re-fitting to path.
                    binding.panelBottomSheet.header.post {
                        bottomSheetBehavior.peekHeight =
                            binding.panelBottomSheet.header.height
                    }
                    setMapPadding(30, 30, 30, binding.panelBottomSheet.header.height)
                    onBoundsRequested(padding = 100, points = path, animate = true)
                }
            }
        }

        /**
         * Nothing is updated during a drag; padding changes only when a settled state is reported.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
}
