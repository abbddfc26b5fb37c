/*
 * Binds live vehicle status cards with colors, icons, readings and an expired or suspended
 * overlay. Status strings pick the card color and circle background through two matching lookups,
 * and IconLoader supplies the vehicle and port icons. AppPreferences supplies the selected project
 * id, which decides whether the AC icon shows. VehicleNumberExtractor is registered through
 * addFilters at construction. Each visibility is set in both branches because card views are
 * recycled.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ObjectStatusCardBinding
import prefs.AppPreferences
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.extra.VehicleStatus
import welratec.jalsavo.models.DashboardDetailItem

class VehicleStatusAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<DashboardDetailItem, ObjectStatusCardBinding>(
        ObjectStatusCardBinding::inflate
    ) {
    private val unitSettings: AppPreferences = AppPreferences(mContext)
    private val iconProvider: IconLoader = IconLoader(mContext)

    init {
        addFilters(VehicleNumberExtractor())
    }

    /**
     * Matches the raw status string against each VehicleStatus constant's toString(); any
     * unmatched value falls back to the no-data color.
     */
    private fun getStatusColor(status: String): Int {
        val resId = when (status) {
            VehicleStatus.RUNNING.toString() -> R.color.colorObjectStatusRunning
            VehicleStatus.STOP.toString() -> R.color.colorObjectStatusStop
            VehicleStatus.IDLE.toString() -> R.color.colorObjectStatusIdle
            VehicleStatus.INACTIVE.toString() -> R.color.colorObjectStatusInactive
            VehicleStatus.NODATA.toString() -> R.color.colorObjectStatusNoData
            else -> R.color.colorObjectStatusNoData
        }
        return ContextCompat.getColor(mContext, resId)
    }

    /**
     * Uses the same matching as getStatusColor but returns a drawable resource id, with the
     * no-data circle as the fallback.
     */
    private fun getStatusBackground(status: String): Int {
        return when (status) {
            VehicleStatus.RUNNING.toString() -> R.drawable.bg_circle_object_status_running
            VehicleStatus.STOP.toString() -> R.drawable.bg_circle_object_status_stop
            VehicleStatus.IDLE.toString() -> R.drawable.bg_circle_object_status_idle
            VehicleStatus.INACTIVE.toString() -> R.drawable.bg_circle_object_status_inactive
            VehicleStatus.NODATA.toString() -> R.drawable.bg_circle_object_status_nodata
            else -> R.drawable.bg_circle_object_status_nodata
        }
    }

    override fun bindItem(
        binding: ObjectStatusCardBinding,
        item: DashboardDetailItem,
        position: Int
    ) {
        val projectId = unitSettings.selectedProjectId

        binding.cvObjectDetailCard.setCardBackgroundColor(getStatusColor(item.vehiclestatus))
        binding.bgObjectCircle.setBackgroundResource(getStatusBackground(item.vehiclestatus))
        binding.ivVehicle.setImageResource(
            iconProvider.getVehicleIcon(
                item.vehicletype,
                item.vehiclestatus
            )
        )
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvDataReceiveTime.text = item.dataReceivedTime
        binding.tvLocation.text = item.location
        // Keeps only the text before the first space, so "42 km/h" shows as "42"; the unit comes
        // from speedunit instead.
        binding.tvSpeed.text = item.speed.split(" ")[0]
        binding.tvSpeedUnit.text = item.speedunit
        binding.tvStatusDuration.text = item.duration
        binding.ivIgnition.setImageResource(iconProvider.getPortIcon("ignition", item.ignition))
        binding.ivPower.setImageResource(iconProvider.getPortIcon("power", item.power))
        binding.ivAc.setImageResource(iconProvider.getPortIcon("ac", item.ac))
        binding.ivGps.setImageResource(iconProvider.getPortIcon("gps", item.gps))
        // The AC icon is hidden only for project id 48 and shown for every other id.
        if (projectId != 48) {
            binding.ivAc.visibility = View.VISIBLE
        } else {
            binding.ivAc.visibility = View.GONE
        }
        // The placeholders "--" and "na" (any case) are shown unchanged; any other value gets a
        // percent suffix, so "80" shows as "80 %".
        val volataleValue = when {
            item.battery == "--" -> {
                item.battery
            }

            item.battery.equals("na", true) -> {
                item.battery
            }

            else -> {
                "${item.battery} %"
            }
        }

        binding.tvBatteryStatus.text = volataleValue

        // INVISIBLE keeps the space of the hidden groups in the layout while the badge letter and
        // message are shown.
        if (item.isExpire || item.isVehicleSuspend) {
            binding.groupObjectDetail.visibility = View.INVISIBLE
            binding.groupPort.visibility = View.INVISIBLE
            binding.tvExpiredVehicle.visibility = View.VISIBLE
            binding.tvVehicle.visibility = View.VISIBLE
            // Suspension wins when an item is both suspended and expired.
            when {
                item.isVehicleSuspend -> {
                    binding.tvVehicle.text = "S"
                    binding.tvExpiredVehicle.text =
                        mContext.getString(R.string.object_suspend)
                }

                item.isExpire -> {
                    binding.tvVehicle.text = "E"
                    binding.tvExpiredVehicle.text =
                        mContext.getText(R.string.expired)
                }
            }
            // Blocked vehicles always get the stop color and background, overriding the
            // status-based ones set above.
            binding.cvObjectDetailCard.setCardBackgroundColor(getStatusColor(VehicleStatus.STOP.toString()))
            binding.bgObjectCircle.setBackgroundResource(getStatusBackground(VehicleStatus.STOP.toString()))
        } else {
            // Restores the normal card for recycled views that last showed a blocked vehicle.
            binding.groupObjectDetail.visibility = View.VISIBLE
            binding.groupPort.visibility = View.VISIBLE
            binding.tvExpiredVehicle.visibility = View.GONE
            binding.tvVehicle.visibility = View.GONE
        }
    }
}
