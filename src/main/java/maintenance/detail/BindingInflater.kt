package maintenance.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentMasterReportMainBinding
import kotlin.Function3

/**
 * Passes the generated inflate call through as the Function3 the base fragment takes.
 */
internal object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMasterReportMainBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMasterReportMainBinding {
        return FragmentMasterReportMainBinding.inflate(inflater, parent, attachToParent)
    }
}
