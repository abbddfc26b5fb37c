/*
 * Adapts PlaybackBinding.inflate to a (LayoutInflater) -> binding function so that a BaseActivity
 * can take it as its inflater.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.PlaybackBinding as ActivityPlaybackBinding

internal object PlaybackBindingInflater : (LayoutInflater) -> ActivityPlaybackBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPlaybackBinding {
        return ActivityPlaybackBinding.inflate(inflater)
    }

}
