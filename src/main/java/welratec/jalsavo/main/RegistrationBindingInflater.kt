package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.ActivityRegistrationBinding

/**
 * Adapts ActivityRegistrationBinding.inflate to a (LayoutInflater) -> binding function, which
 * RegistrationActivity passes to BaseActivity.
 */
internal object RegistrationBindingInflater : (LayoutInflater) -> ActivityRegistrationBinding {
    override fun invoke(inflater: LayoutInflater): ActivityRegistrationBinding {
        return ActivityRegistrationBinding.inflate(inflater)
    }

}
