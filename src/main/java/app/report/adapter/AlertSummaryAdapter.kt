/*
 * Binds each alert summary card to one list row: an icon chosen from the alert type through
 * IconLoader, the vehicle number, the alert type text, and the alert count and duration. The init
 * block gives the base adapter's filter a predicate that returns the vehicle number.
 */
package app.report.adapter

import android.content.Context
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayObjectAlertSummaryItemBinding
import welratec.jalsavo.models.AlertSummaryCardItem

class AlertSummaryAdapter(val mContext: Context) :
    BaseRecyclerAdapter<AlertSummaryCardItem, LayObjectAlertSummaryItemBinding>(LayObjectAlertSummaryItemBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<AlertSummaryCardItem> {
            override fun apply(item: AlertSummaryCardItem) = item.vehicleNo
        })
    }

    override fun bindItem(binding: LayObjectAlertSummaryItemBinding, item: AlertSummaryCardItem, i: Int) {
        // The alert type string serves both as the icon lookup key and as the displayed label.
        val alertType = item.alertType
        binding.ivAlertIcon.setImageResource(
            IconLoader[mContext].getIconResource(
                alertType
            )
        )
        binding.tvVehicleNo.text = item.vehicleNo
        binding.tvAlertType.text = item.alertType
        // Count and duration are written as the number, a space, then a localized unit string, so
        // a total of 3 shows as "3" followed by the alerts text.
        binding.tvTotalAlert.text = item.totalAlert.toString() + " " + mContext.getString(R.string.alerts)
        binding.tvAlertDuration.text = item.alertDuration.toString() + " " + mContext.getString(R.string.hrs)
    }
}
