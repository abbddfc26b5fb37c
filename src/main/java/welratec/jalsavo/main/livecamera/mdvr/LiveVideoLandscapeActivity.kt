package welratec.jalsavo.main.livecamera.mdvr

import android.os.Bundle
import app.binding.ActivityLiveVideoLandscapeBinding
import app.map.AppHelper
import app.ui.BaseActivity
import cn.nodemedia.NodePlayer

/**
 * One camera channel full screen, opened from the live grid ("isFromLive") and from a recorded
 * clip: plays the stream of "channelUrl" until the screen is left.
 */
class LiveVideoLandscapeActivity :
    BaseActivity<ActivityLiveVideoLandscapeBinding>(ActivityLiveVideoLandscapeBinding::inflate) {

    private var player: NodePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        player = AppHelper.createVideoPlayer(this, binding.playerView, intent.getStringExtra("channelUrl"), true)
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
