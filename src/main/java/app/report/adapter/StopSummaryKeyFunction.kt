/*
 * Gives the base recycler adapter each stop summary item's vehicle number as its filter key.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.StopSummaryItem

class StopSummaryKeyFunction : BaseRecyclerAdapter.FilterPredicate<StopSummaryItem> {
    override fun apply(item: StopSummaryItem): String {
        return item.vehicleNumber
    }
}
