/*
 * Inflates the master report detail binding from a LayoutInflater. Because it is a function
 * object, it can be handed straight to BaseActivity's constructor, as the violation screen does.
 */
package welratec.jalsavo.reports.ecodriving

import android.view.LayoutInflater
import app.binding.MasterReportDetailBinding as ActivityMasterReportDetailWithToolbarBinding

internal object BindingInflater : (LayoutInflater) -> ActivityMasterReportDetailWithToolbarBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMasterReportDetailWithToolbarBinding {
        return ActivityMasterReportDetailWithToolbarBinding.inflate(inflater)
    }
}
