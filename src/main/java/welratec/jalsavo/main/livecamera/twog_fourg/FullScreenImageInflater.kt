/*
 * Stateless function object that inflates the full-screen image binding; the full-screen image
 * activity passes it to BaseActivity.
 */
package welratec.jalsavo.main.livecamera.twog_fourg

import android.view.LayoutInflater
import app.binding.Live2g4gFullScreenImageBinding

internal object FullScreenImageInflater :
    (LayoutInflater) -> Live2g4gFullScreenImageBinding {
    override fun invoke(layoutInflater: LayoutInflater) =
        Live2g4gFullScreenImageBinding.inflate(layoutInflater)
}
