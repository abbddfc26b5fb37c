/*
 * Gives the base adapter an efficiency item's date string as the text its filtering matches
 * against.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ObjectEfficiencyDetailItem

class ObjectEfficiencyDateExtractor : BaseRecyclerAdapter.FilterPredicate<ObjectEfficiencyDetailItem> {
    override fun apply(item: ObjectEfficiencyDetailItem): String {
        return item.date
    }
}
