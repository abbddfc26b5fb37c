/*
 * Binds each eco-driving detail record to one card. The base adapter inflates the card binding and
 * calls bindItem for each row. bindItem copies the record's text fields into the card's views and
 * adds the localized hours label after the duration. A predicate registered at construction gives
 * the base adapter each record's dateTime as its filter text.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.DriverRatingDetailCardItemBinding as LayDriverRatingDetailCardItemBinding
import welratec.jalsavo.models.EcoDrivingDetailItem

class EcoDrivingDetailAdapter constructor(mContext: Context) :
    BaseRecyclerAdapter<EcoDrivingDetailItem.EcoDrivingDetail, LayDriverRatingDetailCardItemBinding>(
        LayDriverRatingDetailCardItemBinding::inflate
    ) {

    private val context = mContext

    init {
        // The string returned here is what the base adapter's filtering gets for each record, so
        // filtering matches on dateTime only.
        addFilters(object : BaseRecyclerAdapter.FilterPredicate<EcoDrivingDetailItem.EcoDrivingDetail> {
            override fun apply(item: EcoDrivingDetailItem.EcoDrivingDetail): String {
                return item.dateTime
            }
        })
    }

    override fun bindItem(
        viewBinding: LayDriverRatingDetailCardItemBinding,
        item: EcoDrivingDetailItem.EcoDrivingDetail,
        position: Int
    ) {

        viewBinding.tvTime.text = item.violation
        viewBinding.tvDateTime.text = item.dateTime
        viewBinding.tvLocation.text = item.location
        viewBinding.tvDuration.text = item.duration + " " + context.getString(R.string.hrs)
        viewBinding.tvPenaltyPointValue.text = item.penalty.toString()
        viewBinding.tvTypeValue.text = item.type
    }

}
