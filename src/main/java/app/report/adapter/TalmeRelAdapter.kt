/*
 * Binds idle-summary cards per vehicle, appending localized units to the idle counts and times,
 * and filters the list by vehicle number. When a vehicle has no idles, the max-idle detail block
 * is hidden and the summary layout is pinned to the card's bottom. Otherwise that pin is cleared
 * and the block is shown.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.TalmeRelCardItemBinding
import com.welratec.manager.R
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.TalmeRelItem

class TalmeRelAdapter(
    private val mContext: Context,
) :
    BaseRecyclerAdapter<TalmeRelItem, TalmeRelCardItemBinding>(
        TalmeRelCardItemBinding::inflate
    ) {

    init {
        addFilters(TalmeRelKeyExtractor())
    }

    override fun bindItem(
        binding: TalmeRelCardItemBinding,
        item: TalmeRelItem,
        position: Int
    ) {
        binding.tvVehicleNo.text = item.vehicleNo
        // These fields are strings, so the units are added by concatenation, and totalNoOfIdle is
        // parsed as an integer below.
        binding.tvTotalIdles.text = item.totalNoOfIdle + " " + mContext.getString(R.string.idles)
        binding.tvTotalIdleTime.text = item.totalIdleTime + " " + mContext.getString(R.string.hrs)
        binding.tvMaxIdleTime.text = item.maxIdleTime + " " + mContext.getString(R.string.hrs)
        binding.tvMaxIdleAddress.text = item.maxIdleAddress
        binding.tvMaxIdleTimeRange.text = item.maxIdleStartTime + " - " + item.maxIdleEndTime

        // toInt() throws on text that is not a whole number, such as an empty string or "2.5". For
        // example, "0" takes the hidden branch and "3" takes the shown one.
        if (item.totalNoOfIdle.toInt() == 0) {
            binding.layMaxIdleDetail.visibility = View.GONE

            val constraintSet = ConstraintAnchorHelper()
            constraintSet.clone(binding.ConstraintSummery)
            // The margin comes from the helper's pending value, seeded with 10.dpToPx(); a null
            // result connects without a margin.
            constraintSet.setPendingId(10.dpToPx().toInt())
            val bottomMargin = constraintSet.consumePendingId()
            if (bottomMargin != null) {
                constraintSet.connect(
                    binding.layTalmeRel.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    bottomMargin
                )
            } else {
                constraintSet.connect(
                    binding.layTalmeRel.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
            }
            constraintSet.applyTo(binding.ConstraintSummery)
        } else {
            val constraintSet = ConstraintAnchorHelper()
            constraintSet.clone(binding.ConstraintSummery)
            // Both branches rewrite the constraints because cards are recycled, and a zero-idle
            // card's bottom pin would otherwise carry over to a card that has idles.
            constraintSet.clear(
                binding.layTalmeRel.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding.ConstraintSummery)
            binding.layMaxIdleDetail.visibility = View.VISIBLE
        }
    }
}
