/*
 * Adapts SocBinding.inflate to a (LayoutInflater) -> binding function, which SOCActivity passes to
 * BaseActivity.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.SocBinding as ActivitySocBinding

internal object SocBindingInflater : (LayoutInflater) -> ActivitySocBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySocBinding {
        return ActivitySocBinding.inflate(inflater)
    }

}
