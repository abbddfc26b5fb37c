/*
 * Supplies the vehicle number as the string key the base adapter's filter uses for geofence
 * summary items.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.GeofenceSummaryReportItem

class GeofenceSummaryKeyExtractor : BaseRecyclerAdapter.FilterPredicate<GeofenceSummaryReportItem> {
    override fun apply(item: GeofenceSummaryReportItem): String {
        return item.vehicleNo
    }
}
