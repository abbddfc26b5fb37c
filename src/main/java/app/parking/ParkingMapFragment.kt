/*
 * Shows parking-tracked vehicles as map markers and as a list, and lets the user switch parking
 * mode per vehicle. After the view is created, setupViews builds the adapter and seeds the
 * selected ids. setupMapContent then starts a timer, and each tick runs fetchVehicles, which
 * copies the server list into trackingModels, redraws the markers and refreshes the adapter.
 * Selection, last location and search text live in an activity-scoped view model so they survive
 * view recreation. A broadcast receiver, registered only between onStart and onStop, adds selected
 * ids, and search input filters the adapter.
 */
package app.parking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import apilog.TimerViewModel
import api.BaseObserver
import api.ParkingRequestFactory
import app.api.ApiResponse
import app.binding.FragmentParkingMapBinding
import app.ui.BaseMapFragment
import app.ui2.ParkingAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.osmdroid.views.MapView
import app.parking.VehicleRequest
import welratec.jalsavo.models.ParkingObjectBean
import viewmodel.MapSelectionState as ParkingViewModel

class ParkingMapFragment : BaseMapFragment<FragmentParkingMapBinding>(FragmentParkingMapBinding::inflate), ParkingAdapter.ParkingActionListener {
    private lateinit var alData: ArrayList<ParkingObjectBean> // Latest vehicle list from the server
    private lateinit var trackingModels: ArrayList<ParkingObjectBean> // Vehicles drawn as markers on the map
    /**
     * Rebuilt on every drawMarkers pass from trackingModels and used as the point set for the
     * one-time camera fit.
     */
    private var markerPositions: ArrayList<LatLng>? = ArrayList()
    lateinit var mViewModel: ParkingViewModel
    private var adapter: ParkingAdapter? = null
    private var searchView: SearchView? = null
    /**
     * Keeps the camera fit to a single pass, so later refreshes don't move a camera the user has
     * panned.
     */
    private var boundsFitted = false
    /**
     * Applied as the map's bottom padding in setupMapContent; nothing shown here changes it from
     * 0.
     */
    private var bottomPadding = 0.0
    /**
     * Kept so each server refresh reapplies the current filter through updateItems instead of
     * showing the full list.
     */
    private var searchQuery = ""

    companion object

    private lateinit var mTimerViewModel: TimerViewModel

