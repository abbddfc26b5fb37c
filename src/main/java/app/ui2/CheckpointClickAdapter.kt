/*
 * Shows job checkpoints as tappable rows and reports each tap to a listener supplied by the
 * caller. setCheckpoints swaps the list and redraws it. Each holder then reads its row by adapter
 * position and sets the status colours, label, name, location and vehicle number. The numeric
 * status picks both colours and decides whether the vehicle number shows. A tap passes through
 * onItemClicked to OnCheckpointClickListener.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckpointClickBinding
import com.welratec.manager.R
import java.util.ArrayList
import welratec.jalsavo.models.JobDetailItem

class CheckpointClickAdapter(
    val context: Context,
    val listener: OnCheckpointClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var checkpoints: ArrayList<JobDetailItem.Checkpoint> = ArrayList()

    /**
     * Keeps the passed list itself, not a copy, and redraws every row with no per-item diff.
     */
    fun setCheckpoints(alCheckpoint: ArrayList<JobDetailItem.Checkpoint>) {
        checkpoints = alCheckpoint
        notifyDataSetChanged()
    }

    /**
     * position is unused here; bind finds its own row through absoluteAdapterPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckpointClickViewHolder).bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return CheckpointClickViewHolder(
            CheckpointClickBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return checkpoints.size
    }

    inner class CheckpointClickViewHolder(private val binding: CheckpointClickBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * Every view is rewritten on each bind, because holders are recycled and would otherwise
         * still show an earlier checkpoint's values.
         */
        fun bind() {
            val checkpoint =
                checkpoints[absoluteAdapterPosition]
            binding.ivStatus.setColorFilter(
                ContextCompat.getColor(
                    context,
                    getStatusTextColor(checkpoint.status)
                )
            )
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    getStatusTextColor(checkpoint.status)
                )
            )
            binding.tvStatus.text = checkpoint.statusLabel
            binding.ivBackground.setColorFilter(
                ContextCompat.getColor(
                    context,
                    getBackgroundColor(checkpoint.status)
                )
            )
            binding.tvName.text = checkpoint.name
            binding.tvLocation.text = checkpoint.location
            binding.tvVehicleNumber.text = checkpoint.vehicleNumber
            // Only status 1 shows the vehicle number. A status of 0, 2 or any other code hides it
            // with GONE, so it takes no space.
            binding.tvVehicleNumber.visibility =
                if (checkpoint.status == 1) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                onItemClicked(this@CheckpointClickAdapter, this, checkpoint, it);
            }
        }

        /**
         * Returns a colour resource id, which ContextCompat.getColor resolves: 1 is visited, 2 is
         * upcoming and 0 is missed, while any other code, such as 3, gets the default colour.
         */
        private fun getStatusTextColor(status: Int): Int {
            return when (status) {
                1 -> R.color.colorCheckpointVisited
                2 -> R.color.colorCheckpointUpcoming
                0 -> R.color.colorCheckpointMissed
                else -> R.color.colorCheckpointDefault
            }
        }

        /**
         * Uses the same codes as the text colour, but an unknown status gets a white background.
         */
        private fun getBackgroundColor(status: Int): Int {
            return when (status) {
                1 -> R.color.colorCheckpointVisitedBackground
                2 -> R.color.colorCheckpointUpcomingBackground
                0 -> R.color.colorCheckpointMissedBackground
                else -> R.color.colorWhite
            }
        }

        /**
         * view is ignored. The position is read from the holder at click time, so it reflects the
         * row's current place, while the checkpoint is the one captured at bind.
         */
        private fun onItemClicked(
            adapter: CheckpointClickAdapter,
            holder: CheckpointClickViewHolder,
            checkpoint: JobDetailItem.Checkpoint,
            view: View?
        ) {
            adapter.listener.onCheckpointClick(holder.absoluteAdapterPosition, checkpoint)
        }

    }

    interface OnCheckpointClickListener {
        fun onCheckpointClick(
            position: Int, checkpoint: JobDetailItem.Checkpoint
        )
    }
}
