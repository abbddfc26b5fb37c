/*
 * Binds driver alert detail rows. Text fields come straight from the model, and two icons show a
 * tick or a cross for whether the alert went out by email and by SMS. A predicate on alertTime is
 * registered with the base adapter at construction.
 */
package app.report.adapter

import android.content.Context
import app.binding.DriverAlertDetailCardBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.DriverAlertDetailModel

class DriverAlertDetailAdapter(mContext: Context):
    BaseRecyclerAdapter<DriverAlertDetailModel, DriverAlertDetailCardBinding>(DriverAlertDetailCardBinding::inflate) {

    init {
        addFilters(DriverAlertDetailHeaderText())
    }

    override fun bindItem(binding: DriverAlertDetailCardBinding, item: DriverAlertDetailModel, position: Int) {
        binding.alertInfo.text = item.alertInfo
        binding.location.text = item.location
        binding.alertTime.text = item.alertTime
        binding.objectNumber.text = item.objectNumber
        // Each flag sets its icon in both branches, so a reused row always shows the current
        // item's state.
        if(item.email){
            binding.emailIcon.setBackgroundResource(R.drawable.ic_driver_alert_tick)
        }else{
            binding.emailIcon.setBackgroundResource(R.drawable.ic_driver_alert_cross)
        }
        if(item.sms){
            binding.smsIcon.setBackgroundResource(R.drawable.ic_driver_alert_tick)
        }else{
            binding.smsIcon.setBackgroundResource(R.drawable.ic_driver_alert_cross)
        }
    }

    private class DriverAlertDetailHeaderText:
        FilterPredicate<DriverAlertDetailModel> {
        override fun apply(item: DriverAlertDetailModel) = item.alertTime
    }
}
