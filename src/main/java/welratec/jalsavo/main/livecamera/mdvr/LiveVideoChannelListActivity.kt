/*
 * Works as a pick-and-return screen: the channel list arrives in the intent, the adapter keeps the
 * check state, and the apply item reads the adapter's selection and closes. The caller must look
 * for result code 1001, not RESULT_OK, to receive the list.
 */
package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityPlaybackVideoChannelListBinding
import app.map.AppHelper
import app.ui.BaseActivity
import app.ui2.VideoChannelAdapter2
import com.welratec.manager.R
import welratec.jalsavo.models.VideoData

/**
 * The live video's channel filter, opened from its filter menu with the channels under
 * "liveVideoList": "All" and each channel are checked or not, and apply hands them back ("All"
 * first) under "channelList" with result 1001.
 */
class LiveVideoChannelListActivity :
    BaseActivity<ActivityPlaybackVideoChannelListBinding>(ActivityPlaybackVideoChannelListBinding::inflate) {

    /**
     * Set in onCreate; the apply handler relies on onCreate having run first.
     */
    private lateinit var adapter: VideoChannelAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setTitle3(getString(R.string.filter))
        adapter = VideoChannelAdapter2(this, session)
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = adapter
        // Unchecked cast: a missing extra, or one of another type, fails here.
        @Suppress("UNCHECKED_CAST")
        adapter.setVideos(intent.getSerializableExtra("liveVideoList") as ArrayList<VideoData>)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter_apply, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            // getSelectedChannels returns a pair, and only its second part is sent back.
            setResult(1001, Intent().putExtra("channelList", adapter.getSelectedChannels().second))
            finish()
        }
        // The super call still runs after finish, so the other items, such as home, keep the base
        // handling.
        return super.onOptionsItemSelected(item)
    }
}
