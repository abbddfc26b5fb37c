/*
 * Shows either the image or the video of one event, chosen by the "imageVideoType" extra. The
 * image path loads through Glide with a spinner. The video path streams through a NodePlayer. The
 * nullable nodePlayer is the state everything shares: togglePlayback, onPause and onResume pause
 * or start it, stopPlayback releases it and sets it to null so the next tap builds a new one, and
 * onDestroy releases it. The visibility of the loading spinner decides whether the play/pause
 * button may appear, and delayed main-thread tasks hide that button again after delayMillis.
 */
package welratec.jalsavo.reports.adas

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.ActivityAdasimageVideoBinding
import app.extensions.loadImageInto
import app.map.AppHelper
import app.ui.BaseActivity
import cn.nodemedia.NodePlayer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R
import welratec.jalsavo.models.ADASDetailModel

class ADASImageVideoActivity :
    BaseActivity<ActivityAdasimageVideoBinding>(
        ActivityAdasimageVideoBinding::inflate
    ) {
    private lateinit var item: ADASDetailModel.AdasEventDetail
    private var nodePlayer: NodePlayer? = null
    /**
     * The delay, 3000 ms, before the play/pause button hides itself after a tap on the video or a
     * resume.
     */
    private val delayMillis: Long = 3000
    /**
     * Filled from the "driverName" extra, with orEmpty turning a missing extra into an empty
     * string; it becomes the toolbar subtitle.
     */
    private var driverName: String = ""

    private fun loadImage(url: String) {
        // Loading runs only when isLocationEnabled() is true; otherwise it requests location
        // permission and the spinner is never shown.
        if (isLocationEnabled()) {
            binding.layImage.pbImageLoading.visibility = View.VISIBLE
            binding.layImage.ivAdasImage.loadImageInto(url, object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding.layImage.pbImageLoading.visibility = View.GONE
                    showMessage(getString(R.string.fail_to_load_image))
                    // Returning false leaves the failure to Glide's default handling after the
                    // spinner is hidden and the message is shown.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding.layImage.pbImageLoading.visibility = View.GONE
                    // Returning false lets Glide still set the bitmap on the view; the listener
                    // only hides the spinner.
                    return false
                }

            })
        } else requestLocationPermission()
    }

    private fun playVideo(videoMediaUrl: String) {
        if (isLocationEnabled()) {
            binding.layVideo.ivPlayPause.visibility = View.GONE
            // Each call creates a new player and overwrites nodePlayer. togglePlayback calls this
            // only when nodePlayer is null.
            nodePlayer = AppHelper.utils.createVideoPlayer(
                this,
                binding.layVideo.nodePlayerView,
                videoMediaUrl,
                true
            )
            // Player callbacks are forwarded to onPlayerEvent.
            nodePlayer?.setNodePlayerDelegate { _, event, msg ->
                onPlayerEvent(event, msg)
            }

        } else requestLocationPermission()
    }

    // Player event codes reported by NodePlayer
    private fun onPlayerEvent(event: Int, msg: String?) {
        // Code 1101 shows the spinner and hides the button, 1102 hides the spinner, and 1103 stops
        // and releases the player only if it still reports playing. Other codes are ignored. Each
        // UI change is posted to nodePlayerView so it runs on that view's UI thread.
        when (event) {
            1101 -> binding.layVideo.nodePlayerView.post { showVideoLoading() }
            1102 -> binding.layVideo.nodePlayerView.post { hideVideoLoading() }
            1103 -> {
                if (nodePlayer?.isPlaying!!) {
                    binding.layVideo.nodePlayerView.post { stopPlayback() }
                }
            }
        }
    }

    private fun hideVideoLoading() {
        binding.layVideo.pbVideoLoading.visibility = View.GONE
    }

    private fun showVideoLoading() {
        binding.layVideo.ivPlayPause.visibility = View.GONE
        binding.layVideo.pbVideoLoading.visibility = View.VISIBLE
    }

    /**
     * Setting nodePlayer to null is what makes the next togglePlayback tap rebuild the stream
     * through playVideo.
     */
    private fun stopPlayback() {
        nodePlayer?.stop()
        nodePlayer?.release()
        nodePlayer = null
        binding.layVideo.ivPlayPause.visibility = View.VISIBLE
        updatePlayIcon(false)
    }

    private fun hideControlsOnResume() {
        binding.layVideo.ivPlayPause.visibility = View.GONE
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        binding.layVideo.ivPlayPause.setImageResource(
            if (isPlaying) R.drawable.ic_adas_video_pause_blue
            else R.drawable.ic_adas_video_play_blue
        )
    }

    /**
     * Three cases: a playing player is paused, gets the play icon and keeps the button visible; a
     * paused player is started and gets the pause icon; a null player, for example after code
     * 1103, shows the spinner and is rebuilt from item.videoPath.
     */
    private fun togglePlayback(v: View) {
        if (nodePlayer != null) {
            if (nodePlayer!!.isPlaying) {
                updatePlayIcon(false)
                nodePlayer?.pause()
                v.visibility = View.VISIBLE
            } else {
                nodePlayer?.start()
                updatePlayIcon(true)
            }
        } else {
            binding.layVideo.pbVideoLoading.visibility = View.VISIBLE
            playVideo(item.videoPath)
            updatePlayIcon(true)
        }
    }

    private fun onVideoContainerClick(v: View) {
        // Taps on the video surface do nothing while the spinner is visible. Otherwise each tap
        // toggles the button, and a button shown this way hides again 3000 ms later.
        if (binding.layVideo.pbVideoLoading.visibility == View.GONE) {
            if (binding.layVideo.ivPlayPause.visibility == View.VISIBLE) binding.layVideo.ivPlayPause.visibility = View.GONE
            else {
                binding.layVideo.ivPlayPause.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({ hideControls() }, delayMillis)
            }
        }
    }

    private fun hideControls() {
        binding.layVideo.ivPlayPause.visibility = View.GONE
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            item = intent.getSerializableExtra("adasDetailData") as ADASDetailModel.AdasEventDetail
            driverName = intent.getStringExtra("driverName").orEmpty()
            // Only the exact value "image" selects the image panel; null or any other value
            // selects the video panel and starts playback at once.
            if (intent.getStringExtra("imageVideoType") == "image") {
                binding.layImage.root.visibility = View.VISIBLE
                binding.layVideo.root.visibility = View.GONE
                loadImage(item.imagePath)
            } else {
                binding.layImage.root.visibility = View.GONE
                binding.layVideo.root.visibility = View.VISIBLE
                playVideo(item.videoPath)
            }
            setActionBarTitle(item.vehicleNumber)
            setSubtitle(driverName)
            AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
            setTitleRes(R.drawable.ic_back_blue)
            setSubtitleColor(Color.parseColor("#4986F7"))
        }
        // Both listeners are attached even when intent is null.
        binding.layVideo.ivPlayPause.setOnClickListener { v -> togglePlayback(v) }
        binding.layVideo.nodePlayerView.setOnClickListener { v -> onVideoContainerClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the activity is destroyed.
        nodePlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        if (nodePlayer != null) {
            updatePlayIcon(false)
            nodePlayer?.pause()
            // show play button only if NOT loading
            if (binding.layVideo.pbVideoLoading.visibility != View.VISIBLE) {
                binding.layVideo.ivPlayPause.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a player that exists but is not playing is restarted here. The button is shown only
        // when no spinner is visible, then hidden after delayMillis.
        if (nodePlayer != null && !nodePlayer!!.isPlaying) {
            updatePlayIcon(true)
            nodePlayer?.start()
            if (binding.layVideo.pbVideoLoading.visibility != View.VISIBLE) {
                binding.layVideo.ivPlayPause.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({ hideControlsOnResume() }, delayMillis)
            }
        }
    }
}
