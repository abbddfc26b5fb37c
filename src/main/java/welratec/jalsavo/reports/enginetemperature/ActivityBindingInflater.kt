/*
 * Supplies the view binding for the engine temperature detail screen by inflating it from a
 * LayoutInflater.
 */
package welratec.jalsavo.reports.enginetemperature

import android.view.LayoutInflater
import app.binding.ActivityMasterReportObdDetailBinding

internal object ActivityBindingInflater :
    Function1<LayoutInflater, ActivityMasterReportObdDetailBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityMasterReportObdDetailBinding {
        return ActivityMasterReportObdDetailBinding.inflate(inflater)
    }
}
