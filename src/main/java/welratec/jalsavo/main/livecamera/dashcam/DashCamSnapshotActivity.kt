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
import databinding.DashCamSnapshotBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ka.o_2
import me.e_2
import me.h_2
import pe.b_2
import welratec.jalsavo.models.DashCamSnapshotItem
import welratec.jalsavo.models.SingleVehicleOptionItem
import app.ui.BaseActivity
import app.ui.PopupMenuHelper
import app.map.DateFormatter

/**
 * Lists today's dashcam images and asks the device for a snapshot. It uses the same
 * isLocationEnabled() gate and wait handle as the recording screen.
 */
class DashCamSnapshotActivity :
    BaseActivity<DashCamSnapshotBinding>(DashCamSnapshotBinding::inflate),
    DashCamSnapshotAdapter.OnSnapshotClickListener {

    private var vehicleId: Int = 0
    private var imeiNo: Long = 0L
    /**
     * Holds the REQUEST_ID from a successful snapshot reply; each later success overwrites it.
     */
    private var requestId: Int = 0
    private var vehicleOption: SingleVehicleOptionItem? = null
    private var disposable: b_2? = null
    private lateinit var dashCamVideoAdapter: DashCamSnapshotAdapter
    /**
     * The grid shows three images per row.
     */
    private val gridLayoutManager = GridLayoutManager(this, 3)
    private var dashCamRecordImageList: ArrayList<DashCamSnapshotItem> = ArrayList()

    companion object


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()

        helper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.snapshot))

        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imeiNo = intent.getLongExtra("imeiNo", 0L)
            vehicleOption =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
        }

        // The progress indicator is shown before the load, and the reply handler hides it.
        showProgress()
        loadImageList()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dash_cam_snap_shot, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_snap_shot) {
            if (isLocationEnabled()) {
                PopupMenuHelper.showPopupMenu(
                    this,
                    R.menu.menu_dash_cam_snap_shot_selection,
                    binding.appBarLayout,
                    Gravity.END
                )
                    .setOnItemSelectedListener {
                        // The wait check runs before the camera choice, so a blocked tap shows
                        // only the message. Every branch returns true to mark the item handled.
                        disposable?.let {
                            if (!it.d()) {
                                showMessage(getString(R.string.wait_for_one_min_over))
                                return@setOnItemSelectedListener true
                            }
                        }
                        // Items other than front and back return without sending a request or
                        // starting the timer.
                        val camera = when (it.itemId) {
                            R.id.menu_front -> "01"
                            R.id.menu_back -> "02"
                            else -> return@setOnItemSelectedListener true
                        }
                        // The timer starts right after sending, not after the reply, so the wait
                        // applies even when the request fails.
                        requestSnapshot(camera)
                        startMinuteTimer()
                        true
                    }
            } else {
                requestLocationPermission()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun requestSnapshot(camera: String) {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.requestSnapshot(
                vehicleId,
                "snapshot",
                camera,
                imeiNo,
                vehicleOption?.videoData!!.cameraTypeName
            )
                .V(ef.a_2.b())
                .a(object : h_2<o_2> {
                    override fun c(d: b_2) {
                    }

                    // On "success" (case ignored), REQUEST_ID is read from the DATA object and
                    // stored. Any other RESULT shows the ERROR text. Failures while reading these
                    // fields are dropped without a message.
                    override fun f(response: o_2) {
                        hideProgress()
                        try {
                            if (response.X("RESULT")) {
                                val isSuccess = response.S("RESULT").w()
                                if (isSuccess.equals("success", true)) {
                                    val data = response.S("DATA").q()
                                    requestId = data.S("REQUEST_ID").i()
                                } else {
                                    val message = response.S("ERROR").w()
                                    showMessage(message)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }

                    // Any transport error shows the server error and then closes the screen.
                    override fun e(e: Throwable) {
                        hideProgress()
                        showServerError()
                        finish()
                    }

                    override fun b() {

                    }

                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Same today-only query as the recording screen, but with type "image".
     */
    private fun loadImageList() {
        if (isLocationEnabled()) {
            vtsService.getCameraFileList(
                session.userId,
                DateFormatter.format("yyyy-MM-dd", Calendar.getInstance().timeInMillis),
                imeiNo,
                "image"
            )
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : h_2<ApiResponse<DashCamSnapshotItem>> {
                    override fun c(d: b_2) {
                    }

                    // The list is replaced only on success with non-null data, and the grid is
                    // built either way. A failed reply therefore shows the previous, initially
                    // empty, list.
                    override fun f(response: ApiResponse<DashCamSnapshotItem>) {
                        hideProgress()
                        if (response.isSuccess()) {
                            response.data?.let {
                                dashCamRecordImageList = it.snapShotList
                            }
                        }
                        setupRecyclerView()
                    }

                    override fun e(e: Throwable) {

                    }

                    override fun b() {
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Visibility is reset to the grid first, then switched to the no-data panel when there are no
     * images.
     */
    private fun setupRecyclerView() {
        binding.videoList.layoutManager = gridLayoutManager
        dashCamVideoAdapter = DashCamSnapshotAdapter(
            activity = this,
            listener = this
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
     * f() calls a() on the saved handle only for values above 0, so the first value, 0, keeps new
     * snapshot requests blocked.
     */
    private fun startMinuteTimer() {
        e_2.G(0, 1, TimeUnit.MINUTES).V(ef.a_2.b())
            .M(oe.a_2.a()).a(object : h_2<Long> {
                override fun c(d: b_2) {
                    disposable = d
                }

                override fun f(t: Long) {
                    if (t > 0) {
                        disposable?.a()
                    }
                }

                override fun e(e: Throwable) {

                }

                override fun b() {

                }

            })
    }
}
