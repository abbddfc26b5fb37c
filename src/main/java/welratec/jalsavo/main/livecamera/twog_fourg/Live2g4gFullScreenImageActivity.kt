/*
 * Shows one camera image full screen with its caption, titled by its channel name. onCreate styles
 * the toolbar and status bar, then passes the image URL to IconLoader with the image view and the
 * loading view.
 */
package welratec.jalsavo.main.livecamera.twog_fourg

import android.os.Bundle
import app.ui.BaseActivity
import app.binding.Live2g4gFullScreenImageBinding
import com.welratec.manager.R
import welratec.jalsavo.models.Image
import app.map.AppHelper
import app.map.IconLoader

class Live2g4gFullScreenImageActivity : BaseActivity<Live2g4gFullScreenImageBinding>(
    FullScreenImageInflater
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        // The key must match the one the images list uses; a missing extra makes this non-null
        // cast throw.
        val data = intent.getSerializableExtra("imagedata") as Image
        setActionBarTitle(data.channelName)
        val url: String? = data.imageUrl
        IconLoader.load(this, binding.ivFullScreen, binding.loadingImage, url)
        binding.tvImageCaption.text = data.imageCaption
    }
}
