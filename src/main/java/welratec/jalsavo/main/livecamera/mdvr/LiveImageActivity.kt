/*
 * Chains two requests with flatMap: the streaming-status call for the channel must finish before
 * the file list is fetched, and its result is otherwise ignored. Both run on the io scheduler and
 * the result arrives on the main thread, where the adapter and the no-data panel are updated.
 * Progress is shown just before the chain starts, and BaseObserver receives the outcome.
 */
package welratec.jalsavo.main.livecamera.mdvr

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.BaseObserver
import app.api.ApiResponse
import app.binding.DashCamSnapshotBinding
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseActivity
import app.ui2.DashCamSnapshotAdapter
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.jalsavo.models.DashCamSnapshotItem
import welratec.jalsavo.models.VideoData

/**
 * The live image of one camera channel, opened from the live snapshot's channel list with the
 * vehicle and the channel ("videoData", "channelNumber"): it asks the camera for a snapshot of
 * that channel, then shows the vehicle's images of the day, the new one among them.
 */
class LiveImageActivity : BaseActivity<DashCamSnapshotBinding>(DashCamSnapshotBinding::inflate),
    DashCamSnapshotAdapter.OnSnapshotClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        // A missing videoData extra makes this cast throw, since the type is not nullable.
        val channel = intent.getSerializableExtra("videoData") as VideoData
        setTitle3(channel.channelTitle)
        // Defaults to 0 when absent, as vehicleId does below; the same imeiNo goes into both
        // requests.
        val imeiNo = intent.getLongExtra("imeiNo", 0L)
        val adapter = DashCamSnapshotAdapter(this, this)
        // Snapshots are laid out three to a row.
        binding.videoList.layoutManager = GridLayoutManager(this, 3)
        binding.videoList.adapter = adapter
        showProgress()
        vtsService.setStreamingStatus(
            intent.getIntExtra("vehicleId", 0), "snapshot", intent.getStringExtra("channelNumber"),
            imeiNo, channel.cameraTypeName
        )
            .flatMap {
                // Only image files dated today by the device clock, formatted yyyy-MM-dd, are
                // requested.
                vtsService.getCameraFileList(
                    session.userId, DateFormatter.format("yyyy-MM-dd", System.currentTimeMillis()), imeiNo, "image"
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<DashCamSnapshotItem>>(this) {
                override fun onSuccess(response: ApiResponse<DashCamSnapshotItem>) {
                    // A null data or null list counts as empty, so the no-data panel shows instead
                    // of a failure.
                    val images = response.data?.snapShotList ?: ArrayList()
                    adapter.setSnapshots(images)
                    binding.noDataPanel.noDataView.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }
}
