/*
 * Shows a draggable floating window with a small map that follows one vehicle and animates its
 * marker between reported positions. addTooltips attaches the window and builds a Google or
 * osmdroid map view. updateTooltipForBean then places the marker and starts a 5-second poll, and
 * fetchTooltipData appends new positions to mTooltipList. startSmoothAnimation walks the marker
 * through interpolated points between consecutive list entries, drawing short blue segments that
 * are merged into one trail polyline from time to time. Map objects are held as Any and cast
 * according to VTSApplication.instance.getMapProvider(), so every drawing method branches on that
 * provider. The poll, the animation and the indices count, currentIndex and index all share state;
 * clearState resets it, and removePopupView, stopSmoothRunner and stopSmoothRunnerAll end the
 * request, the animation and the poll.
 */
package app.ui

import apilog.ApiLogUtility as ApiTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.api.ApiClient
import app.api.ApiResponse
import app.api.ApiService
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.google.maps.android.SphericalUtil
import api.ParkingRequestFactory as RequestBodyFactory
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.LiveTrackingModel
import welratec.jalsavo.models.MapTypeBean
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.VehicleInfo
import api.MapHelper
import app.map.NetworkUtils
import prefs.AppPreferences as PreferenceHelper
import app.map.HereTileSourceFactory as TileSourceProvider
import app.map.IconLoader as VehicleIconHelper

/**
 * Implements OnMapReadyCallback, but addTooltips gets the Google map through a getMapAsync lambda
 * rather than through this callback.
 */
class VehiclePopupView @SuppressLint("InflateParams") constructor(mContext: FragmentActivity) : com.google.android.gms.maps.OnMapReadyCallback {

    private val context: FragmentActivity = mContext
    private val userPrefs = PreferenceHelper(mContext)
    /**
     * The shared MapHelper object; it supplies interpolate for the animation and setMapType for
     * reloadMap.
     */
    private val helper = MapHelper
    private val mTooltipHelper = VehicleIconHelper(mContext)

    /**
     * Null until the getMapAsync callback fires, so Google drawing calls made before then do
     * nothing because of the safe calls.
     */
    private var gMap: com.google.android.gms.maps.GoogleMap? = null

    /**
     * Positions received for the current vehicle, in arrival order; count and currentIndex index
     * into this list.
     */
    private val mTooltipList = ArrayList<TooltipBean>()

    /**
     * The most recent bean, replaced by every poll response; updateMarkerPosition reads the
     * vehicle type from it.
     */
    private var ttBean: TooltipBean? = null

    private val speedView: TextView
    private val rawNumber: TextView

    private var windowService: WindowManager? = null
    /**
     * Window layout built by init_wm; its x and y are rewritten while the window is dragged.
     */
    private var rootObject: WindowManager.LayoutParams? = null
    /**
     * Disposable of the request in flight, disposed by removePopupView.
     */
    private var scheduleTask: Disposable? = null
    /**
     * Starts at -1, so the first addTooltips call for any other id takes the reset path.
     */
    private var mLastVehicleID = -1
    private var vehicleId = 0
    private var vehicleName: String = ""
    /**
     * dataReceivedMillis of the last accepted point; a response carrying the same timestamp is not
     * appended.
     */
    private var mLastDataTime = 0L
    /**
     * Gate for polling: false while a request is outstanding, true again on completion, on error
     * or in removePopupView.
     */
    private var isRequestNeeded = true
    private var tooltipListener: TooltipListener? = null
    private var mSmoothRunner: com.google.android.gms.maps.MapView? = null
    private var startPos: LatLng? = null
    private var endPos: LatLng? = null
    /**
     * Index of the list entry the marker is heading to; currentIndex is where the current segment
     * starts and index is the step within mInterPolatedValues. For example, after
     * updateTooltipForBean with 3 entries, currentIndex is 2 and count is 3.
     */
    private var count = 0
    private var currentIndex = 0
    private var index = 0
    /**
     * True when no segment is being animated; fetchTooltipData only starts a new segment while
     * this is true.
     */
    private var isNewReceived = true
    private var mInterPolatedValues = ArrayList<LatLng>()
    private var currentLatLng: LatLng? = null
    private var lastLatLng: LatLng? = null
    /**
     * Last heading per vehicle id, used by smoothAngle when the vehicle has not moved.
     */
    private val previousAngles: Hashtable<Int, Float> = Hashtable()
    private var currentAngle = 0.0
    /**
     * Last reported position per vehicle id, the origin for smoothAngle's bearing.
     */
    private val lastPositions: Hashtable<Int, LatLng> = Hashtable()
    /**
     * A Google Marker or an osmdroid Marker, depending on the provider in use.
     */
    private var marker: Any? = null
    /**
     * Every point drawn so far; the animation keeps at most 500 by dropping the oldest.
     */
    private val routePoints = ArrayList<LatLng>()
    /**
     * Single polyline holding routePoints, created on the first flush and updated on later ones.
     */
    private var trailOverlay: Any? = null
    private var previousPosition: LatLng? = null
    /**
     * Short two-point segments drawn per animation step, merged into trailOverlay once there are
     * more than 50.
     */
    private val routeOverlays = ArrayList<Any>()
    private var vehicleType: String? = null
    private var osmMapView: MapView? = null
    private var smooth = userPrefs.isSmooth
    /**
     * Holds the polling subscription; clearing it stops the poll.
     */
    private val smoothRunnerAll = CompositeDisposable()
    /**
     * Polyline of the already known points, drawn in updateTooltipForBean and removed on the first
     * animation step.
     */
    private var routePolyLine: Any? = null
    /**
     * Zoom saved by clearZoomHolder and put back by restoreZoomLevel.
     */
    private var zoomHolder = 0.0

