/*
 * Gives an inactive-summary item's vehicleNo as the text that the adapter's filters use.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.InactiveSummaryItem

class InactiveSummaryTitleProvider : BaseRecyclerAdapter.FilterPredicate<InactiveSummaryItem> {
    override fun apply(item: InactiveSummaryItem): String {
        return item.vehicleNo
    }
}
