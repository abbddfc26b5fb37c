/*
 * Binds one card per vehicle with its inactive count, total inactive time and longest inactive
 * time. The filter registered in init matches items by vehicle number.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.InactiveSummaryCardBinding as LayInactiveSummaryCardItemBinding
import welratec.jalsavo.models.InactiveSummaryItem

class InactiveSummaryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<InactiveSummaryItem, LayInactiveSummaryCardItemBinding>(
        LayInactiveSummaryCardItemBinding::inflate
    ) {

    init {
        // Items are filtered by vehicleNo through InactiveSummaryTitleProvider.
        addFilters(InactiveSummaryTitleProvider())
    }

    override fun bindItem(binding: LayInactiveSummaryCardItemBinding, item: InactiveSummaryItem, position: Int) {
        binding.vehicleNumber.text = item.vehicleNo
        binding.countValue.text = item.totalNoOfInactive.toString()
        // The time strings are shown as they come, followed by a space and the R.string.hrs text;
        // "3.5" shows as 3.5 followed by that text.
        binding.durationValue.text =
            item.totalInactiveTime + " " + mContext.getString(R.string.hrs)
        binding.maxInactiveValue.text = item.maxInactiveTime + " " + mContext.getString(R.string.hrs)
    }
}
