/*
 * Shows today's dash-cam video files for one vehicle and lets the user ask the device to record a
 * clip. onCreate reads the vehicle id, IMEI and vehicle option from the intent. loadVideoList then
 * fetches the file list, and setupRecyclerView shows either the list or the no-data panel. The
 * record menu item opens a dialog with a ruler picker for the duration and two buttons that toggle
 * isFrontCamera. Confirming calls requestRecording and starts startMinuteTimer, whose handle saved
 * in disposable refuses further requests until the timer disposes it. Tapping a list item opens
 * DashCamLandscapeActivity for that file.
 */
package welratec.jalsavo.main.livecamera.dashcam

import app.ui2.SnapshotAdapter as DashCamRecordAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiResponse
import com.welratec.manager.R
import app.binding.DashCamRecordBinding
import app.binding.RecordDialogBinding
import app.map.AppHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.kevalpatel2106.rulerpicker.RulerValuePickerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import welratec.jalsavo.models.DashCamSnapshotItem
import welratec.jalsavo.models.SingleVehicleOptionItem
import app.ui.BaseActivity
import app.map.DateFormatter

class DashCamRecordActivity :
    BaseActivity<DashCamRecordBinding>(DashCamRecordBinding::inflate), DashCamRecordAdapter.OnVideoClickListener {

    /**
     * Read from the "vehicleId" extra in onCreate and stays 0 when the intent has no extras; it is
     * sent with recording requests and passed to the playback screen.
     */
    private var vehicleId: Int = 0
    /**
     * Device IMEI from the "imeiNo" extra, used both for the file list query and for the recording
     * request.
     */
    private var imeiNo: Long = 0L
    /**
     * Supplies storageServer and cameraTypeName to requestRecording; it is set only when the
     * intent carries extras.
     */
    private var vehicleOption: SingleVehicleOptionItem? = null
    /**
     * Handle saved from the timer started after a request. While it is set and not yet disposed,
     * new requests are refused with the wait message.
     */
    private var disposable: Disposable? = null
    /**
     * Created anew by each setupRecyclerView call, so it is first assigned when the file list
     * request ends.
     */
    private lateinit var dashCamVideoAdapter: DashCamRecordAdapter
    /**
     * Starts empty and is replaced only by a successful response that has data, so a failed or
     * data-less response keeps showing whatever was last loaded.
     */
    private var dashCamRecordVideoList: ArrayList<DashCamSnapshotItem> = ArrayList()

    companion object

    /**
     * Camera choice that persists across dialog openings; true maps to camera code "01" and false
     * to "02" in the confirm handler.
     */
    private var isFrontCamera: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.recording))

        // Without extras, both ids keep their defaults of 0 and vehicleOption stays null.
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imeiNo = intent.getLongExtra("imeiNo", 0L)
            vehicleOption =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
        }

        loadVideoList()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dash_cam_record, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_record) {
            val dialogBinding =
                RecordDialogBinding.inflate(layoutInflater)
            val dialog = MaterialAlertDialogBuilder(this@DashCamRecordActivity)
                .setView(dialogBinding.root)
                .show()
            //set selected text from start
            dialogBinding.valueText.text = dialogBinding.valuePicker.currentValue.toString()
            // A freshly inflated dialog starts on the front side, so the selector is moved to its
            // end state when the back camera was picked earlier.
            if (!isFrontCamera) dialogBinding.cameraSelector.transitionToEnd()
            dialog.setCancelable(false)
            // Both settled and intermediate values are copied to valueText, so the label follows
            // the ruler while it scrolls.
            dialogBinding.valuePicker.setValuePickerListener(object : RulerValuePickerListener {
                override fun onValueChange(value: Int) {
                    dialogBinding.valueText.text = "$value"
                }

                override fun onIntermediateValueChange(value: Int) {
                    dialogBinding.valueText.text = "$value"
                }
            })

            dialogBinding.confirmButton.setOnClickListener {
                // Location must be on before anything is sent; otherwise the dialog stays open and
                // permission is requested.
                if (isLocationEnabled()) {
                    // A timer handle that is not yet disposed means a request went out less than
                    // about a minute ago, so the dialog stays open and nothing is sent.
                    disposable?.let {
                        if (!it.isDisposed) {
                            showMessage(getString(R.string.wait_for_one_min_over))
                            return@setOnClickListener
                        }
                    }
                    dialog.dismiss()

                    requestRecording(
                        if (isFrontCamera) "01" else "02",
                        dialogBinding.valuePicker.currentValue
                    )
                    // The timer starts right after sending, whether or not the server accepts the
                    // request, so the next request is refused for about a minute either way.
                    startMinuteTimer()
                } else {
                    requestLocationPermission()
                }
            }
            dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }

            // Each camera button flips the flag only when it points to the other side, then
            // animates the selector, so pressing the same button twice leaves the choice
            // unchanged.
            dialogBinding.frontButton.setOnClickListener {
                if (!isFrontCamera)
                    isFrontCamera = !isFrontCamera
                dialogBinding.cameraSelector.transitionToStart()
            }
            dialogBinding.backButton.setOnClickListener {
                if (isFrontCamera)
                    isFrontCamera = !isFrontCamera
                dialogBinding.cameraSelector.transitionToEnd()
            }
        }
        // The base result is returned for every item, including menu_record.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends a "live_recording" streaming command with the chosen camera code and the picker's
     * current value as the duration. A reply whose RESULT is not success shows its ERROR text, and
     * a network error closes the screen.
     */
    private fun requestRecording(camera: String, duration: Int) {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.setStreamingStatus(
                vehicleId,
                "live_recording",
                camera,
                vehicleOption?.videoData!!.storageServer,
                vehicleOption?.videoData!!.cameraTypeName,
                duration,
                imeiNo
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: JsonObject) {
                        hideProgress()
                        // A reply without RESULT is ignored. A missing ERROR field or a value that
                        // is not a string throws into the catch, which only prints the stack
                        // trace.
                        try {
                            if (response.has("RESULT")) {
                                val result = response.get("RESULT").asString
                                if (!result.equals("success", true)) {
                                    val message = response.get("ERROR").asString
                                    showMessage(message)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        showServerError()
                        // finish() closes this screen after the server error message is shown.
                        finish()
                    }

                    override fun onComplete() {

                    }

                })
        } else {
            requestLocationPermission()
        }

    }

    /**
     * Requests today's "video" files for this user and IMEI, with the date taken from the device
     * clock and formatted as yyyy-MM-dd. Both success and failure end in setupRecyclerView, so the
     * list or the no-data panel appears once the call finishes.
     */
    private fun loadVideoList() {
        if (isLocationEnabled()) {
            vtsService.getCameraFileList(
                session.userId,
                DateFormatter.format("yyyy-MM-dd", Calendar.getInstance().timeInMillis),
                imeiNo,
                "video"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<DashCamSnapshotItem>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: ApiResponse<DashCamSnapshotItem>) {
                        hideProgress()
                        if (response.isSuccess()) {
                            response.data?.let {
                                dashCamRecordVideoList = it.snapShotList
                            }
                        }
                        setupRecyclerView()
                    }

                    // A failed load shows the server error and still builds the list from the earlier items.
                    override fun onError(e: Throwable) {
                        hideProgress()
                        showServerError()
                        setupRecyclerView()
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Rebuilds the layout manager and adapter on each call and hands them the current list; when
     * the list has no items, the no-data panel takes its place.
     */
    private fun setupRecyclerView() {
        binding.videoList.layoutManager = LinearLayoutManager(this)
        dashCamVideoAdapter = DashCamRecordAdapter(
            context = this,
            listener = this,
            helper = session
        )
        binding.videoList.adapter = dashCamVideoAdapter
        dashCamVideoAdapter.setSnapshots(dashCamRecordVideoList)

        binding.noDataPanel.noDataView.visibility = View.GONE
        binding.videoList.visibility = View.VISIBLE
        if (dashCamRecordVideoList.size == 0) {
            binding.noDataPanel.noDataView.visibility = View.VISIBLE
            binding.videoList.visibility = View.GONE
        }
    }

    /**
     * Opens the landscape player in non-live mode, passing the item's snapShotUrl as channelUrl
     * together with the vehicle id and IMEI.
     */
    override fun onVideoClick(liveVideoItem: DashCamSnapshotItem) {
        startActivity(
            Intent(this@DashCamRecordActivity, DashCamLandscapeActivity::class.java)
                .putExtra("isFromLive", false)
                .putExtra("vehicleId", vehicleId)
                .putExtra("imeiNo", imeiNo)
                .putExtra("channelUrl", liveVideoItem.snapShotUrl)
        )
    }

    /**
     * The handle saved in onSubscribe() is the one the confirm handler checks. onNext() disposes of it
     * only once a value above 0 arrives, so the first value, 0, leaves the handle untouched.
     */
    private fun startMinuteTimer() {
        // interval emits 0 at once and 1 after one minute, and the check below disposes the handle
        // on that second value, so requests stay blocked for about one minute.
        Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    if (t > 0) {
                        disposable?.dispose()
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }
}
