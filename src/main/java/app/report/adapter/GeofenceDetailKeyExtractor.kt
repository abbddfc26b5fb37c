/*
 * Supplies the geofence number as the string key the base adapter's filter uses for detail items.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.GeofenceReportDetailItem

class GeofenceDetailKeyExtractor : BaseRecyclerAdapter.FilterPredicate<GeofenceReportDetailItem> {
    override fun apply(item: GeofenceReportDetailItem): String {
        return item.geofenceNo
    }
}
