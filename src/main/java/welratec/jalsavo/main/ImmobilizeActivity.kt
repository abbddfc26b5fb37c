/*
 * Shows and changes two remote on/off command states for one vehicle, immobilize ("I") and
 * security ("S"), and lists past commands for either in a bottom sheet. init reads the vehicle and
 * its selectable immobilize types from the intent. It then has a TimerViewModel timer and
 * pull-to-refresh call getCommandStatus, which stores the two StatusCommandBean.Status values that
 * updateStatusViews turns into labels, colours and visibility. A button tap goes through
 * showImmobilizeTypeChooser, then requestCommand, then the optional PIN dialog, then
 * sendImmobilizeCommand, which on success disables the button and reloads the status. Each network
 * call runs on the io scheduler, delivers on the main thread and hands its Disposable to
 * addDisposable.
 */
package welratec.jalsavo.main

import app.ui2.HistoryAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiResponse
import apilog.ApiLogUtility
import apilog.TimerViewModel
import app.ui.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import app.binding.ActivityImmobilizeSecurityBinding
import app.binding.PinDialogBinding
import io.reactivex.disposables.Disposable
import com.google.gson.JsonObject
import api.ParkingRequestFactory as RequestFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import welratec.jalsavo.models.HistoryBean
import welratec.jalsavo.models.ImmobilizeType
import welratec.jalsavo.models.StatusCommandBean
import app.map.AppHelper

