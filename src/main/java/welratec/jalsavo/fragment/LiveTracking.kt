/*
 * Shows live vehicle positions on a map, with a bottom sheet that switches between job and vehicle
 * lists, and refreshes both from the server on a 30-second timer. Each tick sends one
 * live-tracking request and one job request. Live results are merged into per-vehicle tables keyed
 * by vehicleId, which also hold a heading and a check flag for each vehicle. The filter dialog and
 * refreshLists turn those tables into the vehicle list, the map markers and the camera position.
 * Job results are filtered by the selected job status into the job adapter. initViews must run
 * before the timer's first tick, because the lateinit tables and adapters it creates are read by
 * every later fetch and callback.
 */
package welratec.jalsavo.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiResponse
import app.filter.LiveTrackingFilterDialog
import app.map.AppHelper
import app.map.IconLoader
import app.ui.BaseActivity
import app.ui.BaseMapFragment
import app.ui.MapSettingsDialog
import app.ui.helpers.DialogHelper
import app.ui2.JobTrackingAdapter
import app.ui2.StatusAdapter
import app.ui2.VehicleListAdapter
import apilog.ApiLogUtility
import apilog.TimerViewModel
import api.BaseObserver
import api.ParkingRequestFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.welratec.manager.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.osmdroid.views.MapView
import java.util.Hashtable
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt
import app.binding.FragmentLiveTrackingBinding
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.JobStatus
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.extra.VehicleStatus
import welratec.jalsavo.main.AreaMeasurementActivity
import welratec.jalsavo.main.JobDetailActivity
import welratec.jalsavo.main.ShareLocationActivity
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.FilterLiveTrackingCheck
import welratec.jalsavo.models.GeofenceDataBean
import welratec.jalsavo.models.JobLiveTrackingItems
import welratec.jalsavo.models.LiveTrackingItems
import welratec.jalsavo.models.LiveTrackingModel
import welratec.jalsavo.models.MapTypeBean
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.StatusItem
import viewmodel.GeofenceViewModel
import viewmodel.LocateMeViewModel

