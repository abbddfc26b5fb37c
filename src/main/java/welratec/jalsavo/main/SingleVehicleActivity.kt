package welratec.jalsavo.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import adapter.OptionsAdapter
import adapter.WidgetsPanelAdapter
import api.BaseMapActivity
import api.DataState
import api.MapHelper
import apilog.TimerViewModel
import app.map.AnalyticsTracker
import app.map.DateFormatter
import app.map.IconLoader
import app.map.NetworkUtils
import app.singlevehicle.TooltipViewModel
import app.ui.TooltipController
import app.ui.helpers.DialogHelper
import findnearby.FindNearByFragment
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import kotlinx.coroutines.launch
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.livecamera.dashcam.DashCamRecordActivity
import welratec.jalsavo.main.livecamera.dashcam.DashCamSnapshotActivity
import welratec.jalsavo.main.livecamera.dashcam.DashCamVideoActivity
import welratec.jalsavo.main.livecamera.mdvr.LiveVideoPortraitActivity
import welratec.jalsavo.main.livecamera.mdvr.LiveVideoSnapshotActivity
import welratec.jalsavo.main.livecamera.mdvr.PlaybackVideoChannelListActivity
import welratec.jalsavo.models.LiveTrackingModel
import welratec.jalsavo.models.Options
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.WidgetTooltipData
import welratec.jalsavo.models.Widgets
import welratec.jalsavo.models.VehicleInfo
import app.binding.SingleVehicleBinding as ActivitySingleVehicleBinding

/**
 * One vehicle on the map. Live tracking (a marker), object status (a row) and the floating popup
 * open it with the vehicle under "openTooltipModel" (a LiveTrackingModel). The map buttons follow
 * the vehicle and show the user's own location; a tap on the vehicle then shows how far away it
 * is. The toolbar's popup button moves the vehicle into the floating window (VehiclePopupView).
 * Every 10 seconds the vehicle's tooltip (getTrackingWidgets) moves the marker and fills the
 * tooltip panel (TooltipController); its options open find nearby and share location, its panel
 * rows the widgets' own screens (temperature, TPMS, state of charge, OBD), its port cards the
 * immobilize, door and boot commands, its camera rows the MDVR's or the dashcam's screens; its
 * job tab shows the vehicle's job of the moment.
 */
