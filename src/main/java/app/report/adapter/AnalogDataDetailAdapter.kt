/*
 * Binds each analog data detail record into a card row showing time, speed and distance with their
 * units, ignition state and current value. The init block gives the base adapter's filter each
 * item's aiPortNo, and bindItem styles the ignition text by its state.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import app.ui.BaseRecyclerAdapter
import app.binding.LayAnalogDataDetailCardBinding
import welratec.jalsavo.models.AnalogDataDetailItem

class AnalogDataDetailAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<AnalogDataDetailItem, LayAnalogDataDetailCardBinding>(LayAnalogDataDetailCardBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<AnalogDataDetailItem> {
            override fun apply(item: AnalogDataDetailItem): String {
                return item.aiPortNo
            }

        })
    }

    override fun bindItem(
        binding: LayAnalogDataDetailCardBinding,
        item: AnalogDataDetailItem,
        position: Int
    ) {
        binding.tvDataTime.text = item.dataTime
        binding.tvSpeed.text = "${item.speed} ${item.speedUnit}"
        binding.tvDistance.text = "${item.distance} ${item.distanceUnit}"
        binding.tvIgn.text = item.ign
        // Any letter case of "on" counts as on, so "ON" picks the on icon and
        // report_start_text_color; every other value, "off" or an empty string included, takes the
        // else branch. The branch yields a color resource id, which is resolved to a color after
        // the if.
        val color = if (item.ign.equals("on", ignoreCase = true)) {
            binding.tvIgn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_analog_report_ignition_on, 0, 0, 0
            )
            R.color.report_start_text_color
        } else {
            binding.tvIgn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_analog_report_ignition, 0, 0, 0
            )
            R.color.report_stoppage_count
        }
        binding.tvIgn.setTextColor(ContextCompat.getColor(mContext, color))
        binding.tvCurrentVal.text = item.currentVal
    }

}
