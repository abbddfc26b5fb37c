/*
 * Renders one card per driver's eco-driving summary. bindItem fills in the name, the distance with
 * its unit, the running hours, the violation total and the per-category counts. The rating appears
 * both as text and on a rating bar. The listener is optional; when one is given, tapping the
 * violation text hands the record back through openViolations. The base adapter filters these
 * cards by driverName.
 */
package app.report.adapter

import android.content.Context
import app.report.ecodriving.DriverReportCallbacks as EcoDrivingSummaryListener
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayDriverRatingCardItemBinding
import welratec.jalsavo.models.EcoDrivingSummaryItem

class EcoDrivingSummaryAdapter(
    mContext: Context,
    val listener: EcoDrivingSummaryListener?
) : BaseRecyclerAdapter<EcoDrivingSummaryItem.EcoDrivingSummary, LayDriverRatingCardItemBinding>(
    LayDriverRatingCardItemBinding::inflate
) {

    private val context = mContext

    init {
        addFilters(object :
            BaseRecyclerAdapter.FilterPredicate<EcoDrivingSummaryItem.EcoDrivingSummary> {
            override fun apply(item: EcoDrivingSummaryItem.EcoDrivingSummary): String {
                return item.driverName
            }
        })
    }

    override fun bindItem(
        viewBinding: LayDriverRatingCardItemBinding,
        item: EcoDrivingSummaryItem.EcoDrivingSummary,
        position: Int
    ) {
        viewBinding.driverName.text = item.driverName
        viewBinding.distance.text = "${item.distance} ${item.distanceUnit}"
        viewBinding.running.text = item.running + " " + context.getString(R.string.hrs)
        // Reads as the total followed by the localized violations label, so a totalViolation of 3
        // shows "3 " and then that label.
        viewBinding.violation.text = "${item.totalViolation} " + context.getString(R.string.violations)
        viewBinding.speeding.text = item.noOfSpeeding.toString()
        viewBinding.harshDriving.text = item.noOfHarshDriving.toString()
        viewBinding.idling.text = item.noOfIdling.toString()
        viewBinding.rating.text = item.rating.toString()
        // RatingBar takes a Float, so the same rating is converted here while the text view above
        // uses its plain string form.
        viewBinding.ratingBar.rating = item.rating.toFloat()

        // With a null listener the tap does nothing; otherwise the listener receives
        // getItem(position) for the position this card was bound at.
        viewBinding.violation.setOnClickListener {
            listener?.openViolations(getItem(position))
        }
    }
}
