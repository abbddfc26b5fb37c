package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.EfficiencyDetailCardItemBinding as LayObjectEfficiencyDetailCardItemBinding
import welratec.jalsavo.models.ObjectEfficiencyDetailItem

/**
 * Binds per-date efficiency cards for an object.
 */
class ObjectEfficiencyAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<ObjectEfficiencyDetailItem, LayObjectEfficiencyDetailCardItemBinding>(
        ObjectEfficiencyInflater
    ) {

    init {
        // The list filter matches rows on the date string.
        addFilters(ObjectEfficiencyDateExtractor())

    }

    override fun bindItem(
        binding: LayObjectEfficiencyDetailCardItemBinding,
        item: ObjectEfficiencyDetailItem,
        position: Int
    ) {
        with(binding) {
            tvDate.text = item.date
            // The time values are preformatted strings; only the localized hours suffix is
            // appended.
            tvValueWorking.text = item.workingTime + " " + mContext.getString(R.string.hrs)
            tvValueEfficiency.text = item.efficiency
            tvValueTravelling.text = item.travelTime + " " + mContext.getString(R.string.hrs)
            tvValueIdle.text = item.idleTime + " " + mContext.getString(R.string.hrs)
            tvValueStopTIme.text = item.stopTime + " " + mContext.getString(R.string.hrs)
        }
    }


}
