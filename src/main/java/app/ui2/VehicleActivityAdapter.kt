/*
 * Shows vehicles with their activity duration and a progress bar, sorted longest first, and lets
 * the list be searched by vehicle name. updateItems sorts the incoming list and makes it both the
 * shown list (items) and the source for searching (allItems). VehicleFilter builds a matching
 * sublist from allItems, and publishResults makes that sublist the shown list. The progressState
 * given at construction picks the progress bar drawable, which is the same for every row.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayVehicleActivityBinding
import welratec.jalsavo.models.VehicleTodayActivityItem
import kotlin.math.roundToInt

class VehicleActivityAdapter(
    private val context: Context,
    private val progressState: Int
) : RecyclerView.Adapter<VehicleActivityAdapter.VehicleViewHolder>(), Filterable {

    private var items: ArrayList<VehicleTodayActivityItem.ObjectDuration> = ArrayList()
    private var allItems: ArrayList<VehicleTodayActivityItem.ObjectDuration> = ArrayList()
    private var filterQuery: String? = null

    /**
     * Sorts the caller's list in place by millis, descending, so 300 and 900 become 900, 300;
     * items and allItems then both point at that same list object.
     */
    fun updateItems(alVehicleActivity: ArrayList<VehicleTodayActivityItem.ObjectDuration>) {
        // Longest duration first
        alVehicleActivity.sortWith(Comparator { duration, other -> other.millis.compareTo(duration.millis) })
        items = alVehicleActivity
        allItems = alVehicleActivity
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = VehicleFilter()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        holder.binding.tvVehicleName.text = items[position].vehicleName
        holder.binding.tvDuration.text = items[position].duration
        // progressState must be 0 to 3 (running, idle, stop or inactive drawable); the getter
        // fetches a drawable on each bind.
        holder.binding.progressBar.progressDrawable = progressDrawable
        // The percentage is rounded to the nearest whole number with ties going up, so 42.5 shows
        // as 43.
        holder.binding.progressBar.progress = items[position].percentage.roundToInt()
    }

    private val progressDrawable: Drawable
        get() {
            val drawable = when (progressState) {
                0 -> ContextCompat.getDrawable(
                    context,
                    com.welratec.manager.R.drawable.progress_running
                )!!
                1 -> ContextCompat.getDrawable(
                    context,
                    com.welratec.manager.R.drawable.progress_idle
                )!!
                2 -> ContextCompat.getDrawable(
                    context,
                    com.welratec.manager.R.drawable.progress_stop
                )!!
                3 -> ContextCompat.getDrawable(
                    context,
                    com.welratec.manager.R.drawable.progress_inactive
                )!!
                else -> null
            }
            return drawable!!
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = LayVehicleActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VehicleViewHolder(binding)
    }

    class VehicleViewHolder(val binding: LayVehicleActivityBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class VehicleFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            filterQuery = constraint.toString().lowercase()
            return FilterResults().apply {
                // Starts as a copy of allItems, so an empty query shows every vehicle and clearing
                // the copy never touches allItems.
                val filterResultsData = ArrayList(allItems)
                if (constraint.isNotEmpty()) {
                    filterResultsData.clear()
                    // Matching is a case-insensitive substring test, so "tr" matches "Truck 1".
                    val filterString = constraint.toString().lowercase()
                    for (i in allItems.indices) {
                        val filterableString = allItems[i].vehicleName.lowercase()
                        if (filterableString.contains(filterString)) {
                            filterResultsData.add(allItems[i])
                        }
                    }
                }
                count = filterResultsData.size
                values = filterResultsData
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Only items is replaced; allItems keeps the full sorted list for the next query.
            items = results.values as ArrayList<VehicleTodayActivityItem.ObjectDuration>
            notifyDataSetChanged()
        }
    }
}
