package maintenance.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentMasterReportMainBinding
import kotlin.Function3 as TriFunction

/**
 * Passes the generated inflate call through as the TriFunction the base fragment takes.
 */
internal object BindingInflater : TriFunction<LayoutInflater, ViewGroup?, Boolean, FragmentMasterReportMainBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentMasterReportMainBinding {
        return FragmentMasterReportMainBinding.inflate(p1, p2, p3)
    }
}
