/*
 * Shows one card per job with its name, its counts of jobs completed without issue, completed with
 * issue and failed, and the total. The base adapter filters these cards by jobName.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import app.binding.LayJobSummaryCardItemBinding
import welratec.jalsavo.models.JobSummaryItem

class JobSummaryAdapter constructor(mContext: Context) :
    BaseRecyclerAdapter<JobSummaryItem, LayJobSummaryCardItemBinding>(LayJobSummaryCardItemBinding::inflate) {

    init {
        addFilters(object : BaseRecyclerAdapter.FilterPredicate<JobSummaryItem> {
            override fun apply(item: JobSummaryItem): String {
                return item.jobName
            }
        })
    }

    override fun bindItem(
        viewBinding: LayJobSummaryCardItemBinding,
        item: JobSummaryItem,
        position: Int
    ) {
        viewBinding.jobName.text = item.jobName
        viewBinding.completedWithoutIssue.text = item.completedWithoutIssue.toString()
        viewBinding.failed.text = item.failed.toString()
        viewBinding.completedWithIssue.text = item.completedWithIssue.toString()
        // totalJobs is assigned as it is while the other counts go through toString, so it already
        // holds display text.
        viewBinding.totalJobs.text = item.totalJobs
    }
}
