/*
 * Lists the check points of a job, each with its location, an arrival time, a halt duration and a
 * status icon. setData swaps in the caller's list and the time mode, then rebinds everything. The
 * view holder reads its row from that list by bindingAdapterPosition, not from the position given
 * to onBindViewHolder.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.JobCheckPointItemBinding
import com.welratec.manager.R
import welratec.jalsavo.models.JobCheckPointData

class JobCheckPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items:ArrayList<JobCheckPointData> = ArrayList()
    private var useEstimated:Boolean = false

    fun setData(estimated: Boolean,alData: ArrayList<JobCheckPointData>) {
        useEstimated = estimated
        // Keeps the caller's list itself, not a copy, so later changes to it show on the next
        // rebind.
        items = alData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = JobCheckPointItemBinding.inflate(inflater, parent, false)
        return JobCheckPointViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as JobCheckPointViewHolder).bind()
    }

    inner class JobCheckPointViewHolder(private val binding: JobCheckPointItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val item: JobCheckPointData = items[bindingAdapterPosition]
            binding.locationText.text = item.pointLocation
            // useEstimated picks the estimated arrival time; otherwise the actual one is used. The
            // time is appended to the ETA label.
            binding.etaText.text = itemView.context.getString(R.string.eta) + if(useEstimated) item.pointEstimatedArrivalDateTime else item.pointActualArrivalDateTime
            // The halt always shows the estimated duration, whatever useEstimated is.
            binding.haltText.text = itemView.context.getString(R.string.halt) + item.pointEstimatedHaltDuration

            // Status 1 shows the visited icon, 2 and 3 the upcoming icon. Other ids clear the
            // image.
            when (item.pointStatusId) {
                1 -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_tooltip_job_visited)
                }
                2,3 -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_tooltip_job_upcoming)
                }
                else -> {
                    // Holders are reused, so without this a row with another status would keep the
                    // icon of the row bound before it.
                    binding.statusIcon.setImageDrawable(null)
                }
            }
        }

    }

}
