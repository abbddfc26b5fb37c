/*
 * Adapts ActivityObdParameterBinding.inflate to a (LayoutInflater) -> binding function, which
 * OBDParameterActivity passes to BaseActivity.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.ActivityObdParameterBinding

internal object OBDParameterBindingInflater : (LayoutInflater) -> ActivityObdParameterBinding {
    override fun invoke(inflater: LayoutInflater): ActivityObdParameterBinding {
        return ActivityObdParameterBinding.inflate(inflater)
    }

}
