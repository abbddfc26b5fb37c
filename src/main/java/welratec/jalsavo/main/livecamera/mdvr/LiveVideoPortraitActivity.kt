/*
 * Shows the live camera channels of one vehicle in a one-column list or a two-column grid, and
 * keeps their players running while the screen is visible. On creation it builds one VideoData per
 * channel from the selected item's channel count. It then sends one live-status request per
 * channel, merges them, and gives the channels to VideoGridAdapter once all requests have ended.
 * Ticks from a TimerViewModel drive polling of the media server status. The menu toggles the
 * layout or opens a channel filter whose result marks channels as selected.
 */
package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiResponse
import app.binding.LiveStreamingPortraitBinding as ActivityLiveStreamingPortraitBinding
import app.ui.BaseActivity
import app.ui2.VideoGridAdapter
import apilog.ApiLogUtility
import apilog.TimerViewModel
import com.welratec.manager.R
import app.map.AppHelper
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import welratec.jalsavo.models.ChannelStatusXML
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData
import java.util.Locale

class LiveVideoPortraitActivity :
    BaseActivity<ActivityLiveStreamingPortraitBinding>(ActivityLiveStreamingPortraitBinding::inflate) {

    /**
     * LIST shows one column and GRID shows two; the screen starts in GRID.
     */
    enum class ViewMode { LIST, GRID }
    enum class StreamType { HLS, RTMP }

    private var vehicleId = 0
    private var imeiNo: Long = 0L
    private lateinit var mTimerViewModel: TimerViewModel
    private lateinit var adapter: VideoGridAdapter
    private lateinit var menuListGrid: MenuItem
    private var selectedItem: SingleVehicleOptionItem? = null
    /**
     * Holds one request per channel, filled by createChannelRequests for the merged load in
     * onCreate.
     */
    private val channelRequests = ArrayList<Observable<ApiResponse<JsonObject>>>()
    private lateinit var gridLayoutManager: GridLayoutManager
    private var viewMode = ViewMode.GRID
    /**
     * Channels keyed by two-digit number ("01", "02", ...); insertion order keeps them ascending
     * whenever the values are copied into the adapter or sent to the filter screen.
     */
    private val htVideoData = LinkedHashMap<String, VideoData>()

    /**
     * Maps each channel number to its stream name, which the landscape screen receives as
     * "channelStatusUrl".
     */
    private val channelStatusUrls = LinkedHashMap<String, String>()

    private val channelListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1001) {
                result.data?.let { data ->
                    val channels = data.getSerializableExtra("channelList") as ArrayList<VideoData>
                    getSelectedChannels(channels)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicleId = intent.getIntExtra("vehicleId", 0)
        imeiNo = intent.getLongExtra("imeiNo", 0L)

        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setToolbarTitle(getString(R.string.live_video))
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        // A tick polls only when location is enabled, and the tick is then reset to null so the
        // same value is not handled again; the let guard skips that null.
        mTimerViewModel.tick.observe(this) {
            it?.let {
                if (isLocationEnabled()) {
                    fetchChannelStatus()
                    ApiLogUtility.addLogData("${session.mediaServerUrl}stat/stat")
                    mTimerViewModel.tick.value = null
                }
            }
        }
        mTimerViewModel.start(0, 10_000)
        // Starts with one column; applyViewMode sets the span count from viewMode once the channel
        // requests finish.
        gridLayoutManager = GridLayoutManager(applicationContext, 1)
        binding.playerList.layoutManager = gridLayoutManager
        // A fullscreen click passes the channel's server, camera type, stream URL, title, number
        // and stream name to the landscape screen, or asks for location permission instead when
        // location is off.
        adapter = VideoGridAdapter(this, object : VideoGridAdapter.OnFullScreenClickListener {
            override fun onFullScreenClick(position: Int, videoData: VideoData) {
                if (isLocationEnabled()) {
                    startActivity(
                        Intent(this@LiveVideoPortraitActivity, LiveVideoLandscapeActivity::class.java)
                            .putExtra("vehicle_id", vehicleId)
                            .putExtra("imeiNo", imeiNo)
                            .putExtra("channelReceiverUrl", videoData.storageServer)
                            .putExtra("channelCameraType", videoData.cameraTypeName)
                            .putExtra("channelUrl", videoData.videoUrl)
                            .putExtra("channelName", videoData.channelTitle)
                            .putExtra("channelNumber", videoData.channelNumber)
                            .putExtra("channelStatusUrl", channelStatusUrls[videoData.channelNumber])
                            .putExtra("isFromLive", true)
                    )
                } else {
                    requestLocationPermission()
                }
            }
        })
        // All channel setup needs the extras; without them no channels are built and no requests
        // are sent.
        intent.extras?.let {
            selectedItem = it.getSerializable("toolTipModel") as SingleVehicleOptionItem
            /* show channel list*/
            populateChannels()
            /* fetch the stream of every channel in parallel*/
            showProgress()
            // merge subscribes to every channel request at once. Each request turns its error into
            // a failed response, so the merged stream still completes when some channels fail, and
            // hideProgress and refreshList run once after the last request ends.
            Observable.merge(createChannelRequests())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    hideProgress()
                    refreshList()
                }.subscribe().also { addDisposable(it) }
        }
    }

    /**
     * LIST sets one column, no padding and full-screen mode off; GRID sets two columns padded by
     * player_grid_margin and full-screen mode on. notifyDataSetChanged redraws the items for the
     * new span.
     */
    private fun applyViewMode() {
        if (viewMode == ViewMode.LIST) {
            gridLayoutManager.spanCount = 1
            adapter.setFullScreenMode(false)
            binding.playerList.setPadding(0, 0, 0, 0)
        } else {
            gridLayoutManager.spanCount = 2
            adapter.setFullScreenMode(true)
            val margin = resources.getDimension(R.dimen.player_grid_margin).toInt()
            binding.playerList.setPadding(margin, margin, margin, margin)
        }
        adapter.notifyDataSetChanged()
    }

    private fun buildStreamUrl(channelNumber: String, streamType: StreamType): Pair<String, String> {
        val streamNameWithQuality: String
        val url = when (streamType) {
            StreamType.HLS -> {
                streamNameWithQuality = "live_${imeiNo}_${channelNumber}_00_hi"
                "http://${selectedItem?.videoData!!.streamingServer}/$streamNameWithQuality.m3u8"
            }
            StreamType.RTMP -> {
                streamNameWithQuality = "live_${imeiNo}_${channelNumber}_00"
                "rtmp://${selectedItem?.videoData!!.streamingServer}/live/$streamNameWithQuality"
            }
        }

        return Pair(url, streamNameWithQuality)
    }

    private fun populateChannels() {
        binding.noDataPanel.root.visibility = View.GONE
        binding.playerList.visibility = View.VISIBLE

        // Channels are built only while the map is empty, so repeated calls never add duplicates.
        if (htVideoData.size == 0) {
            selectedItem?.videoData?.let { videoData ->
                val totalChannel = videoData.totalChannel

                // A channel count of zero or less shows the no-data panel in place of the list and
                // builds nothing.
                if (totalChannel <= 0) {
                    binding.noDataPanel.root.visibility = View.VISIBLE
                    binding.playerList.visibility = View.GONE
                    return
                }

                for (ch in 1..totalChannel) {
                    // Zero-pads the number, so 3 becomes "03"; Locale.ENGLISH keeps ASCII digits
                    // whatever the device locale.
                    val channelNumber = String.format(Locale.ENGLISH, "%02d", ch)

                    val video = VideoData()

                    /*set stream url*/
                    val urls = buildStreamUrl(channelNumber, StreamType.RTMP)
                    video.videoUrl = urls.first

                    /*set camera info*/
                    video.channelNumber = channelNumber
                    video.channelTitle = getString(R.string.channel) + " $channelNumber"
                    video.storageServer = videoData.storageServer
                    video.cameraTypeName = videoData.cameraTypeName

                    /* add to the channel map, keyed by channel number*/
                    htVideoData[channelNumber] = video

                    /*hold in map for sending the camera status url*/
                    channelStatusUrls[channelNumber] = urls.second
                }
            }
        }
    }

    /**
     * Requests the server status from stat/stat under mediaServerUrl. The subscription is
     * registered through addDisposable, and the empty onError swallows failures, so the next tick
     * simply polls again.
     */
    private fun fetchChannelStatus() {
        vtsService.getChannelStatus("${session.mediaServerUrl}stat/stat")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChannelStatusXML> {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(response: ChannelStatusXML) {
                    response.server
                }
            })

    }

    /**
     * The filter screen's list starts with an "all channels" entry, which is dropped so that its
     * indexes line up with the map order. Selection flags are then copied by position: for a
     * result of [all, 01, 02], entry 01's flag goes to index 0.
     */
    private fun getSelectedChannels(list: ArrayList<VideoData>) {
        /*clear all video*/
        adapter.releaseAll()

        list.removeAt(0) /*Remove all channel*/

        // The new list holds the same VideoData objects as the map, so setting isSelected also
        // changes the map's entries.
        val videoDataList = ArrayList(htVideoData.values)

        val size = list.size
        if (size > 0) {
            for (i in 0 until size) {
                videoDataList[i].isSelected = list[i].isSelected
            }
        }
        adapter.setVideoItems(videoDataList)
    }

    private fun refreshList() {
        // The view mode is applied before the adapter is attached, so the first layout already
        // uses the right span count and padding.
        applyViewMode()
        binding.playerList.adapter = adapter
        adapter.setVideoItems(ArrayList(htVideoData.values))
    }

    private fun createChannelRequests(): ArrayList<Observable<ApiResponse<JsonObject>>> {
        val keys = htVideoData.keys
        for (channelNo in keys) {
            // Sends one "live" status call per channel, with its number, storage server and camera
            // type, plus the IMEI and user id.
            val request = vtsService.setLiveStreamingStatus(
                vehicleId,
                "live",
                htVideoData[channelNo]?.channelNumber,
                htVideoData[channelNo]?.storageServer,
                htVideoData[channelNo]?.cameraTypeName,
                imeiNo, session.userId
            )       /*turn an error into an error response so the other channels still load*/
                .onErrorReturn { ApiResponse.fail() }
                .flatMap { response ->
                    if (response.isSuccess) {
                        Log.d("liveVideo", response.toString())
                    }
                    /*flatMap has to return an Observable*/
                    Observable.just(response)
                }
            channelRequests.add(request)
        }
        return channelRequests
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_live_streaming, menu)

        // The icon and title show the mode the user would switch to: the list view shows the grid
        // icon, and the grid view shows the list icon.
        menuListGrid = menu.findItem(R.id.menu_list_grid)
        if (viewMode == ViewMode.LIST) {
            menuListGrid.setIcon(R.drawable.ic_grid)
            menuListGrid.title = resources.getString(R.string.grid_list)
        } else {
            menuListGrid.setIcon(R.drawable.ic_list)
            menuListGrid.title = resources.getString(R.string.list_grid)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players after the base class has finished its own teardown.
        adapter.releaseAll()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_list_grid -> {
                // Flips the mode, relays the list out, then updates the icon to offer the opposite
                // mode again.
                viewMode = if (viewMode == ViewMode.LIST) ViewMode.GRID else ViewMode.LIST
                applyViewMode()
                if (viewMode == ViewMode.LIST) {
                    item.setIcon(R.drawable.ic_grid)
                    item.title = resources.getString(R.string.grid_list)
                } else {
                    item.setIcon(R.drawable.ic_list)
                    item.title = resources.getString(R.string.list_grid)
                }
            }
            R.id.menu_live_streaming_filter -> {
                // Sends a copy of the current channels to the filter screen; the result is handled
                // by channelListLauncher.
                channelListLauncher.launch(
                    Intent(
                        this,
                        LiveVideoChannelListActivity::class.java
                    ).putExtra("liveVideoList", ArrayList(htVideoData.values))
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Stops the players before the base class pauses.
        adapter.stopAll()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Players restart only when location is enabled, the same gate used for polling and
        // fullscreen.
        if (isLocationEnabled()) {
            adapter.startAll()
        }
    }

}
