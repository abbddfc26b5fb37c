package app.report.adapter

import android.content.Context
import app.binding.SmsEmailDetailCardBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.SMSEmailDetailModel

/**
 * The cards of the SMS/e-mail detail: one alert each, with a check or a cross for the SMS and
 * the e-mail sent for it, as the detail table shows them.
 */
class SmsEmailDetailAdapter(val mContext: Context) :
    BaseRecyclerAdapter<SMSEmailDetailModel, SmsEmailDetailCardBinding>(SmsEmailDetailCardBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<SMSEmailDetailModel> {
            override fun apply(item: SMSEmailDetailModel) = item.alertType
        })
    }

    override fun bindItem(binding: SmsEmailDetailCardBinding, item: SMSEmailDetailModel, position: Int) {
        binding.tvAlertType.text = item.alertType
        binding.tvAlertTime.text = item.alertTime
        binding.ivSms.setImageResource(if (item.sms) R.drawable.ic_alert_check else R.drawable.ic_alert_uncheck)
        binding.tvSmsSend.text = item.smsSend
        binding.ivEmail.setImageResource(if (item.email) R.drawable.ic_alert_check else R.drawable.ic_alert_uncheck)
    }
}
