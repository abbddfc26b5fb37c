/*
 * Loads the user's playback settings first and makes the first route request from onSettings, once
 * they are known. The route answer and the map becoming ready each call drawPlayback, which draws
 * only when both have happened. drawPlayback rebuilds alPath from every trip's points, places the
 * event markers and fills the bottom sheet. Playing is a Handler loop on the main thread:
 * playRunnable advances currentIndex one point per interval and draws the segment just travelled.
 * Seeking or a new speed filter redraws the whole travelled path from the start. The settings
 * dialog's callbacks change the local settingItem and only re-apply visibility, while a new date
 * range asks for the route again.
 */
package welratec.jalsavo.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.BaseMapActivity
import api.BaseObserver
import api.DataState
import api.MapHelper
import app.api.ApiResponse
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader
import app.ui.PlaybackSettingsDialog
import app.ui2.TripTimelineAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewmodel.PlaybackViewModel
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.PlayBackMarkerDetail
import welratec.jalsavo.models.PlaybackSettingItem
import welratec.jalsavo.models.TripWisePlaybackItem
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar
import app.binding.PlaybackBinding as ActivityPlaybackBinding

/**
 * Plays a vehicle's route back over a period (getReplay): the vehicle moves along its points in
 * time order, leaving its path behind, with markers of its stops, idles, alerts, inactive spells
 * and toll crossings; the bottom sheet lists its trips, stops and idles. The single-vehicle view,
 * the travel, trip and fuel-trip details, the object summary detail and the VOR utilisation detail
 * open it with "vehicleId", "speedUnit" and "vehicleType"; with "fromTripDetail" the period is
 * "from" - "to" (milliseconds, date preset "datePosition"), else today. What the map shows follows
 * the user's playback settings (PlaybackSettingsDialog, saved with the user's customization).
 */
