/*
 * Renders a row of status cards, each with a label, a count and colors chosen from the item's
 * status string and whether it is selected. Statuses are matched against the toString() of
 * JobStatus and VehicleStatus constants, so one adapter serves both job and vehicle summaries.
 * Tapping a card makes it the only selected item, redraws the list and then reports the tap to the
 * base adapter's click listener.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import app.binding.LayStatusBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.extra.JobStatus
import welratec.jalsavo.extra.VehicleStatus
import welratec.jalsavo.models.StatusItem

class StatusAdapter(private val mContext: Context) : BaseRecyclerAdapter<StatusItem, LayStatusBinding>(
    LayStatusBinding::inflate
) {

    /**
     * Text color: any selected card is white regardless of status. Unselected cards map per
     * status, with vehicle statuses using their ...Selected color resources, and an unmatched
     * string falls back to colorTotalSelected.
     */
    fun getSelectedColor(status: String, isSelectedItem: Boolean): Int {
        return ContextCompat.getColor(
            mContext,
            if (isSelectedItem) R.color.colorWhite
            else if (status == JobStatus.TOTAL.toString()) R.color.colorTotalText
            else if (status == JobStatus.COMPLETED.toString()) R.color.colorCompleteText
            else if (status == JobStatus.IN_PROGRESS.toString()) R.color.colorProgressText
            else if (status == JobStatus.UPCOMING.toString()) R.color.colorUpcomingText
            else if (status == JobStatus.FAILED.toString()) R.color.colorFailedText
            else if (status == VehicleStatus.ALL.toString()) R.color.colorVehicleTotalSelected
            else if (status == VehicleStatus.RUNNING.toString()) R.color.colorVehicleRunningSelected
            else if (status == VehicleStatus.IDLE.toString()) R.color.colorVehicleIdleSelected
            else if (status == VehicleStatus.INACTIVE.toString()) R.color.colorVehicleInActiveSelected
            else if (status == VehicleStatus.STOP.toString()) R.color.colorVehicleStopSelected
            else R.color.colorTotalSelected
        )
    }

    /**
     * Background color: selected cards get the ...Selected variant of the status color and
     * unselected ones get the plain color. Unmatched strings use colorTotalSelected in both cases,
     * so an unknown status looks the same selected or not.
     */
    fun getBackgroundColor(status: String, isSelectedItem: Boolean): Int {
        return ContextCompat.getColor(
            mContext,
            if (isSelectedItem) {
                when (status) {
                    JobStatus.TOTAL.toString() -> R.color.colorTotalSelected
                    JobStatus.COMPLETED.toString() -> R.color.colorCompleteSelected
                    JobStatus.IN_PROGRESS.toString() -> R.color.colorProgressSelected
                    JobStatus.UPCOMING.toString() -> R.color.colorUpcomingSelected
                    JobStatus.FAILED.toString() -> R.color.colorFailedSelected
                    VehicleStatus.ALL.toString() -> R.color.colorVehicleTotalSelected
                    VehicleStatus.RUNNING.toString() -> R.color.colorVehicleRunningSelected
                    VehicleStatus.IDLE.toString() -> R.color.colorVehicleIdleSelected
                    VehicleStatus.INACTIVE.toString() -> R.color.colorVehicleInActiveSelected
                    VehicleStatus.STOP.toString() -> R.color.colorVehicleStopSelected
                    else -> R.color.colorTotalSelected
                }
            } else when (status) {
                JobStatus.TOTAL.toString() -> R.color.colorTotal
                JobStatus.COMPLETED.toString() -> R.color.colorComplete
                JobStatus.IN_PROGRESS.toString() -> R.color.colorProgress
                JobStatus.UPCOMING.toString() -> R.color.colorUpcoming
                JobStatus.FAILED.toString() -> R.color.colorFailed
                VehicleStatus.ALL.toString() -> R.color.colorVehicleTotal
                VehicleStatus.RUNNING.toString() -> R.color.colorVehicleRunning
                VehicleStatus.IDLE.toString() -> R.color.colorVehicleIdle
                VehicleStatus.INACTIVE.toString() -> R.color.colorVehicleInActive
                VehicleStatus.STOP.toString() -> R.color.colorVehicleStop
                else -> R.color.colorTotalSelected
            }
        )
    }

    /**
     * VehicleStatus.ALL has no case of its own and, like any unknown string, is labelled with
     * R.string.total.
     */
    fun getStatusLabel(status: String): String {
        return when (status) {
            JobStatus.TOTAL.toString() -> mContext.getString(R.string.total)
            JobStatus.COMPLETED.toString() -> mContext.getString(R.string.completed)
            JobStatus.IN_PROGRESS.toString() -> mContext.getString(R.string.inprocess)
            JobStatus.UPCOMING.toString() -> mContext.getString(R.string.upcoming)
            JobStatus.FAILED.toString() -> mContext.getString(R.string.failed)
            VehicleStatus.RUNNING.toString() -> mContext.getString(R.string.running)
            VehicleStatus.STOP.toString() -> mContext.getString(R.string.stop)
            VehicleStatus.IDLE.toString() -> mContext.getString(R.string.idle)
            VehicleStatus.INACTIVE.toString() -> mContext.getString(R.string.inactive)
            else -> mContext.getString(R.string.total)
        }
    }

    /**
     * The label and the count get the same color, so both change together when selection changes.
     */
    override fun bindItem(
        binding: LayStatusBinding,
        item: StatusItem,
        position: Int
    ) {
        binding.tvStatus.text = getStatusLabel(item.status)
        binding.tvStatusCount.text = item.StatusCount.toString()
        binding.tvStatus.setTextColor(getSelectedColor(item.status, item.isSelected))
        binding.tvStatusCount.setTextColor(getSelectedColor(item.status, item.isSelected))
        binding.cardStatus.setCardBackgroundColor(getBackgroundColor(item.status, item.isSelected))

        // Single selection: every item is cleared before this one is set. Then the whole list is
        // redrawn, because the previously selected card may be anywhere.
        binding.cardStatus.setOnClickListener {
            items.forEach { it.isSelected = false }
            item.isSelected = true
            notifyDataSetChanged()
            // The listener gets the position captured at bind time and runs after the selection
            // change, so it sees this item already selected.
            getItemClickListener()?.invoke(position, item)
        }
    }
}