class ImmobilizeActivity :
    BaseActivity<ActivityImmobilizeSecurityBinding>(ActivityImmobilizeSecurityBinding::inflate), View.OnClickListener {

    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>
    private lateinit var imeiNo: String
    private var vehicleId: Int = 0
    private lateinit var vehicleNumber: String
    /**
     * When true, getCommandStatus shows the progress view. It is cleared after a successful status
     * load and set again on any failure, so periodic reloads stay silent only while the server
     * keeps answering.
     */
    private var showLoading = true
    /**
     * Both hold the latest status from getCommandStatus and stay null until the first successful
     * load; sendImmobilizeCommand refuses to send while immobilizeStatus is null.
     */
    private var immobilizeStatus: StatusCommandBean.Status? = null
    private var securityStatus: StatusCommandBean.Status? = null
    private lateinit var timerViewModel: TimerViewModel
    /**
     * Options offered by showImmobilizeTypeChooser. It stays empty when the intent carries no
     * list, and then "standard" is sent as the immobilize type.
     */
    private var immobilizeTypes = ArrayList<ImmobilizeType>()
    /**
     * Time in milliseconds of the last pull-to-refresh that actually reloaded; the starting 0 lets
     * the first pull through.
     */
    private var lastRefreshTime = 0L;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {

        setupToolbar()
        enableHomeButton()

        timerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

        // Missing string extras become empty strings and a missing vehicleId becomes 0, so the
        // lateinit fields are set whenever an intent exists.
        intent?.let {
            imeiNo = it.getStringExtra("imeiNo") ?: ""
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNumber = intent.getStringExtra("vehicleNumber") ?: ""
            @Suppress("UNCHECKED_CAST")
            val types = intent.getSerializableExtra("immobilizeTypeData") as ArrayList<ImmobilizeType>?
            types?.let { immobilizeTypes = types }

            // Each section is shown only when its flag is passed as true; a missing flag hides it.
            binding.layoutImmobilize.visibility = if (intent.getBooleanExtra("isImmobilize", false)) View.VISIBLE else View.GONE
            binding.layoutSecurity.visibility = if (intent.getBooleanExtra("isSecurity", false)) View.VISIBLE else View.GONE

            setToolbarTitle(vehicleNumber)
        }

        // The sheet's state is read by onBackPressed, set to expanded by loadHistory and watched
        // by HistorySheetCallback.
        bottomSheetBehavior = BottomSheetBehavior.from<ViewGroup>(binding.panelBottomSheet.panelHistory)
        historyAdapter = HistoryAdapter(this)

        binding.panelBottomSheet.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.panelBottomSheet.rvHistory.adapter = historyAdapter

        // Pull-to-refresh reloads the status at most once every 10 seconds
        binding.swipeRefresh.setOnRefreshListener {
            // Example: a pull at 25 000 ms after one that reloaded at 20 000 ms gives a difference
            // of 5 000. That is not above 10 000, so nothing reloads, but the spinner is still
            // stopped below.
            if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
                getCommandStatus()
                lastRefreshTime = System.currentTimeMillis()
            }
            binding.swipeRefresh.isRefreshing = false
        }

        timerViewModel.getTimerCompleteData().observe(this) {
            // A null value means the last completion was already handled, and resetting it to null
            // after reloading lets the next non-null value trigger again. If location is off, the
            // value is left as it is and no reload happens.
            if (it != null) {
                if (isLocationEnabled) {
                    ApiLogUtility.addLogData("getCommandStatus")
                    getCommandStatus()
                    timerViewModel.getTimerCompleteData().setValue(null)
                }
            }
        }
        timerViewModel.startTimer(0L, 10000L)

        bottomSheetBehavior.setBottomSheetCallback(HistorySheetCallback())

        binding.viewImmobilizeButton.setOnClickListener(this)
        binding.viewSecurityButton.setOnClickListener(this)
        binding.viewImmobilizeHistory.setOnClickListener(this)
        binding.viewSecurityHistory.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home acts like the back key, so an expanded history sheet collapses before the screen is
        // left.
        if (item.itemId == android.R.id.home) onBackPressed()
        return false
    }

    override fun onBackPressed() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        else super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewImmobilizeButton -> showImmobilizeTypeChooser("I")
            R.id.viewImmobilizeHistory -> loadHistory("I")
            R.id.viewSecurityButton -> showImmobilizeTypeChooser("S")
            R.id.viewSecurityHistory -> loadHistory("S")
        }
    }

    /**
     * Asks the server for the history of one command type, "I" or "S", and shows it in the bottom
     * sheet. Without location enabled it only asks for permission.
     */
    private fun loadHistory(type: String) {
        if (isLocationEnabled) {
            setProgressVisible(true)
            vtsService
                .getImmobilizeAndSecurityHistory(session.userId, vehicleId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        showServerError()
                        setProgressVisible(false)
                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<HistoryBean>>) {
                        setProgressVisible(false)
                        // A successful response with null data hides the progress but leaves the
                        // sheet and list unchanged. An empty list still expands the sheet, with
                        // the no-data text shown.
                        if (response.isSuccess) {
                            response.data?.let {
                                historyAdapter.replaceItems(it)
                                if (historyAdapter.itemCount == 0) binding.panelBottomSheet.tvNoData.visibility = View.VISIBLE
                                else binding.panelBottomSheet.tvNoData.visibility = View.INVISIBLE

                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                binding.panelBottomSheet.rvHistory.smoothScrollToPosition(0)
                            }
                        } else showServerError()
                    }
                })
        } else requestLocationPermission()
    }

    /**
     * Reloads both statuses in one call and redraws both sections. Unlike loadHistory, it does
     * nothing at all when location is off, not even a permission request; the timer and
     * pull-to-refresh call it repeatedly.
     */
    private fun getCommandStatus() {

        if (isLocationEnabled) {
            if (showLoading) setProgressVisible(true)
            vtsService
                .getCommandStatus(session.userId, vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<StatusCommandBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                    override fun onError(e: Throwable) {
                        showLoading = true
                        setProgressVisible(false)
                        showServerError()
                    }

                    override fun onSuccess(response: ApiResponse<StatusCommandBean>) {
                        showLoading = false
                        setProgressVisible(false)
                        if (response.isSuccess) {
                            // Null data makes both statuses null, and updateStatusViews then
                            // returns at once for each type, leaving the previous views in place.
                            immobilizeStatus = response.data?.statusImmobilize
                            securityStatus = response.data?.statusSecurity
                            // Both sections are redrawn on every reload, so a command sent earlier
                            // shows its new state after the next successful reload.
                            updateStatusViews("I");
                            updateStatusViews("S");
                        } else {
                            showLoading = true
                            showServerError()
                        }
                    }
                })
        }
    }

    // type "I" sends the immobilize command, any other type the security command
    private fun sendImmobilizeCommand(type: String, immobilizeType: String, pin: Int = 0) {
        // The request body carries the target state from sendNewCommandStatus of the matching
        // status, the chosen immobilize type and the PIN. The PIN is 0 when no PIN dialog was
        // shown.
        if (immobilizeStatus != null) {
            setProgressVisible(true)
            val status = if (type.equals("I", true)) immobilizeStatus?.sendNewCommandStatus() else securityStatus?.sendNewCommandStatus()
            vtsService.sendCommand(
                RequestFactory.toRequestBody(
                    "user_id" to session.userId,
                    "vehicle_id" to vehicleId,
                    "project_id" to session.selectedProjectId,
                    "imei_no" to imeiNo,
                    "type" to type,
                    "status" to status.toString(),
                    "is_security_pin_enable" to session.getBooleanPref("enableSecurityPin"),
                    "security_pin" to pin,
                    "immobilize_type" to immobilizeType
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        showMessage(getString(R.string.try_again))
                    }

                    override fun onComplete() {}

                    // sendCommand returns an Observable, so the reply arrives in onNext and
                    // onComplete has nothing to do.
                    override fun onNext(response: ApiResponse<JsonObject>) {
                        setProgressVisible(false)
                        if (response.isSuccess) {
                            if (type == "I") {
                                // The button and its label stay disabled until the status reload
                                // below sets them again from isSwitchEnable.
                                binding.viewImmobilizeButton.isEnabled = false
                                binding.tvImmobilizeCommand.isEnabled = false
                            } else {
                                binding.viewSecurityButton.isEnabled = false
                                binding.tvSecurityCommand.isEnabled = false
                            }
                            getCommandStatus()
                        } else showMessage(response.message)
                    }
                })
        } else {
            showMessage(getString(R.string.try_again))
        }
    }

    private fun requestCommand(type: String, immobilizeType: String) {
        // When the "enableSecurityPin" preference is on, the command waits for the PIN dialog;
        // otherwise it goes out at once with PIN 0. The same preference is also sent to the server
        // as is_security_pin_enable.
        if (session.getBooleanPref("enableSecurityPin")) showSecurityPinDialog(type, immobilizeType) else sendImmobilizeCommand(type, immobilizeType)
    }

    private fun showSecurityPinDialog(type: String, immobilizeType: String) {
        val builder = AlertDialog.Builder(this, R.style.MyDialogStyle)
        val dialogBinding = PinDialogBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
            .setCancelable(false)
            .setTitle(getString(R.string.security_pin))
            .setPositiveButton(getString(R.string.submit), null)
            .setNegativeButton(getString(R.string.cancel), null)

        val dialog = builder.create()
        dialog.show()

        // Replacing the button's listener after show() stops the dialog from closing by itself, so
        // an empty PIN only shows a message and keeps the dialog open. getButton returns null
        // before show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (dialogBinding.etSecurityPin.text.isNullOrEmpty()) showMessage(getString(R.string.enter_security_pin))
            else {
                // The dialog closes right after the request starts; the reply is handled inside
                // sendImmobilizeCommand.
                sendImmobilizeCommand(type, immobilizeType, dialogBinding.etSecurityPin.text.toString().toInt())
                dialog.dismiss()
            }
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            AppHelper.hideKeyboard(this, dialogBinding.root)
            dialog.dismiss()
        }
    }

    /**
     * Draws one section from its stored status: "I" for immobilize, and any other string for
     * security. A null status leaves the views untouched. Labels, enabled state and colour are
     * always set, and the status string then picks which parts are visible.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStatusViews(type: String) {
        if (type == "I") {
            immobilizeStatus ?: return
            binding.tvImmobilizeStatus.text = "${getString(R.string.status)} - ${immobilizeStatus?.message}"
            binding.tvImmobilizeCurrentStatus.text = AppHelper.getOnOffLabel(this, immobilizeStatus?.currentStatus)
            binding.tvImmobilizeLastAction.text = AppHelper.getOnOffLabel(this, immobilizeStatus?.lastAction)
            binding.tvImmobilizeCommand.text = "${getString(R.string.immobilize)} ${AppHelper.getOnOffLabel(this, immobilizeStatus?.sendNewCommandStatus())}"
            binding.tvImmobilizeCommand.isEnabled = immobilizeStatus?.isSwitchEnable() ?: false
            binding.viewImmobilizeButton.isEnabled = immobilizeStatus?.isSwitchEnable() ?: false

            // The command text turns red while the current state is "on" (case-insensitive);
            // otherwise it uses the accent colour.
            binding.tvImmobilizeCommand.setTextColor(ContextCompat.getColor(this, if (immobilizeStatus?.currentStatus.equals("on", true)) R.color.red else R.color.colorAccent))
            // For "inactive", only the message is shown and the command area is hidden. That
            // status matches none of the checks below, so the method returns there and leaves the
            // last-action group as it was.
            if (immobilizeStatus?.status.equals("inactive", true)) {
                binding.tvImmobilizeMessage.visibility = View.VISIBLE
                binding.tvImmobilizeMessage.text = immobilizeStatus?.message
                binding.layoutImmobilizeCommand.visibility = View.GONE
            } else {
                binding.tvImmobilizeStatus.visibility = View.VISIBLE
                binding.tvImmobilizeMessage.visibility = View.GONE
            }
            // Traces: "ok" shows the command area and hides the last-action group; "success",
            // "fail" or "send" show both; "--" hides the command area but shows last action; any
            // other string returns with those two views unchanged.
            if ((immobilizeStatus?.status.equals("ok", true))) {
                binding.layoutImmobilizeCommand.visibility = View.VISIBLE
                binding.groupImmobilizeLastAction.visibility = View.GONE
                return
            } else if ((immobilizeStatus?.status.equals("success", true) || immobilizeStatus?.status.equals("fail", true)) || immobilizeStatus?.status.equals("send", true)) binding.layoutImmobilizeCommand.visibility = View.VISIBLE
            else if (immobilizeStatus?.status.equals("--", true)) binding.layoutImmobilizeCommand.visibility = View.GONE
            else return
            binding.groupImmobilizeLastAction.visibility = View.VISIBLE
        } else {
            securityStatus ?: return
            binding.tvSecurityStatus.text = "${getString(R.string.status)} - ${securityStatus?.message}"
            binding.tvSecurityCurrentStatus.text = AppHelper.getOnOffLabel(this, securityStatus?.currentStatus)
            binding.tvSecurityLastAction.text = AppHelper.getOnOffLabel(this, securityStatus?.lastAction)
            binding.tvSecurityCommand.text = "${getString(R.string.security)} ${AppHelper.getOnOffLabel(this, securityStatus?.sendNewCommandStatus())}"
            binding.tvSecurityCommand.isEnabled = securityStatus?.isSwitchEnable() ?: false
            binding.viewSecurityButton.isEnabled = securityStatus?.isSwitchEnable() ?: false

            binding.tvSecurityCommand.setTextColor(ContextCompat.getColor(this, if (securityStatus?.currentStatus.equals("on", true)) R.color.red else R.color.colorAccent))
            if (securityStatus?.status.equals("inactive", true)) {
                binding.tvSecurityMessage.visibility = View.VISIBLE
                binding.tvSecurityMessage.text = securityStatus?.message
                binding.layoutSecurityCommand.visibility = View.GONE
            } else {
                binding.tvSecurityStatus.visibility = View.VISIBLE
                binding.tvSecurityMessage.visibility = View.GONE
            }
            // The security branch follows the same rules, except that for "ok" the last-action
            // group becomes INVISIBLE, keeping its space, instead of GONE.
            if ((securityStatus?.status.equals("ok", true))) {
                binding.layoutSecurityCommand.visibility = View.VISIBLE
                binding.groupSecurityLastAction.visibility = View.INVISIBLE
                return
            } else if ((securityStatus?.status.equals("success", true) || securityStatus?.status.equals("fail", true)) || securityStatus?.status.equals("send", true))
                binding.layoutSecurityCommand.visibility = View.VISIBLE
            else if (securityStatus?.status.equals("--", true))
                binding.layoutSecurityCommand.visibility = View.GONE
            else return
            binding.groupSecurityLastAction.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the history title while the sheet is expanded and the vehicle number when it is
     * collapsed; other states leave the title alone. Exceptions from setActionBarTitle are
     * printed, not thrown.
     */
    private inner class HistorySheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    try {
                        setActionBarTitle(getString(R.string.history))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    try {
                        setActionBarTitle(vehicleNumber)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * With more than one type, a single-choice dialog preselects the first entry, so
     * checkedItemPosition points at a valid entry when Apply is pressed. With exactly one type it
     * is sent without asking, and with none "standard" is used. In every path the location check
     * comes before requestCommand.
     */
    private fun showImmobilizeTypeChooser(type: String) {
        if (immobilizeTypes.size > 1) {
            AlertDialog.Builder(this, R.style.MyDialogStyle)
                .setCancelable(false)
                .setTitle(getString(R.string.immobilize_type))
                .setSingleChoiceItems(immobilizeTypes.map { it.label }.toTypedArray(), 0, null)
                .setPositiveButton(R.string.apply) { dialog, _ ->
                    val checkedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                    if (isLocationEnabled) requestCommand(type, immobilizeTypes[checkedPosition].value) else requestLocationPermission()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            if (immobilizeTypes.size > 0) if (isLocationEnabled) requestCommand(type, immobilizeTypes[0].value) else requestLocationPermission()
            else if (isLocationEnabled) requestCommand(type, "standard") else requestLocationPermission()
        }
    }
}
