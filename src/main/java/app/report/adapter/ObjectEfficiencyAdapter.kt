/*
 * Binds efficiency rows for an object: the date, the efficiency, and the working, running, idle
 * and stop times. Each time is followed by a space and the localized hours string.
 * ObjectEfficiencyDateExtractor is registered at creation, so the base adapter's filtering matches
 * on the row date.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.EfficiencyDetailCardItemBinding as LayObjectEfficiencyDetailCardItemBinding
import welratec.jalsavo.models.ObjectEfficiencyDetailItem

class ObjectEfficiencyAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<ObjectEfficiencyDetailItem, LayObjectEfficiencyDetailCardItemBinding>(
        ObjectEfficiencyInflater
    ) {

    init {
        addFilters(ObjectEfficiencyDateExtractor())

    }

    override fun bindItem(
        binding: LayObjectEfficiencyDetailCardItemBinding,
        item: ObjectEfficiencyDetailItem,
        position: Int
    ) {
        with(binding) {
            startDate.text = item.date
            // Times are shown as stored, for example a workingTime of "7.5" becomes "7.5" plus the
            // hrs string. Efficiency gets no unit.
            timeDuration.text = item.workingTime + " " + mContext.getString(R.string.hrs)
            efficiency.text = item.efficiency
            running.text = item.travelTime + " " + mContext.getString(R.string.hrs)
            idle.text = item.idleTime + " " + mContext.getString(R.string.hrs)
            stop.text = item.stopTime + " " + mContext.getString(R.string.hrs)
        }
    }


}
