/*
 * Shows idle periods as cards, and the click handler leaves at most one of them expanded to reveal
 * a CardMapFragment for that idle item. A click records the tapped position in expandedPosition,
 * flips isExpand on the items and rebinds every row; bindItem then lays each card out as collapsed
 * or expanded from its item's isExpand. When the expanded row's view is attached to the window,
 * the adapter builds a fresh frame inside it and adds the map fragment through the activity's
 * fragment manager, first popping any earlier one off the back stack.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.map.card.CardMapFragment
import com.welratec.manager.R
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.ui.BaseRecyclerAdapter
import app.binding.LayIdleDetailsSummaryCardItemBinding
import welratec.jalsavo.models.IdleDetailItem

class IdleDetailAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<IdleDetailItem, LayIdleDetailsSummaryCardItemBinding>(
        LayIdleDetailsSummaryCardItemBinding::inflate
    ) {
    /**
     * Adapter position of the expanded card, or -1 when no card is expanded; onCardClick writes it
     * and onViewAttachedToWindow reads it.
     */
    private var expandedPosition = -1
    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayIdleDetailsSummaryCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        if (expandedPosition == holder.layoutPosition) {
            // Old frames are removed before the new one goes in, so a reattached row never holds
            // two map containers.
            holder.binding.flContainer.removeAllViews()
            val container = FrameLayout(mContext)
            // The id is position plus one so that position 0 yields id 1 rather than 0, which a
            // fragment transaction takes as no container; row 3 gets id 4.
            container.id = holder.layoutPosition + 1
            holder.binding.flContainer.addView(container, 0)

            // Popping earlier map fragments first keeps a single map on screen across rows.
            clearDetailFragment()
            val fragment: Fragment = CardMapFragment<IdleDetailItem>()
            val args = Bundle()
            args.putSerializable("Item", getItem(holder.layoutPosition))
            fragment.arguments = args
            val fragmentManager: FragmentManager = mContext.supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Adding to the back stack is what lets clearDetailFragment later remove this fragment
            // by popping.
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.add(
                holder.binding.flContainer.getChildAt(0).id,
                fragment,
                "CardMapFragment"
            ).commit()

        }
    }


    private fun clearDetailFragment() {
        val fragmentManager: FragmentManager = mContext.supportFragmentManager
        // Popping inclusively back to the first entry empties the whole back stack, removing every
        // map fragment this adapter added; with no entries nothing happens.
        if (fragmentManager.backStackEntryCount > 0) {
            val first = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Toggles the card whose position bindItem stored in the view tag. Tapping collapsed row 2
     * sets expandedPosition to 2 and marks only row 2 expanded; tapping row 2 again pops its map,
     * resets expandedPosition to -1 and collapses it. Every other item is collapsed either way.
     */
    private fun onCardClick(adapter: IdleDetailAdapter, view: View) {
        val position = view.tag as Int
        adapter.expandedPosition = position
        for ((index, item) in adapter.items.withIndex()) {
            if (position != index)
                item.isExpand = false
        }

        if (!this.getItem(position).isExpand) {
            this.getItem(position).isExpand = true
        } else {
            adapter.clearDetailFragment()
            adapter.expandedPosition = -1
            this.getItem(position).isExpand = false
        }
        // A full refresh is needed because the previously expanded row, wherever it sits in the
        // list, must rebind as collapsed.
        adapter.notifyDataSetChanged()
    }


    override fun bindItem(
        binding: LayIdleDetailsSummaryCardItemBinding,
        item: IdleDetailItem,
        position: Int
    ) {
        binding.tvIdleNo.text = "${mContext.getString(R.string.idle)} ${item.idleNo}"
        binding.tvDuration.text = item.duration
        binding.tvLocation.text = item.location
        binding.tvStartDateTime.text = item.startDate + " " + item.startTime
        binding.tvEndDateTime.text = item.endDate + " " + item.endTime

        binding.apply {
            // Each branch starts from a fresh clone of constraintCard's current constraints and
            // rewrites them, because a recycled row may still hold the other state's layout.
            if (!item.isExpand) {

                binding.cardView.visibility = View.VISIBLE
                binding.flContainer.visibility = View.GONE
                binding.cardView.setBackgroundResource(R.drawable.ic_map_bg)
                ConstraintAnchorHelper().apply {
                    clone(constraintCard)
                }.apply {
                    // 10 dp converted to pixels is handed to the helper as the pending value.
                    setPendingId(10.dpToPx().toInt())
                    // connect with the pending margin when one is set
                    getPendingId()?.let {
                        connect(
                            cardView.id,
                            ConstraintSet.TOP,
                            tvStartDateTime.id,
                            ConstraintSet.BOTTOM,
                            it
                        )
                    } ?: run {
                        connect(
                            cardView.id,
                            ConstraintSet.TOP,
                            tvStartDateTime.id,
                            ConstraintSet.BOTTOM
                        )
                    }
                    getPendingId()?.let {
                        connect(
                            tvStartDateTime.id,
                            ConstraintSet.BOTTOM,
                            cardView.id,
                            ConstraintSet.TOP,
                            it
                        )
                    } ?: run {
                        connect(
                            tvStartDateTime.id,
                            ConstraintSet.BOTTOM,
                            cardView.id,
                            ConstraintSet.TOP
                        )
                    }
                }.applyTo(constraintCard)


            } else {
                binding.cardView.visibility = View.VISIBLE

                // The frame is shown here, but the map inside it is only added in
                // onViewAttachedToWindow.
                binding.flContainer.visibility = View.VISIBLE
                binding.flContainer.requestLayout()

                binding.cardView.setBackgroundResource(R.drawable.ic_map_transprent)

                ConstraintAnchorHelper().apply {
                    clone(constraintCard)
                }.apply {
                    // The start date's bottom is tied to the frame's top and the card's bottom to
                    // the frame's bottom; clearing the card's top below leaves the card hanging
                    // from the frame's lower edge, over the map.
                    getPendingId()?.let {
                        connect(
                            binding.tvStartDateTime.id,
                            ConstraintSet.BOTTOM,
                            flContainer.id,
                            ConstraintSet.TOP,
                            it
                        )
                    } ?: run {
                        connect(
                            tvStartDateTime.id,
                            ConstraintSet.BOTTOM,
                            flContainer.id,
                            ConstraintSet.TOP
                        )
                    }
                    getPendingId()?.let {
                        connect(
                            cardView.id,
                            ConstraintSet.BOTTOM,
                            flContainer.id,
                            ConstraintSet.BOTTOM,
                            it
                        )
                    } ?: run {
                        connect(
                            cardView.id,
                            ConstraintSet.BOTTOM,
                            flContainer.id,
                            ConstraintSet.BOTTOM
                        )
                    }

                    clear(cardView.id, ConstraintSet.TOP)
                }.applyTo(constraintCard)

            }
        }
        // Tag and listener are set on every bind so a recycled card reports its current position
        // to onCardClick.
        binding.cardView.tag = position
        binding.cardView.setOnClickListener {
            onCardClick(this, it)
        }

    }
}
