/*
 * Binds each geofence detail record to a level-two card by copying its text fields straight into
 * the card's views. It also registers a key extractor at construction, so the base adapter can
 * filter the list by geofence number.
 */
package app.report.adapter

import android.content.Context
import app.binding.GeofenceSummaryCardLevel2ItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.GeofenceReportDetailItem

class GeofenceDetailAdapter(
    mContext: Context,
) :
    BaseRecyclerAdapter<GeofenceReportDetailItem, GeofenceSummaryCardLevel2ItemBinding>(
        GeofenceSummaryCardLevel2ItemBinding::inflate
    ) {

    init {
        addFilters(GeofenceDetailKeyExtractor())
    }

    override fun bindItem(
        binding: GeofenceSummaryCardLevel2ItemBinding,
        item: GeofenceReportDetailItem,
        position: Int
    ) {
        // The title is the geofence number and the driver name joined by a single space.
        binding.tvTitle.text = item.geofenceNo + " " + item.driver_name
        binding.tvArrivalLocation.text = item.arrivalLocation
        binding.tvDepartLocation.text = item.departLocation
        binding.tvArrivalTime.text = item.arrivalTime
        binding.tvDepartureTime.text = item.departureTime
        binding.tvDuration.text = item.duration
        binding.tvTravelDistance.text = item.travelDistance
        binding.tvDistanceUnit.text = item.distanceUnit
    }
}
