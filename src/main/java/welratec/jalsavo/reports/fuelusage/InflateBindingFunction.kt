/*
 * Supplies the report detail binding inflater that FuelUsageDetail passes to its BaseActivity
 * constructor.
 */
package welratec.jalsavo.reports.fuelusage

import android.view.LayoutInflater
import app.binding.ActivityMasterReportDetailBinding

internal object InflateBindingFunction : (LayoutInflater) -> ActivityMasterReportDetailBinding {
override fun invoke(inflater: LayoutInflater): ActivityMasterReportDetailBinding =
    ActivityMasterReportDetailBinding.inflate(inflater)
}
