/*
 * Inflates the splash screen's view binding from a LayoutInflater for its base activity class.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.SplashActivityBinding

internal object SplashScreenBindingInflater :
    (LayoutInflater) -> SplashActivityBinding {
    override fun invoke(layoutInflater: LayoutInflater): SplashActivityBinding =
        SplashActivityBinding.inflate(layoutInflater)
}
