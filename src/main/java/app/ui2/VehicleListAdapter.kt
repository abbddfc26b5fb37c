/*
 * Lists live-tracking vehicles with a search filter on vehicle number. The first row uses the
 * header layout and every other row uses the item layout, both filled with the same vehicle
 * fields. updateVehicles points both the shown list and the full list at one list object; the
 * filter searches the full list and publishes its result into the shown list. Status strings map
 * to an icon and a label, and clicks report the current position and vehicle to itemClickListener.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleHeaderBinding
import app.binding.VehicleItemBinding
import com.welratec.manager.R
import welratec.jalsavo.extra.VehicleStatus
import welratec.jalsavo.models.LiveTrackingModel
import java.util.Locale

class VehicleListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The list the rows are drawn from: either the full list or the last filter result.
     */
    var vehicles: ArrayList<LiveTrackingModel> = arrayListOf()
        private set
    /**
     * The full unfiltered list that the filter searches.
     */
    private var alvehicle: ArrayList<LiveTrackingModel> = arrayListOf()

    var itemClickListener: ((Int, LiveTrackingModel) -> Unit)? = null

    /**
     * Both fields get the same object, so until a filter publishes a new list, vehicles and
     * alvehicle are one list.
     */
    fun updateVehicles(alvehicle: ArrayList<LiveTrackingModel>) {
        this.vehicles = alvehicle
        this.alvehicle = alvehicle
        notifyDataSetChanged()
    }

    /**
     * clear() empties the list objects in place, so when both fields hold the list given to
     * updateVehicles, the caller's list is emptied too. The lock is the adapter, the same one the
     * filter's search takes.
     */
    fun clearVehicles() {
        synchronized(this) {
            this.vehicles.clear()
            this.alvehicle.clear()
        }
        notifyDataSetChanged()
    }

    companion object {

    }

    override fun getFilter(): Filter = object : Filter() {
        // Filter runs this off the main thread; lastQuery records each constraint, including an
        // empty one.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            lastQuery = constraint.toString()
            return FilterResults().apply {
                if (constraint.isNotEmpty()) {
                    val filteredResults: ArrayList<LiveTrackingModel> = arrayListOf()
                    // The match is a case-insensitive substring test in the default locale: "ab1"
                    // matches "XAB12".
                    val constraint = constraint.toString().lowercase(Locale.getDefault())
                    synchronized(this@VehicleListAdapter) {
                        alvehicle.let {
                            for (item in it.indices) {
                                val filterableString: String = it[item].vehicleNumber
                                if (filterableString.lowercase(Locale.getDefault()).contains(constraint)) {
                                    filteredResults.add(it[item])
                                }
                            }
                        }
                    }
                    count = filteredResults.size
                    values = filteredResults
                } else {
                    // An empty query returns the full list object itself, so after publishing,
                    // vehicles and alvehicle are again the same list.
                    count = alvehicle.size
                    values = alvehicle
                }
            }
        }

        override fun publishResults(sequence: CharSequence?, filterResults: FilterResults?) {
            // Runs on the main thread after filtering, replacing the shown list with the result.
            vehicles = filterResults?.values as ArrayList<LiveTrackingModel>
            notifyDataSetChanged()
        }
    }


    /**
     * The last constraint given to the filter, written from the filter's worker thread.
     */
    var lastQuery: String = ""

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always type 2, the header, even after filtering, so the first vehicle of
        // the shown list is drawn in the header layout.
        return if (position == 0) 2 else 1
    }

    override fun getItemCount(): Int = vehicles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            2 -> {
                val binding = VehicleHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                SummaryViewHolder(binding)
            }

            else -> {
                val binding = VehicleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                VehicleViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            2 -> {
                (holder as SummaryViewHolder).bind()
            }

            else -> {
                (holder as VehicleViewHolder).bind()
            }
        }
    }

    /**
     * Any status other than the four known ones falls back to the no-data icon, the same as
     * INACTIVE.
     */
    fun getStatusIcon(status: String): Int {
        return when (status) {
            VehicleStatus.RUNNING.toString() -> R.drawable.ic_vehicle_running
            VehicleStatus.STOP.toString() -> R.drawable.ic_vehicle_stop
            VehicleStatus.IDLE.toString() -> R.drawable.ic_vehicle_idle
            VehicleStatus.INACTIVE.toString() -> R.drawable.ic_vehicle_no_data
            else -> R.drawable.ic_vehicle_no_data
        }
    }

    /**
     * ALL and any unknown status both give the total label.
     */
    fun getStatusText(status: String): String {
        return when (status) {
            VehicleStatus.RUNNING.toString() -> context.getString(R.string.running)
            VehicleStatus.STOP.toString() -> context.getString(R.string.stop)
            VehicleStatus.IDLE.toString() -> context.getString(R.string.idle)
            VehicleStatus.INACTIVE.toString() -> context.getString(R.string.inactive)
            VehicleStatus.ALL.toString() -> context.getString(R.string.total)

            else -> context.getString(R.string.total)
        }
    }

    inner class VehicleViewHolder(private val binding: VehicleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val vehicle = vehicles[bindingAdapterPosition]
            // The click handler reads the position and vehicle when clicked, so it follows the row
            // if it moves.
            binding.root.setOnClickListener { itemClickListener?.invoke(bindingAdapterPosition, vehicles[bindingAdapterPosition]) }
            binding.nameText.text = vehicle.vehicleNumber
            binding.statusText.text = getStatusText(vehicle.vehicleStatus)
            binding.addressText.text = vehicle.location

            binding.statusIcon.setImageResource(getStatusIcon(vehicle.vehicleStatus))
        }
    }

    inner class SummaryViewHolder(private val binding: VehicleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The header row shows the vehicle at its own position, normally 0, with the same
            // fields as an item row.
            val vehicle = vehicles[bindingAdapterPosition]
            binding.root.setOnClickListener { itemClickListener?.invoke(bindingAdapterPosition, vehicles[bindingAdapterPosition]) }
            binding.vehicleName.text = vehicle.vehicleNumber
            binding.vehicleStatus.text = getStatusText(vehicle.vehicleStatus)
            binding.vehicleAddress.text = vehicle.location

            binding.vehicleStatusIcon.setImageResource(getStatusIcon(vehicle.vehicleStatus))
        }
    }
}
