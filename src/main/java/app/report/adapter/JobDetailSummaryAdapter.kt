/*
 * Binds one job's detail record to a card: planned and actual times, alert and point counts,
 * distances, and a checkpoint progress bar taken from the completion text. The status label gets
 * one of three text colors and backgrounds. "Completed" and "Completed with error" each have their
 * own style, and every other status shares the third; all comparisons ignore case. The base
 * adapter filters these records by vehicle.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayJobDetailCardBinding
import welratec.jalsavo.models.JobDetailSummaryItem

class JobDetailSummaryAdapter constructor(mContext: Context) :
    BaseRecyclerAdapter<JobDetailSummaryItem, LayJobDetailCardBinding>(LayJobDetailCardBinding::inflate) {

    private val context = mContext

    init {
        addFilters(object : BaseRecyclerAdapter.FilterPredicate<JobDetailSummaryItem> {
            override fun apply(item: JobDetailSummaryItem): String {
                return item.vehicle
            }
        })
    }

    override fun bindItem(
        viewBinding: LayJobDetailCardBinding,
        item: JobDetailSummaryItem,
        position: Int
    ) {
        viewBinding.tvStatus.text = item.status
        viewBinding.jobDuration.text = item.jobDuration
        viewBinding.actualStartTime.text = item.actualStartTime
        viewBinding.actualEndTime.text = item.actualEndTime
        viewBinding.plannedStartTime.text = item.plannedStartTime
        viewBinding.plannedEndTime.text = item.plannedEndTime
        viewBinding.alerts.text = item.alerts.toString()
        viewBinding.visitedPoints.text = item.visitedPoints.toString()
        viewBinding.missedPoints.text = item.missedPoints.toString()
        // Expects a number, optionally followed by '%'. "75%" gives 75; "75.5%" gives 75; an empty
        // or unreadable value gives 0.
        viewBinding.progressBar.progress = item.checkpointsCompleteStatus.removeSuffix("%").toDoubleOrNull()?.toInt() ?: 0
        viewBinding.checkpointsComplete.text = item.checkpointsCompleteStatus
        // The planned distance gets a kilometre suffix and a trailing dash, so a jobDistance of 12
        // reads "12km - " beside the separate distanceCompleted text.
        viewBinding.jobDistance.text = item.jobDistance.toString() + "km - "
        viewBinding.distanceCompleted.text = item.distanceCompleted
        viewBinding.earlyVisitedPoints.text = item.earlyVisitedPoints.toString()
        viewBinding.delayedVisitedPoints.text = item.delayedVisitedPoints.toString()
        // visitedCount shows the same visitedPoints value as the visitedPoints view above.
        viewBinding.visitedCount.text = item.visitedPoints.toString()

        val bgDrawableId: Int
        // Only whole-string matches ignoring case pick the first two styles. "completed" takes the
        // first, while "Completed with errors" or an empty status falls to the last branch.
        if (item.status.equals("Completed", ignoreCase = true)) {
            viewBinding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorJobSummaryStatus))
            bgDrawableId = R.drawable.bg_job_summary_detail_report
        } else if (item.status.equals("Completed with error", ignoreCase = true)) {
            viewBinding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.report_idle_time_color))
            bgDrawableId = R.drawable.bg_object_summary_status_report
        } else {
            viewBinding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.report_analog_min_text_color))
            bgDrawableId = R.drawable.bg_stopagge_title_report
        }
        viewBinding.tvStatus.background = ContextCompat.getDrawable(context, bgDrawableId)

        // The bar is set disabled on every bind.
        viewBinding.progressBar.isEnabled = false

        // Padding is set after the background because assigning a drawable background can replace
        // the view's padding with the drawable's own; these values are in pixels.
        viewBinding.tvStatus.setPadding(15, 15, 15, 15)
    }
}
