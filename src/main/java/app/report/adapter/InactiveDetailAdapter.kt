/*
 * Shows inactive-period records as cards in a RecyclerView, where a tap on a card opens a live map
 * in it and closes any other open card. onCardClick flips the tapped item's isExpand flag, clears
 * the flag on every other item, records the open index and rebinds the whole list. bindItem then
 * rewires each card's constraints for the collapsed or expanded look. onViewAttachedToWindow adds
 * a CardMapFragment into the open card through the activity's fragment manager. The fragment goes
 * on the back stack, so removeMapFragment can take it off again by popping.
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
import app.binding.LayInactiveDetailCardBinding
import welratec.jalsavo.models.InactiveDetailItem

class InactiveDetailAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<InactiveDetailItem, LayInactiveDetailCardBinding>(
        LayInactiveDetailCardBinding::inflate
    ) {
    /**
     * Index of the card whose map should be shown, or -1 when none; onCardClick sets it and
     * onViewAttachedToWindow compares it with holder.layoutPosition.
     */
    private var expandedPosition: Int = -1

    init {
        // Registers a provider that gives each item's inactiveNo as its text for the base
        // adapter's filters.
        addFilters(InactiveNoTitleProvider())
    }

    private fun onCardClick(view: View) {
        // The tag holds the adapter position that bindItem wrote, so it indexes items directly.
        val id = view.tag as Int
        expandedPosition = id
        // Tapping card 3 while card 1 is open sets expandedPosition to 3, collapses item 1 in this
        // loop and expands item 3 below; tapping card 3 again takes the else branch and closes it.
        items.forEachIndexed { index, inactiveDetailItem ->
            if (id != index) {
                inactiveDetailItem.isExpand = false
            }
        }
        if (!getItem(id).isExpand) {
            getItem(id).isExpand = true
        } else {
            // Closing the open card also drops its map fragment and resets expandedPosition, so no
            // map is added on the next attach.
            removeMapFragment()
            expandedPosition = -1
            getItem(id).isExpand = false
        }
        // Rebinds every card, so each card's constraints match its new isExpand flag.
        notifyDataSetChanged()
    }

    private fun removeMapFragment() {
        val supportFragmentManager = mContext.supportFragmentManager
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Popping the bottom entry inclusively empties the activity's whole back stack,
            // whatever added those entries; with no entries the pop is skipped.
            val poppedFragment = supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStackImmediate(poppedFragment.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayInactiveDetailCardBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the open card gets a map; every other card attaches unchanged.
        if (expandedPosition == holder.layoutPosition) {
            // The expanded card hosts the map fragment in a fresh container
            holder.binding.mapLayout.removeAllViews()
            val frame = FrameLayout(mContext)
            // Position plus one keeps the id non-zero, so position 0 gets container id 1; an id of
            // 0 would make add attach the fragment to no container.
            frame.id = holder.layoutPosition + 1
            holder.binding.mapLayout.addView(frame, 0)
            // Clears any earlier map fragment before adding the new one, so only the latest map
            // transaction stays on the back stack.
            removeMapFragment()
            val fragment: Fragment = CardMapFragment<InactiveDetailItem>()
            val bundle = Bundle()
            // The bound item goes to the fragment as a Serializable argument under the key "Item".
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            fragment.arguments = bundle
            val supportFragmentManager = mContext.supportFragmentManager
            // addToBackStack is what lets removeMapFragment find this fragment and pop it later.
            supportFragmentManager.beginTransaction().addToBackStack(null)
                .add(frame.id, fragment, "CardMapFragment").commit()
        }
    }

    override fun bindItem(binding: LayInactiveDetailCardBinding, item: InactiveDetailItem, position: Int) {
        // For example, inactiveNo "12" shows the R.string.inactive text, a space, then 12.
        binding.inactiveNoText.text = mContext.getString(R.string.inactive) + " " + item.inactiveNo
        binding.startDateTimeText.text = "${item.startDate} ${item.startTime}"
        binding.endDateTimeText.text = "${item.endDate} ${item.endTime}"
        binding.locationText.text = item.location
        binding.activeLocationText.text = item.activeLocation
        binding.inactiveDurationText.text = item.incativeDuration
        binding.driverText.text = item.driver

        // Collapsed: the map container is hidden and the static map image sits below the header.
        // Each branch clones the card's current constraints before applying its own, because a
        // recycled view still carries the layout of the item it showed before.
        if (!item.isExpand) {
            binding.mapImage.visibility = View.VISIBLE
            binding.mapLayout.visibility = View.GONE
            binding.mapImage.setBackgroundResource(R.drawable.ic_map_bg)
            ConstraintAnchorHelper().apply {
                clone(binding.constraintCard)
                // 10 dp, converted to pixels, is set as the pending value that consumePendingId
                // may return as a connect margin.
                setPendingId(10.dpToPx().toInt())
                // Connect with the pending margin when one is set, otherwise without a margin
                consumePendingId()?.let {
                    connect(binding.mapImage.id, ConstraintSet.TOP, binding.headerLayout.id, ConstraintSet.BOTTOM, it)
                } ?: connect(binding.mapImage.id, ConstraintSet.TOP, binding.headerLayout.id, ConstraintSet.BOTTOM)
                consumePendingId()?.let {
                    connect(binding.headerLayout.id, ConstraintSet.BOTTOM, binding.mapImage.id, ConstraintSet.TOP, it)
                } ?: connect(binding.headerLayout.id, ConstraintSet.BOTTOM, binding.mapImage.id, ConstraintSet.TOP)
            }.applyTo(binding.constraintCard)
        } else {
            // Expanded: the map container is shown under the header, and the image, now with a
            // transparent background, is pinned to the container's bottom with its top constraint
            // cleared.
            binding.mapImage.visibility = View.VISIBLE
            binding.mapLayout.visibility = View.VISIBLE
            binding.mapLayout.requestLayout()
            binding.mapImage.setBackgroundResource(R.drawable.ic_map_transprent)
            ConstraintAnchorHelper().apply {
                clone(binding.constraintCard)
                consumePendingId()?.let {
                    connect(binding.headerLayout.id, ConstraintSet.BOTTOM, binding.mapLayout.id, ConstraintSet.TOP, it)
                } ?: connect(binding.headerLayout.id, ConstraintSet.BOTTOM, binding.mapLayout.id, ConstraintSet.TOP)
                consumePendingId()?.let {
                    connect(binding.mapImage.id, ConstraintSet.BOTTOM, binding.mapLayout.id, ConstraintSet.BOTTOM, it)
                } ?: connect(binding.mapImage.id, ConstraintSet.BOTTOM, binding.mapLayout.id, ConstraintSet.BOTTOM)
                clear(binding.mapImage.id, ConstraintSet.TOP)
            }.applyTo(binding.constraintCard)
        }
        // onCardClick reads this stored position back to find the item.
        binding.mapImage.tag = position
        binding.mapImage.setOnClickListener { onCardClick(it) }
    }
}
