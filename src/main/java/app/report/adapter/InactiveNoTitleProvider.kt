/*
 * Gives an inactive-detail item's inactiveNo as the text that the adapter's filters use.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.InactiveDetailItem

class InactiveNoTitleProvider : BaseRecyclerAdapter.FilterPredicate<InactiveDetailItem> {
    override fun apply(item: InactiveDetailItem): String {
        return item.inactiveNo
    }
}
