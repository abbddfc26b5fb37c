/*
 * Displays a vehicle's door lock state, lets the user send a door command, and lists past door
 * commands in a bottom sheet. On creation it reads the vehicle identifiers from the intent, sets
 * up the history list and listeners, then starts a 10-second poll that calls loadStatus. Each
 * successful status response is stored in the shared status field and drawn by bindStatus.
 * sendDoorCommand reads that stored status to choose the value it sends, so a command goes out
 * only after a status load has succeeded. The showProgress flag makes polling show the spinner
 * only until a load succeeds, and again after a failure.
 */
package welratec.jalsavo.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiResponse
import app.map.AppHelper
import app.ui.BaseActivity
import app.ui2.HistoryAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import api.ParkingRequestFactory
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import app.binding.ActivityDoorBinding
import welratec.jalsavo.models.HistoryBean
import welratec.jalsavo.models.StatusCommandBean
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Shows the door lock status of a vehicle, sends door commands and lists the command history.
 */
class DoorActivity : BaseActivity<ActivityDoorBinding>(ActivityDoorBinding::inflate), View.OnClickListener {

    /**
     * Controls the history panel; onBackPressed and BottomSheetListener both act on its state.
     */
    private lateinit var historySheet: BottomSheetBehavior<ViewGroup>
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var vehicleNumber: String
    private var vehicleId: Int = 0
    /**
     * Holds only the polling subscription, so that onDestroy can stop the interval.
     */
    private var disposable: Disposable? = null
    /**
     * True until a status load succeeds, and set back to true on any failure so the next poll
     * shows the spinner again.
     */
    private var showProgress: Boolean = true
    /**
     * Zero when the intent has no "imeiNo" extra; it is sent as a string in the door command body.
     */
    private var imeiNo = 0L
    /**
     * Latest door lock status; null until a load succeeds or when the response has no doorLock,
     * and sendDoorCommand refuses to send while it is null.
     */
    private var status: StatusCommandBean.Status? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {

        setupToolbar()
        enableHomeButton()

        // Missing extras fall back to 0 or an empty string.
        if (intent != null) {
            imeiNo = intent.getLongExtra("imeiNo", 0)
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNumber = intent.getStringExtra("vehicleNumber") ?: ""
            setActionBarTitle(vehicleNumber)
        }
        historySheet = BottomSheetBehavior.from(binding.panelBottomSheet.panelHistory)
        historyAdapter = HistoryAdapter(this)
        binding.panelBottomSheet.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.panelBottomSheet.rvHistory.adapter = historyAdapter

        binding.swipeRefresh.setOnRefreshListener {
            onSwipeRefresh()
        }
        // Polling runs from here until onDestroy disposes the stored subscription.
        startPolling()
        historySheet.addBottomSheetCallback(BottomSheetListener())
        binding.viewDoorButton.setOnClickListener(this)
        binding.viewDoorHistory.setOnClickListener(this)

    }

    // Reloads the door status right away and then every 10 seconds.
    private fun startPolling() {
        // Ticks at 0 s, 10 s, 20 s and so on; each tick starts a new request even if the previous
        // one has not answered.
        Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    loadStatus()
                }

