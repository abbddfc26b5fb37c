package welratec.jalsavo.reports.enginetemperature

import android.view.LayoutInflater
import app.binding.ActivityMasterReportObdDetailBinding

/**
 * Passed to BaseActivity to inflate this screen's view binding.
 */
internal object ActivityBindingInflater :
    Function1<LayoutInflater, ActivityMasterReportObdDetailBinding> {

    override fun invoke(p1: LayoutInflater): ActivityMasterReportObdDetailBinding {
        return ActivityMasterReportObdDetailBinding.inflate(p1)
    }
}
