/*
 * Stateless function object that inflates the parking violation binding, passed to BaseActivity by
 * that activity.
 */
package welratec.jalsavo.main.parkingmode

import android.view.LayoutInflater
import app.binding.ParkingViolationBinding

internal object ParkingInflater : (LayoutInflater) -> ParkingViolationBinding {
    override fun invoke(layoutInflater: LayoutInflater) =
        ParkingViolationBinding.inflate(layoutInflater)
}
