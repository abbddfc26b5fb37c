/*
 * Shows and changes the boot command state of one vehicle, which is identified by the IMEI, id and
 * number passed in the launching intent. A timer view model drives fetchBootStatus, which stores
 * the boot and security statuses, and bindStatusViews then sets labels, colours and panel
 * visibility from them. Swipe-to-refresh calls the same fetch, limited to once every ten seconds.
 * The boot button asks for confirmation, then sendBootCommand posts the value of
 * sendNewCommandStatus() and fetches the status again on success. The history button loads the "B"
 * history into a bottom sheet list, and expanding or collapsing that sheet switches the toolbar
 * title.
 */
package welratec.jalsavo.main

import app.ui2.HistoryAdapter
import android.os.Bundle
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
import app.binding.ActivityBootBinding
import app.ui.helpers.DialogHelper
import app.map.AppHelper
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.SingleObserver
import api.ParkingRequestFactory as RequestUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.jalsavo.models.HistoryBean
import welratec.jalsavo.models.StatusCommandBean

/**
 * Implements View.OnClickListener itself, so the boot button and the history button share one
 * onClick that dispatches by view id.
 */
class BootActivity :
    BaseActivity<ActivityBootBinding>(ActivityBootBinding::inflate),
    View.OnClickListener {

    private lateinit var imeiNo: String
    private lateinit var vehicleNumber: String
    private var vehicleId: Int = 0
    /**
     * Null until the first successful status fetch, and also after a success whose data is null;
     * while it is null, sendBootCommand only shows the try-again message and bindStatusViews
     * changes nothing.
     */
    private var bootStatus: StatusCommandBean.Status? = null
    private var securityStatus: StatusCommandBean.Status? = null

    private lateinit var historySheet: BottomSheetBehavior<ViewGroup>
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var timerViewModel: TimerViewModel
    /**
     * Controls whether fetchBootStatus shows the progress indicator. It is true at start and after
     * any failed fetch, and false after a successful one, so only the first poll, or the first
     * poll after an error, shows progress.
     */
    private var showLoading: Boolean = true
    /**
     * Time in milliseconds of the last swipe that triggered a fetch; because it starts at 0, the
     * first swipe always passes the ten-second check.
     */
    private var lastRefreshTime: Long = 0

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        timerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

        if (intent != null) {
            // The !! calls throw if the imeiNo or vehicleNumber extra is missing, so the launcher
            // must always supply both strings.
            imeiNo = intent.getStringExtra("imeiNo")!!
            vehicleId = intent.getIntExtra("vehicleId", 0)
            vehicleNumber = intent.getStringExtra("vehicleNumber")!!
            // equals with ignoreCase on a nullable String returns false for a missing extra, so
            // the boot panel stays visible unless the extra is "FALSE" in any letter case.
            val isBoot = intent.getStringExtra("isBoot")
            binding.panelBoot.visibility =
                if (isBoot.equals("FALSE", true)) View.GONE else View.VISIBLE
            setToolbarTitle(vehicleNumber)
        }


        historySheet = BottomSheetBehavior.from(binding.panelBottomSheet.panelHistory)
        historyAdapter = HistoryAdapter(this@BootActivity)
        binding.panelBottomSheet.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.panelBottomSheet.rvHistory.adapter = historyAdapter

        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }

        // Each non-null tick triggers one status fetch. Setting the value back to null emits null,
        // which this observer ignores, so each tick is consumed once. If location is off, the tick
        // is left in place and no fetch is made.
        timerViewModel.timerLiveData.observe(this) { time ->
            if (time != null) {
                if (isLocationEnabled()) {
                    ApiLogUtility.addLogData("getCommandStatus")
                    fetchBootStatus()
                    timerViewModel.timerLiveData.value = null
                }
            }
        }
        timerViewModel.startTimer(0L, 10 * 1000L)

        // bottom sheet

        historySheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                try {
                    // Only the expanded and collapsed states change the title: expanded shows the
                    // history label and collapsed restores the vehicle number. Any other state
                    // returns early without touching the toolbar.
                    val title: String = when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            getString(R.string.history)
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            vehicleNumber
                        }
                        else -> {
                            return
                        }
                    }
                    setActionBarTitle(title)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.viewBootButton.setOnClickListener(this)
        binding.viewBootHistory.setOnClickListener(this)

    }

    /**
     * Method to handle click events
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.viewBootButton -> {
                DialogHelper.showConfirmDialog(
                    this, getString(R.string.change_boot_status),
                    getString(R.string.are_you_sure_change_boot_status),
                    getString(R.string.yes),
                    getString(R.string.no),
                    object : DialogHelper.DualClickListener {
                        override fun onNegativeClicked() {

                        }

                        override fun onPositiveClicked() {
                            // If location is off, the command is not sent and permission is
                            // requested instead; nothing resumes afterwards, so the user has to
                            // confirm again.
                            if (isLocationEnabled()) {
                                sendBootCommand()
                            } else {
                                requestLocationPermission()
                            }
                        }
                    })
            }
            R.id.viewBootHistory -> loadHistory()
        }
    }

    private fun sendBootCommand() {
        // Before the first successful fetch bootStatus is null, so no command can be built and the
        // user only sees the try-again message.
        if (bootStatus != null) {
            setProgressVisible(true)
            // The status sent is the toString() of sendNewCommandStatus(). bindStatusViews labels
            // the button with that same call, so the button text names the state that a tap sends.
            val status = bootStatus?.sendNewCommandStatus().toString()
            // The request body carries the user, vehicle, project, IMEI, command type "B" and the
            // status. The call runs on the IO scheduler and delivers results on the main thread,
            // so the callbacks can update views.
            vtsService
                .sendCommand(
                    RequestUtils.toRequestBody(
                        Pair("user_id", helper.userId),
                        Pair("vehicle_id", vehicleId),
                        Pair("project_id", helper.selectedProjectId),
                        Pair("imei_no", imeiNo),
                        Pair("type", "B"),
                        Pair("status", status)
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onNext(response: ApiResponse<JsonObject>) {

                        setProgressVisible(false)
                        // On success both button views are disabled until the follow-up fetch.
                        // bindStatusViews then re-enables them only if isSwitchEnable() is true,
                        // which blocks a second tap in the meantime.
                        if (response.isSuccess()) {
                            binding.viewBootButton.isEnabled = false
                            binding.tvBootButton.isEnabled = false
                            fetchBootStatus()
                        } else {
                            showMessage(getString(R.string.try_again))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        showMessage(getString(R.string.try_again))
                    }

                    override fun onComplete() {

                    }
                })
        } else {
            showMessage(getString(R.string.try_again))
        }
    }


    private fun loadHistory() {
        // Without location the history is not requested, and permission is requested instead.
        if (isLocationEnabled()) {
            setProgressVisible(true)
            vtsService
                .getImmobilizeAndSecurityHistory(helper.userId, vehicleId, "B")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    SingleObserver<ApiResponse<ArrayList<HistoryBean>>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<HistoryBean>>) {
                        setProgressVisible(false)
                        if (response.isSuccess()) {
                            // A successful response with null data changes nothing: the list, the
                            // empty label and the sheet state all stay as they were.
                            response.data?.let { data ->
                                historyAdapter.replaceItems(data)
                                // itemCount is read after replaceItems, so an empty result shows
                                // the no-data label. INVISIBLE keeps the label's space in the
                                // layout.
                                if (historyAdapter.itemCount == 0) {
                                    binding.panelBottomSheet.tvNoData.visibility = View.VISIBLE
                                } else {
                                    binding.panelBottomSheet.tvNoData.visibility = View.INVISIBLE
                                }
                                historySheet.setState(BottomSheetBehavior.STATE_EXPANDED)
                                // Scrolls to the top, so the sheet opens at the first entry rather
                                // than at the previous scroll position.
                                binding.panelBottomSheet.rvHistory.smoothScrollToPosition(0)
                            }
                        } else {
                            showServerError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        showServerError()
                        setProgressVisible(false)
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun onSwipeRefresh() {
        // Limits manual refreshes to one per ten seconds. After a refresh at 100,000 ms, a swipe
        // at 108,000 ms is skipped (8,000 is not above 10,000), while a swipe at 110,001 ms
        // fetches.
        if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
            fetchBootStatus()
            lastRefreshTime = System.currentTimeMillis()
        }
        // Always cleared, even when the fetch is skipped, so the swipe spinner never stays on;
        // fetch progress uses the activity's own indicator instead.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun fetchBootStatus() {
        // Checks location here as well as below, so progress is never shown when no request will
        // be made.
        if (showLoading && isLocationEnabled()) {
            setProgressVisible(true)
        }
        if (isLocationEnabled()) {
            vtsService
                .getCommandStatus(helper.userId, vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<StatusCommandBean>> {

                    override fun onSuccess(response: ApiResponse<StatusCommandBean>) {
                        // showLoading is cleared before isSuccess is checked and set back to true
                        // on a failed response, so the next fetch shows progress again.
                        showLoading = false
                        setProgressVisible(false)
                        if (response.isSuccess()) {
                            // Both statuses are replaced, with null if data is missing. When
                            // bootStatus becomes null, bindStatusViews skips every update and the
                            // views keep their old content.
                            bootStatus = response.data?.statusBoot
                            securityStatus = response.data?.statusSecurity
                            bindStatusViews()
                        } else {
                            showLoading = true
                            showServerError()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        showLoading = true
                        setProgressVisible(false)
                        showServerError()
                    }
                })
        }
    }

    private fun bindStatusViews() {
        // Every view update below depends on this null check.
        if (bootStatus != null) {
            binding.tvBootAcknowledgement.text =
                getString(R.string.status) + " - " + bootStatus?.message
            binding.tvBootOnOff.text = AppHelper
                .getOnOffLabel(this, bootStatus?.currentStatus)
            binding.tvCommandBootOnOff.text = AppHelper
                .getOnOffLabel(this, bootStatus?.lastAction)
            binding.tvBootButton.text =
                getString(R.string.boot) + " " +
                        AppHelper
                            .getOnOffLabel(this, bootStatus?.sendNewCommandStatus())
            // The ?. makes the result nullable, so the elvis operator makes a null result from
            // isSwitchEnable() count as disabled for both the text and the container view.
            binding.tvBootButton.isEnabled = bootStatus
                ?.isSwitchEnable() ?: false
            binding.viewBootButton.isEnabled = bootStatus
                ?.isSwitchEnable() ?: false
            //main button
            binding.tvBootButton.setTextColor(
                if (bootStatus?.currentStatus.equals(
                        "on",
                        true
                    )
                ) ContextCompat.getColor(this, R.color.red) else
                    ContextCompat.getColor(this, R.color.colorAccent)
            )
            // For "inactive" in any letter case, the message goes into the inactive label and the
            // last-activity panel is hidden. No later branch matches "inactive", so the panel
            // stays hidden.
            if (bootStatus?.status.equals("inactive", true)) {
                binding.tvBootInactive.text = bootStatus?.message
                binding.tvBootInactive.visibility = View.VISIBLE
                binding.panelBootLastActivity.visibility = View.GONE
            } else {
                binding.tvBootInactive.visibility = View.GONE
                binding.tvBootAcknowledgement.visibility = View.VISIBLE
            }
            // Visibility by status: "ok" shows last activity and hides the button panel;
            // "success", "fail" and "send" show both; "--" hides last activity and shows the
            // button. Any other value leaves both panels as the previous bind set them.
            if (bootStatus?.status.equals("ok", true)) {
                binding.panelBootLastActivity.visibility = View.VISIBLE
                binding.panelBootButton.visibility = View.GONE
            } else if (bootStatus?.status.equals("success", true) ||
                bootStatus?.status.equals("fail", true) ||
                bootStatus?.status.equals("send", true)
            ) {
                binding.panelBootLastActivity.visibility = View.VISIBLE
                binding.panelBootButton.visibility = View.VISIBLE
            } else if (bootStatus?.status.equals("--", true)) {
                binding.panelBootLastActivity.visibility = View.GONE
                binding.panelBootButton.visibility = View.VISIBLE
            }

        }
    }
}
