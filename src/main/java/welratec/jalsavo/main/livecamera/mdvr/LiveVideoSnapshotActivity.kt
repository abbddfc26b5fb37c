/*
 * Lists the camera channels of one vehicle so the user can pick one for a live image. On creation
 * it reads the vehicle id, IMEI and selected item from the extras. It then builds one VideoData
 * per channel from the item's channel count and shows them through VideoChannelAdapter, or shows
 * the no-data panel when there are none. A channel click opens LiveImageActivity with the selected
 * item, vehicle id, IMEI, the channel's data and its number.
 */
package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LiveStreamingPortraitBinding as ActivityLiveVideoSnapshotBinding
import app.map.AppHelper
import app.ui.BaseActivity
import app.ui2.VideoChannelAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData
import java.util.Locale

class LiveVideoSnapshotActivity :
    BaseActivity<ActivityLiveVideoSnapshotBinding>(ActivityLiveVideoSnapshotBinding::inflate),
    VideoChannelAdapter.OnChannelClickListener {


    private var vehicleId = 0
    private var imeiNo: Long = 0L
    private lateinit var adapter: VideoChannelAdapter
    private var selectedItem: SingleVehicleOptionItem? = null
    private val channelList = ArrayList<VideoData>()

    /**
     * Builds the channels only while the list is empty, numbered "01" up to the channel count. The
     * list stays empty when videoData is missing or the count is zero or less.
     */
    private fun buildChannelList(): ArrayList<VideoData> {

        if (channelList.size == 0) {
            selectedItem?.videoData?.let { videoData ->
                val totalChannel = videoData.totalChannel

                if (totalChannel <=0) {
                    return channelList
                }

                for (ch in 1..totalChannel) {
                    val channelNumber = String.format(Locale.ENGLISH, "%02d", ch)
                    val video = VideoData()
                    /*set camera info*/
                    video.channelNumber = channelNumber
                    video.channelTitle = getString(R.string.channel) + " $channelNumber"
                    video.storageServer = videoData.storageServer
                    video.cameraTypeName =  videoData.cameraTypeName
                    /* add to the channel list*/
                    channelList.add(video)
                }
            }
        }
        return channelList
    }

    /**
     * The list is shown by default and swapped for the no-data panel only when no channels were
     * built.
     */
    private fun setupAdapter() {
        binding.playerList.layoutManager = LinearLayoutManager(this)
        adapter = VideoChannelAdapter(this,this)
        binding.playerList.adapter = adapter
        adapter.setVideos(buildChannelList())

        binding.noDataPanel.root.visibility = View.GONE
        binding.playerList.visibility = View.VISIBLE

        if (channelList.size == 0) {
            binding.noDataPanel.root.visibility = View.VISIBLE
            binding.playerList.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setToolbarTitle(getString(R.string.snapshot))

        // Without extras nothing is read and setupAdapter is never called, so no list is built.
        intent.extras?.let {
            vehicleId = it.getInt("vehicleId", 0)
            imeiNo = it.getLong("imeiNo", 0L)
            selectedItem = it.getSerializable("toolTipModel") as SingleVehicleOptionItem
            setupAdapter()
        }
    }

    override fun onChannelClick(liveVideoItem: VideoData, channelNum: String) {
        startActivity(
            Intent(this, LiveImageActivity::class.java)
                .putExtra("toolTipModel", selectedItem)
                .putExtra("vehicleId", vehicleId)
                .putExtra("imeiNo", imeiNo)
                .putExtra("videoData", liveVideoItem)
                .putExtra("channelNumber", channelNum)
        )
    }
}
