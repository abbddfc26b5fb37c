/*
 * Draws one card per vehicle with its axle and tire totals, a main axle panel and up to five sub
 * axle panels, each holding four tire icons. bindItem first hides every panel and resets every
 * icon to the not-attached image, because rows are recycled. It then sorts the axle list by axle
 * number and walks it. Axle 1 goes to the main panel, and the axle whose number equals the list
 * size goes to the fifth sub panel. Axles 2 to 5 go to sub panels 1 to 4. Small extension helpers
 * set each icon's state and take the drawable from the base adapter's context.
 */
package app.report.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.extensions.setVisible
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.VehicleTierAllocationSummaryCardItemBinding as LayVehicleTierAllocationSummaryCardItemBinding
import app.binding.PanelSubAxleBinding
import welratec.jalsavo.models.VehicleTireAllocationTireSummaryModel

class TireAllocationAdapter(mContext: Context) :
    BaseRecyclerAdapter<VehicleTireAllocationTireSummaryModel, LayVehicleTierAllocationSummaryCardItemBinding>(LayVehicleTierAllocationSummaryCardItemBinding::inflate) {

    init {
        // The base adapter's filter matches rows on the vehicle text.
        addFilters(object : FilterPredicate<VehicleTireAllocationTireSummaryModel> { override fun apply(item: VehicleTireAllocationTireSummaryModel) = item.vehicle })
    }

    /**
     * Only resets the tire images of all five sub panels; their visibility is decided later by
     * bindItem and bindSubAxle.
     */
    private fun bindSubAxles(binding: LayVehicleTierAllocationSummaryCardItemBinding) {
        binding.panelSubAxle1.resetSubAxleTiers()
        binding.panelSubAxle2.resetSubAxleTiers()
        binding.panelSubAxle3.resetSubAxleTiers()
        binding.panelSubAxle4.resetSubAxleTiers()
        binding.panelSubAxle5.resetSubAxleTiers()
    }

    /**
     * Changes the image alone; visibility is left as it was.
     */
    private fun PanelSubAxleBinding.resetSubAxleTiers() {
        ivBottomTierFirst.setTierNotAttached()
        ivBottomTierSecond.setTierNotAttached()
        ivTopTierFirst.setTierNotAttached()
        ivTopTierSecond.setTierNotAttached()
    }

    /**
     * Shows the panel and all four icons, then makes the first top and first bottom icons
     * INVISIBLE when supportTiers is 2 or less, which keeps their layout space. Each wheel then
     * marks its slot; positions outside 1 to 4 are ignored.
     */
    private fun PanelSubAxleBinding.bindSubAxle(allocatedWheels: VehicleTireAllocationTireSummaryModel.AllocatedWheels) {
        root.isVisible = true
        ivTopTierFirst.isVisible = true
        ivTopTierSecond.isVisible = true
        ivBottomTierFirst.isVisible = true
        ivBottomTierSecond.isVisible = true

        if (allocatedWheels.supportTiers <= 2) {
            ivTopTierFirst.visibility = View.INVISIBLE
            ivBottomTierFirst.visibility = View.INVISIBLE
        }

        // Wheel positions: 1 and 2 are the bottom row, 3 and 4 the top row
        for (wheel in allocatedWheels.wheels) {
            when (wheel.wheelPositionInAxel) {
                1 -> ivBottomTierFirst.setTierAttached()
                2 -> ivBottomTierSecond.setTierAttached()
                // Positions 3 and 4 are crossed on the top row: 3 marks the second icon and 4
                // marks the first.
                3 -> ivTopTierSecond.setTierAttached()
                4 -> ivTopTierFirst.setTierAttached()
            }
        }
    }

    /**
     * Setting VISIBLE here overrides the INVISIBLE from the supportTiers check. A two-tire axle
     * with a wheel at position 1 therefore still shows ivBottomTierFirst as attached.
     */
    private fun AppCompatImageView.setTierAttached() {
        visibility = View.VISIBLE
        this.setImageDrawable(
            ContextCompat.getDrawable(
                this@TireAllocationAdapter.getContext(),
                R.drawable.ic_tier_attach
            )
        )
    }

    /**
     * Unlike setTierAttached, this leaves visibility untouched, so hidden slots stay hidden after
     * a reset.
     */
    private fun AppCompatImageView.setTierNotAttached() {

        this.setImageDrawable(
            ContextCompat.getDrawable(
                this@TireAllocationAdapter.getContext(),
                R.drawable.ic_tier_not_attach
            )
        )
    }

    private fun resetMainAxleTiers(binding: LayVehicleTierAllocationSummaryCardItemBinding) {
        binding.panelMainAxle.ivTopTierFirst.setTierNotAttached()
        binding.panelMainAxle.ivTopTierSecond.setTierNotAttached()
        binding.panelMainAxle.ivBottomTierFirst.setTierNotAttached()
        binding.panelMainAxle.ivBottomTierSecond.setTierNotAttached()
    }

    /**
     * The hide-and-reset steps must run before the loop, because the loop only turns panels on and
     * only marks icons attached.
     */
    override fun bindItem(binding: LayVehicleTierAllocationSummaryCardItemBinding, item: VehicleTireAllocationTireSummaryModel, i: Int) {
        binding.tvVehicleNumber.text = item.vehicle
        binding.tvAxelValue.text = item.totalAxles.toString()
        binding.tvTyresValue.text = item.totalTires.toString()
        binding.panelMainAxle.root.isVisible = false
        binding.panelSubAxle1.root.isVisible = false
        binding.panelSubAxle2.root.isVisible = false
        binding.panelSubAxle3.root.isVisible = false
        binding.panelSubAxle4.root.isVisible = false
        binding.panelSubAxle5.root.isVisible = false
        resetMainAxleTiers(binding)
        bindSubAxles(binding)
        val allocatedWheels = item.allocatedWheels
        // sortWith sorts the item's own list in place, so the model keeps the sorted order after
        // binding.
        if (allocatedWheels.size > 1) {
            allocatedWheels.sortWith(AxleNumberComparator())
        }
        // The no-data panel shows only when the vehicle has no allocated axles.
        binding.panelNoData.root.setVisible(item.allocatedWheels.size <= 0)
        for (allocatedWheel in item.allocatedWheels) {
            // Every entry numbered 1 draws into the same main panel, so duplicate entries add
            // their attached marks together.
            if (allocatedWheel.axlesNumber == 1) {
                binding.panelMainAxle.root.isVisible = true
                binding.panelMainAxle.ivTopTierFirst.visibility = View.VISIBLE
                binding.panelMainAxle.ivTopTierSecond.visibility = View.VISIBLE
                binding.panelMainAxle.ivBottomTierFirst.visibility = View.VISIBLE
                binding.panelMainAxle.ivBottomTierSecond.visibility = View.VISIBLE
                // This applies the same two-tire rule as bindSubAxle, written out inline for the
                // main panel.
                if (allocatedWheel.supportTiers <= 2) {
                    binding.panelMainAxle.ivTopTierFirst.visibility = View.INVISIBLE
                    binding.panelMainAxle.ivBottomTierFirst.visibility = View.INVISIBLE
                }
                for (wheel in allocatedWheel.wheels) {
                    when (wheel.wheelPositionInAxel) {
                        1 -> binding.panelMainAxle.ivBottomTierFirst.setTierAttached()
                        2 -> binding.panelMainAxle.ivBottomTierSecond.setTierAttached()
                        3 -> binding.panelMainAxle.ivTopTierSecond.setTierAttached()
                        4 -> binding.panelMainAxle.ivTopTierFirst.setTierAttached()
                    }
                }
            } else {
                // The last axle is always drawn in the final sub axle panel
                val panelSubAxleBinding: PanelSubAxleBinding? =
                    if (allocatedWheel.axlesNumber == item.allocatedWheels.size) {
                        // Only sub panel 5 has its divider hidden here.
                        binding.panelSubAxle5.viewDivider.visibility = View.GONE
                        binding.panelSubAxle5
                    } else {
                        when (allocatedWheel.axlesNumber) {
                            2 -> binding.panelSubAxle1
                            3 -> binding.panelSubAxle2
                            4 -> binding.panelSubAxle3
                            5 -> binding.panelSubAxle4
                            else -> null
                        }
                    }
                panelSubAxleBinding?.bindSubAxle(allocatedWheel)
            }
        }
    }

    /**
     * Orders entries by ascending axlesNumber. The casts assume every element is an
     * AllocatedWheels, whatever T is declared as.
     */
    class AxleNumberComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o1 as VehicleTireAllocationTireSummaryModel.AllocatedWheels).axlesNumber,
                (o2 as VehicleTireAllocationTireSummaryModel.AllocatedWheels).axlesNumber
            )
        }
    }
}
