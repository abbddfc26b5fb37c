/*
 * Shows the events of a digital port detail report as cards in a list, one card per
 * DigitalPortDetailItem.Events. The base adapter inflates each card binding and calls bindItem
 * with the item and its position, and the init block registers a predicate on duration with that
 * base. bindItem fills the text fields first, then picks an On or Off look from whether onTime is
 * empty.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.DigitalPortDetailCardItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.DigitalPortDetailItem

class DigitalPortDetailAdapter(private val mContext: Context):
    BaseRecyclerAdapter<DigitalPortDetailItem.Events, DigitalPortDetailCardItemBinding>(DigitalPortDetailCardItemBinding::inflate) {

    init {
        addFilters(DigitalPortDetailHeaderText())
    }

    override fun bindItem(binding: DigitalPortDetailCardItemBinding, item: DigitalPortDetailItem.Events, position: Int) {
        binding.onTime.text = item.onTime
        // The unit string is appended after a space, so a duration of 3.5 shows as 3.5 followed by
        // the hrs resource text.
        binding.duration.text = "${item.duration} ${mContext.getString(R.string.hrs)}"
        binding.onLocation.text = item.onLocation
        binding.offTime.text = item.offTime
        binding.offLocation.text = item.offLocation
        binding.inactiveTime.text = "${item.inactiveTime} ${mContext.getString(R.string.hrs)}"
        binding.driver.text = item.driver

        // Only an exactly empty onTime selects the Off styling; any other value, even blank
        // spaces, selects On. Both branches set visibility, label colour, label background and
        // label text, so a recycled card does not keep the previous row's values for these.
        if(item.onTime == ""){
            binding.statusContainer.visibility = View.GONE
            binding.statusIcon.setImageResource(R.drawable.ic_trip_report_end)
            binding.statusLabel.setTextColor(ContextCompat.getColor(
                mContext,
                R.color.report_stoppage_count
            ))
            binding.statusLabel.setBackgroundDrawable(ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_stopagge_title_report
            ))
            binding.onLocation.text = item.onLocation
            binding.onTime.text = item.onTime
            binding.duration.text = "${item.duration} ${mContext.getString(R.string.hrs)}"
            binding.duration.setTextColor(ContextCompat.getColor(
                mContext,
                R.color.report_stoppage_count
            ))
            // The label text is a literal rather than a string resource, so it stays the same in
            // every locale.
            binding.statusLabel.text = "Off"
        }else{
            binding.statusContainer.visibility = View.VISIBLE
            binding.statusLabel.setTextColor(ContextCompat.getColor(
                mContext,
                R.color.report_start_text_color
            ))
            binding.statusLabel.setBackgroundDrawable(ContextCompat.getDrawable(
                mContext,
                R.drawable.bg_travel_start_time_report
            ))
            binding.duration.setTextColor(ContextCompat.getColor(
                mContext,
                R.color.report_start_text_color
            ))
            binding.statusLabel.text = "On"
        }
    }

    private class DigitalPortDetailHeaderText:
        FilterPredicate<DigitalPortDetailItem.Events> {
        /**
         * Hands the base adapter the duration string of each event.
         */
        override fun apply(item: DigitalPortDetailItem.Events) = item.duration
    }
}
