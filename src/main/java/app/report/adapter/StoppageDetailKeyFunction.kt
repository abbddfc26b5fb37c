/*
 * Gives the base recycler adapter each stoppage detail item's stop number as its filter key.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.StoppageDetailItem

class StoppageDetailKeyFunction: BaseRecyclerAdapter.FilterPredicate<StoppageDetailItem> {
    override fun apply(item: StoppageDetailItem): String {
        return item.stopNo
    }
}
