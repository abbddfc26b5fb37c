/*
 * Binds each AlertDetailCardItem into an alert card showing comment, location, date and time, an
 * optional duration, the driver and email and SMS status icons. It also registers
 * LocationExtractor, which returns an item's location, with the base adapter's filters when the
 * adapter is built.
 */
package app.report.adapter

import android.content.Context
import androidx.core.view.isVisible
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.ObjectAlertDetailBinding as LayObjectAlertDetailBinding
import welratec.jalsavo.models.AlertDetailCardItem

class AlertDetailAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<AlertDetailCardItem, LayObjectAlertDetailBinding>(LayObjectAlertDetailBinding::inflate) {

    class LocationExtractor : FilterPredicate<AlertDetailCardItem> {
        override fun apply(item: AlertDetailCardItem) = item.location
    }

    override fun bindItem(
        binding: LayObjectAlertDetailBinding,
        item: AlertDetailCardItem,
        position: Int
    ) {

        binding.tvComment.setText(item.comment)
        binding.tvLocation.setText(item.location)
        binding.tvDateTime.text = "${item.date} ${item.time}"
        // The duration value and its label share one test: an empty totalDuration hides both, and
        // any other string shows both and fills them.
        binding.tvDuration.isVisible = item.totalDuration !=""
        binding.tvDurationLabel.isVisible = item.totalDuration !=""
        if(item.totalDuration !="")
        {
            binding.tvDuration.text = item.totalDuration
            binding.tvDurationLabel.setText(mContext.getString(R.string.hrs))
        }
        // A driver name that is empty or only whitespace shows as "--".
        binding.tvDriverName.setText(if(item.driver.isBlank()) "--" else item.driver)
        // The email and SMS flags each pick a tick or a cross, and both branches set an image, so
        // a recycled row always gets the icon for its own item.
        if(item.email)
        {
            binding.ivEmailStatus.setBackgroundResource(R.drawable.ic_driver_alert_tick)
        }else{
            binding.ivEmailStatus.setBackgroundResource(R.drawable.ic_driver_alert_cross)
        }
        if(item.sms)
        {
            binding.ivSmsStatus.setBackgroundResource(R.drawable.ic_driver_alert_tick)
        }else{
            binding.ivSmsStatus.setBackgroundResource(R.drawable.ic_driver_alert_cross)
        }

    }

    init {
        // The extractor is added once per adapter, in the init block, which runs after the base
        // constructor.
        addFilters(LocationExtractor())
    }
}
