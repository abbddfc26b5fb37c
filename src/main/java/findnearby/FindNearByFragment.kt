/*
 * Shows a map centred on one vehicle passed in the fragment arguments and searches within a
 * seek-bar radius for nearby vehicles, addresses or POIs of a chosen category, depending on the
 * selected tab. setupMapContent reads the vehicle, posts its marker, then drawSearchRadius and
 * searchNearby run; searchNearby picks the request by tab, and the show*Results methods copy the
 * results into vehicleItems for refreshMapOverlays to place as cluster items. Tapping a marker
 * calls drawRouteTo, which asks a Google or OSM routing endpoint for a path, and addRouteOverlay
 * draws it with a distance label. The overlay lists and overlayByKey hold every map handle, so the
 * clear and reset helpers can remove them later. routeDisposables is cleared when the view is
 * destroyed.
 */
package findnearby

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.binding.FindNearByBinding
import app.map.IconLoader
import app.ui.BaseMapFragment
import app.ui.SpinnerDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import fe.StringFormatter
import java.net.CookieManager
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.osmdroid.views.MapView
import retrofit2.Retrofit
import com.google.maps.android.SphericalUtil
import com.google.maps.android.PolyUtil
import okhttp3.OkHttpClient
import okhttp3.JavaNetCookieJar
import app.map.model.MapMarkerItem
import listener.PortSelectListener
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.FindNearByAddress
import welratec.jalsavo.models.FindNearByVehicle
import welratec.jalsavo.models.PoiFindNearByItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.WayPointItem
import api.BaseObserver
import api.ParkingRequestFactory
import app.api.ApiResponse
import app.api.ApiService
import com.welratec.manager.R

/**
 * The lambda passed to BaseMapFragment inflates the view binding; it forwards the inflater,
 * container and attach flag unchanged.
 */
