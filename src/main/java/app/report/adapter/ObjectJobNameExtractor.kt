/*
 * Gives the base adapter a detail item's job name as the text its filtering matches against.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ObjectDetailItem

class ObjectJobNameExtractor : BaseRecyclerAdapter.FilterPredicate<ObjectDetailItem> {
    override fun apply(item: ObjectDetailItem): String {
        return item.jobName
    }
}
