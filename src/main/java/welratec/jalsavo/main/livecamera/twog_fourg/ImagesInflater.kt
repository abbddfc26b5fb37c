/*
 * Stateless function object that inflates the live images list binding, passed to BaseActivity by
 * the images activity.
 */
package welratec.jalsavo.main.livecamera.twog_fourg

import android.view.LayoutInflater
import app.binding.LiveImagesBinding

internal object ImagesInflater : (LayoutInflater) -> LiveImagesBinding {
    override fun invoke(layoutInflater: LayoutInflater) =
        LiveImagesBinding.inflate(layoutInflater)
}
