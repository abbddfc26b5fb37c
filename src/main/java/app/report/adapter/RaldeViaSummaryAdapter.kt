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
        addFilters(RaldeViaSummaryTitleProvider())
    }

    override fun bindItem(binding: LayRaldeViaSummaryCardItemBinding, item: RaldeViaSummaryItem, position: Int) {
        binding.driverText.text = item.jobName
        binding.statusText.text = item.status
        binding.runningText.text = item.plannedStartTime
        binding.stopText.text = item.plannedEndTime
        binding.actualRunningText.text = item.actualStartTime
        binding.actualStopText.text = item.actualEndTime
        binding.totalValueText.text = item.plannedCheckpoints.toString()
        binding.visitedValueText.text = item.totalCheckPoints.toString()
        binding.missedValueText.text = item.missedCheckpoints.toString()
        // toInt() throws NumberFormatException unless the percentage is whole-number text. For
        // example, "75" sets progress 75 and shows "75%".
        binding.seekBar.progress = item.checkpointsCompleteStatus.toInt()
        binding.completedPercentText.text = item.checkpointsCompleteStatus + "%"
        // A distance of "12" shows as "12km - ", followed by the completed percentage in the next
        // view.
        binding.distanceText.text = item.distance + "km" + " - "
        binding.distanceCompletedText.text = item.distanceCompleted  + "%"
        binding.earlyValueText.text = item.earlyVisited.toString()
        binding.delayValueText.text = item.delayVisited.toString()
        binding.onTimeValueText.text = item.onTimeVisitedPoints.toString()
        // Disabled so the bar only shows progress and cannot be dragged.
        binding.seekBar.isEnabled = false
    }
}
