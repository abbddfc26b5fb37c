/*
 * Gives the base recycler adapter each analog summary item's vehicle number as its filter key.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.AnalogDataSummaryItem

class AnalogDataKeyFunction : BaseRecyclerAdapter.FilterPredicate<AnalogDataSummaryItem> {
    override fun apply(item: AnalogDataSummaryItem): String {
        return item.vehicleNo
    }
}
