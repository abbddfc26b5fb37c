/*
 * Inflates the single-vehicle screen's view binding, imported under an alias, from a
 * LayoutInflater for its base activity class.
 */
package welratec.jalsavo.main

import android.view.LayoutInflater
import app.binding.SingleVehicleBinding as ActivitySingleVehicleBinding

internal object SingleVehicleBindingInflater :
    (LayoutInflater) -> ActivitySingleVehicleBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivitySingleVehicleBinding =
        ActivitySingleVehicleBinding.inflate(layoutInflater)
}
