/*
 * Binds geofence summary rows to cards showing vehicle, visit total, driver and geofence name. It
 * picks a start-side icon for the geofence name from the type string. Filtering is keyed on
 * vehicle number through the extractor registered at construction.
 */
package app.report.adapter

import android.content.Context
import app.binding.GeofenceSummaryCardItemBinding
import com.welratec.manager.R
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.GeofenceSummaryReportItem

class GeofenceSummaryAdapter(
    mContext: Context,
) :
    BaseRecyclerAdapter<GeofenceSummaryReportItem, GeofenceSummaryCardItemBinding>(
        GeofenceSummaryCardItemBinding::inflate
    ) {

    init {
        addFilters(GeofenceSummaryKeyExtractor())
    }

    override fun bindItem(
        binding: GeofenceSummaryCardItemBinding,
        item: GeofenceSummaryReportItem,
        position: Int
    ) {
        binding.tvVehicleNo.text = item.vehicleNo
        // The visit total comes from the item's getTotalVisit() call rather than a field, and is
        // shown as returned.
        binding.tvTotalVisit.text = item.getTotalVisit()
        binding.tvDriverName.text = item.driverName
        binding.tvGeofenceName.text = item.geofenceName
        // The icon follows an exact, case-sensitive match on the type string. Any other type clears
        // the drawable here.
        when (item.geofenceType) {
            "Circle" -> {
                // The arguments are the left, top, right and bottom drawable resource ids; 0 means
                // no drawable on that side, so only the left icon is set.
                binding.tvGeofenceName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_circle,
                    0,
                    0,
                    0
                )
            }

            "Polygon" -> {
                binding.tvGeofenceName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_polygon,
                    0,
                    0,
                    0
                )
            }

            "Rectangle" -> {
                binding.tvGeofenceName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_rectangle,
                    0,
                    0,
                    0
                )
            }

            else -> {
                // The clear is needed because card views are recycled: a card reused from a Circle
                // row would otherwise keep the circle icon.
                binding.tvGeofenceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

}
