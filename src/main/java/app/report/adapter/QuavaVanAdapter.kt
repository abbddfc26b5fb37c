/*
 * Binds one QuavaVanItem per card, pairing on and off figures. Each state gets a duration with an
 * hours suffix, a count with a times suffix and a distance with the item's own unit. Running and
 * idle hours and the driver follow. The suffixes are read through the held context on every bind.
 */
package app.report.adapter

import android.content.Context
import app.binding.LayQuavaVanCardBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.QuavaVanItem

/**
 * One card per vehicle of the AC summary report, as IgnitionSummaryAdapter shows the ignition:
 * durations in hours, counts in times; the search matches the vehicle number.
 */
class QuavaVanAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<QuavaVanItem, LayQuavaVanCardBinding>(LayQuavaVanCardBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<QuavaVanItem> {
            override fun apply(item: QuavaVanItem) = item.vehicleNo
        })
    }

    override fun bindItem(binding: LayQuavaVanCardBinding, item: QuavaVanItem, position: Int) {
        binding.vehicleNumberText.text = item.vehicleNo
        // No conversion happens here: an onDuration of 3.5 shows as 3.5 followed by the hours
        // string.
        binding.onTimeText.text = "${item.onDuration} ${mContext.getString(R.string.hrs)}"
        binding.noOfTimesText.text = "${item.onTimes} ${mContext.getString(R.string.time_s)}"
        // On and off distances both use the item's one distanceUnit.
        binding.distanceText.text = "${item.onDistance} ${item.distanceUnit}"
        binding.offTimeText.text = "${item.offDuration} ${mContext.getString(R.string.hrs)}"
        binding.noOfOffTimesText.text = "${item.offTimes} ${mContext.getString(R.string.time_s)}"
        binding.offDistanceText.text = "${item.offDistance} ${item.distanceUnit}"
        binding.runningText.text = "${item.running} ${mContext.getString(R.string.hrs)}"
        binding.idleText.text = "${item.idle} ${mContext.getString(R.string.hrs)}"
        binding.driverText.text = item.driver
    }
}