    private val mainView: View
    private val mContainer: ViewGroup
    private val mGestureDetector: GestureDetector

    init {
        // Forces the smooth branch in fetchTooltipData regardless of the stored preference.
        smooth = true
        val layoutInflater = LayoutInflater.from(mContext)
        // Inflated without a parent; its size and position come from rootObject when it is added
        // to the window.
        this.mainView = layoutInflater.inflate(R.layout.lay_pop_up_window, null)
        val mTouchView = this.mainView.findViewById<View>(R.id.view_touch)
        this.speedView = this.mainView.findViewById<View>(R.id.tv_vehicle_speed) as TextView
        val mCloseIcon = this.mainView.findViewById<AppCompatImageView>(R.id.iv_close)

        this.rawNumber = this.mainView.findViewById<View>(R.id.tv_vehicle_no) as TextView
        this.mContainer = this.mainView.findViewById<View>(R.id.map_view) as ViewGroup

        mCloseIcon.setOnClickListener { onClose() }

        // Only a single tap does anything; the other callbacks return false or do nothing.
        this.mGestureDetector = GestureDetector(mContext, object : GestureDetector.OnGestureListener {
            override fun onDown(motionEvent: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(motionEvent: MotionEvent) {}

            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                // If SingleVehicleActivity.instance is alive, hand it the list and the current
                // bean, then finish every activity registered in
                // VTSApplication.instance.activitys; otherwise launch a new SingleVehicleActivity.
                if (!SingleVehicleActivity.instance.isDestroyed) {
                    SingleVehicleActivity.instance.showTooltipDetails(getTooltipList(), getCurrentTooltip()!!)
                    for (activity in VTSApplication.instance.activitys) {
                        if (activity != null && !activity.isDestroyed) {
                            activity.finish()
                        }
                    }
                    VTSApplication.instance.activitys.clear()
                } else {
                    // Builds the launch model from the current bean; if that bean or its
                    // vehicleInfo is null, no activity is started.
                    val model = LiveTrackingModel()
                    getCurrentTooltip()?.vehicleInfo?.let {
                        model.vehicleNumber = it.vehicleName
                        model.vehicleId = it.vehicleId
                        model.lat = it.lat
                        model.lon = it.lng
                        model.insertedTime = it.dataReceivedTime
                        model.setVehicletype(it.vehicleType)
                        model.setVehiclestatus(it.vehicleStatus)
                        val intent = Intent(context, SingleVehicleActivity::class.java)
                        intent.putExtra("openTooltipModel", model)
                        intent.putExtra("openFromWindow", true)
                        context.startActivity(intent)
                    }
                }

                // Both branches end by detaching the window and stopping the animation and the
                // poll; the tracking state itself is kept.
                removePopupView()
                stopSmoothRunner()
                stopSmoothRunnerAll()
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(motionEvent: MotionEvent) {}

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        })

        // Drags the window by moving rootObject with the finger.
        mTouchView?.setOnTouchListener(object : View.OnTouchListener {

            private var initialX: Int = 0
            private var initialY: Int = 0
            private var initialTouchX: Float = 0.toFloat()
            private var initialTouchY: Float = 0.toFloat()

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Every event goes to the gesture detector first, so a tap still opens details
                // while moves drag the window.
                mGestureDetector.onTouchEvent(event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        //remember the initial position.
                        initialX = rootObject?.x!!
                        initialY = rootObject?.y!!
                        //get the touch location
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        rootObject?.x = initialX + (event.rawX - initialTouchX).toInt()
                        rootObject?.y = initialY + (event.rawY - initialTouchY).toInt()
                        windowService?.updateViewLayout(mainView, rootObject)
                        return true
                    }
                }
                return false
            }
        })
        // Must run in init because addPopupView and the drag handler use windowService and
        // rootObject.
        init_wm(mContext)
    }

    /**
     * Entry point for showing a vehicle. A different vehicle id first stops everything and clears
     * state, then the window is attached and the given list is appended to mTooltipList. Any
     * previous map view is then replaced by a new one.
     */
    fun addTooltips(ttModel: TooltipBean?, mTooltipListReference: ArrayList<TooltipBean>) {
        ttModel?.vehicleInfo?.let { ttInfo ->
            if (mLastVehicleID != ttInfo.vehicleId) {
                stopSmoothRunner()
                stopSmoothRunnerAll()
                removePopupView()
                clearState()
            }
            // addPopupView catches IllegalStateException, so calling this again while the window
            // is shown does not crash.
            addPopupView()
            mTooltipList.addAll(mTooltipListReference)
            // The old Google MapView is removed and driven through pause, stop and destroy by
            // hand, because nothing else forwards lifecycle events to it here.
            mSmoothRunner?.let {
                mContainer.removeView(it)
                it.onPause()
                it.onStop()
                it.onDestroy()
            }
            osmMapView?.let { mContainer.removeView(it) }
            // On Google, updateTooltipForBean waits for getMapAsync because createMarker and
            // centerCamera need gMap. On OSM the view is usable at once, so tiles are set up and
            // the update runs directly.
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    mSmoothRunner = com.google.android.gms.maps.MapView(context)
                    mSmoothRunner?.apply {
                        onCreate(null)
                        getMapAsync {
                            gMap = it
                            updateTooltipForBean(ttModel)
                        }
                        onStart()
                        onResume()
                        mContainer.addView(this)
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    osmMapView = MapView(context)
                    osmMapView?.apply {
                        this.onResume()
                        mContainer.addView(this)
                    }
                    // Hides osmdroid's built-in zoom buttons.
                    osmMapView?.zoomController?.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                    initMapView()
                    updateTooltipForBean(ttModel)
                }
            }

        }
    }

    /**
     * Makes the bean current and rebuilds the drawn path and the indices so that animation resumes
     * after the last known point. With 4 entries, routePoints gets 4 points, currentIndex is 3 and
     * count is 4; with one entry, currentIndex is 0 and count is 1. It then places the marker,
     * centres the camera and restarts polling.
     */
    fun updateTooltipForBean(ttModel: TooltipBean?) {
        ttModel?.vehicleInfo?.let { info ->
            setCurrentTooltipForBean(ttModel)
            setVehicleNameValue(info.vehicleName)
            setVehicleIdValue(info.vehicleId)
            mLastVehicleID = getVehicleId()
            // Takes the timestamp of the last entry so that a poll returning the same point is not
            // appended again.
            if (getTooltipList().isNotEmpty()) {
                getTooltipList()[getTooltipList().size - 1].vehicleInfo?.let {
                    mLastDataTime = it.dataReceivedMillis
                }
            }
            if (getTooltipList().size > 1) {
                // Rebuild the travelled path from the already known points
                for (i in 0..getTooltipList().size - 1) {
                    getTooltipList()[i].vehicleInfo?.let {
                        routePoints.add(it.position)
                    }
                }
                currentIndex = getTooltipList().size - 1
            } else {
                currentIndex = 0
            }
            count = currentIndex + 1
            rawNumber.text = info.vehicleName
            speedView.text = info.speed.toString() + " " + info.speedUnit
            startPos = info.position
            currentAngle = info.angle.toDouble()
            if (MapHelper.isNonRotatingVehicle(info.vehicleType)) {
                currentAngle = 0.0
            }
            // createMarker also moves the Google camera to zoom 17.6; centerCamera then sets 15.6.
            marker = createMarker(info)
            centerCamera(info.position)
            // An endPos that is already set is kept, because the animation uses it as the next
            // start; after clearState it is null and takes this position.
            if (endPos == null) {
                endPos = info.position
            }
            previousPosition = info.position
            currentLatLng = info.position
            index = 0
            if (routePoints.size > 0) {
                routePolyLine = createPolyline(routePoints)
            }
            // Clears any running poll first, so only one polling subscription exists.
            stopSmoothRunnerAll()
            startTooltipPolling()
        }
    }

    override
    fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        gMap = googleMap
    }

    fun setTooltipListener(listener: TooltipListener?) {
        this.tooltipListener = listener
    }

    fun setCurrentTooltipForBean(ttModel: TooltipBean?) {
        this.ttBean = ttModel
    }

    fun setVehicleIdValue(newVid: Int) {
        vehicleId = newVid
    }

    fun setVehicleNameValue(vehicleName: String) {
        this.vehicleName = vehicleName
    }

    /**
     * Detaches the window, stops the animation, clears the map objects and tracking state, then
     * stops the poll.
     */
    fun resetAll() {
        removePopupView()
        stopSmoothRunner()
        clearState()
        stopSmoothRunnerAll()
    }

    /**
     * On KitKat and later the view is removed only when attached; earlier versions attempt the
     * removal and rely on the catch. Disposing the request and reopening the gate let polling
     * fetch again once restarted.
     */
    fun removePopupView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (mainView.isAttachedToWindow) {
                    windowService?.removeView(mainView)
                }
            } else {
                windowService?.removeView(mainView)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        scheduleTask?.dispose()
        isRequestNeeded = true


    }

    /**
     * Removes the marker and route objects with the provider's own calls, then resets the tracking
     * fields. mLastVehicleID, vehicleName, mLastDataTime, currentLatLng and index are left
     * unchanged.
     */
    fun clearState() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                marker?.let {
                    (marker as Marker).remove()
                }
                routeOverlays.forEach {
                    (it as Polyline).remove()
                }
                trailOverlay?.let {
                    (it as Polyline).remove()
                    trailOverlay = null
                }
                routePolyLine?.let {
                    removeOverlay(it)
                    routePolyLine = null
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                marker?.let {
                    osmMapView?.overlays?.remove(it)

                }
                // map is used only for its side effect of removing each segment.
                routeOverlays.map {
                    osmMapView?.overlayManager?.remove(it)
                }
                trailOverlay?.let {
                    osmMapView?.overlayManager?.remove(it)
                    trailOverlay = null
                }
                routePolyLine?.let {
                    removeOverlay(it)
                    routePolyLine = null
                }
            }
        }

        isNewReceived = true
        marker = null
        ttBean = null
        stopSmoothRunner()
        mTooltipList.clear()
        previousPosition = null
        lastPositions.clear()
        previousAngles.clear()
        mInterPolatedValues.clear()
        routeOverlays.clear()
        routePoints.clear()
        endPos = null
        startPos = null
        vehicleId = 0
        lastLatLng = null
        count = 0
        currentIndex = 0

        // Clears whatever is left on the map; on OSM this also drops the tiles overlay, which
        // addTooltips rebuilds with a new view.
        gMap?.clear()
        osmMapView?.overlays?.clear()

    }

    fun getTooltipList(): ArrayList<TooltipBean> {
        return mTooltipList
    }

    fun getCurrentTooltip(): TooltipBean? {
        return ttBean
    }

    /**
     * Tells the listener which bean was showing before teardown, then asks the application helper
     * to clear its own state; this popup's tracking state is kept.
     */
    private fun onClose() {
        tooltipListener?.onCloseTooltip(getCurrentTooltip())
        removePopupView()
        stopSmoothRunner()
        stopSmoothRunnerAll()
        VTSApplication.instance.helper?.clearState()

    }

    /**
     * CompositeDisposable.clear disposes the poll but leaves the container usable for the next
     * startTooltipPolling.
     */
    private fun stopSmoothRunnerAll() {
        smoothRunnerAll.clear()
    }


    fun getVehicleId(): Int {
        return vehicleId
    }

    fun getVehicleName(): String {
        return vehicleName
    }


    /**
     * On Android O and later the window uses TYPE_APPLICATION_OVERLAY, before that
     * TYPE_SYSTEM_ALERT; both need the overlay permission. FLAG_NOT_FOCUSABLE leaves key input to
     * the window behind it. The window starts at the top-left, 100 px down.
     */
    private fun init_wm(activity: Activity) {
        windowService = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowType: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        rootObject = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            windowType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        rootObject?.gravity = Gravity.TOP or Gravity.START
        rootObject?.x = 0
        rootObject?.y = 100
    }

    private fun addPopupView() {
        try {
            windowService?.addView(mainView, rootObject)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Moves the marker one interpolated point per tick between two received positions
    private
    /**
     * Fires at once and then every mDelay ms. Each tick takes the next interpolated point, draws a
     * segment from the previous one, updates the heading and moves the camera and marker. When the
     * points run out, it either interpolates the next pair of list entries and restarts, or stops
     * and waits for fetchTooltipData. For two entries 10000 ms apart and 20 points, the delay is
     * 500 ms.
     */
    fun startSmoothAnimation(mDelay: Long) {
        io.reactivex.Observable.interval(0L, mDelay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Long> {
                override fun onNext(aLong: Long) {


                    // Ticks do nothing until points exist and a marker has been created.
                    if (mInterPolatedValues.size > 0) {
                        if (index < mInterPolatedValues.size && marker != null) {

                            // The previous target becomes this step's start, so consecutive
                            // segments join end to end.
                            startPos = endPos
                            endPos = mInterPolatedValues[index]

                            if (endPos != null && startPos != null) {
                                // On the first step, the polyline of known points is swapped for
                                // the trail built from routePoints, so the path stays one line.
                                routePolyLine?.let {
                                    removeOverlay(it)
                                    flushRouteOverlays()
                                    routePolyLine = null
                                }
                                // Merging after more than 50 segments keeps the number of map
                                // overlays bounded.
                                if (routeOverlays.size > 50) {
                                    flushRouteOverlays()
                                }
                                routeOverlays.add(createRouteOverlay(startPos, endPos)!!)
                                routePoints.add(mInterPolatedValues[index])
                                // The heading changes only when the point moved; repeated points
                                // keep the previous angle.
                                if (startPos != endPos) {
                                    currentAngle = if (MapHelper.isNonRotatingVehicle(vehicleType))
                                        0.0
                                    else
                                        SphericalUtil.computeHeading(startPos, endPos)
                                }
                            }
                            centerCamera(mInterPolatedValues[index])
                            updateMarkerPosition(mInterPolatedValues[index], "RUNNING", currentAngle.toFloat())
                            index += 1
                            // Caps the trail at 500 points by dropping the oldest after each add.
                            if (routePoints.size > 500) {
                                routePoints.removeAt(0)

                            }

                            // All steps of this segment are done.
                            if (index == mInterPolatedValues.size) {
                                mInterPolatedValues.clear()

                                // A further entry exists: with 5 entries and count 3, currentIndex
                                // becomes 3 and count 4, and entries 3 to 4 are animated next.
                                if (getTooltipList().size > count + 1) {
                                    currentIndex = count
                                    ++count
                                    getTooltipList()[currentIndex].vehicleInfo?.let { postition0 ->
                                        getTooltipList()[count].vehicleInfo?.let { postition1 ->
                                            mInterPolatedValues = helper.interpolate(
                                                postition0.position,
                                                postition1.position
                                            )
                                            updateMarkerIcon(getTooltipList()[count], false)
                                            updateSpeedText(postition1)
                                            // Disposes this subscription before starting the next
                                            // one, whose onSubscribe replaces animationDisposable.
                                            stopSmoothRunner()
                                            index = 0
                                            val totalDifference = postition1.dataReceivedMillis - postition0.dataReceivedMillis
                                            // The time between the two reports is spread evenly
                                            // over the interpolated points.
                                            startSmoothAnimation(totalDifference / mInterPolatedValues.size)
                                        }
                                    }
                                } else {
                                    // No entry is waiting. The indices still advance (5 entries,
                                    // count 4 gives currentIndex 4 and count 5), so the next
                                    // appended entry pairs with entry 4. isNewReceived lets
                                    // fetchTooltipData start it.
                                    isNewReceived = true
                                    currentIndex = count
                                    ++count
                                    updateMarkerIcon(getTooltipList()[getTooltipList().size - 1], false)
                                    getTooltipList()[getTooltipList().size - 1].vehicleInfo?.let { updateSpeedText(it) }
                                    stopSmoothRunner()
                                }
                            }

                        }
                    }

                }

                // Saved so that stopSmoothRunner can cancel this animation.
                override fun onSubscribe(disposable: Disposable) {
                    animationDisposable = disposable; }

                // Errors end the animation without any handling.
                override fun onError(e: Throwable) {}

                override fun onComplete() {}

            })
    }

    /**
     * Google delegates to helper.setMapType. OSM rebuilds the tile source from the saved provider
     * JSON and swaps it in while keeping the user's zoom.
     */
    fun reloadMap() {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                helper.setMapType(context, gMap)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // Saves the zoom and jumps to the maximum before the tiles change;
                // restoreZoomLevel puts it back afterwards.
                clearZoomHolder()
                osmMapView?.tileProvider?.clearTileCache()
                val tileProvider = org.osmdroid.tileprovider.MapTileProviderBasic(context)
                val bean = com.google.gson.Gson().fromJson(userPrefs.mapProvider, MapTypeBean::class.java)
                // ids 3, 4 and 7 pick a source from TileSourceProvider; any other id, or a value
                // that parses to null, gets the default source.
                val provider = when (bean?.mapId) {
                    3 -> {
                        TileSourceProvider.createDefaultSource()
                    }
                    4 -> {
                        TileSourceProvider.createHereSource(context)
                    }
                    7 -> {
                        TileSourceProvider.createHereV2Source(context)
                    }
                    else -> {
                        TileSourceProvider.createDefaultSource()
                    }
                }
                tileProvider.setTileSource(provider)
                val tilesOverlay = org.osmdroid.views.overlay.TilesOverlay(tileProvider, context)
                osmMapView?.apply {
                    // Replaces the overlay at index 0, where initMapView put the tiles; route
                    // lines are inserted at index 1, above it.
                    if (overlays?.size!! > 0) overlays?.removeAt(0)
                    overlays?.add(0, tilesOverlay)
                }
                restoreZoomLevel()
            }
        }

    }


    /**
     * Adds the tile overlay chosen from the saved provider. It is called right after the OSM view
     * is created, so the tiles sit first in the overlay list under the marker and lines.
     */
    private fun initMapView() {
        val tileProvider = org.osmdroid.tileprovider.MapTileProviderBasic(context)
        val bean = com.google.gson.Gson().fromJson(PreferenceHelper(context).mapProvider, MapTypeBean::class.java)
        val provider = when (bean?.mapId) {
            3 -> {
                TileSourceProvider.createDefaultSource()
            }
            4 -> {
                TileSourceProvider.createHereSource(context)
            }
            7 -> {
                TileSourceProvider.createHereV2Source(context)
            }
            else -> {
                TileSourceProvider.createDefaultSource()
            }
        }
        tileProvider.setTileSource(provider)
        val tilesOverlay = org.osmdroid.views.overlay.TilesOverlay(tileProvider, context)
        osmMapView?.overlays?.add(tilesOverlay)
    }

    // Derive the heading from the last known position of the vehicle
    private fun smoothAngle(mLatest: VehicleInfo) {
        try {
            var tmpAngle = mLatest.angle
            if (previousAngles != null && lastPositions != null) {
                if (lastPositions.containsKey(mLatest.vehicleId)) {
                    if (MapHelper.distance(lastPositions.get(mLatest.vehicleId)!!.latitude, mLatest.lat, lastPositions.get(mLatest.vehicleId)!!.longitude, mLatest.lng) > 0) {
                        tmpAngle = MapHelper.bearing(lastPositions.get(mLatest.vehicleId), mLatest.position)
                        if (tmpAngle < 0) {
                            tmpAngle += 360
                        }

                        previousAngles.put(mLatest.vehicleId, tmpAngle)

                    } else {
                        if (tmpAngle == 0f) {
                            tmpAngle = previousAngles.get(mLatest.vehicleId)!!
                        }
                        if (tmpAngle < 0) {
                            tmpAngle += 360
                        }
                    }
                } else {
                    previousAngles.put(mLatest.vehicleId, tmpAngle)
                }
                lastPositions.put(mLatest.vehicleId, mLatest.position)
                mLatest.angle = tmpAngle
            }
        } catch (e: Exception) {
            Log.e("AngleProblem", "" + e.message)
        }


    }

    @SuppressLint("CheckResult")
    private fun startTooltipPolling() {
        io.reactivex.Observable.interval(0L, 5000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<Long> {
            override fun onNext(aLong: Long) {
                // isRequestNeeded goes back to true when the request ends, so ticks are skipped
                // while a request is outstanding.
                if (!isRequestNeeded) return
                fetchTooltipData(getVehicleId())
            }

            override fun onSubscribe(d: Disposable) {
                smoothRunnerAll.add(d)
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}

        })
    }

    /**
     * Sets the icon, position and rotation in one go, using the vehicle type of the current bean.
     * Non-rotating types get 0, and osmdroid markers receive the heading as 360 minus the angle.
     */
    private fun updateMarkerPosition(mLatestPosition: LatLng, mNewStatus: String?, angle: Float) {
        ttBean?.vehicleInfo?.let { info ->
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {

                    marker?.let {
                        (marker as Marker).setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getStatusBitmap(info.vehicleType, mNewStatus)))
                        (marker as Marker).setPosition(mLatestPosition)
                        (marker as Marker).setRotation(
                            if (MapHelper.isNonRotatingVehicle(info.vehicleType)) 0f
                            else
                                angle
                        )
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    marker?.let {
                        (marker as org.osmdroid.views.overlay.Marker).setIcon(BitmapDrawable(context.resources, getStatusBitmap(info.vehicleType, mNewStatus)))
                        (marker as org.osmdroid.views.overlay.Marker).setPosition(org.osmdroid.util.GeoPoint(mLatestPosition.latitude, mLatestPosition.longitude))
                        (marker as org.osmdroid.views.overlay.Marker).setRotation(
                            if (MapHelper.isNonRotatingVehicle(info.vehicleType)) 0f
                            else
                                360 - angle
                        )
                        osmMapView?.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Jumps to the point at zoom 15.6; on OSM an animation of 0 ms moves there at once.
     */
    private fun centerCamera(endLatLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                gMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(endLatLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                osmMapView?.controller?.animateTo(org.osmdroid.util.GeoPoint(endLatLng.latitude, endLatLng.longitude), 15.6, 0L)
            }
        }
    }

    /**
     * Same as centerCamera on Google; on OSM it pans over 1000 ms.
     */
    private fun animateCamera(endLatLng: LatLng) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                gMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(endLatLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                osmMapView?.controller?.animateTo(org.osmdroid.util.GeoPoint(endLatLng.latitude, endLatLng.longitude), 15.6, 1000L)
            }
        }
    }

    /**
     * The icon resource must be a BitmapDrawable for the cast. The scale is the smaller of
     * 70/width and 70/height, which keeps the aspect ratio; a 140x100 icon gives scale 0.5 and a
     * 70x50 bitmap.
     */
    private fun getStatusBitmap(vehicleType: String?, vehicleStatus: String?): Bitmap {
        // Scale the icon to fit into 70 x 70 pixels
        val iconBitmap = (ContextCompat.getDrawable(context, mTooltipHelper.getStatusIcon(vehicleType, vehicleStatus)) as BitmapDrawable).bitmap

        val scale = (70.0f / iconBitmap.width).coerceAtMost(70.0f / iconBitmap.height)

        val scaledWidth = (iconBitmap.width * scale).roundToInt()
        val scaledHeight = (scale * iconBitmap.height).roundToInt()
        return Bitmap.createScaledBitmap(iconBitmap, scaledWidth, scaledHeight, true)
    }

    @SuppressLint("CheckResult")
    private fun fetchTooltipData(vehicleId: Int) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRequestNeeded = false

            ApiTracker.addLogData("getVehicleToolTipDataForMobile")
            ApiClient.getService(userPrefs.baseUrl, userPrefs.userId, userPrefs.selectedProjectId)
                .create(ApiService::class.java)
                .getVehicleToolTipDataForMobile(
                    RequestBodyFactory.toRequestBody(
                        Pair("user_id", userPrefs.userId),
                        Pair("project_id", userPrefs.selectedProjectId),
                        Pair("vehicle_id", vehicleId),
                        Pair("is_smooth", true)
                    )
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.Observer<ApiResponse<TooltipBean>> {
                    override fun onNext(response: ApiResponse<TooltipBean>) {
                        // Each response becomes the current bean, and its angle is adjusted by
                        // smoothAngle before use.
                        response.getData()?.let { mInfo ->
                            setCurrentTooltipForBean(mInfo)
                            mInfo.vehicleInfo?.let {
                                smoothAngle(it)
                                vehicleType = it.vehicleType
                                setVehicleNameValue(it.vehicleName)
                                if (smooth) {
                                    // A response is appended only if the position changed and its
                                    // timestamp differs from mLastDataTime; otherwise the labels
                                    // and icon are just refreshed while there are fewer than 2
                                    // entries.
                                    lastLatLng = currentLatLng
                                    currentLatLng = it.position
                                    if (lastLatLng != null) {
                                        if (lastLatLng != currentLatLng && mLastDataTime != it.dataReceivedMillis) {
                                            getTooltipList().add(mInfo)
                                            mLastDataTime = it.dataReceivedMillis
                                        } else if (getTooltipList().size < 2) {
                                            updateSpeedText(it)
                                            updateMarkerIcon(mInfo, false)
                                        }
                                    } else if (getTooltipList().size == 0) {
                                        mLastDataTime = it.dataReceivedMillis
                                        getTooltipList().add(mInfo)
                                        updateMarkerIcon(mInfo, false)
                                        updateSpeedText(it)
                                    }

                                    // Starts a new segment only when at least two entries exist
                                    // and no segment is being animated.
                                    if (getTooltipList().size > 1 && isNewReceived) {

                                        if (getTooltipList().size > count) { // next point available
                                            index = 0
                                            // For a fresh list the target moves from entry 0 to
                                            // entry 1.
                                            if (count == 0)
                                                count++

                                            getTooltipList()[currentIndex].vehicleInfo?.let { postition1 ->
                                                getTooltipList()[count].vehicleInfo?.let { postition0 ->
                                                    mInterPolatedValues = helper.interpolate(
                                                        postition1.position,
                                                        postition0.position
                                                    )
                                                    // With timestamps 10000 ms apart and 20 points the
                                                    // step is 500 ms; since that is below half the
                                                    // total, the target's speed and the running icon are
                                                    // shown at once.
                                                    val totalDifference =
                                                        postition0.dataReceivedMillis - postition1.dataReceivedMillis
                                                    val differenceInterval = totalDifference / mInterPolatedValues.size
                                                    if (differenceInterval < totalDifference / 2) {
                                                        updateSpeedText(postition0)
                                                        updateMarkerIcon(getTooltipList()[count], true)
                                                    }
                                                    // A step of 1 ms or less does not start the
                                                    // animation; isNewReceived stays true and the pair
                                                    // is retried on the next response.
                                                    if (differenceInterval > 1) {
                                                        isNewReceived = false
                                                        startSmoothAnimation(differenceInterval)

                                                    }
                                                }
                                            }

                                        } else {
                                            // No entry beyond count yet, so only the labels and
                                            // icon are refreshed.
                                            updateSpeedText(it)
                                            updateMarkerIcon(mInfo, false)
                                        }
                                    }
                                } else {
                                    // Without smoothing, the marker jumps to each report, the
                                    // camera pans and a segment is drawn from the previous report.
                                    getTooltipList().add(mInfo)
                                    updateMarkerPosition(it.position, it.vehicleStatus, it.angle)
                                    animateCamera(it.position)
                                    updateSpeedText(it)
                                    updateMarkerIcon(mInfo, false)
                                    updateRouteLine(it)
                                }
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Saved so that removePopupView can cancel the request.
                        this@VehiclePopupView.scheduleTask = d
                    }

                    override fun onError(e: Throwable) {
                        isRequestNeeded = true
                    }

                    override fun onComplete() {
                        isRequestNeeded = true

                    }

                })
        }
    }

    /**
     * Changes the icon and rotation but not the position. With mUpdateOnlyIcon set, the running
     * icon is used whatever status is reported; osmdroid again gets 360 minus the angle.
     */
    private fun updateMarkerIcon(infoModel: TooltipBean, mUpdateOnlyIcon: Boolean) {
        infoModel.vehicleInfo?.let { info ->
            val status = if (mUpdateOnlyIcon && !info.vehicleStatus.equals("RUNNING", true))
                "RUNNING"
            else
                info.vehicleStatus
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    marker?.let {
                        (marker as Marker).setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getStatusBitmap(info.vehicleType, status)))
                        (marker as Marker).setRotation(
                            if (MapHelper.isNonRotatingVehicle(info.vehicleType)) 0f
                            else
                                info.angle
                        )
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    marker?.let {
                        (marker as org.osmdroid.views.overlay.Marker).setIcon(BitmapDrawable(context.resources, getStatusBitmap(info.vehicleType, status)))
                        val angles = 360 - (if (MapHelper.isNonRotatingVehicle(info.vehicleType)) 0f
                        else
                            info.angle)
                        (marker as org.osmdroid.views.overlay.Marker).setRotation(angles)
                    }
                }
            }
        }
    }

    private fun updateSpeedText(mInfo: VehicleInfo) {
        // Shows the speed, a space and the unit; a speed of 42 shows "42 " followed by speedUnit.
        this.speedView.text = mInfo.speed.toString() + " " + mInfo.speedUnit

        this.rawNumber.text = mInfo.vehicleName

    }

    private
    /**
     * The first call only records the position; each later call draws a segment from the previous
     * report to this one.
     */
    fun updateRouteLine(mInfo: VehicleInfo) {
        previousPosition?.let {
            routeOverlays.add(createRouteOverlay(it, mInfo.position)!!)
        }
        this.previousPosition = mInfo.position

    }
    private
    fun createRouteOverlay(startPoint: LatLng?, endPoint: LatLng?): Any? {
        var routeOverlay: Any? = null
        try {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    routeOverlay = gMap?.addPolyline(
                        PolylineOptions().add(startPoint, endPoint)
                            .width(8f)
                            .color(Color.BLUE)
                    )
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val line = org.osmdroid.views.overlay.Polyline(osmMapView)
                    routeOverlay = line
                    line.outlinePaint.color = Color.BLUE
                    line.outlinePaint.strokeWidth = 8f
                    line.addPoint(org.osmdroid.util.GeoPoint(startPoint!!.latitude, startPoint.longitude))
                    line.addPoint(org.osmdroid.util.GeoPoint(endPoint!!.latitude, endPoint.longitude))
                    osmMapView?.overlayManager?.add(1, line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return routeOverlay
    }
    /**
     * Removes the short segments and draws all of routePoints as the single trail, so the visible
     * path stays the same while the overlay count drops.
     */
    private fun flushRouteOverlays() {
        routeOverlays.forEach { removeOverlay(it) }
        routeOverlays.clear()
        if (trailOverlay == null) {
            trailOverlay = createPolyline(routePoints)
        } else {
            updateRoutePolyline(routePoints, trailOverlay)
        }
    }
    private
    /**
     * Replaces the points of an existing line; for OSM, associateBy only serves to loop over the
     * points, and its resulting map is discarded.
     */
    fun updateRoutePolyline(pathPoints: ArrayList<LatLng>, polyLine: Any?) {
        polyLine?.let {
            when (VTSApplication.instance.getMapProvider()) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (polyLine as Polyline).setPoints(pathPoints)
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val geoPoints = ArrayList<org.osmdroid.util.GeoPoint>()
                    pathPoints.associateBy {
                        geoPoints.add(org.osmdroid.util.GeoPoint(it.latitude, it.longitude))
                    }
                    (polyLine as org.osmdroid.views.overlay.Polyline).setPoints(geoPoints)
                }
            }
        }
    }
    private
    /**
     * The anchor is 0.5 for non-rotating or "Default" types and 0.2 otherwise, and it applies only
     * to the OSM marker. The Google marker is centred, drawn flat, and zIndex 100 keeps it above
     * the lines. The OSM marker has no info window, so tapping it opens no bubble. Other providers
     * get null.
     */
    fun createMarker(minfo: VehicleInfo): Any? {
        var anchor = if (MapHelper.isNonRotatingVehicle(minfo.vehicleType)) 0.5f else .2f
        if (minfo.vehicleType.equals("Default", true)) {
            anchor = 0.5f
        }
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val returnMarker = gMap?.addMarker(
                    com.google.android.gms.maps.model.MarkerOptions().position(minfo.position)
                        .anchor(0.5f, 0.5f).zIndex(100f)
                        .flat(true)
                        .rotation(if (MapHelper.isNonRotatingVehicle(minfo.vehicleType)) 0f else minfo.angle)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(getStatusBitmap(minfo.vehicleType, minfo.vehicleStatus)))
                )
                gMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(minfo.position, 17.6f))
                return returnMarker
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osmMarker = org.osmdroid.views.overlay.Marker(osmMapView!!)
                osmMarker.setPosition(org.osmdroid.util.GeoPoint(minfo.lat, minfo.lng))
                osmMarker.setAnchor(anchor, anchor)
                osmMarker.setInfoWindow(null)
                osmMarker.setFlat(true)
                osmMarker.setRotation(360 - minfo.angle)
                osmMarker.setIcon(BitmapDrawable(context.resources, getStatusBitmap(minfo.vehicleType, minfo.vehicleStatus)))
                osmMapView?.overlays?.add(osmMarker)
                return osmMarker
            }
            else -> return null
        }
    }

    private fun createPolyline(pathPoints: ArrayList<LatLng>): Any? {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return gMap?.addPolyline(PolylineOptions().addAll(pathPoints)
                    .width(8f)
                    .color(Color.BLUE)
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = ArrayList<org.osmdroid.util.GeoPoint>()
                for (point in pathPoints) {
                    geoPoints.add(org.osmdroid.util.GeoPoint(point.latitude, point.longitude))
                }
                val polyLine = org.osmdroid.views.overlay.Polyline(osmMapView)
                polyLine.outlinePaint.color = Color.BLUE
                polyLine.outlinePaint.strokeWidth = 8f
                polyLine.setPoints(geoPoints)
                osmMapView?.overlayManager?.add(1, polyLine)
                return polyLine
            }
            else -> return null
        }
    }
    /**
     * On Google the overlay is cast to Polyline, so only polylines may be passed; on OSM it is
     * removed from the overlay manager.
     */
    private fun removeOverlay(overlay: Any?) {
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (overlay as Polyline).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                osmMapView?.overlayManager?.remove(overlay)
            }
        }
    }

    // Stores the current zoom and zooms the OSM map to its maximum level
    private fun clearZoomHolder() {
        // Runs only for OSM and is called by reloadMap before the tile source is replaced.
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
            osmMapView?.let { map ->
                if (map.zoomLevelDouble != null) {
                    zoomHolder = map.zoomLevelDouble
                    map.controller?.setZoom(map.maxZoomLevel)
                }
            }
        }
    }

    /**
     * Restores the saved zoom only when the map is above 16, which holds after clearZoomHolder
     * when the maximum zoom exceeds 16.
     */
    private fun restoreZoomLevel() {
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_OSM) {
            osmMapView?.let {
                if (it.zoomLevelDouble > 16.0) {
                    it.controller?.setZoom(zoomHolder)
                }
            }
        }
    }

    /**
     * Stops only the marker animation; polling and the request in flight continue.
     */
    fun stopSmoothRunner() {
        animationDisposable?.dispose()
    }

    private var animationDisposable: Disposable? = null

    /**
     * Receives the bean that was showing when the close icon was pressed, which may be null after
     * clearState.
     */
    interface TooltipListener {
        fun onCloseTooltip(tooltip: TooltipBean?)
    }

}
