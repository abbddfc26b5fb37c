/*
 * Binds one travel detail record to a card. Like the summary card, it turns four duration strings
 * into proportional progress bars. It also splits the ignition on and off values into date and
 * time views, and shows the distance with its unit and the average and maximum speed with the
 * speed unit. Duration parse errors are caught inside parseDuration, which counts that duration as
 * zero. No filter predicate is registered in this adapter.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.TravelSummaryCardDetailsBinding as LayTravelSummaryCardDetailsItemBinding
import welratec.jalsavo.models.TravelDetailItem

class TravelDetailAdapter(
    mContext: Context
) : BaseRecyclerAdapter<TravelDetailItem, LayTravelSummaryCardDetailsItemBinding>(LayTravelSummaryCardDetailsItemBinding::inflate) {

    private val context = mContext

    // Adds hours * 60 + minutes once per ':'-separated part; only the ratios between durations are used.
    private fun parseDuration(duration: String): Float {
        // Same parsing as the summary adapter: "1:15" adds 75 per part for 150, and "1:2:3" adds
        // 62 three times for 186.
        var totalDuration = 0f
        try {
            val parts = duration.split(":")
            parts.forEachIndexed { index, value ->
                totalDuration += parts[0].toFloat() * 60 + parts[1].toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalDuration
    }

    override fun bindItem(
        viewBinding: LayTravelSummaryCardDetailsItemBinding,
        item: TravelDetailItem,
        position: Int
    ) {

        val runningTotal = parseDuration(item.runningtime)
        val stopTotal = parseDuration(item.stoptime)
        val idleTotal = parseDuration(item.ideltime)
        val inactiveTotal = parseDuration(item.inactivetime)

        // Each bar is its truncated percentage of the sum. When all four durations total 0, every
        // 0/0 ratio is NaN, and toInt sets every bar to 0.
        val totalDuration = runningTotal + stopTotal + idleTotal + inactiveTotal
        viewBinding.progressRunning.progress = (runningTotal / totalDuration * 100).toInt()
        viewBinding.progressStop.progress = (stopTotal / totalDuration * 100).toInt()
        viewBinding.progressIdle.progress = (idleTotal / totalDuration * 100).toInt()
        viewBinding.progressInactive.progress = (inactiveTotal / totalDuration * 100).toInt()

        viewBinding.progressRunning.progressDrawable =
            ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_running)
        viewBinding.progressStop.progressDrawable =
            ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_stop)
        viewBinding.progressIdle.progressDrawable =
            ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_idle)
        viewBinding.progressInactive.progressDrawable =
            ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_inactive)

        viewBinding.driverName.text = item.driver
        try {
            // limit = 2 keeps everything after the first space as the time, so "<date> <time>
            // <zone>" gives "<date>" and "<time> <zone>". A value with no space puts the whole
            // string in both views, and an empty value leaves both empty.
            val dateTimeStart = item.ignitionOn.split(" ", limit = 2)
            val date = dateTimeStart.firstOrNull() ?: ""
            val time = dateTimeStart.lastOrNull() ?: ""
            viewBinding.startDate.text = date
            viewBinding.startTime.text = time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // ignitionOff follows the same splitting rule to fill the end date and end time views.
            val dateTimeEnd = item.ignitionOff.split(" ", limit = 2)
            val date = dateTimeEnd.firstOrNull() ?: ""
            val time = dateTimeEnd.lastOrNull() ?: ""
            viewBinding.endDate.text = date
            viewBinding.endTime.text = time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewBinding.travelDistanceValue.text = item.getRunningdistance().toString()
        viewBinding.totalTravelDistanceLabel.text = item.distanceUnit

        viewBinding.runningTotalDuration.text = item.runningtime + ' ' + context.getString(R.string.hrs)
        viewBinding.stopTotalDuration.text = item.stoptime + ' ' + context.getString(R.string.hrs)
        viewBinding.idleTotalDuration.text = item.ideltime + ' ' + context.getString(R.string.hrs)
        viewBinding.inactiveTotalDuration.text = item.inactivetime + ' ' + context.getString(R.string.hrs)

        // Speeds get speedUnit after a space, while the distance keeps its unit in a separate
        // label view.
        viewBinding.avgTotalSpeedValue.text = item.getAvgspeed() + ' ' + item.speedUnit
        viewBinding.maxTotalSpeedValue.text = item.getMaxspeed() + ' ' + item.speedUnit
        // Assigns driverName again, with the same value already set before the timestamps.
        viewBinding.driverName.text = item.driver


    }
}
