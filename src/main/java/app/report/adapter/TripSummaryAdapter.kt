/*
 * Binds per-vehicle trip summaries into cards through the base recycler adapter, with a key
 * extractor that gives it the vehicle number to filter on. Distance and speeds carry the units
 * stored on each item, while duration and alerts take localized labels.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayTripSummaryCardItemBinding
import welratec.jalsavo.models.TripSummaryItem

class TripSummaryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<TripSummaryItem, LayTripSummaryCardItemBinding>(
        LayTripSummaryCardItemBinding::inflate
    ) {

    init {
        addFilters(TripKeyExtractor())
    }

    override fun bindItem(
        binding: LayTripSummaryCardItemBinding,
        item: TripSummaryItem,
        position: Int
    ) {
        binding.tvVehicleNo.text = item.vehicleNo
        binding.tvTripsLabel.text = mContext.getString(R.string.trips)
        binding.tvTotalTrips.text = "${item.totalTrips} "
        binding.tvDriverName.text = item.driverName
        // Distance comes from the item's getDistance() method rather than from a stored field,
        // followed by the item's own distance unit.
        binding.tvDistance.text = "${item.getDistance()} ${item.distanceUnit}"
        binding.tvDuration.text = "${item.duration} ${mContext.getString(R.string.hrs)}"
        binding.tvAlerts.text = "${item.alerts} ${mContext.getString(R.string.alert_s)}"
        binding.tvAvgSpeed.text = "${item.avg} ${item.spedUnit}"
        binding.tvMaxSpeed.text = "${item.max} ${item.spedUnit}"
    }

    class TripKeyExtractor : BaseRecyclerAdapter.FilterPredicate<TripSummaryItem> {
        override fun apply(item: TripSummaryItem): String {
            return item.vehicleNo
        }
    }
}