class FindNearByFragment : BaseMapFragment<FindNearByBinding>({ inflater, container, forceInflate ->
    FindNearByBinding.inflate(
        inflater,
        container,
        forceInflate
    )
}
) {

    companion object {
    }

    override val screenName: String get() = "find_near_by"

    // Set from the tooltip vehicle, or to LatLng(0.0, 0.0) when the arguments carry no vehicle.
    // Latitude 0.0 is treated everywhere as "no position", so the later `!!` uses rely on
    // setupMapContent having run first.
    private var currentPosition: LatLng? = null
    // Read from the "toolTipModel" argument. Every search method does nothing while this value or
    // its vehicleInfo is null.
    private var selectedTooltip: TooltipBean? = null
    // Built once by createRouteApi; its base URL is fixed by the map provider active at that first
    // call.
    private var routeApi: Retrofit? = null

    // Search radius in kilometres, kept in step with the seek bar; 0 makes searchNearby only clear
    // clusters.
    private var radius = 0
    // The first loop of refreshMapOverlays skips items with this id; it is reset to 0 when new
    // results arrive while route lines exist.
    private var selectedVehicleId = 0
    private lateinit var imageHelper: IconLoader
    // Items actually handed to addMarkerItem; replaced by a copy of nearbyItems after each
    // non-empty result.
    private val vehicleItems = ArrayList<MapMarkerItem>()
    // Latest server result; onMapReadyCallback redraws only when it is non-empty.
    private val nearbyItems = ArrayList<MapMarkerItem>()
    // Handles returned by addMarker for route labels, kept so clearMarkerOverlays can remove them.
    private val markerOverlays = ArrayList<Any>()
    // Handles of the search circle, removed by clearRadiusOverlays.
    private val radiusOverlays = ArrayList<Any>()
    // Handles of all drawn route polylines, removed by clearRouteOverlays.
    private val routeOverlays = ArrayList<Any>()
    // Route polyline per destination, keyed by "lat,lng" text; removeStale* drops entries whose
    // destination is no longer in the results.
    private val overlayByKey = Hashtable<String, Any>()
    // Category sent to getPOIByCategory; set from the first loaded category or from the dialog
    // choice.
    private var categoryId = 0
    private var poiDialog: SpinnerDialog? = null
    // Holds the route request subscriptions so onDestroyView can dispose them.
    private val routeDisposables = CompositeDisposable()


    override fun getMapFragmentContainerId(): Int = R.id.mapContainer


    // clearRoute is false only from the seek bar, so route lines survive a radius change; tab
    // changes, the dialog and the first load pass true.
    private fun resetMap(clearRoute: Boolean) {
        clearMarkerOverlays()
        clearRadiusOverlays()
        if (clearRoute) {
            overlayByKey.clear()
            clearRouteOverlays()
        }
        clearClusterItems()
        nearbyItems.clear()
        vehicleItems.clear()
    }

    // Clears only the cluster layer; the item lists and overlay handles are left as they are.
    private fun clearMapItems() {
        clearClusters()
    }

    // The bounds are the corners of a square around the circle. Offsetting by r·√2 on bearings
    // 225° and 45° gives the south-west and north-east corners; for radius 5 that is 5000 m·√2 ≈
    // 7071 m, which is 5000 m south and west, then 5000 m north and east. Any exception, such as a
    // null currentPosition, is printed and swallowed.
    private fun drawSearchRadius() {

        val radiusInMeters = (radius * 1000).toDouble()
        try {
            radiusOverlays.add(
                addCircle(
                    currentPosition,
                    radius.toDouble(),
                    Color.RED,
                    ContextCompat.getColor(requireActivity(), R.color.colorFindNearByGeofence)
                )
            )

            val southWest = SphericalUtil.computeOffset(
                currentPosition, sqrt(2.0) * radiusInMeters, 225.0
            )
            val northEast = SphericalUtil.computeOffset(
                currentPosition, sqrt(2.0) * radiusInMeters, 45.0
            )
            val arrayList = ArrayList<LatLng>()
            arrayList.add(southWest)
            arrayList.add(northEast)
            zoomToPositions(150, arrayList, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Draws one route and its label, then refits the camera to that route.
    fun addRouteOverlay(
        alLatLng: java.util.ArrayList<LatLng>,
        distance: String,
        minutes: String,
        model: MapMarkerItem
    ) {
        try {
            // Each colour channel is drawn from 0–199 with full alpha, so separate routes get
            // different opaque colours that are never white.
            val random = Random()
            val linePolyline = drawPolyline(
                Color.argb(
                    255,
                    random.nextInt(200),
                    random.nextInt(200),
                    random.nextInt(200)
                ),
                5, alLatLng
            )
            routeOverlays.add(linePolyline)
            // The key uses the destination's position, so removeStale* can match it against later
            // result coordinates.
            overlayByKey["${model.position.latitude},${model.position.longitude}"] =
                linePolyline
            // For example "AB12 - 3.46 Km / 7 " followed by the mins_away text; the distance and
            // minutes come from drawRouteTo.
            val title = "${model.vehicleNumber} - $distance Km / $minutes ${getString(R.string.mins_away)}"
            val position = model.position

            // The label marker is centred on the destination (anchors 0.5, 0.5) with no rotation,
            // and is tracked in markerOverlays.
            val marker = addMarker(
                position,
                imageHelper.createLabelIcon(title, model),
                0.5f, 0.5f,
                0f
            )
            markerOverlays.add(marker)
            refreshMapOverlays()
            schedulePaddingUpdate()

            zoomToPositions(150, alLatLng, true)
        } catch (e: Exception) {
            Log.e("Json exception", e.message, e)
        }
    }

    // Searches addresses around the tooltip vehicle's coordinates, using the seek bar's current
    // progress as the range. A non-empty result is shown; an empty list removes the route lines;
    // null data changes nothing. When offline it only hides the progress HUD.
    private fun searchAddressesNearLocation() {
        selectedTooltip?.vehicleInfo?.let { info ->
            if (isConnected) {
                showLoading()

                vtsService.getPOIInRange(
                    ParkingRequestFactory.toRequestBody(
                        "user_id" to helper.userId,
                        "project_id" to helper.selectedProjectId,
                        "latitude" to info.lat,
                        "longitude" to info.lng,
                        "range" to binding.radiusSeekBar.progress
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ApiResponse<ArrayList<FindNearByAddress>>>(this) {

                        override fun onSuccess(response: ApiResponse<java.util.ArrayList<FindNearByAddress>>) {
                            dismissLoading()
                            response.getData()?.let { list ->
                                if (list.size > 0) {
                                    showAddressResults(list)
                                } else clearRouteOverlays()
                            }
                        }

                    })
            } else {
                hideProgressHud()
            }
        }
    }

    // Same flow as searchAddressesNearLocation, with categoryId added so only POIs of that
    // category come back.
    private fun searchAddressesByCategory() {
        selectedTooltip?.vehicleInfo?.let { info ->
            if (isConnected) {
                showLoading()

                vtsService.getPOIByCategory(
                    ParkingRequestFactory.toRequestBody(
                        "project_id" to helper.selectedProjectId,
                        "user_id" to helper.userId,
                        "range" to binding.radiusSeekBar.progress,
                        "latitude" to info.lat,
                        "longitude" to info.lng,
                        "category_id" to categoryId,
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ApiResponse<ArrayList<FindNearByAddress>>>(this) {

                        override fun onSuccess(response: ApiResponse<java.util.ArrayList<FindNearByAddress>>) {
                            dismissLoading()
                            response.getData()?.let { list ->
                                if (list.size > 0) {
                                    showAddressResults(list)
                                } else clearRouteOverlays()
                            }
                        }

                    })
            } else {
                hideProgressHud()
            }
        }
    }

    // Searches for vehicles near the tooltip vehicle, sending its id rather than its coordinates.
    // Clusters are cleared before the results are applied.
    private fun searchVehiclesNearby() {
        selectedTooltip?.vehicleInfo?.let { info ->
            if (isConnected) {
                showLoading()

                vtsService.getFindNearByData(
                    ParkingRequestFactory.toRequestBody(
                        "user_id" to helper.userId,
                        "project_id" to helper.selectedProjectId,
                        "vehicle_id" to info.vehicleId,
                        "range" to binding.radiusSeekBar.progress
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        BaseObserver<ApiResponse<ArrayList<FindNearByVehicle>>>(this) {

                        override fun onSuccess(response: ApiResponse<java.util.ArrayList<FindNearByVehicle>>) {
                            dismissLoading()
                            clearMapItems()

                            response.getData()?.let { list ->
                                if (list.size > 0) {
                                    showVehicleResults(list)
                                    if (selectedTooltip != null) {
                                        // Copies the server's heading for the tooltip vehicle into
                                        // info.angle, so the next marker drawn from it points the
                                        // right way.
                                        list.forEach { item ->
                                            if (item.vehicleId == info.vehicleId) {
                                                info.angle = item.angle.toFloat()
                                            }
                                        }
                                    }
                                } else clearRouteOverlays()
                            }
                        }

                    })
            } else {
                hideProgressHud()
            }
        }
    }

    // Picks the routing base URL from the map provider; the `when` covers both providers, so
    // baseUrl is always assigned. The client keeps cookies, waits up to 60 s to connect or read,
    // and parses JSON leniently with an RxJava2 adapter. Because the instance is cached, a
    // provider change after the first call keeps the old base URL.
    private fun createRouteApi(): Retrofit? {
        val baseUrl: String
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> baseUrl = "https://maps.googleapis.com/maps/api/directions/"

            MapProvider.MAP_PROVIDER_OSM -> baseUrl = "http://www.yournavigation.org/api/1.0/"
        }
        if (routeApi == null) {
            val builder = OkHttpClient.Builder()
            builder.cookieJar(JavaNetCookieJar(CookieManager()))
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.connectTimeout(60, TimeUnit.SECONDS)
            routeApi = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(com.google.gson.GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build()

        }
        return routeApi
    }

    // Tab 0 searches vehicles and tab 1 addresses. On tab 2, clearRoute true reloads the
    // categories, which then searches with the first one; false reuses the current categoryId. Any
    // other tab position does nothing.
    private fun searchNearby(clearRoute: Boolean) {

        if (radius == 0) {
            clearMapItems()
        } else {
            if (isConnected) {
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> searchVehiclesNearby()
                    1 -> searchAddressesNearLocation()
                    2 -> {
                        if (clearRoute) {
                            loadPoiCategories()
                        } else {
                            searchAddressesByCategory()
                        }
                    }

                }
            } else {
                showMessage(requireActivity().getString(R.string.no_internet))
            }
        }
    }

    // Loads the POI categories into the dialog and selects the first, then searches with it. A
    // null or empty list leaves the dialog, the label and categoryId unchanged, and no search
    // runs.
    private fun loadPoiCategories() {
        if (isConnected) {
            showLoading()

            vtsService.getPOICategory(
                ParkingRequestFactory.toRequestBody(
                    "user_id" to helper.userId,
                    "project_id" to helper.selectedProjectId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<PoiFindNearByItem>>>(this) {

                    override fun onSuccess(response: ApiResponse<java.util.ArrayList<PoiFindNearByItem>>) {
                        dismissLoading()
                        val spinnerList = ArrayList<SpinnerItem>()
                        if (!response.getData().isNullOrEmpty()) {
                            response.getData()?.forEach { poi ->
                                spinnerList.add(
                                    SpinnerItem(
                                        poi.poiCategoryId.toString(),
                                        poi.poiName
                                    )
                                )
                            }
                            binding.poiTypeView.setValueText(spinnerList[0].spinnerText)
                            poiDialog?.setItems(spinnerList, spinnerList[0].spinnerId)

                            // The id is the category's toString, so parsing it back to Int
                            // restores the numeric category.
                            categoryId = spinnerList[0].spinnerId.toInt()
                            searchAddressesByCategory()
                        }

                    }

                })

        } else {
            hideProgressHud()
        }
    }

    // Requests a driving route from the current position to the tapped item and draws it. The
    // endpoint follows the map provider.
    private fun drawRouteTo(
        selectedItem: MapMarkerItem,
        currentPosition: LatLng
    ) {
        showLoading()
        when (VTSApplication.instance.getMapProvider()) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // The Google request takes origin and destination as "lat,lng" text.
                val origin = "${currentPosition.latitude},${currentPosition.longitude}"
                val destination = "${selectedItem.position.latitude},${selectedItem.position.longitude}"
                val observable = createRouteApi()!!.create(ApiService::class.java).getRouteDirections(
                    origin,
                    destination,
                    "true",
                    "driving",
                    "true",
                    utility.getDirectionsKey()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(object : Observer<WayPointItem> {

                    override fun onNext(model: WayPointItem) {
                        dismissLoading()
                        if (model.routes != null && model.routes.size > 0) {
                            // Uses only the first route's first leg; its distance and duration are
                            // already display text.
                            val selectedDistance =
                                (model.routes.get(0).legs.get(0)).distance.text
                            val selectedDuration =
                                (model.routes.get(0).legs.get(0)).duration.text
                            val alLatLng =
                                PolyUtil.decode((model.routes.get(0))
                                    .overviewPolyline.points)
                            // Appending the item's own position makes the line end exactly at the
                            // marker.
                            alLatLng.add(selectedItem.position)
                            // Copied into a java.util.ArrayList because addRouteOverlay takes that
                            // type.
                            val convertLatLngList = java.util.ArrayList<LatLng>()
                            for (coordinate in alLatLng) {
                                convertLatLngList.add(coordinate)
                            }
                            addRouteOverlay(
                                convertLatLngList,
                                selectedDistance, selectedDuration,
                                selectedItem
                            )

                        } else showMessage(model.errorMessage)
                    }

                    override fun onComplete() {}

                    // Kept so onDestroyView can dispose the request.
                    override fun onSubscribe(d: Disposable) {
                        routeDisposables.add(d)
                    }

                    override fun onError(excep: Throwable) {
                        dismissLoading()
                        excep.message?.let { showMessage(it) }
                    }
                })
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val observable =
                    createRouteApi()!!.create(ApiService::class.java)
                        .getRoute(
                            "geojson", currentPosition.latitude, currentPosition.longitude,
                            selectedItem.position.latitude, selectedItem.position.longitude, "motorcar", "mapnik"
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                observable.subscribe(object : Observer<JsonObject> {

                    // A response without "coordinates" dismisses the loader and draws nothing.
                    override fun onNext(model: JsonObject) {
                        dismissLoading()
                        if (model.has("coordinates")) {
                            val coordinates = model.get("coordinates").asJsonArray
                            val convertLatLngList = java.util.ArrayList<LatLng>()
                            for (coordinate in coordinates) {
                                val coord = coordinate as JsonArray
                                // GeoJSON stores each point as [longitude, latitude], hence index
                                // 1 for latitude.
                                val latitude = coord.get(1).asDouble
                                val longitude = coord.get(0).asDouble
                                convertLatLngList.add(LatLng(latitude, longitude))
                            }
                            var selectedDistance = ""
                            var selectedDuration = ""
                            // Without "properties" the label gets empty distance and minutes
                            // strings.
                            if (model.has("properties")) {
                                val properties = model.get("properties").asJsonObject
                                val travelTime = properties.get("traveltime").asLong
                                // Two decimals, so a distance of 3.456 shows as "3.46".
                                selectedDistance = String.format(
                                    "%.2f",
                                    properties.get("distance").asDouble
                                )
                                // Travel time is in seconds and is truncated to whole minutes, so
                                // 450 s becomes 7.
                                val minutes = TimeUnit.SECONDS.toMinutes(travelTime)
                                selectedDuration = minutes.toString()
                            }
                            addRouteOverlay(
                                convertLatLngList,
                                selectedDistance, selectedDuration,
                                selectedItem
                            )
                        }
                    }

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {
                        routeDisposables.add(d)
                    }

                    override fun onError(excep: Throwable) {
                        dismissLoading()
                        excep.message?.let { showMessage(it) }
                    }
                })
            }
        }
    }

    // Rebuilds the cluster layer from vehicleItems. The visible bounds are read before clearing.
    private fun refreshMapOverlays() {
        try {

            val displayBounds = getVisibleBounds()
            clearClusters()
            // Every item except the one with selectedVehicleId is added.
            vehicleItems.forEach { item ->
                if (item.vehicleId != selectedVehicleId) {
                    addMarkerItem(
                        getVisibleBounds(), item
                    )
                }
            }

            // On the POI tab with a tooltip, every item is passed to addMarkerItem again, the
            // selected one included.
            if (binding.tabLayout.selectedTabPosition == 2 && selectedTooltip != null) {
                vehicleItems.forEach { item ->
                    addMarkerItem(displayBounds, item)
                }
            }

            if (clusterManager != null) {
                // With a Google cluster manager, clustering turns off above zoom 14.6 and on at or
                // below it, then reclusters.
                if (getZoomLevel() > 14.6) {
                    clusterRenderer?.setClusteringEnabled(false)
                } else {
                    clusterRenderer?.setClusteringEnabled(true)
                }
                clusterManager?.cluster()
            } else {
                // Without a cluster manager the map is taken to be an osmdroid MapView; the
                // cluster overlay is added to it again on each call, and animation follows
                // helper.isCluster.
                val mapView = mapObject as MapView
                mapView.overlays.add(osmClusterRender)
                setMapAnimationEnabled(helper.isCluster)
                osmClusterRender?.invalidate()
                mapView.invalidate()
            }


            if (nearbyItems.size > 0) {
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Removes each circle from the map, then empties the list so no handle is removed twice.
    private fun clearRadiusOverlays() {
        radiusOverlays.forEach { removeCircle(it) }
        radiusOverlays.clear()
    }

    // Removes every route label marker and forgets its handle.
    private fun clearMarkerOverlays() {
        markerOverlays.forEach { removeMarker(it) }
        markerOverlays.clear()
    }

    // Sets the title, loads the map and sets the radius from the seek bar's starting progress,
    // shown as ": 5 Km" when that progress is 5. Choosing a category in the dialog does a full
    // reset, routes included, redraws the circle and searches that category.
    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        val title = requireActivity().getString(R.string.find_near_by)
        setTitle(title)

        loadMap()
        radius = binding.radiusSeekBar.progress
        binding.radiusText.text = ": $radius Km"
        imageHelper = IconLoader.getInstance(requireActivity())
        schedulePaddingUpdate()
        poiDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialogFilter)
        poiDialog?.setToolbarTitle(getString(R.string.near_by_poi_type))
        poiDialog?.setIntegration(
            object : PortSelectListener {
                override fun onItemSelected(checkId: String, checkName: String) {
                    binding.poiTypeView.setValueText(checkName)
                    categoryId = checkId.toInt()
                    resetMap(true)
                    drawSearchRadius()
                    searchAddressesByCategory()
                }

            }
        )
        binding.poiTypeView.setOnValueTextViewClick {
            if (poiDialog?.getValidSelectedId() != "") {
                poiDialog?.show()
            }
        }
    }

    // Disposes pending route requests before the base class tears down the view, so their
    // callbacks do not reach a released binding.
    override fun onDestroyView() {
        routeDisposables.clear()
        super.onDestroyView()
    }

    override
    // Wires marker taps, the map-ready redraw, the tabs and the seek bar, then places the tooltip
    // vehicle.
    fun setupMapContent() {

        // A vehicle marker becomes the selection only when a position is known and radius > 0;
        // other markers always do. Labels are then cleared and a route is requested from
        // currentPosition.
        markerClickListener = { marker ->
            val selectedItem = marker as MapMarkerItem
            if (selectedItem.markerType == "typeVehicle") {
                if (currentPosition!!.latitude != 0.0 && radius > 0) {
                    selectedVehicleId = selectedItem.vehicleId
                }
            } else {
                selectedVehicleId = selectedItem.vehicleId
            }

            clearMarkerOverlays()
            drawRouteTo(selectedItem, currentPosition!!)
        }

        // Redraws the stored results once the map is ready, provided there are results, a position
        // and a radius.
        onMapReadyCallback = {
            if (nearbyItems.size > 0) {
                if (currentPosition!!.latitude != 0.0 && radius > 0)
                    refreshMapOverlays()
            }
        }

        // markerPosted is the result of post, or null when there are no arguments or no
        // vehicleInfo; in both null cases the position falls back to (0, 0).
        val markerPosted = arguments?.let { bundle ->
            selectedTooltip = bundle.getSerializable("toolTipModel") as TooltipBean
            selectedTooltip?.vehicleInfo?.let { info ->
                currentPosition = info.position
                info.vehicleId
                // Posted so that the map container is laid out first.
                binding.mapContainer.post {

                    val position = LatLng(info.lat, info.lng)
                    // This centre marker is not stored in markerOverlays, so resetMap and
                    // clearMarkerOverlays leave it on the map.
                    addMarkerFromResource(
                        position,
                        imageHelper.getVehicleIcon(info.vehicleType, info.vehicleStatus),
                        0.5f, 0.5f, info.angle
                    )
                    resetMap(true)

                    if (currentPosition!!.latitude != 0.0 && radius > 0) {
                        drawSearchRadius()
                        searchNearby(true)
                    }
                }
            }
        }
        if (markerPosted == null) {
            currentPosition = LatLng(0.0, 0.0)
        }

        // Tabs are added in the order Object, Address, POI, matching positions 0, 1 and 2 in
        // searchNearby and refreshMapOverlays.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(StringFormatter.format(getString(R.string.`object`)))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(StringFormatter.format(getString(R.string.address)))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab()
                .setText(StringFormatter.format("POI"))
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Shows the category picker only on tab 2. Setting the bar to 5 fires
            // onProgressChanged if the value changes, which sets radius to 5 when online. It then
            // does a full reset and searches when a position is known.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 2) {
                    binding.poiLayout.visibility = View.VISIBLE
                    schedulePaddingUpdate()
                } else {
                    binding.poiLayout.visibility = View.GONE
                }
                binding.radiusSeekBar.progress = 5
                resetMap(true)
                if (currentPosition!!.latitude != 0.0) {
                    drawSearchRadius()
                    searchNearby(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        binding.radiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // A radius change keeps existing route lines (resetMap(false)) and, on the POI tab,
            // keeps the current category.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                resetMap(false)
                if (currentPosition!!.latitude != 0.0 && radius > 0) {
                    drawSearchRadius()
                    searchNearby(false)
                }
            }

            // Online, progress 0 becomes radius 1, so a change never leaves radius at 0. Offline,
            // radius keeps its old value and the bar is snapped back to it.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isConnected) {
                    radius = if (progress < 1) 1 else progress
                    binding.radiusText.text = ": $radius Km"
                }
                binding.radiusSeekBar.progress = radius
            }
        })
    }

    // Removes the route polylines from the map; overlayByKey keeps its entries unless
    // resetMap(true) clears them.
    private fun clearRouteOverlays() {
        routeOverlays.forEach { removePolyline(it) }
        routeOverlays.clear()
    }

    // Keeps a route only when some result's "lat,lon" text equals its key, so both sides must
    // print the same numbers. It removes through the iterator so that the table is not changed
    // during the walk.
    private fun removeStaleAddresses(list: java.util.ArrayList<FindNearByAddress>) {
        val iterator = overlayByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var found = false
            list.forEach { item ->
                if ("${item.lat},${item.lon}" == entry.key)
                    found = true
            }
            if (!found) {
                removePolyline(entry.value)
                iterator.remove()
            }
        }
    }

    // Same pruning as removeStaleAddresses, applied to vehicle results.
    private fun removeStaleVehicles(list: java.util.ArrayList<FindNearByVehicle>) {
        val iterator = overlayByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            var found = false
            list.forEach { item ->
                if ("${item.lat},${item.lon}" == entry.key)
                    found = true
            }
            if (!found) {
                removePolyline(entry.value)
                iterator.remove()
            }
        }
    }

    // Posted so the container's measured height is known; that height is passed as the second
    // padding argument.
    private fun schedulePaddingUpdate() {
        binding.mapContainer.post {
            setMapPadding(0, binding.mapContainer.height, 0, 0)
        }
    }

    // Clears the selection when any route exists, so the previously selected marker shows again.
    // It then prunes stale routes and replaces both item lists. Addresses are added to
    // MapMarkerItem lists, so FindNearByAddress must be a MapMarkerItem.
    private fun showAddressResults(list: java.util.ArrayList<FindNearByAddress>) {
        if (overlayByKey.size > 0) {
            selectedVehicleId = 0
        }
        removeStaleAddresses(list)
        nearbyItems.clear()
        nearbyItems.addAll(list)
        if (nearbyItems.size > 0) {
            vehicleItems.clear()
            vehicleItems.addAll(nearbyItems)
            refreshMapOverlays()
        } else {
            clearClusters()
        }
    }

    // Same flow as showAddressResults for vehicle results.
    private fun showVehicleResults(list: java.util.ArrayList<FindNearByVehicle>) {
        if (overlayByKey.size > 0) {
            selectedVehicleId = 0
        }
        removeStaleVehicles(list)
        nearbyItems.clear()
        nearbyItems.addAll(list)
        if (nearbyItems.size > 0) {
            vehicleItems.clear()
            vehicleItems.addAll(nearbyItems)
            refreshMapOverlays()

        } else {
            clearClusters()
        }
    }
}