class PlaybackActivity : BaseMapActivity<ActivityPlaybackBinding>(PlaybackBindingInflater),
    PlaybackSettingsDialog.PlaybackSettingsListener, TripTimelineAdapter.TripActionListener {

    private lateinit var viewModel: PlaybackViewModel
    private lateinit var settingsDialog: PlaybackSettingsDialog
    private lateinit var timelineAdapter: TripTimelineAdapter
    /**
     * 0 when the extra is missing; it is sent as-is to getReplay.
     */
    private var vehicleId = 0
    private var speedUnit = ""
    private var vehicleType: String? = null
    /**
     * The date preset that ReportDateDialogFilter receives and returns. It stays 1 unless a trip
     * detail opens the screen, where a missing extra gives 0.
     */
    private var selectedDatePosition = 1

    /** The speed that the settings' speed filter offers when it is turned on. */
    var defaultSpeed = DEFAULT_SPEED
    /**
     * Holds the defaults until onSettings replaces it with the saved settings; after that, the
     * dialog callbacks change this object in place.
     */
    private var settingItem = PlaybackSettingItem()
    private var applySpeed = false
    private var isAboveSpeed = true
    /**
     * 0 turns the speed colouring off in segmentColor, whatever applySpeed says.
     */
    private var filterSpeed = 0

    /**
     * Null until the first route answer arrives; drawPlayback and showTimeline do nothing while it
     * is null.
     */
    private var playbackItem: TripWisePlaybackItem? = null
    /** The points of the period's trips in time order, along which the vehicle is played. */
    val alPath = ArrayList<TripWisePlaybackItem.Trip.Path>()
    /** The stops, idles, alerts, inactive spells and tolls on the map, each with its marker. */
    val eventMarkers = ArrayList<Pair<PlayBackMarkerDetail<*>, Any>>()
    /**
     * Trips, stops and idles sorted by date; showTimeline filters it by the selected tab.
     */
    private val timeline = ArrayList<PlayBackMarkerDetail<*>>()
    /**
     * Map objects are held as the base class returns them and handed back to it for removal and
     * visibility.
     */
    private val dataPointMarkers = ArrayList<Any>()
    private val travelledSegments = ArrayList<Any>()
    private val flagMarkers = ArrayList<Any>()
    private var routeLine: Any? = null
    private var vehicleMarker: Any? = null
    /**
     * Set by onMapSetupComplete; drawPlayback waits for it.
     */
    private var isMapReady = false

    /** The index in alPath of the point the vehicle stands at. */
    var currentIndex = 0
        private set
    var isPlaying = false
        private set
    /** The index in SPEED_STEPS of the playing speed. */
    var speedStep = 0
        private set
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run moves one point and, while playing, posts itself again; pause removes the pending
     * run.
     */
    private val playRunnable = Runnable { stepForward() }

    /**
     * Registered as a property, so it exists before the activity starts, as the activity result
     * API requires.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDateFilterResult(it) }

    companion object {
        const val DEFAULT_SPEED = 60
        /** Milliseconds from one point to the next at the first speed step. */
        const val PLAY_INTERVAL = 1000L
        /**
         * With PLAY_INTERVAL at 1000, the delay per point is 1000, 500, 250 and 125 ms.
         */
        val SPEED_STEPS = intArrayOf(1, 2, 4, 8)
        /**
         * Type tags of PlayBackMarkerDetail; isShown, showTimeline and onItemClicked branch on
         * them.
         */
        const val TYPE_TRIP = "typeTrip"
        const val TYPE_STOP = "typeStop"
        const val TYPE_IDLE = "typeIdle"
        const val TYPE_ALERT = "typeAlert"
        const val TYPE_INACTIVE = "typeInactive"
        const val TYPE_TOLL = "typeToll"

        /**
         * Static and replaced by each onCreate. Calling getInstance before any playback screen is
         * created throws, because the lateinit is not yet set.
         */
        private lateinit var instance: PlaybackActivity

        /** The playback screen created last (the settings dialog reads its default speed). */
        fun getInstance(): PlaybackActivity = instance
    }

    override fun getFragmentContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so getInstance returns this screen for everything created below.
        instance = this
        vehicleId = intent.getIntExtra("vehicleId", 0)
        speedUnit = intent.getStringExtra("speedUnit") ?: ""
        vehicleType = intent.getStringExtra("vehicleType")
        if (intent.getBooleanExtra("fromTripDetail", false)) {
            // The calendars come from the base class; a missing extra keeps their current time.
            startCalendar.timeInMillis = intent.getLongExtra("from", startCalendar.timeInMillis)
            endCalendar.timeInMillis = intent.getLongExtra("to", endCalendar.timeInMillis)
            selectedDatePosition = intent.getIntExtra("datePosition", 0)
        }

        viewModel = ViewModelProvider(this)[PlaybackViewModel::class.java]
        settingsDialog = PlaybackSettingsDialog(this, R.style.FullScreenDialog, speedUnit)
        settingsDialog.setListener(this)
        // Observed before the request at the end of onCreate. On a recreated screen, the
        // ViewModel's last value is delivered again, which also runs onSettings and a route
        // request.
        viewModel.settingState.observe(this) { onSettings(it) }

        timelineAdapter = TripTimelineAdapter(this, this, speedUnit)
        val sheet = binding.panelPlaybackBottomSheet
        sheet.playbackTrips.layoutManager = LinearLayoutManager(this)
        sheet.playbackTrips.adapter = timelineAdapter
        // Tab positions 0 to 3 are the ones showTimeline maps to all, trips, stops and idles, so
        // this order and that mapping must change together.
        for (title in intArrayOf(R.string.all, R.string.trips, R.string.stoppage, R.string.idle)) {
            sheet.tripStatusTabs.addTab(sheet.tripStatusTabs.newTab().setText(title))
        }
        sheet.tripStatusTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = showTimeline()
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The sheet's and the controller's play buttons share togglePlay, and showPlayState sets
        // both icons.
        sheet.playButton.setOnClickListener { togglePlay() }
        sheet.startDatePanel.setOnClickListener { openDateFilter() }
        sheet.endDatePanel.setOnClickListener { openDateFilter() }

        val controller = binding.layPlaybackController
        controller.btnPlay.setOnClickListener { togglePlay() }
        controller.btnSpeed.setOnClickListener { nextSpeed() }
        // speedStep starts at 0, so the button first reads 1x.
        controller.btnSpeed.text = "${SPEED_STEPS[speedStep]}x"
        controller.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags seek. The progress that showPosition sets on each step arrives with
                // fromUser false, so it does not redraw the path.
                if (fromUser) seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.layPlaybackStoppage.ivMarkerClose.setOnClickListener {
            binding.layPlaybackStoppage.root.visibility = View.GONE
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSetting.setOnClickListener { settingsDialog.show() }
        binding.btnAreaMeasurement.setOnClickListener { openAreaMeasurement() }
        setMarkerDetailClickListener { _, detail -> showMarkerDetail(detail) }
        // The period is shown before any data arrives.
        showPeriod()
        viewModel.getUserPlaybackSettingData()
    }

    override fun onDestroy() {
        // Drops a queued step so it cannot run against a destroyed screen.
        handler.removeCallbacks(playRunnable)
        super.onDestroy()
    }

    /**
     * The map and the route answer can arrive in either order. Both call drawPlayback, which draws
     * once both are there.
     */
    override fun onMapSetupComplete() {
        isMapReady = true
        drawPlayback()
    }

    /**
     * The user's settings, or the defaults when they cannot be read; the route is requested once
     * they are known.
     */
    private fun onSettings(state: DataState<JsonObject>) {
        if (state is DataState.Success) {
            // The raw settings are kept in the ViewModel as text. On failure, settingItem keeps
            // its previous value, which is the defaults the first time.
            viewModel.settingJson = state.data.toString()
            settingItem = Gson().fromJson(state.data, PlaybackSettingItem::class.java)
        }
        applySpeed = settingItem.applySpeed
        // A speedType of 0 means colouring points at or below the speed; any other value means at
        // or above it.
        isAboveSpeed = settingItem.speedType != 0
        filterSpeed = settingItem.speed
        // A speed of 0 leaves defaultSpeed unchanged, which is DEFAULT_SPEED the first time.
        if (settingItem.speed > 0) defaultSpeed = settingItem.speed
        // The same object is posted, so later changes from the dialog callbacks are visible
        // through it too.
        viewModel.settingItem.value = settingItem
        // Each settings delivery asks for the route again with the current period.
        loadReplay()
    }

    private fun loadReplay() {
        showProgress()
        // The request runs on the io scheduler, and its answer is handled on the main thread,
        // where the map is drawn.
        vtsService.getReplay(
            session.userId, vehicleId, session.selectedProjectId,
            startCalendar.timeInMillis, endCalendar.timeInMillis, "0"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<TripWisePlaybackItem>>(this) {
                override fun onSuccess(response: ApiResponse<TripWisePlaybackItem>) {
                    // An answer without data becomes an empty item, so the previous route is
                    // cleared rather than left on the map.
                    playbackItem = response.getData() ?: TripWisePlaybackItem()
                    drawPlayback()
                }
            })
    }

    /** Puts the period's route, markers and timeline on the screen, once the map and the data are there. */
    private fun drawPlayback() {
        val item = playbackItem ?: return
        if (!isMapReady) return
        // Stops a pending step before the path it walks is rebuilt.
        pause()
        clearMap()
        // Every trip's points go into one list sorted by time, so playback runs across trip
        // boundaries without a break.
        for (trip in item.trip) alPath.addAll(trip.path)
        alPath.sortWith(TripPathTimeComparator())
        AppStore.tripPaths = alPath
        val points = ArrayList(alPath.map { it.position() })
        val icons = IconLoader(this)
        // With fewer than two points, no line, data points or flags are drawn, though a single
        // point still gets the vehicle marker below.
        if (points.size > 1) {
            routeLine = drawRoutePolyline(R.color.colorJobPath, 6, points)
            for (point in points) dataPointMarkers.add(addMarkerWithResource(point, R.drawable.marker_point, 0.5f, 0.5f, 0f))
            // Flags are anchored at 0.2 across and at the bottom edge, so that spot of the icon
            // sits on the first and last points.
            flagMarkers.add(addMarker(points.first(), icons.load("start"), 0.2f, 1.0f, 0f, null))
            flagMarkers.add(addMarker(points.last(), icons.load("end"), 0.2f, 1.0f, 0f, null))
        }
        // Stops are sorted by arrival before their markers are made, so the number passed to
        // loadBitmap is each stop's 1-based place in arrival order.
        item.stoppage.sortWith(StoppageArrivalComparator())
        item.stoppage.forEachIndexed { index, stop ->
            addEventMarker(PlayBackMarkerDetail(TYPE_STOP, stop.arrivalMillis, stop), stop.position(), icons.loadBitmap(index + 1))
        }
        // Idles and alerts belong to trips, so they are gathered across all trips and then sorted.
        val idles = ArrayList(item.trip.flatMap { it.idle })
        idles.sortWith(TripIdleStartComparator())
        for (idle in idles) {
            addEventMarker(PlayBackMarkerDetail(TYPE_IDLE, idle.startDateTime, idle), idle.position(), icons.getMarkerIcon(R.drawable.ic_report_idle_map_icon))
        }
        val alerts = ArrayList(item.trip.flatMap { it.alert })
        alerts.sortWith(TripAlertDateComparator())
        for (alert in alerts) {
            addEventMarker(PlayBackMarkerDetail(TYPE_ALERT, alert.alertDate, alert), alert.position(), icons.getMarkerIcon(R.drawable.ic_alert_playback))
        }
        item.inactive.sortWith(InactiveDateTimeComparator())
        for (inactive in item.inactive) {
            addEventMarker(PlayBackMarkerDetail(TYPE_INACTIVE, inactive.inactiveDateTime, inactive), inactive.position(), icons.getMarkerIcon(R.drawable.ic_vehicle_no_data))
        }
        item.tollInfo.sortWith(TollInfoArrivalComparator())
        for (toll in item.tollInfo) {
            addEventMarker(PlayBackMarkerDetail(TYPE_TOLL, toll.arrivalMillis, toll), toll.position(), icons.getMarkerIcon(R.drawable.ic_pin))
        }
        if (alPath.isNotEmpty()) {
            // The vehicle starts at the first point, and the camera is fitted to all points with
            // 100 passed as the padding.
            vehicleMarker = addMarkerWithResource(points[0], vehicleIcon(), 0.5f, 0.5f, 0f)
            onBoundsRequested(100, points, false)
        }
        // The seek bar's range is the path's indexes, 0 to size - 1, or just 0 when there are no
        // points.
        binding.layPlaybackController.seekBar.max = maxOf(alPath.size - 1, 0)
        showPosition()
        showSummary(item)
        // Runs last, so the markers just added follow the current settings.
        applySettings()
    }

    private fun addEventMarker(detail: PlayBackMarkerDetail<*>, position: LatLng, icon: android.graphics.Bitmap) {
        // Anchored at the bottom centre of the icon. The detail stays paired with its marker so
        // applySettings can decide its visibility.
        eventMarkers.add(detail to addMarker3(detail, position, icon, 0.5f, 1.0f, 0f))
    }

    private fun vehicleIcon() = IconLoader(this).getVehicleIcon(vehicleType, "running")

    private fun clearMap() {
        // Every marker, including the vehicle's when present, goes through onMarkerIconClick, and
        // every line through onPolylineRemove, before the lists are emptied.
        for (marker in dataPointMarkers + flagMarkers + eventMarkers.map { it.second } + listOfNotNull(vehicleMarker)) {
            onMarkerIconClick(marker)
        }
        for (line in travelledSegments + listOfNotNull(routeLine)) onPolylineRemove(line)
        dataPointMarkers.clear()
        flagMarkers.clear()
        eventMarkers.clear()
        travelledSegments.clear()
        vehicleMarker = null
        routeLine = null
        alPath.clear()
        // alPath and currentIndex are reset so that drawPlayback fills them from empty.
        currentIndex = 0
    }

    /** Shows what the settings ask for: the route, the data points and each kind of marker. */
    private fun applySettings() {
        // routeLine is null with fewer than two points, and then nothing is shown.
        routeLine?.let { setPolylineVisible(it, settingItem.showRoute) }
        for (marker in dataPointMarkers) setMarkerVisible(marker, settingItem.showdatapoints)
        for ((detail, marker) in eventMarkers) setMarkerVisible(marker, isShown(detail))
    }

    /** Whether the settings show the marker: stops and idles only of their least minutes. */
    fun isShown(detail: PlayBackMarkerDetail<*>): Boolean = when (detail.type) {
        // Durations are counted in whole minutes, truncated. A stop of 14 min 59 s counts as 14,
        // so with a least of 15 it is hidden.
        TYPE_STOP -> settingItem.showStoppage &&
                minutes(detail.stopItem.arrivalMillis, detail.stopItem.departureMillis) >= settingItem.stoppage
        TYPE_IDLE -> settingItem.showIdle &&
                minutes(detail.idleItem.startDateTime, detail.idleItem.endDateTime) >= settingItem.idle
        TYPE_ALERT -> settingItem.showAlert
        // Tolls fall to the else branch below, as would any other type.
        TYPE_INACTIVE -> settingItem.showInactive
        else -> settingItem.showToll
    }

    /**
     * Integer division by 60000 drops the leftover seconds; an end before the start gives a
     * negative count, which fails any positive least.
     */
    private fun minutes(from: Long, to: Long) = (to - from) / 60000

    fun togglePlay() {
        if (isPlaying) pause() else play()
    }

    /** Plays on from the vehicle's point, or from the start once it has reached the end. */
    fun play() {
        // Needs two points to move between.
        if (alPath.size < 2) return
        // At the last point, playing starts over from the first, which also removes the travelled
        // path.
        if (currentIndex >= alPath.size - 1) seekTo(0)
        isPlaying = true
        showPlayState()
        // The first step comes after one interval at the current speed.
        handler.postDelayed(playRunnable, PLAY_INTERVAL / SPEED_STEPS[speedStep])
    }

    fun pause() {
        isPlaying = false
        // The queued step is removed, so a pause takes effect before the next point.
        handler.removeCallbacks(playRunnable)
        showPlayState()
    }

    /** The next speed step (after the last, the first again); a playing route goes on at it. */
    fun nextSpeed() {
        // Steps cycle through 1x, 2x, 4x and 8x, then back to 1x.
        speedStep = (speedStep + 1) % SPEED_STEPS.size
        binding.layPlaybackController.btnSpeed.text = "${SPEED_STEPS[speedStep]}x"
        if (isPlaying) {
            // The queued step is replaced, so the new interval applies at once rather than after
            // the old delay.
            handler.removeCallbacks(playRunnable)
            handler.postDelayed(playRunnable, PLAY_INTERVAL / SPEED_STEPS[speedStep])
        }
    }

    private fun showPlayState() {
        val icon = if (isPlaying) R.drawable.ic_playback_detail_pause else R.drawable.ic_playback_detail_play
        binding.layPlaybackController.btnPlay.setImageResource(icon)
        binding.panelPlaybackBottomSheet.playButton.setImageResource(icon)
    }

    private fun stepForward() {
        if (currentIndex < alPath.size - 1) {
            val previous = alPath[currentIndex]
            val next = alPath[currentIndex + 1]
            // Only the newly travelled segment is drawn, coloured by the point it leads to.
            travelledSegments.add(drawPathSegment(previous.position(), next.position(), segmentColor(next), 8))
            currentIndex++
            showPosition()
        }
        // With three points, the runs go from 0 to 1, then from 1 to 2; index 2 is then the last,
        // and playback pauses.
        if (currentIndex >= alPath.size - 1) pause()
        else if (isPlaying) handler.postDelayed(playRunnable, PLAY_INTERVAL / SPEED_STEPS[speedStep])
    }

    /** Puts the vehicle on the point at index, with the path travelled up to it. */
    fun seekTo(index: Int) {
        if (alPath.isEmpty()) return
        // Out-of-range indexes are clamped, so -1 from a failed indexOf lands on the first point.
        currentIndex = index.coerceIn(0, alPath.size - 1)
        redrawTravelledPath()
        showPosition()
    }

    private fun redrawTravelledPath() {
        // All travelled segments are removed and drawn again from the first point up to
        // currentIndex. At index 0 the range 1..0 is empty, so none are drawn.
        for (line in travelledSegments) onPolylineRemove(line)
        travelledSegments.clear()
        for (i in 1..currentIndex) {
            travelledSegments.add(drawPathSegment(alPath[i - 1].position(), alPath[i].position(), segmentColor(alPath[i]), 8))
        }
    }

    /**
     * Blue, unless the speed filter is on: then a point at or above its speed is red ("at least"),
     * or a point at or below it green ("at most").
     */
    fun segmentColor(path: TripWisePlaybackItem.Trip.Path): Int {
        // A filter speed of 0 turns colouring off even when applySpeed is set.
        if (!applySpeed || filterSpeed == 0) return Color.BLUE
        val speed = path.speed.toDouble()
        return when {
            // With 60 as an at-least filter, a point at 72 is red and one at 45 is blue. As an
            // at-most filter, 45 is green and 72 is blue.
            isAboveSpeed && speed >= filterSpeed -> Color.RED
            !isAboveSpeed && speed <= filterSpeed -> Color.GREEN
            else -> Color.BLUE
        }
    }

    /** The vehicle's marker, its speed window, the controller's position, time and speed. */
    private fun showPosition() {
        val controller = binding.layPlaybackController
        // The seek bar is moved even when the path is empty, which keeps it at 0.
        controller.seekBar.progress = currentIndex
        if (alPath.isEmpty()) {
            controller.tvPlaybackTime.text = ""
            controller.tvPlaybackSpeed.text = ""
            return
        }
        val point = alPath[currentIndex]
        val previous = alPath[maxOf(currentIndex - 1, 0)]
        controller.tvPlaybackTime.text = DateFormatter.formatDate(dateTimePattern(), point.time)
        controller.tvPlaybackSpeed.text = "${point.speed} $speedUnit"
        // The vehicle faces from the previous point to this one, except at the first point, where
        // previous is the same object, or for vehicle types that do not rotate.
        vehicleMarker?.let { marker ->
            val rotation = if (MapHelper.isNonRotatingVehicle(vehicleType) || previous === point) 0f
            else MapHelper.bearing(previous.position(), point.position())
            updateMarkerWithResource(marker, point.position(), vehicleIcon(), rotation)
            showSpeedInfoWindow(marker, point.speed.toDouble(), speedUnit)
            // The camera follows only when auto-centre is on and the point has left the visible
            // area, and it keeps the zoom.
            if (isAutoCenter() && !isLatLngVisible(point.position())) moveCameraKeepZoom(point.position())
        }
    }

    /**
     * Times use the 24-hour pattern only when the session's server format is exactly the text "24
     * hour".
     */
    private fun timePattern() = AppHelper.getTimePattern(session.serverTimeFormat == "24 hour")

    private fun dateTimePattern() = session.userDateFormat + " " + timePattern()

    private fun showPeriod() {
        val sheet = binding.panelPlaybackBottomSheet
        val timePattern = timePattern()
        sheet.tvStartDate.text = DateFormatter.formatDate(session.userDateFormat, startCalendar.timeInMillis)
        sheet.tvStartTime.text = DateFormatter.formatDate(timePattern, startCalendar.timeInMillis)
        sheet.tvEndDate.text = DateFormatter.formatDate(session.userDateFormat, endCalendar.timeInMillis)
        sheet.tvEndTime.text = DateFormatter.formatDate(timePattern, endCalendar.timeInMillis)
    }

    /**
     * The period's running, idle and stopped time (hours and minutes, and their shares), its
     * distance and alerts, and its timeline of trips, stops and idles in time order.
     */
    private fun showSummary(item: TripWisePlaybackItem) {
        val sheet = binding.panelPlaybackBottomSheet
        val from = startCalendar.timeInMillis
        val to = endCalendar.timeInMillis
        // Clips an interval to the period, giving 0 when they do not overlap. For a period from
        // 8:00 to 10:00, a trip from 7:30 to 8:45 counts as 45 minutes.
        fun within(start: Long, end: Long) = maxOf(0L, minOf(end, to) - maxOf(start, from))
        // A trip's running time runs from its first to its last point, as those points are ordered
        // within the trip.
        val running = item.trip.sumOf { if (it.path.isEmpty()) 0L else within(it.path.first().time, it.path.last().time) }
        val idle = item.trip.sumOf { trip -> trip.idle.sumOf { within(it.startDateTime, it.endDateTime) } }
        // Stopped time is the clipped stoppages minus the idle time, and never below 0.
        val stopped = maxOf(0L, item.stoppage.sumOf { within(it.arrivalMillis, it.departureMillis) } - idle)
        // At least 1 ms, so an empty period gives shares of 0 instead of a division by zero.
        val total = maxOf(running + idle + stopped, 1L)
        sheet.tvRunning.text = hoursAndMinutes(running)
        sheet.tvIdle.text = hoursAndMinutes(idle)
        sheet.tvStop.text = hoursAndMinutes(stopped)
        // Shares are truncated integers, so the three can add up to less than 100.
        sheet.runningProgress.progress = (running * 100 / total).toInt()
        sheet.idleProgress.progress = (idle * 100 / total).toInt()
        sheet.stopProgress.progress = (stopped * 100 / total).toInt()
        // Distances that are not numbers count as 0. The unit is the part of speedUnit before the
        // slash, for example km for km/h.
        val distance = item.trip.sumOf { it.totalDistance.toDoubleOrNull() ?: 0.0 }
        sheet.tvTripDistance.text = "${"%.1f".format(distance)} ${speedUnit.substringBefore("/")}"
        sheet.tvTripAlerts.text = "${item.trip.sumOf { it.alert.size }} ${getString(R.string.alerts)}"
        sheet.tvNotTripFound.visibility = if (item.trip.isEmpty()) View.VISIBLE else View.GONE
        timeline.clear()
        for (trip in item.trip) timeline.add(PlayBackMarkerDetail(TYPE_TRIP, trip.startMillis, trip))
        // Stops and idles come from eventMarkers, so the timeline must be built after drawPlayback
        // has added them.
        for ((detail, _) in eventMarkers) if (detail.type == TYPE_STOP || detail.type == TYPE_IDLE) timeline.add(detail)
        timeline.sortWith(PlayBackMarkerDateComparator())
        showTimeline()
    }

    /**
     * 5,400,000 ms gives 01:30; hours are not wrapped at 24.
     */
    private fun hoursAndMinutes(millis: Long) = "%02d:%02d".format(millis / 3600000, millis / 60000 % 60)

    /** The timeline rows of the chosen tab: all, trips, stops or idles. */
    private fun showTimeline() {
        val item = playbackItem ?: return
        val type = when (binding.panelPlaybackBottomSheet.tripStatusTabs.selectedTabPosition) {
            1 -> TYPE_TRIP
            2 -> TYPE_STOP
            3 -> TYPE_IDLE
            else -> null
        }
        // A null type, on the All tab, keeps every row.
        timelineAdapter.setItems(item, ArrayList(timeline.filter { type == null || it.type == type }))
    }

    /** Plays the chosen trip from its first point. */
    override fun onTripChosen(selectedItem: TripWisePlaybackItem, trip: TripWisePlaybackItem.Trip) {
        // The trip's earliest point; a trip without points does nothing.
        val first = trip.path.minByOrNull { it.time } ?: return
        pause()
        // indexOf looks the point up in alPath by equality. When it is absent, the resulting -1 is
        // clamped to the start by seekTo.
        seekTo(alPath.indexOf(first))
        play()
    }

    override fun onItemClicked(item: PlayBackMarkerDetail<*>) {
        showMarkerDetail(item)
        // Any type other than TYPE_STOP is read as an idle here.
        val position = if (item.type == TYPE_STOP) item.stopItem.position() else item.idleItem.position()
        animateToLocation(position)
    }

    /** The panel of a tapped marker or timeline row: what it is, when, for how long and where. */
    fun showMarkerDetail(detail: PlayBackMarkerDetail<*>) {
        val panel = binding.layPlaybackStoppage
        val pattern = dateTimePattern()
        var title = ""
        // The marker's own date is the default time; stops and idles replace it with their server
        // texts.
        var time = DateFormatter.formatDate(pattern, detail.date)
        var duration = ""
        var location = ""
        when (val data = detail.data) {
            is TripWisePlaybackItem.Stoppage -> {
                title = getString(R.string.stoppage)
                time = "${data.arrivalTime} - ${data.departureTime}"
                duration = "${data.halt} ${getString(R.string.hrs)}"
                location = data.location
            }
            is TripWisePlaybackItem.Trip.Idle -> {
                title = getString(R.string.idle)
                time = "${data.startTime} - ${data.endTime}"
                duration = "${data.duration} ${getString(R.string.hrs)}"
                location = data.location
            }
            is TripWisePlaybackItem.Trip.Alert -> title = data.alertName
            is TripWisePlaybackItem.Inactive -> {
                title = getString(R.string.inactive)
                duration = "${data.duration} ${getString(R.string.hrs)}"
                location = data.location
            }
            is TripWisePlaybackItem.TollInfo -> {
                title = data.tollName
                // For a toll, the duration line shows its amount.
                duration = data.amount
            }
        }
        panel.tvMarkerTitle.text = title
        panel.tvMarkerTime.text = time
        panel.tvMarkerDuration.text = duration
        panel.tvMarkerLocation.text = location
        panel.root.visibility = View.VISIBLE
    }

    private fun openDateFilter() {
        dateFilterLauncher.launch(Intent(this, ReportDateDialogFilter::class.java).apply {
            putExtra("from", startCalendar.timeInMillis)
            putExtra("to", endCalendar.timeInMillis)
            putExtra("datePosition", selectedDatePosition)
        })
    }

    private fun onDateFilterResult(result: ActivityResult) {
        val data = result.data
        // A cancelled or empty result leaves the period unchanged.
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        startCalendar.timeInMillis = data.getLongExtra("from", startCalendar.timeInMillis)
        endCalendar.timeInMillis = data.getLongExtra("to", endCalendar.timeInMillis)
        selectedDatePosition = data.getIntExtra("datePosition", selectedDatePosition)
        showPeriod()
        // The new period is requested with the settings already held.
        loadReplay()
    }

    /** Area measurement over the played path, coloured by the speed filter. */
    private fun openAreaMeasurement() {
        AppStore.tripPaths = alPath
        // 0 when the speed filter is off; canRefresh carries whether the filter is an at-least
        // one.
        AppStore.speedLimit = if (applySpeed) filterSpeed else 0
        AppStore.canRefresh = isAboveSpeed
        startActivity(Intent(this, AreaMeasurementActivity::class.java))
    }

    override fun onStoppageChanged(value: Int, show: Boolean) {
        // A settings change only adjusts what is shown; the route is not requested again.
        settingItem.stoppage = value
        settingItem.showStoppage = show
        applySettings()
    }

    override fun onRouteChanged(value: Boolean) {
        settingItem.showRoute = value
        applySettings()
    }

    override fun onDataPointsChanged(value: Boolean) {
        settingItem.showdatapoints = value
        applySettings()
    }

    override fun onAlertChanged(value: Boolean) {
        settingItem.showAlert = value
        applySettings()
    }

    override fun onIdleChanged(show: Boolean, stoppage: Int) {
        settingItem.showIdle = show
        settingItem.idle = stoppage
        applySettings()
    }

    override fun onInactiveChanged(value: Boolean) {
        settingItem.showInactive = value
        applySettings()
    }

    override fun onTollChanged(value: Boolean) {
        settingItem.showToll = value
        applySettings()
    }

    /** The travelled path is coloured again by the new filter. */
    override fun onSpeedFilterChanged(applySpeed: Boolean, isAboveSpeed: Boolean, speed: String) {
        this.applySpeed = applySpeed
        this.isAboveSpeed = isAboveSpeed
        // A speed that is not a whole number becomes 0, which turns colouring off. Segments
        // travelled so far take the new colours, and later ones follow as they are drawn.
        filterSpeed = speed.toIntOrNull() ?: 0
        redrawTravelledPath()
    }
}
