/*
 * Shows misuse entries as cards whose detail area can expand to host a map. A click on a card's
 * arrow leaves at most one item expanded, stores its position in selectedPosition and calls
 * notifyDataSetChanged. bindItem then rewires each card's constraints for its collapsed or
 * expanded state. When the selected row's view attaches, onViewAttachedToWindow puts a fresh
 * FrameLayout in its detail container and adds a CardMapFragment there through the activity's
 * fragment manager. popMapFragment clears that back stack before a new map is added and when the
 * open card is collapsed.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.AcMisusedCardDetailsItemBinding
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.map.card.CardMapFragment
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.AcMisusedDetailItem

class AcMisusedAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<AcMisusedDetailItem, AcMisusedCardDetailsItemBinding>(
        AcMisusedCardDetailsItemBinding::inflate
    ) {
    /**
     * Adapter position of the card showing a map, or -1 when none is open; the arrow click sets it
     * and onViewAttachedToWindow reads it.
     */
    private var selectedPosition = -1

    override fun bindItem(
        binding: AcMisusedCardDetailsItemBinding,
        item: AcMisusedDetailItem,
        position: Int
    ) {
        binding.serialNumberText.text = item.no.toString()
        binding.fromTimeText.text = item.fromTime
        binding.toTimeText.text = item.toTime
        binding.locationText.text = item.location
        binding.durationText.text = item.duration

        // Cloned from constraintCard, rewired for the item's state, then applied back to the card
        // after the branch.
        val constraintSet: ConstraintAnchorHelper
        if (!item.isExpand) {
            binding.expandArrow.visibility = View.VISIBLE
            binding.detailContainer.visibility = View.GONE
            binding.expandArrow.setImageResource(R.drawable.ic_down_arrow)
            binding.expandArrow.setBackgroundResource(R.drawable.ic_map_bg)

            constraintSet = ConstraintAnchorHelper()
            constraintSet.clone(binding.constraintCard)
            // 10 dp converted to pixels becomes the gap for both connections below; the expanded
            // branch sets no margin on its own helper.
            constraintSet.margin = 10.dpToPx().toInt()
            // Connect with the configured margin when one is set, otherwise without margin
            constraintSet.margin?.let {
                constraintSet.connect(
                    binding.expandArrow.id, ConstraintSet.TOP,
                    binding.locationText.id, ConstraintSet.BOTTOM, it
                )
            } ?: constraintSet.connect(
                binding.expandArrow.id, ConstraintSet.TOP,
                binding.locationText.id, ConstraintSet.BOTTOM
            )
            // Links the location text's bottom back to the arrow's top, so the two views are
            // chained while the detail container is gone.
            constraintSet.margin?.let {
                constraintSet.connect(
                    binding.locationText.id, ConstraintSet.BOTTOM,
                    binding.expandArrow.id, ConstraintSet.TOP, it
                )
            } ?: constraintSet.connect(
                binding.locationText.id, ConstraintSet.BOTTOM,
                binding.expandArrow.id, ConstraintSet.TOP
            )
        } else {
            binding.expandArrow.visibility = View.VISIBLE
            binding.detailContainer.visibility = View.VISIBLE
            binding.detailContainer.requestLayout()
            binding.expandArrow.setImageResource(R.drawable.ic_up_arrow)
            binding.expandArrow.setBackgroundResource(R.drawable.ic_map_transprent)

            constraintSet = ConstraintAnchorHelper()
            constraintSet.clone(binding.constraintCard)
            // Expanded layout: the location text sits above the detail container, and the arrow
            // lines up with the container's bottom.
            constraintSet.margin?.let {
                constraintSet.connect(
                    binding.locationText.id, ConstraintSet.BOTTOM,
                    binding.detailContainer.id, ConstraintSet.TOP, it
                )
            } ?: constraintSet.connect(
                binding.locationText.id, ConstraintSet.BOTTOM,
                binding.detailContainer.id, ConstraintSet.TOP
            )
            constraintSet.margin?.let {
                constraintSet.connect(
                    binding.expandArrow.id, ConstraintSet.BOTTOM,
                    binding.detailContainer.id, ConstraintSet.BOTTOM, it
                )
            } ?: constraintSet.connect(
                binding.expandArrow.id, ConstraintSet.BOTTOM,
                binding.detailContainer.id, ConstraintSet.BOTTOM
            )
            // Removes any top constraint the arrow got from the cloned layout, so only its bottom
            // edge holds it.
            constraintSet.clear(binding.expandArrow.id, ConstraintSet.TOP)
        }
        constraintSet.applyTo(binding.constraintCard)

        // The listener reads the position back from this tag, which each bind overwrites when the
        // view is recycled.
        binding.expandArrow.tag = position
        binding.expandArrow.setOnClickListener { view ->
            val clickPosition = view.tag as Int
            selectedPosition = clickPosition
            // Collapses every other item, so at most one card stays expanded.
            for ((itemPosition, eventItem) in getItems().withIndex()) {
                if (clickPosition != itemPosition) eventItem.isExpand = false
            }
            // Example: clicking position 3 while it is collapsed expands it and leaves
            // selectedPosition at 3. Clicking it again pops the map, sets selectedPosition to -1
            // and collapses the item.
            if (!getItem(clickPosition).isExpand) {
                getItem(clickPosition).isExpand = true
            } else {
                popMapFragment()
                selectedPosition = -1
                getItem(clickPosition).isExpand = false
            }
            // Rebinds every row, so each card's constraints are rewired for its new state.
            notifyDataSetChanged()
        }
    }

    /**
     * Pops from the oldest back-stack entry inclusively, which removes every entry on the
     * activity's back stack, not only the map. It does nothing when the stack is empty.
     */
    private fun popMapFragment() {
        val fragmentManager = mContext.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            val first = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseRecyclerAdapter.BindingViewHolder<AcMisusedCardDetailsItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the selected row gets a map, matched by the holder's current layout position.
        if (selectedPosition == holder.layoutPosition) {
            // Emptied first so a reused view does not keep a frame from an earlier attach.
            holder.binding.detailContainer.removeAllViews()
            val newFrameLayout = FrameLayout(mContext)
            // The fragment transaction needs a view id for its container; position 3 gives id 4.
            newFrameLayout.id = holder.layoutPosition + 1
            newFrameLayout.run { holder.binding.detailContainer.addView(this, 0) }
            popMapFragment()
            // The item at this position goes to the fragment as a Serializable argument under the
            // key "Item".
            val fragment: Fragment = CardMapFragment<AcMisusedDetailItem>().apply {
                arguments = Bundle().apply {
                    putSerializable("Item", getItem(holder.layoutPosition))
                }
            }
            val fragmentManager = mContext.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Put on the back stack so that popMapFragment can remove it later.
            transaction.addToBackStack(null)
            // Reads back the id of the frame just inserted at index 0.
            val containerId = holder.binding.detailContainer.getChildAt(0).id
            transaction.add(containerId, fragment, "CardMapFragment").commit()
        }
    }
}
