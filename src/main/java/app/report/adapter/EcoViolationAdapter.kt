/*
 * Lists eco-driving violation summaries, one card per violation type, showing counts and penalties
 * in a color scheme chosen from the violation's name. The base recycler adapter inflates each card
 * and calls bindItem, and the key extractor registered in init gives it the violation name as the
 * text to filter on. Styling is picked by comparing the name with three localized resource
 * strings, so a row is recolored only when its name equals one of them exactly in the current
 * locale.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayDriverRatingViolationCardItemBinding
import welratec.jalsavo.models.EcoDrivingSummaryItem

class EcoViolationAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<EcoDrivingSummaryItem.EcoDrivingSummary.Violations, LayDriverRatingViolationCardItemBinding>(
        LayDriverRatingViolationCardItemBinding::inflate
    ) {

    init {
        addFilters(ViolationKeyExtractor())
    }

    override fun bindItem(
        binding: LayDriverRatingViolationCardItemBinding,
        item: EcoDrivingSummaryItem.EcoDrivingSummary.Violations,
        position: Int
    ) {
        binding.tvViolationName.text = item.violationName
        // Numeric fields are shown as plain template strings, with no unit or number formatting.
        binding.tvTotalViolation.text = "${item.totalViolation}"
        binding.tvTotalPenalty.text = "${item.totalPenalty}"
        binding.tvAveragePenalty.text = "${item.averagePenalty}"

        // At most one branch runs. When the name matches none of the three strings, this call
        // leaves the title background, the text colors and the penalty icon as they already were
        // on the view.
        item.violationName.apply {
            when {
                this == mContext.getString(R.string.speeding) -> {
                    // mutate() gives this view its own drawable state before tinting, so the tint
                    // is not shared with other views built from the same background drawable.
                    DrawableCompat.setTint(
                        binding.tvViolationName.background.mutate(),
                        ContextCompat.getColor(mContext, R.color.report_stoppage_title_bg_color)
                    )
                    binding.tvViolationName.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_stoppage_count
                        )
                    )
                    binding.tvViolationLabel.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_stoppage_count
                        )
                    )
                    binding.tvTotalViolation.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_stoppage_count
                        )
                    )
                    // The penalty icon goes on the label's left side only; the zeros leave the
                    // top, right and bottom drawables empty.
                    binding.tvPenaltyLabel.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_penalty_red,
                        0,
                        0,
                        0
                    )
                }

                // Harsh driving repeats the speeding branch's four steps, using the vehicle-hour
                // color for the name, label and total and the purple penalty icon.
                this == mContext.getString(R.string.harsh_driving) -> {
                    DrawableCompat.setTint(
                        binding.tvViolationName.background.mutate(),
                        ContextCompat.getColor(mContext, R.color.report_harsh_driving_title_bg_color)
                    )
                    binding.tvViolationName.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_vehicle_hour
                        )
                    )
                    binding.tvViolationLabel.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_vehicle_hour
                        )
                    )
                    binding.tvTotalViolation.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_vehicle_hour
                        )
                    )
                    binding.tvPenaltyLabel.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_penalty_purple,
                        0,
                        0,
                        0
                    )
                }

                // Idling follows the same four steps, with the idle color set and the yellow
                // penalty icon.
                this == mContext.getString(R.string.idling) -> {
                    DrawableCompat.setTint(
                        binding.tvViolationName.background.mutate(),
                        ContextCompat.getColor(mContext, R.color.bg_idle_title_name)
                    )
                    binding.tvViolationName.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_idle_time_color
                        )
                    )
                    binding.tvViolationLabel.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_idle_time_color
                        )
                    )
                    binding.tvTotalViolation.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.report_idle_time_color
                        )
                    )
                    binding.tvPenaltyLabel.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_penalty_yellow,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * Key extractor that returns the violation name, the same text the styling branches match
     * against.
     */
    class ViolationKeyExtractor :
        BaseRecyclerAdapter.FilterPredicate<EcoDrivingSummaryItem.EcoDrivingSummary.Violations> {
        override fun apply(item: EcoDrivingSummaryItem.EcoDrivingSummary.Violations): String {
            return item.violationName
        }
    }
}