                override fun onError(t: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
            })
    }

    override fun onBackPressed() {
        // Back first collapses an expanded history sheet; only a second press leaves the activity.
        if (historySheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            historySheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewDoorButton -> {
                // A door command needs location enabled; otherwise permission is requested and
                // nothing is sent.
                if (isLocationEnabled()) {
                    sendDoorCommand()
                } else requestLocationPermission()
            }
            R.id.viewDoorHistory -> {
                loadDoorHistory()
            }
        }
    }

    private fun onSwipeRefresh() {
        // The pull-to-refresh spinner is cleared at once, and the reload shows its own progress
        // through loadStatus.
        binding.swipeRefresh.isRefreshing = false
        loadStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private fun sendDoorCommand() {
        if (status != null) {
            setProgressVisible(true)
            // The value sent comes from sendNewCommandStatus, the same value shown as the label of
            // tvDoorCommand in bindStatus.
            val sendStatus = status?.sendNewCommandStatus().toString()
            // The type code "D" is the same one used by the history request.
            vtsService.sendCommand(
                ParkingRequestFactory.toRequestBody(
                    Pair("user_id", session.userId),
                    Pair("vehicle_id", vehicleId),
                    Pair("project_id", session.selectedProjectId),
                    Pair("imei_no", imeiNo.toString()),
                    Pair("type", "D"), Pair("status", sendStatus)
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onNext(response: ApiResponse<JsonObject>) {
                        setProgressVisible(false)
                        if (response.isSuccess) {
                            // Controls stay disabled until a reloaded status passes isSwitchEnable
                            // in bindStatus.
                            binding.viewDoorButton.isEnabled = false
                            binding.tvDoorCommand.isEnabled = false
                            loadStatus()
                        } else {
                            showMessage(getString(R.string.try_again))
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(throwable: Throwable) {
                        setProgressVisible(false)
                        showMessage(getString(R.string.try_again))
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        } else {
            showMessage(getString(R.string.try_again))
        }
    }

    private fun loadDoorHistory() {
        // History also requires location enabled, as door commands do.
        if (isLocationEnabled()) {
            setProgressVisible(true)
            vtsService.getImmobilizeAndSecurityHistory(
                session.userId, vehicleId, "D"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {
                    override fun onSuccess(response: ApiResponse<ArrayList<HistoryBean>>) {
                        setProgressVisible(false)
                        if (response.isSuccess) {
                            // When data is null, the list and sheet stay unchanged, but the
                            // spinner is still hidden.
                            response.data?.let { history ->
                                historyAdapter.replaceItems(history)
                                // An empty list shows the no-data text; INVISIBLE keeps its layout
                                // space.
                                if (historyAdapter.itemCount == 0) {
                                    binding.panelBottomSheet.tvNoData.visibility = View.VISIBLE
                                } else {
                                    binding.panelBottomSheet.tvNoData.visibility = View.INVISIBLE
                                }
                                // Expanding fires BottomSheetListener, which switches the title to
                                // the history label.
                                historySheet.state = BottomSheetBehavior.STATE_EXPANDED
                                binding.panelBottomSheet.rvHistory.smoothScrollToPosition(0)
                            }
                        } else {
                            showServerError()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        showServerError()
                        setProgressVisible(false)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun loadStatus() {
        // After the first success, the polls at 10 s and 20 s run without a spinner; after a
        // failure, the next poll shows it again.
        if (showProgress && isLocationEnabled()) {
            setProgressVisible(true)
        }
        // With location off a poll does nothing, and the last drawn status stays on screen.
        if (isLocationEnabled()) {
            vtsService.getDoorCommandStatus(
                session.userId,
                vehicleId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<StatusCommandBean>> {
                    override fun onSuccess(response: ApiResponse<StatusCommandBean>) {
                        showProgress = false
                        setProgressVisible(false)
                        if (response.isSuccess) {
                            // Missing data or doorLock sets status to null, so bindStatus draws
                            // nothing and sendDoorCommand refuses.
                            status = response.data?.doorLock
                            bindStatus()
                        } else {
                            showProgress = true
                            showServerError()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        showProgress = true
                        setProgressVisible(false)
                        showServerError()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        }
    }

    /**
     * Switches the toolbar title between the history label and the vehicle number; other sheet
     * states leave the title as it is, and exceptions are printed, not rethrown.
     */
    private inner class BottomSheetListener : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                try {
                    setActionBarTitle(getString(R.string.history))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                try {
                    setActionBarTitle(vehicleNumber)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindStatus() {
        status?.let {
            binding.tvStatus.text =
                getString(R.string.status) + " - " + it.message
            binding.tvCurrentStatus.text = AppHelper.getOnOffLabel(this, it.currentStatus)
            binding.tvLastAction.text = AppHelper.getOnOffLabel(this, it.lastAction)
            binding.tvDoorCommand.text =
                getString(R.string.door) + " " + AppHelper.getOnOffLabel(
                    this,
                    it.sendNewCommandStatus()
                )
            // Both the label and the button follow isSwitchEnable, which re-enables the controls
            // disabled after a send.
            binding.tvDoorCommand.isEnabled = it.isSwitchEnable()
            binding.viewDoorButton.isEnabled = it.isSwitchEnable()

            // Compared case-insensitively; an inactive status shows the server message in place of
            // the current-status panel.
            if (it.status.equals(
                    "inactive",
                    true
                )
            ) {
                binding.tvInactiveMessage.visibility = View.VISIBLE
                binding.tvInactiveMessage.text = it.message
                binding.panelCurrentStatus.visibility = View.GONE
            } else {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvInactiveMessage.visibility = View.GONE
            }
            // For "ok" only the current panel shows, for "success", "fail" or "send" both panels
            // show, for "--" only the last-action panel shows, and any other value, including
            // "inactive", leaves the panels as set above.
            if (it.status.equals(
                    "ok",
                    true
                )
            ) {
                binding.panelCurrentStatus.visibility = View.VISIBLE
                binding.panelLastAction.visibility = View.GONE
            } else if (it.status.equals(
                    "success",
                    true
                )
                || it.status.equals("fail", true)
                || it.status.equals("send", true)
            ) {
                binding.panelCurrentStatus.visibility = View.VISIBLE
                binding.panelLastAction.visibility = View.VISIBLE
            } else if (it.status.equals(
                    "--", true
                )
            ) {
                binding.panelCurrentStatus.visibility = View.GONE
                binding.panelLastAction.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The home arrow goes through onBackPressed, so it also collapses an expanded sheet first;
     * false is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return false
    }
}
