/*
 * Shows the recorded video segments of one vehicle camera channel for a time range, and opens a
 * chosen segment for playback. onCreate reads the vehicle, channel and range from the intent.
 * requestPlaybackStream then asks the server, in "history_list" mode, for a request id.
 * fetchFileList polls the file list for that id on an io thread, at 10-second gaps for up to five
 * attempts, and turns each entry into a list item with an RTMP URL; setupVideoList then shows the
 * items or the empty panel on the UI thread. Tapping an item sends a "history" status request for
 * that segment and, on success, starts LiveVideoLandscapeActivity.
 */
package welratec.jalsavo.main.livecamera.mdvr

import app.ui2.VideoListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.BaseObserver
import app.ui.BaseActivity
import com.google.gson.JsonObject
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.map.AppHelper
import app.binding.PlaybackVideoBinding as ActivityPlaybackVideoBinding
import welratec.jalsavo.models.PlaybackVideoListItem
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData
import java.util.Locale
import java.util.concurrent.TimeUnit

class PlaybackVideoActivity : BaseActivity<ActivityPlaybackVideoBinding>(ActivityPlaybackVideoBinding::inflate),
    VideoListAdapter.OnVideoClickListener {

    /**
     * Set from REQUEST_ID in requestPlaybackStream and sent with every file-list poll, so polling
     * must start only after that reply.
     */
    private var requestId: Int = 0
    private lateinit var playbackVideoAdapter: VideoListAdapter
    private lateinit var singleVehicleOptionItem: SingleVehicleOptionItem
    private var vehicleId = 0
    private var imeiNo: Long = 0
    private var channelName: String = ""
    private var to: Long = 0
    private var from: Long = 0
    private var channelReceiverUrl: String = ""
    private var channelCameraType: String = ""
    /**
     * Counts calls to fetchFileList; it is incremented before the limit check, so the sixth call
     * is the first to show the list.
     */
    private var retryCount: Int = 0
    private var fileListLoaded: Boolean = false
    /**
     * Holds the polling requests and their timers, so disposing it in onDestroy stops further
     * polling.
     */
    private val disposables = CompositeDisposable()

    private fun buildStreamUrl(
        channelNumber: String,
        fromTime: Long,
        streamType: StreamType
    ): Pair<String, String> {
        // Both kinds use imeiNo, the channel, a fixed "00" and the start time; only HLS adds
        // "_hi". For example, with imeiNo 123, channel "02" and fromTime 1000, the RTMP name is
        // "live_123_02_00_1000".
        val name = if (streamType == StreamType.HLS) {
            "live_${imeiNo}_${channelNumber}_${"00"}_${fromTime}_hi"
        } else {
            "live_${imeiNo}_${channelNumber}_${"00"}_${fromTime}"
        }
        return if (streamType == StreamType.HLS) {
            // videoData is asserted non-null here, so calling this for a vehicle without video
            // data throws. The pair holds the full URL first and the bare stream name second.
            Pair("http://${singleVehicleOptionItem.videoData!!.streamingServer}/$name.m3u8", name)
        } else {
            Pair("rtmp://${singleVehicleOptionItem.videoData!!.streamingServer}/live/$name", name)
        }
    }

    // Polls the file list up to five times, then shows whatever was loaded.
    private fun fetchFileList() {
        // Disposing the composite also triggers the doFinally of a pending timer, which calls back
        // in here; this check stops that call from starting a new request.
        if (disposables.isDisposed) return
        retryCount++
        if (retryCount <= 5 && !fileListLoaded) {
            // The request is subscribed on the io thread, so the flatMap below fills videoItems
            // off the main thread.
            disposables.add(vtsService.getVideoHistoryFileList(requestId, session.userId)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { ApiResponse.fail() }
                .flatMap {
                    if (it.isSuccess) {
                        val data = it.data
                        if (data != null && data.has("FILE_LIST")) {
                            val fileArray = data.getAsJsonArray("FILE_LIST")
                            // An empty FILE_LIST leaves fileListLoaded false, so the poll is
                            // repeated on the next timer.
                            if (fileArray.size() > 0) {
                                fileListLoaded = true
                                for (i in fileArray) {
                                    val item = i.asJsonObject
                                    // Formats channel_id to two digits, for example 3 becomes
                                    // "03", to match the channel part of the stream name.
                                    val channelNumberPrefix = String.format(
                                        Locale.ENGLISH,
                                        "%02d",
                                        item.get("channel_id").asInt
                                    )
                                    val pair =
                                        buildStreamUrl(
                                            channelNumberPrefix,
                                            item.get("from_time").asLong,
                                            StreamType.RTMP
                                        )

                                    videoItems.add(
                                        PlaybackVideoListItem(
                                            item.get("duration").asString,
                                            item.get("from_date_time").asString,
                                            item.get("to_date_time").asString,
                                            item.get("filename").asString,
                                            item.get("from_time").asLong,
                                            item.get("to_time").asLong,
                                            pair.first,
                                            String.format(
                                                Locale.ENGLISH,
                                                "%02d",
                                                item.get("channel_id").asInt
                                            ),
                                            pair.second
                                        )
                                    )
                                }
                                // fileListLoaded is now true, so this call skips the request and
                                // goes straight to showing the list.
                                fetchFileList() // Show the loaded list
                            }
                        }
                    }
                    Observable.just(it)
                }
                .doFinally {
                    // Runs after every finished or disposed request and calls fetchFileList again
                    // after 10 seconds; onErrorReturn keeps a timer error from breaking the chain.
                    disposables.add(Observable.timer(10, TimeUnit.SECONDS).onErrorReturn { 0L }.doFinally {
                        fetchFileList() // Retry fetching in 10 seconds
                    }.subscribe())
                }
                .subscribe())
        } else {
            // The list is shown through runOnUiThread because this branch can run on the io or
            // timer thread.
            runOnUiThread {
                hideProgress()
                setupVideoList()
            }
        }
    }

    /**
     * A new adapter is created on each call. The empty panel is hidden first and shown again only
     * when videoItems is empty, so just one of the two views stays visible.
     */
    private fun setupVideoList() {
        binding.videoList.layoutManager = LinearLayoutManager(this)
        playbackVideoAdapter = VideoListAdapter(this, this)
        binding.videoList.adapter = playbackVideoAdapter
        playbackVideoAdapter.setVideoItems(videoItems)
        binding.noDataPanel.noDataView.visibility = View.GONE
        binding.videoList.visibility = View.VISIBLE

        if (videoItems.size == 0) {
            binding.noDataPanel.noDataView.visibility = View.VISIBLE
            binding.videoList.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)

        // Without extras singleVehicleOptionItem stays uninitialised, and reading it below throws,
        // so the activity must be started with "toolTipModel".
        if (intent.extras != null) {
            vehicleId = intent.getIntExtra("vehicleId", 0)
            imeiNo = intent.getLongExtra("imeiNo", 0)
            from = intent.getLongExtra("from", 0)
            to = intent.getLongExtra("to", 0)
            channelName = intent.getStringExtra("channelName") ?: ""
            singleVehicleOptionItem =
                intent.getSerializableExtra("toolTipModel") as SingleVehicleOptionItem
            channelNumber = intent.getStringExtra("channelNumber") ?: ""
            channelReceiverUrl = intent.getStringExtra("channelReceiverUrl") ?: ""
            channelCameraType = intent.getStringExtra("channelCameraType") ?: ""
        }
        setTitle3(channelName)
        showProgress()
        // The stream request is only sent when the model carries video data.
        singleVehicleOptionItem.videoData?.let {
            requestPlaybackStream(it)
        }
    }

    override fun onDestroy() {
        // Disposing before super stops the polling timers while the activity is being torn down.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Unlike the list request, this uses "history" mode with the chosen segment's own start and
     * end times. An unsuccessful response only hides the progress.
     */
    private fun openVideoPlayback(videoItem: PlaybackVideoListItem) {
        showProgress()
        vtsService.setHistoryStreamingStatus(
            vehicleId,
            "history",
            videoItem.fromTime,
            videoItem.toTime,
            videoItem.channelNumber,
            singleVehicleOptionItem.videoData!!.storageServer,
            singleVehicleOptionItem.videoData!!.cameraTypeName,
            imeiNo,
            session.userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    hideProgress()
                    if (response.isSuccess) {
                        startActivity(
                            Intent(applicationContext, LiveVideoLandscapeActivity::class.java)
                                .putExtra("vehicle_id", vehicleId)
                                .putExtra("imeiNo", imeiNo)
                                .putExtra("channelReceiverUrl", channelReceiverUrl)
                                .putExtra("channelCameraType", channelCameraType)
                                .putExtra("channelUrl", videoItem.videoUrl)
                                .putExtra("channelName", channelName)
                                .putExtra("channelNumber", channelNumber)
                                .putExtra("channelStatusUrl", videoItem.channelStatusUrl)
                                .putExtra("isFromLive", false)
                        )
                    }
                }
            })
    }

    private var channelNumber: String = ""


    /**
     * Asks for the segments between from and to on the selected channel. A successful reply with
     * data starts polling with its REQUEST_ID; any other reply shows the list at once, which is
     * then the empty panel.
     */
    private fun requestPlaybackStream(data: VideoData) {
        vtsService.setHistoryStreamingStatus(
            vehicleId,
            "history_list",
            from,
            to,
            channelNumber,
            data.storageServer,
            data.cameraTypeName,
            imeiNo,
            session.userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<JsonObject>>(this) {
                override fun onSuccess(response: ApiResponse<JsonObject>) {
                    if (response.isSuccess) {
                        val data = response.data
                        if (data != null) {
                            requestId = data.get("REQUEST_ID").asInt
                            fetchFileList()
                            return
                        }
                    }
                    hideProgress()
                    setupVideoList()
                }
            })
    }


    private var videoItems: ArrayList<PlaybackVideoListItem> = arrayListOf()

    /**
     * Playback is only opened when location is enabled; otherwise the permission is requested and
     * the tap is dropped.
     */
    override fun onVideoSelected(liveVideoItem: PlaybackVideoListItem) {
        if (isLocationEnabled()) {
            openVideoPlayback(liveVideoItem)
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Selects the URL form in buildStreamUrl: an HTTP .m3u8 address for HLS or an rtmp "live" path
     * for RTMP.
     */
    enum class StreamType {
        HLS,
        RTMP
    }
}
