/*
 * Maps an ObjectSummaryItem to its vehicle field for the base adapter's FilterPredicate.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ObjectSummaryItem

class ObjectVehicleExtractor: BaseRecyclerAdapter.FilterPredicate<ObjectSummaryItem> {
    override fun apply(item: ObjectSummaryItem): String {
        return item.vehicle
    }

}
