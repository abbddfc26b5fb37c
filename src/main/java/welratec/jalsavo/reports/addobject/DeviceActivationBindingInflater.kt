package welratec.jalsavo.reports.addobject

import android.view.LayoutInflater
import welratec.jalsavo.databinding.ActivityDeviceActivationBinding

internal object DeviceActivationBindingInflater : (LayoutInflater) -> ActivityDeviceActivationBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityDeviceActivationBinding.inflate(inflater)
}
