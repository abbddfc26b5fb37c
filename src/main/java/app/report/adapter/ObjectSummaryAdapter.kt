/*
 * Binds per-vehicle summary cards with distance, alert and completion counts, and registers
 * ObjectVehicleExtractor through addFilters, which returns each item's vehicle field.
 */
package app.report.adapter

import android.annotation.SuppressLint
import android.content.Context
import app.binding.ObjectSummaryCardItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.ObjectSummaryItem

class ObjectSummaryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<ObjectSummaryItem, ObjectSummaryCardItemBinding>(ObjectSummaryCardItemBinding::inflate) {
    init {
        addFilters(ObjectVehicleExtractor())
    }

    /**
     * The lint check is suppressed because these texts are built by concatenating values with
     * resource strings.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: ObjectSummaryCardItemBinding, item: ObjectSummaryItem, position: Int) {
        // The distance gets the localized km string appended. The alert count appears twice: bare
        // in totalAlertsText, and with the alert_s string in alertsText.
        binding.totalDistanceText.text = "${item.totalDistance} ${mContext.getString(R.string.km)}"
        binding.vehicleText.text = item.vehicle
        binding.totalAlertsText.text = item.totalAlerts.toString()
        binding.completedWithoutIssueText.text = item.completedWithoutIssue.toString()
        binding.failedText.text = item.failed
        binding.completedWithIssueText.text = item.completedWithIssue.toString()
        binding.alertsText.text = "${item.totalAlerts} ${mContext.getString(R.string.alert_s)}"
    }
}
