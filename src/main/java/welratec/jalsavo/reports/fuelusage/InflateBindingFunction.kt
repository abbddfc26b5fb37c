package welratec.jalsavo.reports.fuelusage

import android.view.LayoutInflater
import app.binding.ActivityMasterReportDetailBinding

/**
 * Passed to BaseActivity to inflate this screen's binding.
 */
internal object InflateBindingFunction : (LayoutInflater) -> ActivityMasterReportDetailBinding {
override fun invoke(p1: LayoutInflater): ActivityMasterReportDetailBinding =
    ActivityMasterReportDetailBinding.inflate(p1)
}
