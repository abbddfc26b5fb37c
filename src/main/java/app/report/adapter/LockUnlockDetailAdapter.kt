/*
 * Shows lock/unlock events as cards that can each expand to reveal a map, with at most one card
 * expanded at a time. Tapping the toggle runs onItemClick, which flips isExpand on the tapped
 * item, clears it on all the others, records expandedPosition and rebinds every row. bindItem then
 * shows or hides the map container and re-anchors the toggle. When the expanded card's view
 * attaches to the window, a map fragment for that item is added into it, after earlier back stack
 * entries have been popped.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.map.card.CardMapFragment
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayLockunlockDetailsCardItemBinding
import welratec.jalsavo.models.LockUnlockDetailItem

class LockUnlockDetailAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<LockUnlockDetailItem, LayLockunlockDetailsCardItemBinding>(
        LayLockunlockDetailsCardItemBinding::inflate
    ) {

    /**
     * Position of the card whose map is open, or -1 when none is; onViewAttachedToWindow compares
     * it with each holder's layout position.
     */
    private var expandedPosition: Int = -1

    private fun onItemClick(adapter: LockUnlockDetailAdapter, v: View) {
        // The tag is the position written in bindItem, so this cast relies on bindItem having run
        // for the clicked view.
        val pos = v.tag as Int

        adapter.expandedPosition = pos
        adapter.items.forEachIndexed { index, detailItem ->
            when (pos != index) {
                true -> detailItem.isExpand = false
                else -> {}
            }
        }

        // A collapsed item expands. An already expanded one collapses: its map fragment is popped
        // and expandedPosition is reset to -1, so no view will reattach a map.
        when (adapter.getItem(pos).isExpand.not()) {
            true -> adapter.getItem(pos).isExpand = true
            else -> {
                adapter.collapseExpandedFragment()
                adapter.expandedPosition = -1
                adapter.getItem(pos).isExpand = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun collapseExpandedFragment() {
        val fm: FragmentManager = mContext.supportFragmentManager
        // Popping the first entry with POP_BACK_STACK_INCLUSIVE removes it and every entry above
        // it, which empties the activity's whole back stack, not only the map fragment. With an
        // empty stack nothing happens.
        if (fm.backStackEntryCount > 0) {
            val first: FragmentManager.BackStackEntry = fm.getBackStackEntryAt(0)
            fm.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseRecyclerAdapter.BindingViewHolder<LayLockunlockDetailsCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        if (expandedPosition == holder.layoutPosition) {
            holder.binding.mapContainer.removeAllViews()
            val frameLayout = FrameLayout(mContext)
            // The container id comes from the position, so layout position 4 gives id 5; the
            // transaction below adds the fragment into the container with that id.
            frameLayout.id = holder.layoutPosition + 1
            holder.binding.mapContainer.addView(frameLayout, 0)
            collapseExpandedFragment()
            val fragment: Fragment = CardMapFragment<LockUnlockDetailItem>()
            val bundle = Bundle()
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            fragment.arguments = bundle
            val manager = mContext.supportFragmentManager
            val transaction = manager.beginTransaction()
            // Adding the transaction to the back stack is what lets collapseExpandedFragment
            // remove this fragment later by popping.
            transaction.addToBackStack(null)
            transaction.add(
                holder.binding.mapContainer.getChildAt(0).id,
                fragment,
                "CardMapFragment"
            ).commit()
        }
    }

    override fun bindItem(
        binding: LayLockunlockDetailsCardItemBinding,
        item: LockUnlockDetailItem,
        position: Int
    ) {
        binding.tvDuration.text = "${item.duration} hrs"
        binding.tvLocation.text = item.location

        binding.tvDateTime.text = item.dateTime
        when (item.isExpand) {
            false -> {
                binding.ivMapToggle.visibility = View.VISIBLE
                binding.mapContainer.visibility = View.GONE

                binding.ivMapToggle.setImageResource(R.drawable.ic_down_arrow)
                binding.ivMapToggle.setBackgroundResource(R.drawable.ic_map_bg)

                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // A collapsed card places the toggle 10dp below the duration text and links
                    // the duration's bottom back to the toggle's top.
                    margin = 10.dpToPx().toInt()
                    // Each link uses the margin when one is set, otherwise none
                    margin?.let {
                        connect(binding.ivMapToggle.id, ConstraintSet.TOP, binding.tvDuration.id, ConstraintSet.BOTTOM, it)
                    } ?: connect(binding.ivMapToggle.id, ConstraintSet.TOP, binding.tvDuration.id, ConstraintSet.BOTTOM)
                    margin?.let {
                        connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.ivMapToggle.id, ConstraintSet.TOP, it)
                    } ?: connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.ivMapToggle.id, ConstraintSet.TOP)
                    applyTo(binding.constraintCard)
                }
            }

            true -> {
                binding.ivMapToggle.visibility = View.VISIBLE
                binding.mapContainer.visibility = View.VISIBLE
                binding.mapContainer.requestLayout()

                binding.ivMapToggle.setImageResource(R.drawable.ic_up_arrow)
                binding.ivMapToggle.setBackgroundResource(R.drawable.ic_map_transprent)

                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // margin is not assigned in this branch, so these links use whatever margin
                    // the helper starts with.
                    margin?.let {
                        connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.mapContainer.id, ConstraintSet.TOP, it)
                    } ?: connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.mapContainer.id, ConstraintSet.TOP)
                    margin?.let {
                        connect(binding.ivMapToggle.id, ConstraintSet.BOTTOM, binding.mapContainer.id, ConstraintSet.BOTTOM, it)
                    } ?: connect(binding.ivMapToggle.id, ConstraintSet.BOTTOM, binding.mapContainer.id, ConstraintSet.BOTTOM)
                    // Clearing the toggle's top link leaves it anchored only to the map
                    // container's bottom, so it sits at the lower edge of the map.
                    clear(binding.ivMapToggle.id, ConstraintSet.TOP)
                    applyTo(binding.constraintCard)
                }
            }
        }
        // The position tag is rewritten on every bind, so a recycled view reports its current row
        // to onItemClick.
        binding.ivMapToggle.tag = position
        binding.ivMapToggle.setOnClickListener { onItemClick(this, it) }
    }
}
