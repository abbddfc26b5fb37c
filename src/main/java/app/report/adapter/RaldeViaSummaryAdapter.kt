/*
 * Binds one card per route job, showing planned and actual times, checkpoint counts, completion
 * and distance figures. The completion percentage drives a disabled SeekBar used only as a
 * progress display. The filter registered in init matches items by job name.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import app.binding.RaldeViaSummaryCardItemBinding as LayRaldeViaSummaryCardItemBinding
import welratec.jalsavo.models.RaldeViaSummaryItem

class RaldeViaSummaryAdapter(mContext: Context) :
    BaseRecyclerAdapter<RaldeViaSummaryItem, LayRaldeViaSummaryCardItemBinding>(
        LayRaldeViaSummaryCardItemBinding::inflate
    ) {

    init {
        // Items are filtered by jobName through RaldeViaSummaryTitleProvider.
        addFilters(RaldeViaSummaryTitleProvider())
    }

    override fun bindItem(binding: LayRaldeViaSummaryCardItemBinding, item: RaldeViaSummaryItem, position: Int) {
        // The driver field shows jobName, and the visited value shows totalCheckPoints, not a
        // separate visited count.
        binding.tvDriver.text = item.jobName
        binding.tvStatus.text = item.status
        binding.tvRunning.text = item.plannedStartTime
        binding.tvStop.text = item.plannedEndTime
        binding.tvActualRunning.text = item.actualStartTime
        binding.tvActualStop.text = item.actualEndTime
        binding.tvTotalValue.text = item.plannedCheckpoints.toString()
        binding.tvVisitedValue.text = item.totalCheckPoints.toString()
        binding.tvMissedValue.text = item.missedCheckpoints.toString()
        // A number sets the progress, "75" or "75.5" giving 75 and showing "75%" or "75.5%"; an
        // empty or unreadable value gives 0.
        binding.seekBar.progress = item.checkpointsCompleteStatus.toDoubleOrNull()?.toInt() ?: 0
        // The label shows the raw string with "%" added, so it can differ from the truncated bar
        // value: "75.5" shows as 75.5%.
        binding.tvCompletedPercent.text = item.checkpointsCompleteStatus + "%"
        // With distance 12.5 and distanceCompleted "40", the two views together read "12.5km -
        // 40%".
        binding.tvDistance.text = item.distance.toString() + "km" + " - "
        binding.tvDistanceCOmpleted.text = item.distanceCompleted  + "%"
        binding.tvEarlyValue.text = item.earlyVisited.toString()
        binding.tvDelayValue.text = item.delayVisited.toString()
        binding.tvOnTimeValue.text = item.onTimeVisitedPoints.toString()
        // A disabled SeekBar ignores touches, so the bar only reflects checkpointsCompleteStatus.
        binding.seekBar.isEnabled = false
    }
}
