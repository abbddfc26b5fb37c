/*
 * Fills the trip summary card for one BrileVelItem. bindItem copies each field into its view and
 * appends a unit. Distance and speed take their unit from the item; hours and alerts take theirs
 * from string resources, read through the held context.
 */
package app.report.adapter

import android.content.Context
import app.binding.LayTripSummaryCardItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.BrileVelItem

/**
 * Fuel trip summary card per vehicle, on the trip summary's card: trips, distance, running time,
 * alerts and speeds.
 */
class BrileVelAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<BrileVelItem, LayTripSummaryCardItemBinding>(LayTripSummaryCardItemBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<BrileVelItem> {
            override fun apply(item: BrileVelItem) = item.vehicleNo
        })
    }

    /**
     * The trips label is set from resources on every bind, so each card shows the same label
     * whatever the item.
     */
    override fun bindItem(binding: LayTripSummaryCardItemBinding, item: BrileVelItem, position: Int) {
        binding.tvVehicleNo.text = item.vehicleNo
        binding.tvTripsLabel.text = mContext.getString(R.string.trips)
        binding.tvTotalTrips.text = "${item.totalTrips} "
        binding.tvDriverName.text = item.driverName
        binding.tvDistance.text = "${item.getDistance()} ${item.distanceUnit}"
        binding.tvDuration.text = "${item.runningTime} ${mContext.getString(R.string.hrs)}"
        binding.tvAlerts.text = "${item.alerts} ${mContext.getString(R.string.alert_s)}"
        // Average and maximum speed share the item's single speed unit. For example, 42 and 80
        // with unit km/h show as "42 km/h" and "80 km/h".
        binding.tvAvgSpeed.text = "${item.avg} ${item.spedUnit}"
        binding.tvMaxSpeed.text = "${item.max} ${item.spedUnit}"
    }
}