class SingleVehicleActivity : BaseMapActivity<ActivitySingleVehicleBinding>(SingleVehicleBindingInflater),
    OptionsAdapter.OnOptionClickListener, WidgetsPanelAdapter.OnWidgetPanelClickListener {

    /** Set once the user has asked for their own location on this screen. */
    var isLocateMeEnabled = false
    private lateinit var vehicle: LiveTrackingModel
    private var marker: Any? = null
    private var position: LatLng? = null
    private var myLatLng: LatLng? = null
    private val tooltipList = ArrayList<TooltipBean>()
    private var currentTooltip: TooltipBean? = null
    /** The immobilize widgets of the latest tooltip, in order: immobilize, then security. */
    private val immobilizeWidgets = ArrayList<Widgets>()
    private lateinit var tooltipViewModel: TooltipViewModel
    private lateinit var timerViewModel: TimerViewModel
    private lateinit var tooltipController: TooltipController

    companion object {
        /** The screen created last; the popup window hands its vehicle back to it. */
        lateinit var instance: SingleVehicleActivity
            private set

        /** The tooltip options this screen opens, by the id the server gives them. */
        const val OPTION_FIND_NEARBY = 1
        const val OPTION_SHARE_LOCATION = 2

        /** The panel category whose readings open on the temperature table. */
        const val TEMPERATURE_CATEGORY = 65

        /** The panel categories that open the vehicle's tyre pressures and its state of charge. */
        const val TPMS_CATEGORY = 66
        const val SOC_CATEGORY = 67
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        vehicle = intent.getSerializableExtra("openTooltipModel") as LiveTrackingModel
        position = vehicle.getPosition()
        binding.panelVehicleToolbar.tvVehicleName.text = vehicle.vehicleNumber
        binding.panelVehicleToolbar.tvVehicleStatus.text = vehicle.vehicleStatus
        binding.panelVehicleToolbar.ivBack.setOnClickListener { finish() }
        binding.panelVehicleToolbar.ivPopup.setOnClickListener { openPopupWindow() }
        binding.panelMapButtons.followButton.setOnClickListener {
            setAutoCenter(!isAutoCenter())
            if (isAutoCenter()) position?.let { animateToLocation(it) }
        }
        binding.panelMapButtons.locateButton.setOnClickListener { onLocateMeClick() }
        binding.btnPlayback.setOnClickListener { openPlayback() }
        setInfoWindowEnabled(true)
        setMyLocationListener { myLatLng = it }
        setMarkerClickListener { onVehicleMarkerClick() }

        tooltipViewModel = ViewModelProvider(this)[TooltipViewModel::class.java]
        tooltipController = TooltipController(this, binding.panelCustomizeTooltip)
        tooltipController.setOnVehicleInfoClickListener { bean ->
            bean.vehicleInfo?.let { tooltipViewModel.applyEvvelinUnlockCommand(it.vehicleId, it.imeiNo.toLongOrNull() ?: 0L, "unlock") }
        }
        tooltipController.setOnImmobilizeStatusListener { immobilizeWidgets.add(it) }
        tooltipController.setOnImmobilizeClickListener {
            startActivity(command(ImmobilizeActivity::class.java).putExtra("imeiNo", imeiNo()).putExtra("isImmobilize", true)
                .putExtra("isSecurity", immobilizeWidgets.size > 1))
        }
        tooltipController.setOnDoorClickListener { startActivity(command(DoorActivity::class.java).putExtra("imeiNo", imeiNo().toLongOrNull() ?: 0L)) }
        tooltipController.setOnBootClickListener { startActivity(command(BootActivity::class.java).putExtra("imeiNo", imeiNo())) }
        tooltipController.setOnCameraClickListener { openCamera(it) }
        tooltipViewModel.tooltipData.observe(this) { state ->
            when (state) {
                is DataState.Success -> onTooltip(state.data)
                is DataState.Failure -> showToast(state.message)
            }
        }
        timerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        tooltipViewModel.vehicleOptionsData.observe(this) { state ->
            if (state is DataState.Success) tooltipViewModel.vehicleOption = state.data
            // The tooltip's camera rows follow the options: the tooltips come after them.
            timerViewModel.startTimer(0L, 10000L)
        }
        // The job tab: the vehicle's job under way (or its next one today), hidden when it has none.
        tooltipViewModel.jobDetailData.observe(this) { state ->
            val card = binding.panelCustomizeTooltip.panelJobDetail
            card.root.visibility = if (state is DataState.Success) View.VISIBLE else View.GONE
            if (state is DataState.Success) {
                card.jobName.text = state.data.jobName
                card.checkPointsValue.text = state.data.totalCheckpoint.toString()
                card.visitedJobValue.text = state.data.visitedCheckpoint.toString()
                card.upComingJobValue.text = state.data.upcomingCheckpoint.toString()
            }
        }
        tooltipViewModel.evvelinData.observe(this) { state ->
            when (state) {
                is DataState.Success -> showToast(state.data.getMessage())
                is DataState.Failure -> showToast(state.message)
            }
        }
        tooltipViewModel.getVehicleMoreOptions(vehicle.vehicleId)
        timerViewModel.timerLiveData.observe(this) { tick ->
            if (tick != null && isInternetAvailable) {
                tooltipViewModel.getVehicleToolTipDataForMobile(vehicle.vehicleId, null, null)
                tooltipViewModel.getJobDetailData(vehicle.vehicleId)
                timerViewModel.timerLiveData.value = null
            }
        }
    }

    /** A new tooltip of the vehicle: it joins the collected fixes and fills the screen. */
    private fun onTooltip(bean: TooltipBean) {
        currentTooltip = bean
        tooltipList.add(bean)
        immobilizeWidgets.clear()
        tooltipController.setTooltipData(bean)
        bean.vehicleInfo?.let { showVehicleInfo(it) }
    }

    override fun onOptionClick(option: Options) {
        val tooltip = currentTooltip ?: return
        when (option.id) {
            OPTION_FIND_NEARBY -> {
                logEvent("tooltip", "tooltip_find_near_by")
                val fragment = FindNearByFragment()
                fragment.arguments = Bundle().apply { putSerializable("toolTipModel", tooltip) }
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
            }
            OPTION_SHARE_LOCATION -> {
                logEvent("tooltip", "tooltip_share_location")
                AppStore.openShareLocation = false
                startActivity(Intent(this, ShareLocationActivity::class.java).putExtra("vehicleId", vehicle.vehicleId))
            }
        }
    }

    override fun onWidgetPanelClick(data: WidgetTooltipData) {
        data.vehicleName = vehicle.vehicleNumber
        val tooltip = currentTooltip
        when {
            data.categoryId == TEMPERATURE_CATEGORY ->
                startActivity(Intent(this, TooltipTemperatureActivity::class.java).putExtra("dataItem", data))
            data.categoryId == TPMS_CATEGORY ->
                startActivity(Intent(this, TPMSActivity::class.java).putExtra("vehicleId", vehicle.vehicleId))
            tooltip != null && data.categoryId == SOC_CATEGORY ->
                startActivity(Intent(this, SOCActivity::class.java).putExtra("SOCItem", tooltip).putExtra("SOCTitle", data.label))
            tooltip != null && data.categoryId == tooltip.obdData?.id -> startActivity(
                Intent(this, OBDParameterActivity::class.java).putExtra("ObdParameterItem", tooltip).putExtra("ObdParameterTitle", data.label)
            )
            else -> startActivity(Intent(this, TooltipWidgetDetailActivity::class.java).putExtra("tooltipWidgetData", data))
        }
    }

    private fun imeiNo(): String = currentTooltip?.vehicleInfo?.imeiNo ?: ""

    /** A command screen of this vehicle (immobilize, door, boot). */
    private fun command(screen: Class<*>): Intent =
        Intent(this, screen).putExtra("vehicleId", vehicle.vehicleId).putExtra("vehicleNumber", vehicle.vehicleNumber)

    /**
     * A camera feature of the tooltip: live (4109, 4112), snapshot (4110, 4113) or history playback
     * (4111, of today until now), on the dashcam's screens when the vehicle's camera is a dashcam,
     * else on the MDVR's.
     */
    private fun openCamera(featureId: Int) {
        val option = tooltipViewModel.vehicleOption
        val dashcam = option.videoData?.cameraTypeName.equals(AppStore.DeviceType.DASHCAM.code, true)
        val screen = when (featureId) {
            4109, 4112 -> if (dashcam) DashCamVideoActivity::class.java else LiveVideoPortraitActivity::class.java
            4110, 4113 -> if (dashcam) DashCamSnapshotActivity::class.java else LiveVideoSnapshotActivity::class.java
            else -> if (dashcam) DashCamRecordActivity::class.java else PlaybackVideoChannelListActivity::class.java
        }
        startActivity(
            Intent(this, screen).putExtra("vehicleId", vehicle.vehicleId).putExtra("imeiNo", imeiNo().toLongOrNull() ?: 0L)
                .putExtra("toolTipModel", option).putExtra("from", DateFormatter.getStartCalendar().timeInMillis)
                .putExtra("to", System.currentTimeMillis())
        )
    }

    val isInternetAvailable: Boolean
        get() = NetworkUtils.isNetworkAvailable(this)

    fun showNoInternetMessage() = showToast(getString(R.string.internet_connection_not_available))

    fun logEvent(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    override fun getFragmentContainerId(): Int = R.id.map_container

    override fun onMapSetupComplete() {
        val latLng = position ?: return
        marker = addMarkerWithResource(
            latLng, IconLoader(this).getVehicleIcon(vehicle.vehicleType, vehicle.vehicleStatus), 0.5f, 0.5f,
            if (MapHelper.isNonRotatingVehicle(vehicle.vehicleType)) 0f else vehicle.angle.toFloat()
        )
        moveCameraTo(latLng)
    }

    /** Shows a tooltip of this vehicle: its position, heading, status and speed. */
    private fun showVehicleInfo(info: VehicleInfo) {
        position = info.position
        binding.panelVehicleToolbar.tvVehicleName.text = info.vehicleName
        binding.panelVehicleToolbar.tvVehicleStatus.text = info.vehicleStatus
        binding.tvSpeedValue.text = info.speed.toString()
        binding.tvSpeedUnit.text = info.speedUnit
        marker?.let {
            updateMarkerWithResource(
                it, info.position, IconLoader(this).getVehicleIcon(info.vehicleType, info.vehicleStatus),
                if (MapHelper.isNonRotatingVehicle(info.vehicleType)) 0f else info.angle
            )
        }
        if (isAutoCenter()) moveCameraKeepZoom(info.position)
    }

    /**
     * The popup window hands back the fixes it collected and the latest tooltip, which this screen
     * shows from then on.
     */
    fun showTooltipDetails(list: ArrayList<TooltipBean>, current: TooltipBean) {
        tooltipList.clear()
        tooltipList.addAll(list)
        currentTooltip = current
        current.vehicleInfo?.let { showVehicleInfo(it) }
    }

    /** Playback of the vehicle's day (PlaybackActivity plays today when it is given no period). */
    private fun openPlayback() {
        startActivity(Intent(this, PlaybackActivity::class.java).putExtra("vehicleId", vehicle.vehicleId)
            .putExtra("vehicleType", vehicle.vehicleType).putExtra("speedUnit", currentTooltip?.vehicleInfo?.speedUnit))
    }

    private fun onLocateMeClick() {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            DialogHelper.showConfirmDialog(
                this, getString(R.string.location_permission), getString(R.string.location_permission_message),
                getString(R.string.settings), getString(R.string.cancel), CloseCallback(this)
            )
            return
        }
        isLocateMeEnabled = true
        getCurrentLocation(true)
    }

    /** With the user's location known, a tap on the vehicle shows its distance from the user. */
    private fun onVehicleMarkerClick() {
        val tapped = marker ?: return
        val latLng = position ?: return
        if (isLocateMeEnabled && getFirstLatLng() != null) {
            lifecycleScope.launch { MarkerUpdateCoroutine(this@SingleVehicleActivity, tapped, latLng).run() }
        }
    }

    fun getFirstLatLng(): LatLng? = myLatLng

    /** Kilometres between two points. */
    fun computeDistance(from: LatLng, to: LatLng): Double =
        MapHelper.distance(from.latitude, to.latitude, from.longitude, to.longitude) / 1000

    fun getToolbarTitle(): String = binding.panelVehicleToolbar.tvVehicleName.text.toString()

    /** Opens the distance window on the vehicle's marker, titled with the vehicle. */
    fun showInfoWindow(value: Any, distance: Double, title: String) {
        (value as? org.osmdroid.views.overlay.Marker)?.title = title
        (value as? com.google.android.gms.maps.model.Marker)?.title = title
        showSpeedInfoWindow(value, distance, getString(R.string.km))
    }

    /**
     * The floating window draws over other apps, which needs the user's permission; without it
     * the user is sent to the app's settings.
     */
    private fun openPopupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            DialogHelper.showConfirmDialog(
                this, getString(R.string.open_in_popup_window), getString(R.string.overlay_permission_message),
                getString(R.string.settings), getString(R.string.cancel), CloseCallback(this)
            )
            return
        }
        val tooltip = currentTooltip ?: return
        VTSApplication.instance.initHelper(this)
        VTSApplication.instance.helper?.addTooltips(tooltip, ArrayList(tooltipList))
        finish()
    }
}
