/*
 * Gives a route summary item's jobName as the text that the adapter's filters use.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.RaldeViaSummaryItem

class RaldeViaSummaryTitleProvider : BaseRecyclerAdapter.FilterPredicate<RaldeViaSummaryItem> {
    override fun apply(item: RaldeViaSummaryItem): String {
        return item.jobName
    }
}
