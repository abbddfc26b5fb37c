/*
 * Shows today's dash-cam images for one vehicle in a three-column grid and lets the user ask the
 * device for a new snapshot. onCreate reads the vehicle id, IMEI and vehicle option from the
 * intent, shows progress and calls loadImageList. loadImageList fills dashCamRecordImageList and
 * hands it to setupRecyclerView. The snapshot menu item opens a popup to choose the front or back
 * camera; a choice calls requestSnapshot and starts startMinuteTimer. The timer handle in
 * disposable refuses further choices until it is disposed, and a successful snapshot reply stores
 * the server's request id in requestId.
 */
package welratec.jalsavo.main.livecamera.dashcam

import app.ui2.DashCamSnapshotAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiResponse
import com.welratec.manager.R
import app.binding.DashCamSnapshotBinding
import app.map.AppHelper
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
import app.ui.PopupMenuHelper
import app.map.DateFormatter

class DashCamSnapshotActivity :
    BaseActivity<DashCamSnapshotBinding>(DashCamSnapshotBinding::inflate),
    DashCamSnapshotAdapter.OnSnapshotClickListener {

    /**
     * Both ids come from the intent extras and stay 0 when there are none; they address the
     * snapshot request and the file list query.
     */
    private var vehicleId: Int = 0
    private var imeiNo: Long = 0L
    /**
     * Set from DATA.REQUEST_ID of a successful snapshot reply; a later success overwrites it.
     */
    private var requestId: Int = 0
    /**
     * Only its cameraTypeName is read, in requestSnapshot.
     */
    private var vehicleOption: SingleVehicleOptionItem? = null
    /**
     * Handle of the running minute timer; while it is not disposed, popup choices only show the
     * wait message.
     */
    private var disposable: Disposable? = null
    private lateinit var dashCamVideoAdapter: DashCamSnapshotAdapter
    /**
     * Three-column grid that every setupRecyclerView call reuses.
     */
    private val gridLayoutManager = GridLayoutManager(this, 3)
    /**
     * Replaced only by a successful response that carries data; otherwise it keeps its earlier
     * contents, which are empty at first.
     */
    private var dashCamRecordImageList: ArrayList<DashCamSnapshotItem> = ArrayList()

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()

        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.snapshot))

        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imeiNo = intent.getLongExtra("imeiNo", 0L)
            vehicleOption =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
        }

        // Progress shown here is hidden by either callback of loadImageList.
        showProgress()
        loadImageList()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dash_cam_snap_shot, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_snap_shot) {
            // The popup is shown only when location is enabled; otherwise permission is requested.
            if (isLocationEnabled()) {
                PopupMenuHelper.showPopupMenu(
                    this,
                    R.menu.menu_dash_cam_snap_shot_selection,
                    binding.appBarLayout,
                    Gravity.END
                )
                    .setOnMenuItemClickListener {
                        // Returning true reports the item as handled even when the request is
                        // refused.
                        disposable?.let {
                            if (!it.isDisposed) {
                                showMessage(getString(R.string.wait_for_one_min_over))
                                return@setOnMenuItemClickListener true
                            }
                        }
                        // Only menu_front and menu_back send a request, as codes "01" and "02";
                        // any other item is consumed without a request or a timer.
                        val camera = when (it.itemId) {
                            R.id.menu_front -> "01"
                            R.id.menu_back -> "02"
                            else -> return@setOnMenuItemClickListener true
                        }
                        requestSnapshot(camera)
                        // The timer starts as soon as the request is sent, regardless of the
                        // server's answer.
                        startMinuteTimer()
                        true
                    }
            } else {
                requestLocationPermission()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends a "snapshot" streaming command with the camera code, IMEI and camera type name.
     */
    private fun requestSnapshot(camera: String) {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.setStreamingStatus(
                vehicleId,
                "snapshot",
                camera,
                imeiNo,
                vehicleOption?.videoData!!.cameraTypeName
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: JsonObject) {
                        hideProgress()
                        // A success reply must carry DATA.REQUEST_ID as a number, and any other
                        // RESULT shows the ERROR text. A missing field or a wrong type throws into
                        // the empty catch, so nothing is shown and requestId keeps its earlier
                        // value.
                        try {
                            if (response.has("RESULT")) {
                                val result = response.get("RESULT").asString
                                if (result.equals("success", true)) {
                                    val data = response.get("DATA").asJsonObject
                                    requestId = data.get("REQUEST_ID").asInt
                                } else {
                                    val message = response.get("ERROR").asString
                                    showMessage(message)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        showServerError()
                        // A network or server failure shows the error and closes the screen.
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
     * Requests today's "image" files for this user and IMEI, with the date taken from the device
     * clock and formatted as yyyy-MM-dd.
     */
    private fun loadImageList() {
        if (isLocationEnabled()) {
            vtsService.getCameraFileList(
                session.userId,
                DateFormatter.format("yyyy-MM-dd", Calendar.getInstance().timeInMillis),
                imeiNo,
                "image"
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
                                dashCamRecordImageList = it.snapShotList
                            }
                        }
                        setupRecyclerView()
                    }

                    // On failure no error message is shown here; the grid is rebuilt from the
                    // earlier list, which turns on the no-data panel if that list is empty.
                    override fun onError(e: Throwable) {
                        hideProgress()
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
     * Assigns a new adapter on every call and toggles the no-data panel: an empty list hides the
     * grid and shows the panel, while any item shows the grid.
     */
    private fun setupRecyclerView() {
        binding.videoList.layoutManager = gridLayoutManager
        dashCamVideoAdapter = DashCamSnapshotAdapter(
            context = this,
            onClickListener = this
        )
        binding.videoList.adapter = dashCamVideoAdapter
        dashCamVideoAdapter.setSnapshots(dashCamRecordImageList)

        binding.noDataPanel.noDataView.visibility = View.GONE
        binding.videoList.visibility = View.VISIBLE
        if (dashCamRecordImageList.isEmpty()) {
            binding.noDataPanel.noDataView.visibility = View.VISIBLE
            binding.videoList.visibility = View.GONE
        }
    }

    /**
     * onNext() disposes of the saved handle only for values above 0, so the first value, 0, keeps new
     * snapshot requests blocked.
     */
    private fun startMinuteTimer() {
        // Emits 0 immediately and 1 after a minute; disposing on 1 lets the next snapshot through
        // about sixty seconds after the previous one.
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
