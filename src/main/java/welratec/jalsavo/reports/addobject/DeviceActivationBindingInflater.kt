/*
 * Inflates DeviceActivationBinding from the given LayoutInflater; DeviceActivationActivity passes
 * it to BaseActivity to build its binding.
 */
package welratec.jalsavo.reports.addobject

import android.view.LayoutInflater
import app.binding.DeviceActivationBinding as ActivityDeviceActivationBinding

internal object DeviceActivationBindingInflater : (LayoutInflater) -> ActivityDeviceActivationBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityDeviceActivationBinding.inflate(inflater)
}
