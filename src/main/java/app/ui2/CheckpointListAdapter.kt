/*
 * Shows job checkpoints as read-only rows with no click handling. setCheckpoints swaps the list
 * and redraws it. Each recycled holder looks up its row by adapter position and sets the status
 * colours, status label, name, location and vehicle number.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckpointBinding
import com.welratec.manager.R
import java.util.ArrayList
import welratec.jalsavo.models.JobDetailItem

class CheckpointListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var checkpoints: ArrayList<JobDetailItem.Checkpoint> = ArrayList()

    /**
     * Keeps the caller's list reference, not a copy, and rebinds all rows.
     */
    fun setCheckpoints(alCheckpoint: ArrayList<JobDetailItem.Checkpoint>) {
        checkpoints = alCheckpoint
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckpointListAdapter.CheckpointViewHolder).bind()

    }

    /**
     * The second argument is the view type, which is ignored because there is only one row layout.
     * Passing attachToRoot as false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return CheckpointViewHolder(
            CheckpointBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return checkpoints.size
    }

    inner class CheckpointViewHolder(private val binding: CheckpointBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * All views are reset on each bind, so a recycled holder keeps nothing from a previous
         * checkpoint.
         */
        fun bind() {
            val checkpoint =
                checkpoints[absoluteAdapterPosition]
            // The icon tint and the status text share one colour resource, so both change together
            // with the status.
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
            // For example, a visited checkpoint (status 1) shows its vehicle number, while a
            // missed one (status 0) hides it.
            binding.tvVehicleNumber.visibility =
                if (checkpoint.status == 1) View.VISIBLE else View.GONE
        }

        /**
         * Unknown codes, such as -1, fall back to the default colour instead of failing.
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
         * The background lookup uses the same codes, and any other value gives white.
         */
        private fun getBackgroundColor(status: Int): Int {
            return when (status) {
                1 -> R.color.colorCheckpointVisitedBackground
                2 -> R.color.colorCheckpointUpcomingBackground
                0 -> R.color.colorCheckpointMissedBackground
                else -> R.color.colorWhite
            }
        }

    }
}
