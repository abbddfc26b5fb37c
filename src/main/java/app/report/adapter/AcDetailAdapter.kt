/*
 * Binds AcDetailItem cards whose map panel opens one card at a time and hosts a map fragment.
 * bindItem fills the text fields and, from each item's isExpand flag, shows or hides flMap and
 * rewires the arrow's constraints. A click on the arrow goes to toggleExpand, which updates the
 * flags, records expandedPosition and rebinds everything. When the view at expandedPosition is
 * attached, onViewAttachedToWindow empties the activity's back stack and adds a new
 * CardMapFragment into a fresh container inside flMap.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.map.card.CardMapFragment
import app.ui.BaseRecyclerAdapter
import app.ui.BaseRecyclerAdapter.BindingViewHolder
import com.welratec.manager.R
import app.binding.LayAcDetailCardBinding
import welratec.jalsavo.models.AcDetailItem

class AcDetailAdapter(mContext: AppCompatActivity) :
    BaseRecyclerAdapter<AcDetailItem, LayAcDetailCardBinding>(
        LayAcDetailCardBinding::inflate
    ) {
    private val activity: AppCompatActivity
    /**
     * Adapter position whose card should receive a map, or -1 when none; toggleExpand writes it
     * and onViewAttachedToWindow reads it.
     */
    private var expandedPosition = -1

    init {
        activity = mContext
    }

    override fun bindItem(
        binding: LayAcDetailCardBinding,
        item: AcDetailItem,
        position: Int
    ) {
        binding.tvStartTime.text = (item.startTime)
        binding.tvStartLocation.text = (item.startLocation)
        binding.tvEndTime.text = (item.endTime)
        binding.tvEndLocation.text = (item.endLocation)
        binding.tvOnDuration.text = item.onDuration + " "+activity.getString(R.string.hrs)
        binding.tvOffDuration.text = item.offDuration + " "+activity.getString(R.string.hrs)
        /**
         * Card Expandable Start
         */
        // Constraint sides: 3 = top, 4 = bottom
        val anchorHelper = ConstraintAnchorHelper()
        // Each bind sets visibility, icons and arrow links for the item's own state, because a
        // recycled card may still carry the other state's layout.
        if (item!!.isExpand) {
            binding.ivExpandMap.visibility = View.VISIBLE
            binding.flMap.visibility = View.VISIBLE
            // Asks for a new layout pass so the map panel, just made visible, is measured.
            binding.flMap.requestLayout()
            binding.ivExpandMap.setImageResource(R.drawable.ic_up_arrow)
            binding.ivExpandMap.setBackgroundResource(R.drawable.ic_map_transprent)

            // Expanded layout: tvOnDuration's bottom links to the map's top, and the arrow is
            // pinned to the map's bottom edge.
            anchorHelper.clone(binding!!.constraintCard)
            // When consumePendingId yields a value it becomes the margin; otherwise the link is
            // made without one.
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.tvOnDuration.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.TOP, margin)
            } ?: anchorHelper.connect(binding.tvOnDuration.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.TOP)
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.BOTTOM, margin)
            } ?: anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.BOTTOM)
            // Without this clear, the top link set in the collapsed branch would still tie the
            // arrow below tvOnDuration.
            anchorHelper.clear(binding.ivExpandMap.id, ConstraintSet.TOP)
        } else {
            binding.ivExpandMap.visibility = View.VISIBLE
            // GONE rather than INVISIBLE, so a collapsed card reserves no space for the map.
            binding.flMap.visibility = View.GONE
            binding.ivExpandMap.setImageResource(R.drawable.ic_down_arrow)
            binding.ivExpandMap.setBackgroundResource(R.drawable.ic_map_bg)

            // Collapsed layout: the arrow's top hangs below tvOnDuration, and tvOnDuration's
            // bottom links back to the arrow's top.
            anchorHelper.clone(binding!!.constraintCard)
            // The 10.dpToPx() pixel margin goes to the next consumePendingId call, the arrow's top
            // link.
            anchorHelper.setPendingId(10.dpToPx().toInt())
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.TOP, binding.tvOnDuration.id, ConstraintSet.BOTTOM, margin)
            } ?: anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.TOP, binding.tvOnDuration.id, ConstraintSet.BOTTOM)

            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.tvOnDuration.id, ConstraintSet.BOTTOM, binding.ivExpandMap.id, ConstraintSet.TOP, margin)
            } ?: anchorHelper.connect(binding.tvOnDuration.id, ConstraintSet.BOTTOM, binding.ivExpandMap.id, ConstraintSet.TOP)
        }

        // The constraints edited in either branch are written back to the card here.
        anchorHelper.applyTo(binding!!.constraintCard)
        // The position is stored on the arrow's tag so toggleExpand can read it; it is reset on
        // every bind because holders are reused.
        binding.ivExpandMap.tag = position
        binding.ivExpandMap.setOnClickListener(View.OnClickListener { v -> toggleExpand(v) })
    }

    /**
     * Clicking a collapsed card expands it and collapses all others; clicking the open card
     * collapses it, empties the back stack and resets expandedPosition. Example: with item 0 open,
     * a click on item 2 sets item 0 false, item 2 true and expandedPosition 2; a second click on
     * item 2 sets it false and expandedPosition -1.
     */
    private fun toggleExpand(v: View) {
        val pos = v.tag as Int
        expandedPosition = pos
        var count = 0
        // count tracks the index, so every item except the clicked one is collapsed while the
        // clicked item's flag is left for the test below.
        for (i in getItems()) {
            if (pos != count) {
                i.isExpand = false
            }
            count++
        }
        if (!getItem(pos).isExpand) {
            getItem(pos).isExpand = true
        } else {
            popFragmentStack()
            expandedPosition = -1
            getItem(pos).isExpand = false
        }

        notifyDataSetChanged()
    }

    /**
     * Popping the first entry with POP_BACK_STACK_INCLUSIVE removes it and every entry above it,
     * emptying the activity's whole back stack.
     */
    private fun popFragmentStack() {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            val first: FragmentManager.BackStackEntry =
                fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(
                first.id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayAcDetailCardBinding>) {
        super.onViewAttachedToWindow(holder)
        if (expandedPosition == holder.layoutPosition) {
            // Old views go first so the new container sits at index 0, where getChildAt(0) looks
            // below.
            holder.binding.flMap.removeAllViews()
            var mapContainer = FrameLayout(activity)
            // Container id is position plus one, e.g. position 0 gets id 1; the fragment is added
            // by this id.
            mapContainer.id = holder.layoutPosition + 1
            holder.binding.flMap.addView(mapContainer, 0)

            // Emptying the back stack first reverses the earlier add, so a map fragment from a
            // previous attach does not stay.
            popFragmentStack()
            val mapFragment = CardMapFragment<AcDetailItem>()
            var args = Bundle()

            args.putSerializable("Item", getItem(holder.layoutPosition))

            mapFragment.arguments = args

            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Added to the back stack so that popFragmentStack can later remove this fragment.
            transaction.addToBackStack(null)
            val id = holder.binding.flMap.getChildAt(0).id

            transaction.add(
                id,
                mapFragment,
                "CardMapFragment"
            ).commit()
        }
    }
}
