/*
 * Inflates the TPMS screen's view binding from a LayoutInflater for its base activity class.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.ActivityTpmsBinding

internal object TPMSBindingInflater :
    (LayoutInflater) -> ActivityTpmsBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityTpmsBinding =
        ActivityTpmsBinding.inflate(layoutInflater)
}
