/*
 * Maps a DashboardDetailItem to its vehicleNumber, the string this FilterPredicate returns to the
 * base adapter.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.DashboardDetailItem

class VehicleNumberExtractor : BaseRecyclerAdapter.FilterPredicate<DashboardDetailItem> {
    override fun apply(item: DashboardDetailItem): String {
        return item.vehicleNumber
    }
}
