/*
 * Maps a NorreLioItem to its vehicleName for the base adapter's FilterPredicate.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.NorreLioItem

class ViolationVehicleExtractor :
    BaseRecyclerAdapter.FilterPredicate<NorreLioItem> {
    override fun apply(item: NorreLioItem): String {
        return item.vehicleName
    }
}