    /**
     * Handles "parkingData" broadcasts: an id of 0, which is also what a missing extra yields, is
     * ignored, and ids already selected are not added twice; the adapter then gets the whole
     * selection again.
     */
    private val parkingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "parkingData") {
                    val selectedId = it.getIntExtra("parking_vehicle_id", 0)
                    if (!mViewModel.selectedIds.contains(selectedId) && selectedId != 0) mViewModel.selectedIds.add(
                        selectedId
                    )
                    adapter?.setSelectedVehicleIds(mViewModel.selectedIds)
                }
            }
        }
    }

    override val screenName: String get() = "parking"

    override fun getMapFragmentContainerId(): Int = R.id.mapContainer

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Activity scope lets selection, location and search text outlive this view; the timer is
        // scoped to the fragment instead.
        mViewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        setupViews()
    }

    private fun setupViews() {
        setTitle2(requireActivity().getString(R.string.parking))
        loadMap()
        // Selection is reset on every view creation, including the detach/attach in
        // onConfigurationChanged, and then re-seeded only from the fragment arguments.
        mViewModel.selectedIds = arrayListOf()
        alData = arrayListOf()
        trackingModels = arrayListOf()
        adapter = ParkingAdapter(requireActivity(), this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        if (arguments != null) {
            // A missing "violationObjectId" array becomes empty, so no ids are pre-selected.
            val intArray = requireArguments().getIntArray("violationObjectId") ?: IntArray(0)
            for (id in intArray) {
                mViewModel.selectedIds.add(id)
            }
        }
    }

    override fun setupMapContent() {
        // Markers drawn here only if a fetch has already returned data; otherwise the first
        // successful fetch draws them.
        onMapReadyCallback = {
            if (alData.size > 0) {
                drawMarkers()
            }
        }
        // LatLng(0.0, 0.0) is treated as "no saved location", so the camera stays where the base
        // class put it.
        if (mViewModel.location != LatLng(0.0, 0.0)) {
            moveToLocationAnimated(mViewModel.location)
        }
        setMapPadding(0, 0, 0, bottomPadding.toInt())
        hideLoader()
        // A non-null tick triggers a fetch only while connected; resetting it to null keeps the
        // same tick from being handled again, while an offline tick stays set.
        mTimerViewModel.getTick().observe(viewLifecycleOwner) { complete ->
            if (complete != null) {
                if (isConnected()) {
                    fetchVehicles()
                    mTimerViewModel.getTick().value = null
                }
            }
        }
        mTimerViewModel.startTimer(0L, 30000L)
    }

    private fun fetchVehicles() {
        vtsService.getParkingMapObjectData(helper.userId, helper.fcmToken, null, null, null, null, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<ParkingObjectBean>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<ParkingObjectBean>>) {
                    try {
                        // A null payload returns early, leaving the previous list, markers and
                        // adapter untouched.
                        val vehicleList = response.data ?: return
                        alData = vehicleList
                        // An empty list clears the clusters without calling drawMarkers, so
                        // boundsFitted keeps its value.
                        if (alData.size > 0) {
                            trackingModels.clear()
                            trackingModels.addAll(alData)
                            drawMarkers()
                        } else {
                            clearClusterItems()
                        }
                        adapter?.updateItems(alData, searchQuery)
                        // After each refresh the ids the adapter reports as parking-on are stored
                        // through helper.
                        adapter?.let { helper.setParkingObjectIds(it.getParkingOnVehicleIds()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onItemSelected(position: Int, data: ParkingObjectBean) {
        moveToLocationAnimated(data.position)
        // Stored so setupMapContent can move the camera back here when the view is recreated.
        mViewModel.location = data.position
        // The search text is only replaced with the vehicle number while the search view is
        // expanded.
        if (searchView!!.isIconified) {
        } else {
            searchView!!.setQuery(data.vehicleNumber, false)
        }
        searchView!!.clearFocus()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Detaching and attaching recreates the view, which reruns setupViews and the map setup.
        requireActivity().supportFragmentManager.beginTransaction()
            .detach(this).attach(this).commit()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        if (searchView != null) {
            searchView!!.setMaxWidth(Int.MAX_VALUE)
            searchView!!.queryHint = requireActivity().getString(R.string.search)
            searchView!!.setOnQueryTextListener(SearchListener())
            val close = searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            close?.setOnClickListener {
                searchView?.setQuery("", false)
            }
            // Restores the last typed search text; setting the query feeds it back through the
            // listener, so the list is refiltered.
            if (!mViewModel.selectedName.isBlank() && mViewModel.selectedName != "") {
                val query = mViewModel.selectedName
                searchItem.expandActionView()
                searchView?.setQuery(query, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the selection, which may have changed through broadcasts while this fragment
        // was not resumed.
        adapter?.setSelectedVehicleIds(mViewModel.selectedIds)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so broadcasts are handled only while the
        // fragment is started.
        requireActivity().registerReceiver(parkingReceiver, IntentFilter("parkingData"))
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(parkingReceiver)
    }

    override fun onParkingChanged(position: Int, data: ParkingObjectBean, isOn: Boolean) {
        // Copies the row's id, number, coordinates and IMEI, plus the requested state, into the
        // request object.
        val vehicleData = VehicleRequest().apply {
            setVehicleId(data.vehicleId)
            setVehicleNumber(data.vehicleNumber)
            setParkingOn(isOn)
            setLat(data.getLat())
            setLon(data.getLon())
            setImeiNo(data.getImeiNo())
        }

        // Offline, no request is sent and the bean keeps its old state.
        if (isConnected()) {
            hideLoader()
            vtsService.setParking(
                ParkingRequestFactory.toRequestBody(
                    "fcm_key" to helper.fcmToken,
                    "vehicle_data" to ParkingRequestFactory.buildParkingRequest(
                        ArrayList(),
                        vehicleData.getVehicleId(),
                        vehicleData
                    ),
                    "lat" to vehicleData.getLat(),
                    "lng" to vehicleData.getLon(),
                    "parking_mode" to if (isOn) 1 else 0
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this@ParkingMapFragment) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        // The bean is flipped only after the server accepts; on rejection the
                        // message is shown and the adapter is refreshed so the row shows the
                        // bean's unchanged state again.
                        if (response.isSuccess) data.setParkingOnOff(isOn)
                        else {
                            showMessage(response.message)
                            adapter?.notifyDataSetChanged()
                        }
                        // The stored parking-on ids are refreshed whether or not the change was
                        // accepted.
                        adapter?.let { helper.setParkingObjectIds(it.getParkingOnVehicleIds()) }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // Refreshing on error redraws the row from the unchanged bean.
                        adapter?.notifyDataSetChanged()
                    }
                })
        } else {
            hideProgressHud()
        }

    }

    private inner class SearchListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Submit filters and closes the keyboard, but unlike onQueryTextChange it does not
            // store the text in the view model.
            searchQuery = query
            adapter?.filter?.filter(query)
            searchView?.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            searchQuery = newText
            // Stored in the view model so onCreateOptionsMenu can restore the search after
            // recreation.
            mViewModel.selectedName = newText
            adapter?.filter?.filter(newText)
            return true
        }


    }

    private fun drawMarkers() {
        try {
            // Every pass starts from empty clusters and positions, then re-adds each vehicle in
            // trackingModels, reading the visible bounds per vehicle.
            clearClusterItems()
            markerPositions?.clear()
            for (vehicleBean in trackingModels) {
                val visibleBounds = getVisibleBounds()
                addMarkerItem(visibleBounds, vehicleBean)
                markerPositions?.add(vehicleBean.position)
            }
            // With a cluster manager present, the Google map path is used; otherwise mapObject is
            // treated as an osmdroid MapView and its overlay is redrawn.
            clusterManager?.let { manager ->
                // Cluster animation is turned off when zoomed in closely
                if (getZoomLevel() > 14.6) {
                    // For example, zoom 15 turns clustering off, while zoom 14 follows the
                    // helper.isCluster setting.
                    clusterRenderer?.setClusteringEnabled(false)
                } else {
                    clusterRenderer?.setClusteringEnabled(helper.isCluster)
                }
                manager.cluster()
            } ?: mapObject?.let { mapView ->
                val map = mapView as MapView
                map.overlays.add(osmClusterRender)
                setMapAnimationEnabled(helper.isCluster)
                osmClusterRender?.invalidate()
                map.invalidate()
            }
            if (alData.size == 0) {
                boundsFitted = false
                showToast(requireActivity().getString(R.string.no_vehicle_found))
            }
            // The first pass that draws markers fits the camera to all marker positions with
            // padding 200, and later passes skip this.
            if (!boundsFitted) {
                boundsFitted = true
                zoomToPositions(200, markerPositions!!, true)
            }
        } catch (e: Exception) {
            // Any exception is only printed, so a failure can leave the markers partly drawn.
            e.printStackTrace()
        }
    }
}
