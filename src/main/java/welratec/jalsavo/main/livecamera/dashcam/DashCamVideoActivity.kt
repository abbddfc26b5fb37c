/*
 * Plays a vehicle's live dashcam stream and keeps asking the backend to publish it. On creation it
 * builds entries for channels "01" and "02" from the intent's vehicle data, starts a NodePlayer on
 * channel 01 and starts a timer. While location is enabled, each timer tick polls the streaming
 * server; for the stream-server.example host, a live request is sent whenever no publisher is
 * found. A channel switch flips the channel field and sends a request, and the player is rebuilt
 * only after that request succeeds. Back or home sends a stop request, and lifecycle callbacks
 * start, stop and release the player.
 */
package welratec.jalsavo.main.livecamera.dashcam

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResponse
import app.binding.ActivityDashCamVideoBinding
import app.map.AppHelper
import app.ui.BaseActivity
import apilog.ApiLogUtility
import apilog.TimerViewModel
import cn.nodemedia.NodePlayer
import com.welratec.manager.R
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import welratec.jalsavo.models.ChannelStatusXML
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData
import java.util.Locale

class DashCamVideoActivity : BaseActivity<ActivityDashCamVideoBinding>(ActivityDashCamVideoBinding::inflate) {
    /**
     * Null until initPlayer runs, which happens only when the intent has extras; a successful
     * channel switch replaces it.
     */
    private var player: NodePlayer? = null
    private var channelUrl = ""
    private var vehicleId: Int = 0
    private var vehicleItem: SingleVehicleOptionItem? = null
    private var imei: Long = 0
    private lateinit var timerViewModel: TimerViewModel
    private var channelNumber = ""
    /**
     * Set by a channel switch and cleared by the first successful streaming-status response, which
     * then rebuilds the player; responses while it is false leave the player alone.
     */
    private var restartPending = false
    private var channelStatusUrl = ""
    /**
     * Keyed by the two-digit channel numbers "01" and "02" and filled in insertion order by
     * populateChannels; lookups before that fill return null.
     */
    private val channelVideoData = LinkedHashMap<String, VideoData>()
    /**
     * Holds the stream name per channel, which is the second element of buildStreamUrl's pair, not
     * a full URL.
     */
    private val statusUrlMap = LinkedHashMap<String, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        timerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.live_video))
        // populateChannels reads vehicleItem, so it must run before channel 01 is looked up, and
        // channelUrl must be set before initPlayer reads it.
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imei = intent.getLongExtra("imeiNo", 0)
            vehicleItem =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            populateChannels()
            channelNumber = "01"
            channelUrl = channelVideoData["01"]?.videoUrl!!
            channelStatusUrl = statusUrlMap[channelNumber]!!
            initPlayer()
        }
        timerViewModel.tick().observe(this) { time: Long? -> onTimerTick(time) }
        timerViewModel.start(0, 10000)
        binding.switchChannelButton.setOnClickListener { v: View -> onSwitchChannelClick(v) }
        binding.fullscreenButton.setOnClickListener { v -> onFullscreenClick(v) }
    }
    private fun buildStreamUrl(type: StreamType): Pair<String, String> {
        val stream: String
        val url: String
        if (type == StreamType.HLS) {
                stream = "${imei}_hi"
                url = "http://${vehicleItem?.videoData!!.streamingServer}/$stream.m3u8"
        } else {
            stream = "$imei"
            val app = if (vehicleItem?.videoData!!.streamingServer == "stream-server.example") "live0" else "live"
            url = "rtmp://${vehicleItem?.videoData!!.streamingServer}/$app/$stream"
        }
        return Pair(url, stream)
    }

    private fun populateChannels() {
        for (i in 1..2) {
            // %02d with an English locale gives "01" and "02", which match the keys onCreate and
            // the switch button look up.
            val channelNumber = String.format(Locale.ENGLISH, "%02d", i)
            val item = VideoData()
            val urls = buildStreamUrl(StreamType.RTMP)
            item.videoUrl = urls.first
            item.channelNumber = channelNumber
            item.channelTitle = "${getString(R.string.channel)} $channelNumber"
            item.storageServer = vehicleItem?.videoData!!.storageServer
            item.cameraTypeName = vehicleItem?.videoData!!.cameraTypeName
            channelVideoData[channelNumber] = item
            statusUrlMap[channelNumber] = urls.second
        }
    }

    // Polls the streaming server and requests the live stream when nothing is being published
    private fun loadStreamStatus() {
        // Only the stream-server.example host gets the JSON stream listing; any other host gets
        // the XML stat endpoint.
        if (vehicleItem?.videoData!!.streamingServer == "stream-server.example") {
            Log.i("Server", vehicleItem?.videoData!!.streamingServer)
            vtsService.downloadFile("http://stream-server.example/api/streams").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(response: JsonObject) {
                        // A live request is sent when live0 is missing, when this imei has no
                        // entry under it, or when that entry's publisher is JSON null; only an
                        // entry with a non-null publisher skips the request.
                        if (response.has("live0") && !response.getAsJsonObject("live0").isJsonNull) {
                            val live0Params = response.getAsJsonObject("live0")
                            if (live0Params.has(imei.toString()) && !live0Params.getAsJsonObject(imei.toString())
                                    .isJsonNull
                            ) {
                                if (live0Params.getAsJsonObject(imei.toString())
                                        .get("publisher").isJsonNull
                                )
                                    sendLiveVideoRequest(channelNumber)
                            } else sendLiveVideoRequest(channelNumber)
                        } else sendLiveVideoRequest(channelNumber)
                    }
                })
            // The call is logged right after subscribing, before any response arrives.
            ApiLogUtility.addLogData("http://stream-server.example/api/streams")
        } else {
            vtsService.getChannelStatus("${session.mediaServerUrl}stat")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ChannelStatusXML> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(status: ChannelStatusXML) {
                        status.server!!
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                    override fun onComplete() {}
                })
            ApiLogUtility.addLogData("${session.mediaServerUrl}stat")
        }
    }

    private fun initPlayer() {
        // Builds the player from the current channelUrl, so callers must update that field first.
        player = AppHelper.utils.createVideoPlayer(this, binding.nodePlayerView, channelUrl, false)
        player?.setNodePlayerDelegate { player, event, msg ->
            onPlayerEvent(player, event, msg)
        }
    }

    // Shows or hides the loading view according to the player's event code
    private fun onPlayerEvent(player: NodePlayer?, event: Int, msg: String?) {
        Log.d("NodePlayer", "Event: $event Message: $msg")
        // 1102 hides the loading view, 1101 shows it, and 1103 shows it through showBuffering; any
        // other code is only logged.
        when (event) {
            1102 -> {
                // Posting to the view runs the visibility change on the UI thread, whichever
                // thread delivers the event.
                binding.nodePlayerView.post {
                    hideLoading()
                }
            }

            1101 -> {
                binding.nodePlayerView.post {
                    showLoading()
                }
            }

            1103 -> {
                binding.nodePlayerView.post {
                    showBuffering()
                }
            }
        }
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun showBuffering() {
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun onTimerTick(time: Long?) {
        time?.let {
            if (isLocationEnabled) {
                loadStreamStatus()
                // Clearing the value keeps the same tick from being handled again; the null that
                // this emits is skipped by the let above.
                timerViewModel.tick().value = null
            }
        }
    }

    private fun onSwitchChannelClick(v: View) {
        // Does nothing unless the player reports that it is playing.
        if (player?.isPlaying!!) {
            // Flips between the two channels: "01" becomes "02", and any other value becomes "01".
            channelNumber = if (channelNumber == "01") "02" else "01"
            channelUrl = channelVideoData[channelNumber]?.videoUrl!!
            // The player is not rebuilt here; the response handler in sendLiveVideoRequest
            // rebuilds it once the backend accepts the switch.
            restartPending = true
            sendLiveVideoRequest(channelNumber)
        }
    }

    private fun onFullscreenClick(v: View) {
        // Passes the current channel number, both URLs and the vehicle data to the landscape
        // screen.
        startActivity(
            Intent(this, DashCamLandscapeActivity::class.java)
                .putExtra("isFromLive", true)
                .putExtra("vehicleId", vehicleId)
                .putExtra("imeiNo", imei)
                .putExtra("toolTipModel", vehicleItem)
                .putExtra("channelNumber", channelNumber)
                .putExtra("channelUrl", channelUrl)
                .putExtra("channelStatusUrl", channelStatusUrl)
        )
    }

    private fun sendLiveVideoRequest(
        channelNumber: String,
        type: String = "dashcamp_live_toggle",
        exitType: String = ""
    ) {
        // The parameter only selects the camera type. The request itself carries the channelNumber
        // field, and every caller here passes that same field.
        val item = channelVideoData[channelNumber]
        vtsService.setStreamingStatus(
            vehicleId,
            type,
            item?.cameraTypeName,
            imei,
            this.channelNumber,
            exitType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<JsonObject>> {
                override fun onError(e: Throwable) {
                }
                override fun onComplete() {
                    Log.d("liveVideo", "onComplete")
                }
                override fun onSubscribe(d: Disposable) {
                    Log.d("liveVideo", "onSubscribe")
                }
                override fun onNext(response: ApiResponse<JsonObject>) {
                    Log.d("liveVideo", response.isSuccess.toString())
                    // The old player is released before initPlayer creates a new one for the
                    // updated channelUrl.
                    if (response.isSuccess && restartPending) {
                        restartPending = false
                        player?.release()
                        initPlayer()
                        player?.start()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback when the screen returns to the foreground.
        player?.start()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the screen is not in the foreground; onResume starts it again.
        player?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the activity is destroyed.
        player?.release()
    }

    enum class StreamType {
        HLS, RTMP
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Tells the backend to stop the stream, with exit type close, before the activity
        // finishes.
        sendLiveVideoRequest(channelNumber, "stop", "close")
        finish()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar home button through onBackPressed, so the stop request is also
            // sent.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
