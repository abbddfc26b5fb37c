/*
 * Supplies the vehicle number as the string key for filtering idle-summary items.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.TalmeRelItem

class TalmeRelKeyExtractor : BaseRecyclerAdapter.FilterPredicate<TalmeRelItem> {
    override fun apply(item: TalmeRelItem): String {
        return item.vehicleNo
    }
}
