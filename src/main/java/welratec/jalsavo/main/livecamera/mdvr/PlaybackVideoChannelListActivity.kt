/*
 * Lists the camera channels of one vehicle and hands a chosen channel to PlaybackVideoActivity.
 * The channels are not fetched: they are generated from videoData.totalChannel and cached in
 * channels the first time they are built. Each channel copies the vehicle's storage server and
 * camera type. The time range, vehicle id and IMEI from the incoming intent are forwarded
 * unchanged, along with the vehicle model, whose channel number is set to the clicked channel.
 */
package welratec.jalsavo.main.livecamera.mdvr

import app.ui2.VideoChannelAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import com.welratec.manager.R
import io.reactivex.rxjava3.disposables.Disposable
import app.binding.ActivityPlaybackVideoChannelListBinding
import app.map.AppHelper
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData
import java.util.Locale

class PlaybackVideoChannelListActivity :
    BaseActivity<ActivityPlaybackVideoChannelListBinding>(ActivityPlaybackVideoChannelListBinding::inflate),
    VideoChannelAdapter.OnChannelClickListener {

    private lateinit var channelListAdapter: VideoChannelAdapter
    private lateinit var singleVehicleOptionItem: SingleVehicleOptionItem
    private var vehicleId: Int = 0
    private var imeiNo: Long = 0
    private var from: Long = 0
    private var to: Long = 0
    private val channels = arrayListOf<VideoData>()

    private var channelNumbers: ArrayList<String> = arrayListOf()
    private var disposable: Disposable? = null

    private val channelStatusUrls: LinkedHashMap<String, String> = linkedMapOf()

    /**
     * Builds the list once and returns the cached list afterwards. It numbers the channels from 1
     * to totalChannel, so totalChannel 3 gives "01", "02" and "03", each titled with the channel
     * string resource plus its number. A missing videoData or a totalChannel of 0 gives an empty
     * list.
     */
    private fun buildChannels(): ArrayList<VideoData> {
        if (channels.size == 0) {
            singleVehicleOptionItem.videoData?.let { videoData ->
                val totalChannel = videoData.totalChannel
                if (totalChannel > 0) {
                    var i = 0
                    // i is incremented before use, so numbering starts at 1, and the loop ends
                    // once i reaches totalChannel.
                    do {
                        ++i
                        val channelNumber = String.format(Locale.ENGLISH, "%02d", i)
                        channelNumbers.add(channelNumber)
                        val data = VideoData()
                        data.channelNumber = channelNumber
                        data.channelTitle = getString(R.string.channel) + " " + channelNumber
                        data.storageServer = videoData.storageServer
                        data.cameraTypeName = videoData.cameraTypeName
                        channels.add(data)
                    } while (i < totalChannel)
                }
            }
        }
        return channels
    }

    private fun setupChannelList() {
        binding.channelList.layoutManager = LinearLayoutManager(this)
        channelListAdapter = VideoChannelAdapter(this, this)
        binding.channelList.adapter = channelListAdapter
        // Must run after the intent extras are read, because buildChannels reads
        // singleVehicleOptionItem.
        channelListAdapter.setVideos(buildChannels())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.playback_video))
        // Without extras singleVehicleOptionItem stays uninitialised, and setupChannelList then
        // throws, so "toolTipModel" is required.
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imeiNo = intent.getLongExtra("imeiNo", 0)
            singleVehicleOptionItem =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            from = intent.getLongExtra("from", 0)
            to = intent.getLongExtra("to", 0)
        }

        setupChannelList()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Nothing happens when the vehicle has no video data.
     */
    override fun onChannelClick(liveVideoItem: VideoData, channelNum: String) {
        val channel = singleVehicleOptionItem.videoData
        if (channel != null) {
            // The shared model is changed before it is put into the intent, so the next screen
            // receives it with the clicked channel number.
            channel.channelNumber = liveVideoItem.channelNumber
            if (isLocationEnabled()) {
                val i = Intent(this, PlaybackVideoActivity::class.java)
                    .putExtra("from", from)
                    .putExtra("to", to)
                    .putExtra("vehicleId", vehicleId)
                    .putExtra("imeiNo", imeiNo)
                    .putExtra("channelReceiverUrl", liveVideoItem.storageServer)
                    .putExtra("channelCameraType", liveVideoItem.cameraTypeName)
                    .putExtra("channelName", liveVideoItem.channelTitle)
                    .putExtra("channelNumber", channelNum)
                    .putExtra("channelStatusUrl", channelStatusUrls[channelNum])
                    .putExtra("toolTipModel", singleVehicleOptionItem)
                startActivity(i)
            } else {
                requestLocationPermission()
            }
        }
    }
}
