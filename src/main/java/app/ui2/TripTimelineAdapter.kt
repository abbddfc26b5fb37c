/*
 * Shows a playback timeline that mixes trip, stop and idle entries, each with its own row layout.
 * setItems loads the entries and the selected TripWisePlaybackItem. getItemViewType maps each
 * entry's type string to 0, 1 or 2; onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder hands off to that holder's bind. Detail buttons report through
 * TripActionListener: a trip row passes the selected item together with its trip, while stop and
 * idle rows pass the entry itself.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IdleItemBinding
import app.binding.StoppageItemBinding
import app.binding.TripTimelineItemBinding
import prefs.AppPreferences
import app.map.DateFormatter
import com.welratec.manager.R
import welratec.jalsavo.models.PlayBackMarkerDetail
import welratec.jalsavo.models.TripWisePlaybackItem

class TripTimelineAdapter(
    private val mContext: Context,
    private val playbackTripClickListener: TripActionListener,
    val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only trip taps need it; after clear() it is null and trip detail taps do nothing.
     */
    private var selectedItem: TripWisePlaybackItem? = null
    private var timelineData: ArrayList<PlayBackMarkerDetail<*>> = arrayListOf()

    /**
     * Callback for trip interactions.
     */
    interface TripActionListener {
        fun onTripChosen(selectedItem: TripWisePlaybackItem, trip: TripWisePlaybackItem.Trip)
        fun onItemClicked(item: PlayBackMarkerDetail<*>)
    }

    fun setItems(item: TripWisePlaybackItem, alTripTimelineData: ArrayList<PlayBackMarkerDetail<*>>) {
        selectedItem = item
        // The caller's list itself is kept, so clear() below empties that same list.
        timelineData = alTripTimelineData
        notifyDataSetChanged()
    }

    /**
     * Resets both fields, so the list shows no rows and trip taps stop reporting.
     */
    fun clear() {
        selectedItem = null
        timelineData.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = timelineData.size

    override fun getItemViewType(position: Int): Int {
        return when (timelineData[position].type) {
            // Type strings other than these fall to RecyclerView.Adapter's default of 0 and get
            // the trip layout.
            TRIP -> 0
            "typeStop" -> 1
            "typeIdle" -> 2
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TripViewHolder(TripTimelineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> StoppageViewHolder(StoppageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> IdleViewHolder(IdleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as TripViewHolder).bind()
            1 -> (holder as StoppageViewHolder).bind()
            else -> (holder as IdleViewHolder).bind()
        }
    }

    /**
     * Returns the entry's date in the user's chosen format, or an empty string when there are no
     * entries; when entries exist, the position must be in range.
     */
    fun formatDate(position: Int): String = if (timelineData.size > 0) {
        DateFormatter.formatDate(
            AppPreferences.getInstance(mContext).userDateFormat,
            timelineData[position].date
        )
    } else {
        ""
    }

    fun getItem(position: Int): PlayBackMarkerDetail<*> = timelineData[position]

    inner class TripViewHolder(private val binding: TripTimelineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The position is read at bind time, so the row shows the entry currently in that
            // slot.
            with(timelineData[bindingAdapterPosition].trip) {
                binding.tvTripTime.text = "$startTime - $endTime"
                binding.tvTripDuration.text = "$totalDuration hrs"
                binding.tvSourceAddress.text = startLocation
                binding.tvDestinationAddress.text = endLocation
                // The same unit string is appended to both the distance and the average speed.
                binding.tvTripDistance.text = "$totalDistance ${this@TripTimelineAdapter.unit}"
                binding.tvTripSpeed.text = "$avgSpeed ${this@TripTimelineAdapter.unit}"
                binding.tvTripAlerts.text = "$noOfAlert ${mContext.getString(R.string.alert)}"
                binding.tvTripDriverName.text = driverInfo

                binding.btnTripDetail.setOnClickListener {
                    selectedItem?.let { item ->
                        playbackTripClickListener.onTripChosen(item, this)
                    }
                }
            }
        }
    }

    inner class StoppageViewHolder(private val binding: StoppageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            with(timelineData[bindingAdapterPosition].stopItem) {
                binding.timeText.text = "$arrivalTime - $departureTime"
                binding.durationText.text = "$halt hrs"
                binding.addressText.text = location
            }
            binding.detailButton.setOnClickListener {
                // The position is read at click time, so the listener gets the entry the row shows
                // at that moment.
                playbackTripClickListener.onItemClicked(timelineData[bindingAdapterPosition])
            }
        }
    }

    inner class IdleViewHolder(private val binding: IdleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            with(timelineData[bindingAdapterPosition].idleItem) {
                binding.tvIdleTime.text = "$startTime - $endTime"
                binding.tvIdleDuration.text = "$duration hrs"
                binding.tvIdleAddress.text = location
                binding.tvIdleAlerts.text = "$totalAlerts ${mContext.getString(R.string.alert_s)}"
                binding.tvIdleDriverName.text = driverInfo
            }
            binding.btnIdleDetail.setOnClickListener {
                // As with stops, the entry is looked up when the button is pressed, not when the
                // row was bound.
                playbackTripClickListener.onItemClicked(timelineData[bindingAdapterPosition])
            }
        }
    }

    companion object {
        private const val TRIP = "typeTrip"
    }
}
