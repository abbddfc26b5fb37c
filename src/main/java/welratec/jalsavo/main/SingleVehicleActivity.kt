package welratec.jalsavo.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import api.BaseMapActivity
import api.MapHelper
import app.map.IconLoader
import app.ui.helpers.DialogHelper
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import kotlinx.coroutines.launch
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.LiveTrackingModel
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.VehicleInfo
import app.binding.SingleVehicleBinding as ActivitySingleVehicleBinding

/**
 * One vehicle on the map. Live tracking (a marker), object status (a row) and the floating popup
 * open it with the vehicle under "openTooltipModel" (a LiveTrackingModel). The map buttons follow
 * the vehicle and show the user's own location; a tap on the vehicle then shows how far away it
 * is. The toolbar's popup button moves the vehicle into the floating window (VehiclePopupView).
 */
class SingleVehicleActivity : BaseMapActivity<ActivitySingleVehicleBinding>(SingleVehicleBindingInflater) {

    /** Set once the user has asked for their own location on this screen. */
    var isLocateMeEnabled = false
    private lateinit var vehicle: LiveTrackingModel
    private var marker: Any? = null
    private var position: LatLng? = null
    private var myLatLng: LatLng? = null
    private val tooltipList = ArrayList<TooltipBean>()
    private var currentTooltip: TooltipBean? = null

    companion object {
        /** The screen created last; the popup window hands its vehicle back to it. */
        lateinit var instance: SingleVehicleActivity
            private set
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
        setInfoWindowEnabled(true)
        setMyLocationListener { myLatLng = it }
        setMarkerClickListener { onVehicleMarkerClick() }
    }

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