class LiveTracking : BaseMapFragment<FragmentLiveTrackingBinding>(FragmentLiveTrackingBinding::inflate),
    LiveTrackingFilterDialog.OnFilterApplyListener, MapSettingsDialog.MapSettingsListener {

    override val screenName: String get() = "live_tracking"

    /**
     * Both filters live in the companion object, so they are shared by every instance and survive
     * recreation of the fragment; initViews resets them to ALL and TOTAL each time the view is
     * built.
     */
    companion object {
        private var vehicleStatusFilter : String = "ALL"
        private var jobStatusFilter : String = JobStatus.TOTAL.name
    }

    /**
     * Vehicles that pass the check-map and status filters, rebuilt from scratch by each
     * refreshLists call.
     */
    private lateinit var alLiveTrackData: ArrayList<LiveTrackingModel>
    private var filteredLiveTrackingList: ArrayList<LiveTrackingModel>? = null
    /**
     * Newest model per vehicleId; entries are only added or replaced, so a vehicle keeps its last
     * model after it drops out of a response.
     */
    private lateinit var hashtableLive: Hashtable<Int, LiveTrackingModel>
    /**
     * htLastLatLng and htPrevAngle carry each vehicle's previous position and heading from one
     * poll to the next, and are used to derive a heading when the server reports none.
     */
    private lateinit var htLastLatLng: Hashtable<Int, LatLng>
    private lateinit var htPrevAngle: Hashtable<Int, Int>
    private var liveTrackingFilter: LiveTrackingFilterDialog? = null
    private var liveTrackingItems: LiveTrackingItems? = null
    private var jobLiveTrackingItems: JobLiveTrackingItems? = null
    private var filterDialog: MapSettingsDialog? = null
    private var geofencePoints: ArrayList<LatLng>? = null
    private var geofenceListLiveData: LiveData<*>? = null

    private lateinit var rxPermissions: RxPermissions
    private lateinit var locateMeViewModel: LocateMeViewModel
    /**
     * Set only by a tap on the current-location button or a true result from the locate-me
     * ViewModel; passed to setMyLocationEnabled once permission is granted.
     */
    private var isLocateMeRequested = false

    private lateinit var mTimerViewModel: TimerViewModel
    /**
     * False means the next updateMap fits the camera to the vehicles; once true, later redraws
     * restore the saved zoom instead.
     */
    private var isInitialLoad = false
    private var shouldRefresh = true

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var jobListAdapter: JobTrackingAdapter
    private lateinit var jobStatusAdapter: StatusAdapter
    private lateinit var vehicleStatusAdapter: StatusAdapter
    private var vehicleAdapter: VehicleListAdapter? = null
    /**
     * Per-vehicle visibility flags shared with the filter dialog; new vehicles enter it checked,
     * and onFilterApplied replaces the whole table.
     */
    private var vehicleCheckMap = Hashtable<Int, FilterLiveTrackingCheck>()

    /**
     * True only until the first live request succeeds; it selects the extra overview parameters
     * sent on that first call.
     */
    private var isOverview : Boolean = true

    private val vehicleStatusItems = ArrayList<StatusItem>()
    private val jobStatusItems = ArrayList<StatusItem>()
    private var isJobTabSelected = true

    /**
     * The vehicle status chips are built from this array in this order, not from every
     * VehicleStatus value.
     */
    private val vehicleStatusTypes = arrayOf(
        VehicleStatus.ALL,
        VehicleStatus.RUNNING,
        VehicleStatus.IDLE,
        VehicleStatus.STOP,
        VehicleStatus.INACTIVE
    )

    override fun onViewReady(rootView: View, bundle: Bundle?) {
        // Fullscreen is set here and cleared again in onDestroy.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        (activity as AppCompatActivity?)!!.supportActionBar!!.hide()
        initViews()

        hideLoader()
        
        // Observe timer
        mTimerViewModel.timerLiveData.observe(viewLifecycleOwner) { aLong: Long? ->
            if (aLong != null) {
                if (isConnected()) {
                    // Only one live request is in flight at a time. shouldRefresh is set back to
                    // true when that request ends, so the timer fetches again only after it
                    // has finished.
                    if (shouldRefresh) {
                        ApiLogUtility.addLogData("getLiveTrackingData")
                        fetchLiveTrackingData()
                        fetchJobLiveTracking()
                        shouldRefresh = false
                    }
                    // Clearing the value makes the observer run once more with null and skip, and
                    // an observer attached later gets null instead of replaying the last tick.
                    // When offline the value is left set.
                    mTimerViewModel.timerLiveData.value = null
                }
            }
        }
        // Start timer, ticking every 30 s
        mTimerViewModel.start(0, 30 * 1000L)
    }

    override fun getMapFragmentContainerId(): Int = R.id.map_container

    @SuppressLint("CheckResult")
    fun fetchLiveTrackingData() {
        if (isConnected()) {
            val userId = helper.userId
            // On the first call mapOverview, stateId, algoName, livePath and offsetMin carry fixed
            // values; on every later call all five are null.
            val mapOverview = if (isOverview) "Open" else null
            val stateId = if (isOverview) "2032" else null
            val algoName = if (isOverview) "Overview" else null
            val livePath = if(isOverview) helper.subAction else null
            val offsetMin = if(isOverview) "0" else null
            vtsService.getLiveTrackingData(
                userId, mapOverview, stateId, algoName, livePath,offsetMin, "exampleportal"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<LiveTrackingItems>>(this) {
                    override fun onSuccess(response: ApiResponse<LiveTrackingItems>) {
                        try {
                            // Cleared inside onSuccess, so a failed first request leaves the
                            // overview parameters in place for the next tick.
                            isOverview = false
                            helper.setDataSource("From Tree")


                            // Any exception thrown while the response is handled is caught below
                            // and printed, and the stream then completes normally.
                            handleLiveTrackingItems(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Log.e("TAG", "onError: Live Tracking" + e.message)
                        shouldRefresh = true
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // RxJava delivers either onError or onComplete, never both, so each
                        // of them re-arms the timer gate once per request.
                        shouldRefresh = true
                    }

                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Merges one live response into the fragment's state: it tags each vehicle with suspend and
     * expiry data from AppStore, refreshes the check map, derives headings, stores the models, and
     * then hands the check map and items to the filter dialog. Status counts for the chips are
     * taken from the response.
     */
    private fun handleLiveTrackingItems(response: ApiResponse<LiveTrackingItems>) {
        try {
            // The filter dialog is created lazily on the first response, so liveTrackingFilter is
            // null, and every call through it is skipped, until data has arrived.
            if (liveTrackingFilter == null) {
                liveTrackingFilter = LiveTrackingFilterDialog(requireActivity(), this)
            }
            liveTrackingItems = response.getData()
            response.getData()?.let { liveTrackingItems ->
                for (data in liveTrackingItems.vehicleList) {
                    // A vehicle missing from AppStore.itemsById counts as neither suspended nor
                    // expired.
                    data.isVehicleSuspend =
                        if (AppStore.itemsById
                                .containsKey(data.vehicleId)
                        ) AppStore.itemsById[data.vehicleId]!!.isVehicleSuspend else false

                    if (!data.isVehicleSuspend) {
                        // Expiry is checked only for vehicles that are not suspended; a cached
                        // status of 0 marks the vehicle expired and copies its expiry date.
                        data.isExpire =
                            if (AppStore.itemsById
                                    .containsKey(data.vehicleId)
                            ) AppStore.itemsById[data.vehicleId]!!.status == 0 else false

                        if (data.isExpire) {
                            data.expireDate =
                                AppStore.itemsById[data.vehicleId]!!.expiryDate
                        }
                    }
                }

                //Update vehicle check status
                liveTrackingItems.vehicleList.forEach { model ->
                    if (vehicleCheckMap.containsKey(model.vehicleId)) {
                        // An existing entry keeps its isChecked choice and only takes the new
                        // status; a vehicle seen for the first time is added with isChecked true.
                        vehicleCheckMap[model.vehicleId]!!.vehicleStatus = model.vehicleStatus
                    } else {
                        vehicleCheckMap[model.vehicleId] = FilterLiveTrackingCheck(
                            model.vehicleId.toString() + "",
                            true,
                            model.vehicleStatus
                        )
                    }

                    // Derive the heading from the previous position once the vehicle has moved
                    try {
                        // Example: a vehicle that moved, where AppHelper.distanceBetween returns
                        // -90.0 for the old and new positions, gets angle 270 and stores it. If
                        // the vehicle did not move and reports angle 0, its last stored heading is
                        // reused.
                        var angle = model.angle
                        if (htLastLatLng.containsKey(model.vehicleId)) {
                            val distance = distanceMeters(
                                htLastLatLng[model.vehicleId]!!.latitude,
                                model.lat,
                                htLastLatLng[model.vehicleId]!!.longitude,
                                model.lon
                            )
                            // A distance of exactly 0 metres is the only case that keeps the
                            // reported angle.
                            if (distance > 0) {
                                angle = AppHelper.distanceBetween(
                                    htLastLatLng[model.vehicleId],
                                    model.position
                                ).toInt()
                                if (angle < 0) angle += 360
                                htPrevAngle[model.vehicleId] = angle
                            } else {
                                // htPrevAngle already has an entry here, because the first
                                // sighting stores it before htLastLatLng is written.
                                if (angle == 0) angle =
                                    htPrevAngle[model.vehicleId]!!
                                if (angle < 0) angle += 360
                            }
                        } else {
                            // First sighting: the reported angle is kept as is and becomes the
                            // baseline for later polls.
                            htPrevAngle[model.vehicleId] = angle
                        }
                        htLastLatLng[model.vehicleId] = model.position
                        model.angle = angle
                    } catch (e: Exception) {
                        Log.e("AngleProblem", "" + e.message)
                    }
                    hashtableLive[model.vehicleId] = model
                }

                // The dialog receives the same vehicleCheckMap instance, so changes it makes to
                // entries are seen here.
                liveTrackingFilter?.applyFilters(vehicleCheckMap, liveTrackingItems)
                liveTrackingFilter?.submit(false)

                // Integer.parseInt throws on a non-numeric count; the outer catch then shows
                // "error" and setLoaderVisible(false) is not reached.
                vehicleStatusAdapter.getItems().forEach { item ->
                    item.StatusCount = (Integer.parseInt(liveTrackingItems.getVehicleCountByStatus(item.status)))
                }
                vehicleStatusAdapter.notifyDataSetChanged()
            }
            setLoaderVisible(false)
        } catch (e: Exception) {
            showMessage("error")
            e.printStackTrace()
        }
    }

    /**
     * Reapplies the dialog's filters to the latest response and then rebuilds the lists and the
     * map from the stored tables.
     */
    private fun applyFilters() {
        liveTrackingFilter?.applyFilters(vehicleCheckMap, liveTrackingItems)
        refreshLists()
    }

    @SuppressLint("CheckResult")
    private fun fetchJobLiveTracking() {
        if (isConnected()) {
            val userId = helper.userId
            val timeFormat = helper.serverTimeFormat
            val dateFormat = helper.userDateFormat
            // liveTrackingItems is written only when the live request succeeds, and both requests
            // start on the same tick, so this reads the vehicle list from an earlier live
            // response. On the first tick it is an empty string.
            val vehicleIds =
                liveTrackingItems?.vehicleList?.joinToString(",") { it.vehicleId.toString() } ?: ""
            val companyIds = ""
            val projectId = helper.selectedProjectId
            vtsService.getSWMAllJobData(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", userId),
                    Pair("time_format", timeFormat),
                    Pair("date_format", dateFormat),
                    Pair("vehicle_ids", vehicleIds),
                    Pair("company_ids", companyIds),
                    Pair("project_id", projectId)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<JobLiveTrackingItems>>(this) {
                    // An empty job list shows the empty state at once; otherwise the list is
                    // filtered by the current job status. The status counts are then refreshed in
                    // both cases.
                    override fun onSuccess(response: ApiResponse<JobLiveTrackingItems>) {
                        try {
                            response.getData()?.let { jobLiveTrackingData ->
                                jobLiveTrackingItems = jobLiveTrackingData
                                if (jobLiveTrackingItems!!.jobList.isNotEmpty()) {
                                    filterJobs(jobStatusFilter)
                                } else {
                                    updateEmptyState(true, false)
                                }

                                jobStatusAdapter.getItems().forEach { item ->
                                    item.StatusCount = (Integer.parseInt(jobLiveTrackingData.getJobCountByStatus(item.status)))
                                }
                                jobStatusAdapter.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            // This request never changes shouldRefresh, so a slow or failed job
                            // call does not hold back the next tick.
                            dismissLoading()
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * RxPermissions emits one Permission per requested name. When it is granted, the location
     * layer is turned on. When it is denied with shouldShowRequestPermissionRationale false, the
     * permission is permanently denied and a dialog points to the settings. A plain denial does
     * nothing.
     */
    private fun checkFineLocationPermission() {
        rxPermissions
            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : Observer<Permission> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        setMyLocationEnabled(isLocateMeRequested)
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        (requireActivity() as BaseActivity<*>).showConfirmDialog(
                            getString(R.string.gps_location_permission),
                            getString(R.string.you_must_enable_current_location_permission),
                            getString(R.string.go_to_settings),
                            getString(R.string.cancel)
                        )
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Without the permission, an explanation dialog is shown first and the system request starts
     * only from its button; with it, the location layer is enabled right away.
     */
    private fun requestLocationAccess() {
        if (!AppHelper.hasPermissions(
                requireActivity(),
                *arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            DialogHelper.showSingleButtonDialog(requireActivity(),
                getString(R.string.gps_location_permission),
                getString(R.string.you_must_enable_current_location_permission),
                getString(R.string.enable),
                true,
                object : DialogHelper.SingleClickListener {
                    override fun onClicked() {
                        checkFineLocationPermission()
                    }
                })
        } else {
            setMyLocationEnabled(isLocateMeRequested)
        }
    }

    /**
     * Redraws every filtered vehicle as a cluster item and then chooses the camera. On the first
     * load after a reset it fits all vehicles, and after that it restores the saved zoom.
     */
    private fun updateMap() {
        try {
            clearClusterItems()

            for (datum in filteredLiveTrackingList!!) {
                val latLngBounds = getVisibleBounds()
                addMarkerItem(latLngBounds, datum)
            }

            // A non-null clusterManager selects the Google Maps path; otherwise mapObject is
            // treated as an osmdroid MapView.
            if (clusterManager != null) {
                // Above zoom 14.6 clustering is forced off so each marker shows on its own; at or
                // below it the user's cluster setting applies.
                if (getZoomLevel() > 14.6) {
                    clusterRenderer?.setClusteringEnabled(false)
                } else {
                    clusterRenderer?.setClusteringEnabled(helper.isCluster)
                }
                clusterManager?.cluster()
            } else if (mapObject != null) {
                val osmMap = mapObject as MapView
                osmMap.overlays.add(osmClusterRender)
                setMapAnimationEnabled(helper.isCluster)
                osmClusterRender?.invalidate()
                osmMap.invalidate()
            }

            if (alLiveTrackData.size == 0) {
                isInitialLoad = false
                showMessage(requireActivity().getString(R.string.no_vehicle_found))
            }

            if (!isInitialLoad) {
                isInitialLoad = true
                // One vehicle: the camera moves to it. Several: the camera fits the positions
                // gathered in geofencePoints with 200 of padding. None: the zoom is reset.
                if (alLiveTrackData.size == 1) {
                    moveToLocationAnimated(alLiveTrackData[0].position)
                } else {
                    if (alLiveTrackData.size > 0) {
                        // geofencePoints is filled by refreshLists with the positions of the same
                        // vehicles as alLiveTrackData, so it is non-null whenever this runs.
                        zoomToPositions(200, geofencePoints!!, true)
                    } else {
                        resetZoomLevel()
                    }
                }
            } else {
                restoreZoomLevel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Haversine distance on a sphere with radius 6371 km, scaled to metres. Example: two points
     * 0.001° of latitude apart give c ≈ 1.745e-5 rad and d ≈ 0.1112 km, which is about 111 m. The
     * final sqrt of the square returns the magnitude.
     */
    private fun distanceMeters(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
        val R = 6371
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = (Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2)))
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        var d = R * c
        d *= 1000 // meters
        return sqrt(d.pow(2.0))
    }

    /**
     * Rebuilds alLiveTrackData and geofencePoints from hashtableLive. A vehicle is kept when its
     * check entry exists and is checked, and, unless the filter is ALL, when its vehicleStatus
     * equals the filter exactly. Hashtable key order is unspecified, so the list order is not
     * stable between calls.
     */
    private fun refreshLists() {
        try {
            if (geofencePoints != null) {
                geofencePoints?.clear()
            } else {
                geofencePoints = ArrayList()
            }

            alLiveTrackData.clear()

            for (key in hashtableLive.keys) {
                val data = hashtableLive[key]
                val check = vehicleCheckMap[key]
                // ALL is compared ignoring case, but other filter values must match vehicleStatus
                // character for character.
                if (vehicleStatusFilter.equals("ALL", ignoreCase = true)) {
                    if (check != null && check.isChecked) {
                        alLiveTrackData.add(data!!)
                        geofencePoints?.add(data.position)
                    }
                } else {
                    if (data != null && data.vehicleStatus == vehicleStatusFilter
                        && check != null && check.isChecked
                    ) {
                        geofencePoints?.add(data.position)
                        alLiveTrackData.add(data)
                    }
                }
            }

            if (alLiveTrackData.size > 0) {
                filteredLiveTrackingList?.clear()
                filteredLiveTrackingList?.addAll(alLiveTrackData)

                // The adapter receives a copy, so its later filtering does not change
                // filteredLiveTrackingList.
                vehicleAdapter?.updateVehicles(ArrayList(filteredLiveTrackingList.orEmpty()))

                updateMap()
                updateEmptyState(false, true)
            } else {
                vehicleAdapter?.clearVehicles()
                updateEmptyState(true, true)
                clearClusterItems()
                // With no vehicles, the zoom is reset only once per reset of isInitialLoad, so
                // repeated empty polls leave the user's camera alone.
                if (!isInitialLoad) {
                    isInitialLoad = true
                    resetZoomLevel()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TOTAL shows the full job list; any other status keeps the jobs whose status equals
     * AppHelper.getStatusCode of that name. The early return keeps the empty state from being
     * cleared again at the end.
     */
    private fun filterJobs(status: String) {
        jobLiveTrackingItems?.let { liveTrackingData ->
            if (status == JobStatus.TOTAL.name) {
                liveTrackingData.jobList.let { fullList ->
                    jobListAdapter.setJobs(ArrayList(fullList))
                }
            } else {
                val filteredJobs = liveTrackingData.jobList.filter { it.status == AppHelper.getStatusCode(status) }
                if (filteredJobs.isEmpty()) {
                    jobListAdapter.clearJobs()
                    updateEmptyState(true, false)
                    return
                }
                jobListAdapter.setJobs(ArrayList(filteredJobs))
            }

            updateEmptyState(false, false)
        }
    }

    /**
     * Changes visibility only when the list that produced the result is the tab on screen.
     * Example: a job result (false) arriving while the vehicle tab is shown (isJobTabSelected
     * false) matches neither branch and changes nothing.
     */
    private fun updateEmptyState(isEmpty: Boolean, isVehicleTabSelected: Boolean) {
        if (isJobTabSelected && !isVehicleTabSelected) {
            if (isEmpty) {
                binding.h.g.visibility = View.GONE
                binding.h.b.noDataView.visibility = View.VISIBLE
            } else {
                binding.h.g.visibility = View.VISIBLE
                binding.h.b.noDataView.visibility = View.GONE
            }
        } else if (!isJobTabSelected && isVehicleTabSelected) {
            if (isEmpty) {
                binding.h.g.visibility = View.GONE
                binding.h.b.noDataView.visibility = View.VISIBLE
            } else {
                binding.h.g.visibility = View.VISIBLE
                binding.h.b.noDataView.visibility = View.GONE
            }
        }
    }

    private fun buildJobStatusItems(): ArrayList<StatusItem> {
        // Refills jobStatusItems and marks the entry whose name equals the current filter as
        // selected. Each call holds exactly one full set.
        jobStatusItems.clear()
        for (status in JobStatus.values()) {
            jobStatusItems.add(StatusItem(status.name, 0, jobStatusFilter == status.toString()))
        }
        return jobStatusItems
    }

    private fun buildVehicleStatusItems(): ArrayList<StatusItem> {
        // Same as the job items: refilled in the member list, and the entry matching
        // vehicleStatusFilter starts selected.
        vehicleStatusItems.clear()
        for (status in vehicleStatusTypes) {
            vehicleStatusItems.add(
                StatusItem(
                    status.name,
                    0,
                    vehicleStatusFilter == status.toString()
                )
            )
        }
        return vehicleStatusItems
    }

    @SuppressLint("CheckResult")
    override fun setupMapContent() {
        // The callbacks are set up here because the map content can become ready before or after
        // the first live response.
        filterDialog?.selectMapType()
        reloadMapOverlays()

        // If data arrived before the map was ready, the markers are drawn once the map becomes
        // ready; with no data yet, refreshLists draws them later.
        onMapReadyCallback = {
            if (alLiveTrackData.size > 0) {
                updateMap()
            }
        }

        markerClickListener = { data ->
            if (data is LiveTrackingModel) {
                // Expiry is checked before suspension; handleLiveTrackingItems sets expiry only
                // for vehicles that are not suspended.
                if (data.isExpire) {
                    AppHelper.showExpiredDialog(
                        requireActivity(),
                        requireActivity().getString(R.string.OBJECT_EXPIRY_SUMMARY),
                        data.vehicleNumber,
                        data.expireDate
                    )
                } else if (data.isVehicleSuspend) {
                    AppHelper.showSuspendedDialog(
                        requireActivity(),
                        getString(R.string.object_suspend),
                        data.vehicleNumber
                    )
                } else {
                    startActivity(
                        Intent(requireActivity(), SingleVehicleActivity::class.java)
                            .putExtra("openTooltipModel", data)
                    )
                }
            }
        }

        // Reset so the activity-scoped locate-me result, not a leftover value, decides whether the
        // location layer opens.
        isLocateMeRequested = false
        binding.c.setOnClickListener { onCurrentLocationClick(this, it) }
        if (helper.selectedProjectId == 46) {
            binding.b.setVisibility(View.VISIBLE)
        }
        binding.b.setOnClickListener { onAreaMeasurementClick(this, it) }
        binding.g.setOnClickListener { onShareLocationClick(this, it) }
        locateMeViewModel.resultLiveData()
            .observe(viewLifecycleOwner) { result -> onLocateMeResult(this, result) }
        // GeofenceViewModel is scoped to the activity, so its results come from the activity's
        // geofence loading rather than from this fragment.
        ViewModelProvider(requireActivity())
            .get(GeofenceViewModel::class.java)
            .resultLiveData()
            .observe(
                viewLifecycleOwner
            ) { result -> onGeofenceResult(this, result) }

        // Any change to the saved geofence settings table asks the activity to load the geofences
        // again.
        getDatabase()
            .settingsDao
            .liveData()
            .observe(viewLifecycleOwner) { geofenceDetailList -> onFilterOptionsLoaded(this, geofenceDetailList) }
    }

    /**
     * The click handlers below are always called with this, so fragment and the receiver are the
     * same instance.
     */
    private fun onCurrentLocationClick(fragment: LiveTracking, view: View) {
        fragment.setFeature("live_tracking", "live_tracking_current_location")
        fragment.isLocateMeRequested = true
        fragment.requestLocationAccess()
    }

    private fun onAreaMeasurementClick(fragment: LiveTracking, view: View) {
        fragment.setFeature("live_tracking", "live_tracking_area_measurement")
        fragment.requireActivity().startActivity(Intent(fragment.context, AreaMeasurementActivity::class.java))
    }

    private fun onShareLocationClick(fragment: LiveTracking, view: View) {
        AppStore.openShareLocation = true
        fragment.startActivity(Intent(fragment.requireActivity(), ShareLocationActivity::class.java))
    }

    private fun onLocateMeResult(fragment: LiveTracking, result: Boolean) {
        if (result) {
            fragment.isLocateMeRequested = true
            // Google Maps uses its built-in location layer; any other provider gets the location
            // overlay.
            if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                fragment.setMyLocationEnabled(fragment.isLocateMeRequested)
            } else {
                fragment.attachMyLocationOverlay()
            }
        }
    }

    private fun onGeofenceResult(fragment: LiveTracking, result: ArrayList<GeofenceDataBean>) {
        // Overlays are cleared before drawing, so an empty result removes every geofence shape
        // from the map.
        fragment.clearAllOverlays()
        if (result.size > 0) {
            fragment.drawGeofences(result)
        }
    }

    private fun onFilterOptionsLoaded(fragment: LiveTracking, geofenceDetailList: List<Any?>?) {
        (fragment.requireActivity() as BaseActivity<*>).loadGeofences()
    }

    private fun onTrackingFilterClick(fragment: LiveTracking, view: View) {
        fragment.setFeature("live_tracking", "live_tracking_filter")
        fragment.liveTrackingFilter?.show()
    }

    // Loads the saved geofence filter state, then fills the settings dialog with one checkable item per geofence
    private fun onFilterButtonClick(fragment: LiveTracking, view: View) {
        // Saved rows are read off the main thread. Any earlier observer is removed before a new
        // one is attached, so repeated clicks do not stack up observers that each rebuild the
        // dialog items.
        Observable.fromCallable { fragment.getDatabase().settingsDao.getAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { savedFilters ->
                fragment.geofenceListLiveData?.removeObservers(fragment.viewLifecycleOwner)
                val geofenceLiveData = fragment.getDatabase().settingsDao.liveData()
                fragment.geofenceListLiveData = geofenceLiveData
                geofenceLiveData
                    .observe(fragment.viewLifecycleOwner) { geofenceList ->
                        val spinnerItems = ArrayList<SpinnerItem>()
                        // Id "0" stands for "All"; onGeofenceSelected treats "0" as selecting
                        // every geofence and "" as selecting none.
                        val allItem = SpinnerItem()
                        allItem.spinnerId = "0"
                        allItem.spinnerText = "All"
                        allItem.imageId = -1
                        // "All" starts checked only when the saved row count equals the size of
                        // the emitted list; for example, 3 saved rows and 3 emitted geofences give
                        // a checked "All".
                        if (savedFilters != null && savedFilters.size == geofenceList.size) {
                            allItem.isChecked = true
                        }
                        spinnerItems.add(allItem)
                        for (geofence in geofenceList) {
                            val item = SpinnerItem()
                            item.spinnerId = geofence.geofenceId.toString()
                            item.spinnerText = geofence.geoName
                            item.imageId =
                                IconLoader.getInstance(fragment.requireActivity()).getIconResId("ic_geofence_enter")
                            item.isChecked = geofence.isCheck
                            spinnerItems.add(item)
                        }
                        fragment.filterDialog?.setSelectedSpinnerItems(spinnerItems)
                    }
                // The dialog is shown right after the observer is attached; its items fill in when
                // the LiveData emits.
                fragment.filterDialog?.show()
            }
    }

    private fun onToggleChecked(
        fragment: LiveTracking,
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // The toggle group also reports the button that became unchecked; only the newly checked
        // button is acted on.
        if (isChecked) {
            if (checkedId == R.id.rb_job) {
                // The tab flag is set before updateEmptyState is called, so the tab-match check in
                // that method passes for this tab.
                fragment.isJobTabSelected = true
                fragment.binding.h.c.findViewById<RecyclerView>(R.id.recycler_view).adapter =
                    fragment.jobStatusAdapter
                if (fragment.jobListAdapter.itemCount > 0) {
                    fragment.updateEmptyState(false, false)
                } else {
                    fragment.updateEmptyState(true, false)
                }
                fragment.binding.h.g.adapter = fragment.jobListAdapter
            } else if (checkedId == R.id.rb_vehicle) {
                fragment.isJobTabSelected = false
                if (fragment.vehicleAdapter!!.vehicles.isNotEmpty()) {
                    fragment.updateEmptyState(false, true)
                } else {
                    fragment.updateEmptyState(true, true)
                }
                fragment.binding.h.g.adapter = fragment.vehicleAdapter
                fragment.binding.h.c.findViewById<RecyclerView>(R.id.recycler_view).adapter =
                    fragment.vehicleStatusAdapter
            }
        }
    }

    /**
     * Builds a single-choice list of the configured map types. The stored mapTypePosition picks
     * the preselected row, and if no typeId matches, the first row is preselected.
     */
    private fun showMapTypeDialog(mapType: MapTypeBean?, fragment: LiveTracking, view: View) {
        if (mapType != null) {
            val typeNames = arrayOfNulls<String>(mapType.types.size)
            var checkedIndex = 0
            for (i in 0 until mapType.types.size) {
                typeNames[i] = mapType.types[i].typeName
                if (mapType.types[i].typeId == fragment.helper.mapTypePosition) {
                    fragment.helper.mapTypePosition = mapType.types[i].typeId
                    checkedIndex = i
                }
            }
            // No item listener is set; the chosen row is read from the dialog's list view when
            // Save is pressed. The dialog cannot be cancelled by tapping outside it.
            MaterialAlertDialogBuilder(fragment.requireContext(), R.style.MyDialogStyle)
                .setCancelable(false)
                .setTitle(fragment.getString(R.string.map_type))
                .setSingleChoiceItems(typeNames, checkedIndex, null)
                .setPositiveButton(fragment.getString(R.string.save)) { dialog, _ ->
                    onMapTypeSaved(fragment, mapType, dialog)
                }
                .setNegativeButton(fragment.getString(R.string.cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }
    }

    private fun onMapTypeSaved(fragment: LiveTracking, mapType: MapTypeBean, dialog: DialogInterface) {
        // Maps the checked row back to its typeId through the same order used to build typeNames.
        val checkedItemPosition = (dialog as AlertDialog).listView.checkedItemPosition
        fragment.helper.mapTypePosition = mapType.types[checkedItemPosition].typeId
        fragment.reloadMapOverlays()
        // The map-type analytics event is logged only for the Google provider.
        if (VTSApplication.instance.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            fragment.logMapTypeChange()
        }
        VTSApplication.instance.helper?.reloadMap()
        dialog.dismiss()
    }

    override fun onFilterApplied(hashtable: Hashtable<Int, FilterLiveTrackingCheck>, isRequiredToShowVehicleOnMap: Boolean) {
        if (isRequiredToShowVehicleOnMap) {
            // Resetting isInitialLoad makes the next updateMap fit the camera to the vehicles
            // again instead of restoring the old zoom.
            isInitialLoad = false
        }
        vehicleCheckMap = hashtable!!
        applyFilters()
    }

    override fun onTodayPathChanged(isChecked: Boolean) {
        if (isChecked) setFeature("live_tracking", "live_tracking_show_today_path")
        if (isConnected()) {
            hideLoader()
            // The request sends helper.isShowTodayPath, not the isChecked argument; the loader is
            // dismissed only when the request completes.
            vtsService.saveTooltipCustomization(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", helper.userId),
                    Pair("project_id", helper.selectedProjectId),
                    Pair("show_today_path", helper.isShowTodayPath)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {}
                    override fun onComplete() {
                        super.onComplete()
                        dismissLoading()
                    }
                })
        }
    }

    override fun onGeofenceSelected(value: String) {
        setFeature("live_tracking", "live_tracking_geofence")

        // An empty value unchecks every geofence, "0" checks all of them, and any other value is a
        // comma-separated list of ids to check after the others are cleared. The writes run on the
        // IO thread.
        Observable.fromCallable<Unit> {
            if (value == "") {
                getDatabase().settingsDao.setAllChecked(false)
            } else if (value == "0") {
                getDatabase().settingsDao.setAllChecked(true)
            } else {
                getDatabase().settingsDao.setAllChecked(false)
                getDatabase().settingsDao.setChecked(true, value.split(","))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Unit> {
                override fun onSubscribe(d: Disposable) {
                }

                // Geofences are reloaded only after the database writes have finished.
                override fun onNext(value: Unit) {
                    (requireActivity() as BaseActivity<*>).loadGeofences()
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
        // The dialog is dismissed at once, before the background writes complete.
        filterDialog?.dismiss()
    }

    override fun onOtherToggleChanged(checked: Boolean) {
        if (checked) setFeature("live_tracking", "live_tracking_show_cluster")
        // Saving the zoom first lets updateMap restore the same camera once isInitialLoad is true,
        // so toggling does not jump the view.
        saveZoomLevel()
        setMapAnimationEnabled(checked)
        refreshLists()
    }

    override fun onLabelChanged(checked: Boolean) {
        if (checked) setFeature("live_tracking", "live_tracking_show_label")
        saveZoomLevel()
        refreshLists()
    }

    override fun onMapTypeChanged() {
        filterDialog?.selectMapType()
        reloadMapOverlays()
        VTSApplication.instance.helper?.reloadMap()
    }

    /**
     * Creates the tables, dialogs, adapters and listeners that every other method relies on; it
     * must finish before any timer tick or map callback runs.
     */
    fun initViews() {
        vehicleStatusFilter = VehicleStatus.ALL.toString()
        jobStatusFilter = JobStatus.TOTAL.toString()
        loadMap()
        hashtableLive = Hashtable()
        alLiveTrackData = ArrayList()
        filteredLiveTrackingList = ArrayList()
        htLastLatLng = Hashtable()
        htPrevAngle = Hashtable()
        filterDialog = MapSettingsDialog(requireActivity(), R.style.FullScreenDialogFilter)
        filterDialog!!.setClickListener(this)
        rxPermissions = RxPermissions(requireActivity())
        locateMeViewModel =
            ViewModelProvider(requireActivity()).get(LocateMeViewModel::class.java)
        // The locate-me result is scoped to the activity, so it is reset to false here; a true
        // value left over from earlier would otherwise turn on location as soon as it is observed.
        locateMeViewModel.resultLiveData().value = false

        mBottomSheetBehavior = BottomSheetBehavior.from(binding.h.d)
        mBottomSheetBehavior.addBottomSheetCallback(BottomSheetCallback())
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Initialize adapters
        jobStatusAdapter = StatusAdapter(requireActivity())
        vehicleStatusAdapter = StatusAdapter(requireActivity())
        jobListAdapter = JobTrackingAdapter(requireActivity())
        vehicleAdapter = VehicleListAdapter(requireActivity())

        // Set initial data
        vehicleStatusAdapter.replaceItems(buildVehicleStatusItems())
        jobStatusAdapter.replaceItems(buildJobStatusItems())

        // Set initial adapter
        val recyclerView =
            binding.h.c.findViewById<RecyclerView>(R.id.recycler_view)
        // The job tab is shown first, matching isJobTabSelected's initial value of true.
        recyclerView.adapter = jobStatusAdapter
        binding.h.g.adapter = jobListAdapter
        binding.h.f.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onToggleChecked(this, group, checkedId, isChecked)
        }

        // Set up click listeners
        jobStatusAdapter.setItemClickListener { position, item ->
            jobStatusFilter = item.status
            filterJobs(jobStatusFilter)
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // filterVehicles only logs an analytics event. Changes to the list come from the filter
        // dialog's onStatusSelected, which is skipped while the dialog is still null before the
        // first response.
        vehicleStatusAdapter.setItemClickListener { position, item ->
            isInitialLoad = false
            vehicleStatusFilter = item.status
            filterVehicles(vehicleStatusFilter)
            liveTrackingFilter?.onStatusSelected(vehicleStatusFilter)
        }

        binding.h.h.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Search expands the sheet and filters whichever adapter the current tab shows.
                // The empty view appears only when the query is non-empty and yields zero results,
                // and returning false leaves the SearchView's own handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (mBottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    when (isJobTabSelected) {
                        true -> jobListAdapter.filter.filter(newText) { count ->
                            val shouldShowNoDataView = count == 0 && newText != ""
                            updateEmptyState(shouldShowNoDataView, false)
                        }
                        false -> vehicleAdapter!!.filter.filter(newText) { count ->
                            val shouldShowNoDataView = count == 0 && newText != ""
                            updateEmptyState(shouldShowNoDataView, true)
                        }
                    }
                    return false
                }
            }
        )

        // helper.mapProvider holds JSON for the map types; the button is visible only when at
        // least one type is listed, since ?: binds before >.
        val mapType: MapTypeBean? =
            Gson().fromJson(helper.mapProvider, MapTypeBean::class.java)
        binding.e.isVisible = mapType?.types?.size ?: 0 > 0
        binding.e.setOnClickListener { showMapTypeDialog(mapType, this, it) }

        binding.d.setOnClickListener { onTrackingFilterClick(this, it) }
        binding.f.setOnClickListener { onFilterButtonClick(this, it) }

        jobListAdapter.onItemClick = { position, item ->
            startActivity(
                Intent(requireContext(), JobDetailActivity::class.java)
                    .putExtra("openTooltipModel", item)
            )
        }

        // Same precedence as the marker click: an expired vehicle shows the expiry dialog, a
        // suspended one shows the suspend dialog, and only other vehicles open their detail
        // screen.
        vehicleAdapter!!.itemClickListener = { position, item ->
            if (item.isExpire) {
                AppHelper.showExpiredDialog(
                    requireActivity(),
                    requireActivity().getString(R.string.OBJECT_EXPIRY_SUMMARY),
                    item.vehicleNumber,
                    item.expireDate
                )
            } else if (item.isVehicleSuspend) {
                AppHelper.showSuspendedDialog(
                    requireActivity(),
                    getString(R.string.object_suspend),
                    item.vehicleNumber
                )
            } else {
                startActivity(
                    Intent(requireActivity(), SingleVehicleActivity::class.java)
                        .putExtra("openTooltipModel", item)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Maps a status name, in any letter case, to an analytics event name; an unknown status
     * returns without logging.
     */
    private fun filterVehicles(status: String) {
        val name = when (status.lowercase()) {
            "all" -> "live_tracking_total_vehicle"
            "idle" -> "live_tracking_idle_vehicle"
            "stop" -> "live_tracking_stop_vehicle"
            "inactive" -> "live_tracking_inactive_vehicle"
            "running" -> "live_tracking_running_vehicle"
            else -> return
        }
        setFeature("live_tracking_vehicle_status", name)
    }

    private fun logMapTypeChange() {
        // Only map type ids 1 through 4 have an event name; any other id logs nothing.
        val name = when (helper.mapTypePosition) {
            1 -> "live_tracking_inactive_roadmap"
            2 -> "live_tracking_inactive_satellite"
            3 -> "live_tracking_inactive_terrian"
            4 -> "live_tracking_inactive_hybrid"
            else -> return
        }
        setFeature("live_tracking_map_type", name)
    }

    /**
     * Converts each geofence's points to LatLng and draws it with its type, radius and colours. A
     * radius that is not a number is passed as null. A geotype that is not an integer throws,
     * which ends the loop, so the remaining geofences are not drawn.
     */
    private fun drawGeofences(geofenceList: ArrayList<GeofenceDataBean>?) {
        try {
            for (geofence in geofenceList!!) {
                val shapeType = geofence.geotype
                val radius = geofence.region
                val path = ArrayList<LatLng>()
                for (point in geofence.geopoint) {
                    path.add(LatLng(point.lat, point.lon))
                }
                drawShape(path, radius.toDoubleOrNull(), shapeType.toInt(), geofence.fillColor, geofence.strokeColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reacts only to the sheet collapsing: the keyboard is hidden, and the peek height is reset to
     * the height of binding.h.e plus a fixed dimension.
     */
    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                AppHelper.hideKeyboard(requireContext(), binding.h.h)
                // post defers the measurement until after layout, so height holds the laid-out
                // size rather than 0.
                binding.h.e.post {
                    mBottomSheetBehavior.setPeekHeight(
                        binding.h.e.height + requireActivity().resources
                            .getDimension(R.dimen.live_tracking_bottom_peek)
                            .toInt(), true
                    )
                }
                binding.h.e.setExpanded(true)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

}
