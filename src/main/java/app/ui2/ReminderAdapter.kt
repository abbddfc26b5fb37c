/*
 * Lists allocated vehicles for reminders. setVehicles swaps in the list and rebinds. Each
 * ReminderViewHolder reads its vehicle by adapterPosition and shows its icon, number, last
 * reminder date and distance with the unit. How a row reacts depends on the vehicle's isAdded and
 * the view model's isVehicleSelected. Row taps go to onVehicleClickListener, and action icon taps
 * go to onVehicleActionListener along with the position.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayReminderItemBinding
import welratec.jalsavo.models.ReminderOverviewItem
import app.map.DateFormatter
import app.map.IconLoader
import viewmodel.ReminderViewModel
import java.util.Locale

class ReminderAdapter(val context: Context, val mReminderViewModel: ReminderViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var vehicles = ArrayList<ReminderOverviewItem.AllocatedVehicle>()
    var onVehicleClickListener: ((item: ReminderOverviewItem.AllocatedVehicle) -> Unit)? =
        null
    var onVehicleActionListener: ((item: ReminderOverviewItem.AllocatedVehicle, position: Int) -> Unit)? =
        null
    /**
     * Appended after the distance value; bindVehicle resets an empty value to "Km" before using
     * it.
     */
    var distanceUnit = "Km"

    fun setVehicles(alAllocatedVehicle: ArrayList<ReminderOverviewItem.AllocatedVehicle>) {
        // Stores the caller's list itself, not a copy, so later changes to that list appear on the
        // next bind.
        vehicles = alAllocatedVehicle
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReminderViewHolder).bindVehicle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayReminderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReminderViewHolder(binding)
    }

    inner class ReminderViewHolder(private val binding: LayReminderItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {

        fun bindVehicle() {

            val obj = vehicles[adapterPosition]
            binding.ivVehicleIcon.setImageResource(
                IconLoader.getVehicleIcon(
                    context,
                    obj.vehicleType.lowercase(Locale.getDefault())
                )
            )
            binding.tvVehicleNo.text = obj.vehicleNo
            binding.tvLastReminderDate.text =
                DateFormatter.formatDate(
                    context,
                    obj.lastReminderDate
                )

            if (distanceUnit.isEmpty()) {
                distanceUnit = "Km"
            }

            binding.tvDistance.text = "${obj.distanceCoverAfterLastReminder} $distanceUnit"

            // An added vehicle with nothing selected gets the click indicator and a clickable row.
            // An added vehicle while a vehicle is selected gets only the action icon. A vehicle
            // that isn't added gets neither, and the row is not clickable.
            if (obj.isAdded) {
                if (!mReminderViewModel.isVehicleSelected) {
                    binding.ivAction.setVisibility(View.GONE)
                    binding.clickIndicator.setVisibility(View.VISIBLE)
                    binding.getRoot().setOnClickListener(this)
                } else {
                    binding.ivAction.setVisibility(View.VISIBLE)
                    binding.clickIndicator.setVisibility(View.GONE)
                    binding.getRoot().setOnClickListener(null)
                }
            } else {
                binding.ivAction.setVisibility(View.GONE)
                binding.clickIndicator.setVisibility(View.GONE)
                binding.getRoot().setOnClickListener(null)
            }

            // The listener captures the vehicle from this bind, while the position it reports is
            // read at click time.
            binding.ivAction.setOnClickListener { v: View -> onActionClick(obj, v) }
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // Taps are ignored while the holder has no adapter position.
            if (position == RecyclerView.NO_POSITION) return
            onVehicleClickListener?.invoke(vehicles[position])
        }

        private fun onActionClick(obj: ReminderOverviewItem.AllocatedVehicle, v: View?) {
            onVehicleActionListener?.invoke(obj, adapterPosition)
        }
    }
}
