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
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentMasterReportMainBinding {
        return FragmentMasterReportMainBinding.inflate(p1, p2, p3)
    }
}
