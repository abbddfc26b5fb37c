/*
 * Renders one travel-and-stop summary card per vehicle. bindItem runs the running, stop, idle and
 * inactive durations through parseDuration. It turns each result into its share of their sum for
 * four progress bars, and shows the raw duration strings with the hours label beside them. Speeds
 * and distance with its unit are shown too. Failures are caught inside parseDuration, so an
 * unreadable duration counts as zero. The base adapter filters by vehicleNumber.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.TravelSummaryCardBinding as LayTravelSummaryCardItemBinding
import welratec.jalsavo.models.TravelAndStopSummaryItem

class TravelAndStopSummaryAdapter(
    mContext: Context
) : BaseRecyclerAdapter<TravelAndStopSummaryItem, LayTravelSummaryCardItemBinding>(LayTravelSummaryCardItemBinding::inflate) {

    private val context = mContext

    init {
        addFilters(object : BaseRecyclerAdapter.FilterPredicate<TravelAndStopSummaryItem> {
            override fun apply(item: TravelAndStopSummaryItem): String {
                return item.vehicleNumber
            }
        })
    }

    // Adds hours * 60 + minutes once per ':'-separated part; only the ratios between durations are used.
    private fun parseDuration(duration: String): Float {
        // Example: "02:30" splits into two parts and each part adds 2 * 60 + 30, giving 300. A
        // value with no ':' throws at parts[1] on the first pass, is caught, and yields 0.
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
        viewBinding: LayTravelSummaryCardItemBinding,
        item: TravelAndStopSummaryItem,
        position: Int
    ) {
        val runningTotal = parseDuration(item.runningtime)
        val stopTotal = parseDuration(item.stoptime)
        val idleTotal = parseDuration(item.ideltime)
        val inactiveTotal = parseDuration(item.inactivetime)

        // Example with two-part values "02:00", "01:00", "00:30" and "00:00": these give 240, 120,
        // 60 and 0, summing to 420, so the bars read 57, 28, 14 and 0. toInt truncates, so the
        // four can total under 100. If all four are 0, each ratio is NaN and toInt turns it into
        // 0.
        val totalDuration = runningTotal + stopTotal + idleTotal + inactiveTotal
        viewBinding.progressbarRunning.progress = (runningTotal / totalDuration * 100).toInt()
        viewBinding.progressbarStop.progress = (stopTotal / totalDuration * 100).toInt()
        viewBinding.progressbarIdle.progress = (idleTotal / totalDuration * 100).toInt()
        viewBinding.progressbarInactive.progress = (inactiveTotal / totalDuration * 100).toInt()

        // Each bar gets its own drawable on every bind; the drawables are fetched through
        // getContext() rather than the stored context.
        viewBinding.progressbarRunning.progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_running)
        viewBinding.progressbarStop.progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_stop)
        viewBinding.progressbarIdle.progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_idle)
        viewBinding.progressbarInactive.progressDrawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_travel_summary_card_detail_inactive)

        viewBinding.tvVehicleNo.text = item.vehicleNumber
        viewBinding.tvDriverName.text = item.driverName
        viewBinding.tvRunningDuration.text = item.runningtime + ' ' + context.getString(R.string.hrs)
        viewBinding.tvStopDuration.text = item.stoptime + ' ' + context.getString(R.string.hrs)
        viewBinding.tvIdleDuration.text = item.ideltime + ' ' + context.getString(R.string.hrs)
        viewBinding.tvInactiveDuration.text = item.inactivetime + ' ' + context.getString(R.string.hrs)


        viewBinding.tvAvgSpeedValue.text = item.avgspeed
        viewBinding.tvMaxSpeedValue.text = item.maxspeed
        viewBinding.tvTotalTravelDistanceValue.text = item.runningdistance.toString()
        viewBinding.tvTotalTravelDistanceLabel.text = item.distanceUnit

    }
}
