/*
 * Binds VelraTro summary cards that show the tire brand, the total event count, the serial number
 * and only the date part of the last event. tireBrand is what the registered predicate returns.
 */
package app.report.adapter

import android.content.Context
import app.binding.VelraTroSummaryCardBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.VelraTroSummaryItem

class VelraTroSummaryAdapter(mContext: Context):
    BaseRecyclerAdapter<VelraTroSummaryItem, VelraTroSummaryCardBinding>(VelraTroSummaryCardBinding::inflate) {

    init {
        addFilters(VelraTroSummaryHeaderText())
    }

    override fun bindItem(binding: VelraTroSummaryCardBinding, item: VelraTroSummaryItem, position: Int) {
        try {
            // With limit 2 only the first space splits, so A B C gives A and B C and only A is
            // shown; an empty string yields one empty part. Any exception is printed, and the
            // remaining fields still bind.
            item.lastEventDate.split(" ", limit = 2).run {
                val date = firstOrNull() ?: ""
                binding.eventDateValue.text = date
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        binding.tireBrand.text = item.tireBrand
        binding.events.text = item.totalEvents.toString()
        binding.serialValue.text = item.serialNo
    }

    private class VelraTroSummaryHeaderText:
        FilterPredicate<VelraTroSummaryItem> {
        override fun apply(item: VelraTroSummaryItem) = item.tireBrand
    }
}
