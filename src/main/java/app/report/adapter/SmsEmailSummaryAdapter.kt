/*
 * Lists per-object SMS and email counts, filtered by object number. A tap on the object name
 * builds a device-info bottom sheet that lists the object's model.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import app.binding.SmsEmailSummaryCardBinding
import com.welratec.manager.R
import app.map.VehicleInfoBottomSheet
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.SMSEmailSummayModel
import welratec.jalsavo.models.VehicleInfoItem

class SmsEmailSummaryAdapter(
    val mContext: Context,
) :
    BaseRecyclerAdapter<SMSEmailSummayModel, SmsEmailSummaryCardBinding>(
        SmsEmailSummaryCardBinding::inflate
    ) {

    init {
        addFilters(SmsEmailSummaryKeyExtractor())
    }

    override fun bindItem(
        binding: SmsEmailSummaryCardBinding,
        item: SMSEmailSummayModel,
        position: Int
    ) {
        binding.tvVehicleName.text = item.objectNumber
        // The counts are rendered with toString and followed by the localized unit; for example, 3
        // sent SMS become "3 " plus the sms string.
        binding.tvSms.text =
            item.sentSms.toString() + " " + mContext.getString(R.string.sms)
        binding.tvEmail.text =
            item.sentEmail.toString() + " " + mContext.getString(R.string.emails)

        binding.tvVehicleName.setOnClickListener {
            showDeviceInfo(item, it)
        }
    }

    private fun showDeviceInfo(item: SMSEmailSummayModel, view: View) {
        // The bottom sheet gets the context, the object number, and a one-entry list holding the
        // model label, the model value and an icon.
        val items: ArrayList<VehicleInfoItem> = arrayListOf()
        items.add(
            VehicleInfoItem(
                mContext.getString(R.string.object_model),
                item.objectModel,
                R.drawable.ic_device_info
            )
        )
        VehicleInfoBottomSheet(mContext, item.objectNumber, items)
    }
}
