/*
 * Lists job tracking entries, drawing position 0 with a header layout and the rest with an item
 * layout; both show the job name, status and checkpoint counts. allJobs holds the full set and
 * filteredJobs holds what is shown. setJobs and clearJobs change these under the adapter's lock.
 * The Filter reads a locked snapshot of allJobs and then replaces filteredJobs with the matches.
 * Row clicks pass the clicked position and job to onItemClick.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.JobHeaderItemBinding
import app.binding.JobItemBinding
import app.map.AppHelper
import com.welratec.manager.R
import java.util.Locale
import welratec.jalsavo.extra.JobStatus
import welratec.jalsavo.models.JobTrackingModel

class JobTrackingAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable {

    /**
     * Holds the rows currently shown; after setJobs it is the same list object as allJobs until a
     * non-empty filter replaces it.
     */
    private var filteredJobs = arrayListOf<JobTrackingModel>()
    private var allJobs = arrayListOf<JobTrackingModel>()

    var onItemClick: ((position: Int, model: JobTrackingModel) -> Unit)? = null

    /**
     * Stores the passed list without copying, so later changes the caller makes show up here; it
     * locks on the adapter, as the filter's snapshot does.
     */
    @Synchronized
    fun setJobs(alJob: ArrayList<JobTrackingModel>) {
        this.filteredJobs = alJob
        this.allJobs = alJob
        notifyDataSetChanged()
    }

    /**
     * Clears in place, which also empties the list the caller passed to setJobs while that list is
     * still shared.
     */
    @Synchronized
    fun clearJobs() {
        this.filteredJobs.clear()
        this.allJobs.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live shown list, not a copy, so it reflects the last published filter.
     */
    fun getJobs(): ArrayList<JobTrackingModel> = this.filteredJobs


    override fun getItemCount(): Int = filteredJobs.size

    // The first row uses the header layout, all others the item layout
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            ITEM_VIEW_TYPE_HEADER
        else
            ITEM_VIEW_TYPE_ITEM

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.getItemViewType() == ITEM_VIEW_TYPE_HEADER) {
            (holder as JobHeaderViewHolder).bind()
        } else {
            (holder as JobItemViewHolder).bind()
        }
    }

    inner class JobItemViewHolder(private val binding: JobItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val model = filteredJobs[bindingAdapterPosition]
            binding.root.setOnClickListener {
                // The position is read at click time, not bind time, so it matches the row's
                // current place in the list.
                onItemClick?.invoke(bindingAdapterPosition, filteredJobs[bindingAdapterPosition])
            }
            binding.jobName.text = model.jobName
            binding.jobStatus.text =
                getStatusText(status = AppHelper.utils.getStatusName(model.status))
            binding.totalCount.text = model.totalCheckpoint.toString()
            binding.missedCount.text = model.missedCheckpoint.toString()
            binding.upcomingCount.text = model.upcomingCheckpoint.toString()
            binding.visitedCount.text = model.visitedCheckpoint.toString()

            binding.jobStatusIcon.setImageResource(
                getStatusIcon(
                    status = AppHelper.utils.getStatusName(
                        model.status
                    )
                )
            )
        }
    }

    inner class JobHeaderViewHolder(private val binding: JobHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The header also reads filteredJobs at its own position, so the first job is shown in
            // the header layout rather than skipped.
            val model = filteredJobs[bindingAdapterPosition]
            binding.root.setOnClickListener {
                onItemClick?.invoke(bindingAdapterPosition, filteredJobs[bindingAdapterPosition])
            }
            binding.tvJobName.text = model.jobName
            binding.tvJobStatus.text =
                getStatusText(status = AppHelper.utils.getStatusName(model.status))
            binding.tvTotal.text = model.totalCheckpoint.toString()
            binding.tvMissed.text = model.missedCheckpoint.toString()
            binding.tvUpcoming.text = model.upcomingCheckpoint.toString()
            binding.tvVisited.text = model.visitedCheckpoint.toString()

            binding.ivJobStatus.setImageResource(
                getStatusIcon(
                    status = AppHelper.utils.getStatusName(
                        model.status
                    )
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_HEADER) {
            val binding = JobHeaderItemBinding.inflate(LayoutInflater.from(context), parent, false)
            JobHeaderViewHolder(binding)
        } else {
            val binding = JobItemBinding.inflate(LayoutInflater.from(context), parent, false)
            JobItemViewHolder(binding)
        }
    }

    /**
     * Any value that matches no JobStatus name shows the total text.
     */
    fun getStatusText(status: String): String {
        return when (status) {
            JobStatus.FAILED.toString() -> context.getString(R.string.failed)
            JobStatus.COMPLETED.toString() -> context.getString(R.string.completed)
            JobStatus.IN_PROGRESS.toString() -> context.getString(R.string.inprocess)
            JobStatus.UPCOMING.toString() -> context.getString(R.string.upcoming)
            else -> context.getString(R.string.total)
        }
    }

    /**
     * Unknown statuses share the in-progress icon.
     */
    fun getStatusIcon(status: String): Int {
        return when (status) {
            JobStatus.FAILED.toString() -> R.drawable.ic_failed_job
            JobStatus.COMPLETED.toString() -> R.drawable.ic_visited_job
            JobStatus.IN_PROGRESS.toString() -> R.drawable.ic_running_job
            JobStatus.UPCOMING.toString() -> R.drawable.ic_upcoming_job
            else -> R.drawable.ic_running_job
        }
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Android runs this off the main thread, which is why allJobs is copied under the
             * adapter lock before it is read.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                lastConstraint = charSequence.toString()
                val filterResults = FilterResults()
                if (charSequence.isNotEmpty()){
                    // Matching is a case-insensitive substring test in the default locale, so
                    // "pump" keeps a job named "Water Pump 2".
                    val string = charSequence.toString().toLowerCase(Locale.getDefault())
                    val jobs = synchronized(this@JobTrackingAdapter) { ArrayList(allJobs) }
                    val size: Int = jobs.size
                    val arrayList: ArrayList<JobTrackingModel> = ArrayList()
                    // Visits each index from 0 to size - 1 once; the size check guards the first
                    // read on an empty snapshot.
                    if (size > 0) {
                        var i = 0
                        while (true) {
                            val next = i + 1
                           val name = jobs[i].jobName.toLowerCase(Locale.getDefault())
                            if (name.contains(string)) {
                                arrayList.add(jobs[i])
                            }
                            if (next >= size) {
                                break
                            }
                            i = next
                        }
                    }
                    filterResults.count = arrayList.size
                    filterResults.values = arrayList
                }else{
                    // An empty query returns allJobs itself, so after publishing, filteredJobs and
                    // allJobs are the same list again.
                    filterResults.count = allJobs.size
                    filterResults.values = allJobs
                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Runs on the main thread and takes whatever list performFiltering put in values.
                this@JobTrackingAdapter.filteredJobs = filterResults?.values as ArrayList<JobTrackingModel>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Holds the last query passed to the filter, including an empty one; it is set before matching
     * starts.
     */
    var lastConstraint: String = ""

    companion object {
        /**
         * Public so callers can tell the header row apart; the two view-type values only need to
         * differ.
         */
        const val ITEM_VIEW_TYPE_HEADER = 2
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }
}
