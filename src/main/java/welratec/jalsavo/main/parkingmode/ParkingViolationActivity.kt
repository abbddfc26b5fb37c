/*
 * Shows an alarm screen that lists parked vehicles and wakes and unlocks the display. The list
 * starts with the launching intent's vehicle and grows from "parkingData" broadcasts received
 * between onStart and onStop. Each refresh restarts the alarm until the sound box is checked. Both
 * buttons go through handleClick; once past the map button's location check, it stops the alarm,
 * sends the listed vehicles, clears the list and finishes. On success, the sent ids are dropped
 * from the session's stored parking ids. parkingVehicles is the one list that the receiver,
 * updateView, the request and the map button all read.
 */
package welratec.jalsavo.main.parkingmode

import app.ui2.ParkingAdapter2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import api.BaseObserver
import api.ParkingRequestFactory
import app.ui.BaseActivity
import app.binding.ParkingViolationBinding
import com.welratec.manager.R
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.models.ParkingDetailItem

class ParkingViolationActivity : BaseActivity<ParkingViolationBinding>(ParkingInflater),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in init during onCreate, so it is set before onStart registers the receiver.
     */
    private var adapter: ParkingAdapter2? = null
    private var parkingVehicles: ArrayList<ParkingDetailItem> = arrayListOf()
    /**
     * Becomes true once any vehicle is listed and is never reset, so every later refresh re-arms
     * the alarm.
     */
    private var hasParkedVehicles = false
    /**
     * Inner, so it can change the activity's list; it reads the same two extras that init reads
     * from the launching intent.
     */
    private inner class ParkingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (null == intent) {
                return
            }
            if ("parkingData" == intent.action) {
                val id = intent.getIntExtra("parking_vehicle_id", 0)
                val number = intent.getStringExtra("parking_vehicle_number") ?: ""
                val ids = ArrayList<Int>()
                parkingVehicles.forEach { data ->
                    ids.add(data.vehicleId)
                }
                // Dedupes by vehicleId. With listed ids 5 and 8, a broadcast with id 8 adds
                // nothing, id 0 is ignored as no vehicle, and id 3 is appended.
                if (!ids.contains(id)) {
                    if (id != 0) {
                        parkingVehicles.add(ParkingDetailItem(id, number))
                    }
                }
                // Runs even when nothing was added, so a duplicate broadcast still redraws the
                // list and restarts the alarm.
                if (adapter != null) {
                    adapter?.clearItems()
                    updateView()
                }
            }
        }
    }

    private val parkingReceiver = ParkingReceiver()

    /**
     * Pushes the whole list to the adapter after callers clear it. When vehicles are listed, it
     * re-enables and unchecks the sound box, which fires onCheckedChanged with false and does
     * nothing, then restarts the alarm by stopping it before starting it.
     */
    private fun updateView() {
        if (parkingVehicles.count() > 0) {
            hasParkedVehicles = true
        }
        adapter?.setItems(parkingVehicles)
        if (hasParkedVehicles) {
            binding.chkSound.isEnabled = true
            binding.chkSound.isChecked = false
            helper.stopAlarm()
            helper.startAlarm()
        }
    }

    private fun sendParkingViolation() {
        // With location off nothing is sent, yet handleClick still clears the list and finishes.
        if (isLocationEnabled.not()) {
            requestLocationPermission()
            return
        }
        // Read now: the screen clears its list as soon as the request is sent.
        val removedParkingVehicleIds: List<Int> = parkingVehicles.map { data ->
            data.vehicleId
        }
        vtsService.setParking(
            ParkingRequestFactory.toRequestBody(
                Pair("fcm_key", session.fcmToken),
                Pair("project_id", session.fcmProjectId),
                Pair(
                    "vehicle_data",
                    ParkingRequestFactory.buildParkingRequest(parkingVehicles)
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    // A response marked unsuccessful only shows its message and leaves the stored
                    // ids unchanged.
                    if (response.isSuccess.not()) {
                        showMessage(response.message)
                    } else {
                        // Keep only the stored vehicle ids that are not in the handled list
                        val vehicleIds = ArrayList<String>()
                        val removedVehicleIds = ArrayList<Int>()
                        removedVehicleIds.addAll(removedParkingVehicleIds)
                        // Example: stored ids "4", "7", "9" with handled ids [7] leave "4" and "9"
                        // to be written back.
                        session.getParkingObjectIds().forEach { id ->
                            if (removedVehicleIds.contains(id.toInt()).not()) {
                                vehicleIds.add(id)
                            }
                        }
                        session.setParkingObjectIds(vehicleIds)
                    }
                }
            })
    }


    /**
     * Both click listeners call handleClick, which branches on the view id.
     */
    private fun handleExitClick(view: View) {
        handleClick(view)
    }

    private fun handleMapClick(view: View) {
        handleClick(view)
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.btnViewOnMap -> {
                // The ids are copied here because the list is cleared at the end; they go to the
                // map screen under "violationObjectId".
                val carIds = IntArray(parkingVehicles.size) { index ->
                    parkingVehicles[index].vehicleId
                }
                // With location off, this returns before stopping the alarm, sending or finishing,
                // so the screen stays open.
                if (isLocationEnabled.not()) {
                    requestLocationPermission()
                    return
                }
                helper.stopAlarm()
                // CLEAR_TOP reuses a BottomNavigationActivity already in the task and closes the
                // activities above it.
                startActivity(
                    Intent(this, BottomNavigationActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("isFromViolation", true)
                        .putExtra(
                            "violationObjectId",
                            carIds
                        )
                )
            }
            R.id.btnExit -> {
                helper.stopAlarm()
            }
            else -> return
        }
        // The request builds its body from parkingVehicles before clear() empties it; finish()
        // then runs whether or not the request succeeds.
        sendParkingViolation()
        parkingVehicles.clear()
        finish()
    }

    /**
     * Resets the alarm and the list, wires the views, adds the launching intent's vehicle, then
     * refreshes so the alarm starts if a vehicle id came with it.
     */
    private fun init() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        helper.resetAlarm()
        parkingVehicles = arrayListOf()
        adapter = ParkingAdapter2()
        binding.rvViolationObject.layoutManager = LinearLayoutManager(this)
        binding.rvViolationObject.adapter = adapter
        binding.chkSound.setOnCheckedChangeListener(this)
        binding.btnViewOnMap.setOnClickListener(::handleMapClick)
        binding.btnExit.setOnClickListener(::handleExitClick)
        if (intent != null) {
            val id = intent.getIntExtra("parking_vehicle_id", 0)
            val number = intent.getStringExtra("parking_vehicle_number") ?: ""
            // An id of 0 means no vehicle came with the intent, so the list stays empty and
            // updateView starts no alarm.
            if (id != 0) {
                parkingVehicles.add(ParkingDetailItem(id, number))
            }
        }
        adapter?.let {
            it.clearItems()
            updateView()
        }
    }

    /**
     * Checking the box silences the alarm and disables the box until the next refresh enables it
     * again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.chkSound.isEnabled = false
            helper.stopAlarm()
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // These flags keep the screen on and show it over the lock screen, so the alarm is visible
        // on a locked device.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the alarm however the screen is closed.
        helper.stopAlarm()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the screen is started, so broadcasts sent while it is stopped are
        // missed; RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts.
        registerReceiver(
            parkingReceiver,
            IntentFilter("parkingData"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(parkingReceiver)
    }
}
