/*
 * Shows route checkpoint visits as cards in a RecyclerView, where a tap on a card's map image
 * opens a live map in that card and closes any other. onCardClick updates the isExpand flags and
 * expandedPosition, then rebinds everything. bindItem fills the texts, colours the status and
 * rewires constraints for the collapsed or expanded look. onViewAttachedToWindow adds a
 * CardMapFragment to the open card's container through the activity's fragment manager.
 * removeMapFragment takes the map off by popping the back stack. Unlike the other detail adapters,
 * this one registers no filter.
 */
package app.report.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.map.card.CardMapFragment
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.RaldeViaDetailCardBinding as LayRaldeViaDetailCardItemBinding
import welratec.jalsavo.models.RaldeViaDetailItem

class RaldeViaDetailAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<RaldeViaDetailItem, LayRaldeViaDetailCardItemBinding>(
        LayRaldeViaDetailCardItemBinding::inflate
    ) {
    /**
     * Index of the card whose map should be shown, or -1 when no card is open; compared with
     * holder.layoutPosition on attach.
     */
    private var expandedPosition: Int = -1

    /**
     * Status text colours from the layout, taken from the first card bound.
     */
    private var defaultStatusColors: ColorStateList? = null

    private fun onCardClick(view: View) {
        // The tag is the position that bindItem stored on ivMap, used here as an index into items.
        val id = view.tag as Int
        expandedPosition = id
        // Every other item is collapsed. Tapping card 2 while card 0 is open closes card 0 and
        // opens card 2; tapping card 2 again reaches the else branch below.
        items.forEachIndexed { index, item ->
            if (id != index) {
                item.isExpand = false
            }
        }
        if (!getItem(id).isExpand) {
            getItem(id).isExpand = true
        } else {
            // Closing the open card removes its map fragment and resets expandedPosition, so no
            // later attach adds a map.
            removeMapFragment()
            expandedPosition = -1
            getItem(id).isExpand = false
        }
        // A full rebind makes every card re-apply the constraints for its current flag.
        notifyDataSetChanged()
    }

    private fun removeMapFragment() {
        val supportFragmentManager = mContext.supportFragmentManager
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Popping the bottom entry with POP_BACK_STACK_INCLUSIVE empties the activity's entire
            // back stack; an empty stack skips the pop.
            val poppedFragment = supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStackImmediate(poppedFragment.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayRaldeViaDetailCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the card at expandedPosition gets a map container and fragment.
        if (expandedPosition == holder.layoutPosition) {
            // The expanded card hosts the map fragment in a fresh container
            holder.binding.map.removeAllViews()
            val frame = FrameLayout(mContext)
            // The container id is position plus one, so position 0 gets 1 rather than 0, which add
            // would read as no container.
            frame.id = holder.layoutPosition + 1
            holder.binding.map.addView(frame, 0)
            // Any earlier map fragment is popped first, leaving a single map transaction on the
            // back stack.
            removeMapFragment()
            val fragment: Fragment = CardMapFragment<RaldeViaDetailItem>()
            val bundle = Bundle()
            // Passed as a Serializable argument, so RaldeViaDetailItem must be Serializable.
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            fragment.arguments = bundle
            val supportFragmentManager = mContext.supportFragmentManager
            // Adding to the back stack is what lets removeMapFragment pop this fragment later.
            supportFragmentManager.beginTransaction().addToBackStack(null)
                .add(frame.id, fragment, "CardMapFragment").commit()
        }
    }

    override fun bindItem(binding: LayRaldeViaDetailCardItemBinding, item: RaldeViaDetailItem, position: Int) {
        binding.tvCheckPointName.text = item.checkpoint
        binding.tvStatus.text = item.status
        binding.tvPlannedArrivalTime.text = item.plannedArrival
        binding.tvPlannedHaltTime.text = item.plannedHalt
        binding.tvActualArrivalTime.text = item.actualArrival
        binding.tvActualHaltTime.text = item.actualHalt
        binding.tvActualDepartureTime.text = item.actualDeparture
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvAddress.text = item.location

        // Caches the colours on the first bind and reuses them for every later card. Without this,
        // a recycled view that showed a delayed status would keep that colour for an ordinary
        // status.
        val statusColors = defaultStatusColors ?: binding.tvStatus.textColors.also { defaultStatusColors = it }
        // The match ignores case, so "early visited" also gets the title colour; any status other
        // than these two falls back to the cached colours.
        if (item.status.equals("Early Visited", true)) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.report_title_color))
        } else if (item.status.equals("Delay Visited", true)) {
            binding.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.report_idle_time_color))
        } else {
            binding.tvStatus.setTextColor(statusColors)
        }
        // Collapsed: the map container is hidden, and the static image sits below the address.
        // Each branch clones the current constraints first, since a recycled card keeps the layout
        // of its previous item.
        if (!item.isExpand) {
            binding.ivMap.visibility = View.VISIBLE
            binding.map.visibility = View.GONE
            binding.ivMap.setBackgroundResource(R.drawable.ic_map_bg)
            ConstraintAnchorHelper().apply {
                clone(binding.constraintCard)
                // 10 dp in pixels is set as the pending value that consumePendingId may hand to
                // connect as a margin.
                setPendingId(10.dpToPx().toInt())
                // Connect with the pending margin when one is set, otherwise without a margin
                consumePendingId()?.let {
                    connect(
                        binding.ivMap.id,
                        ConstraintSet.TOP,
                        binding.tvAddress.id,
                        ConstraintSet.BOTTOM,
                        it
                    )
                } ?: connect(binding.ivMap.id, ConstraintSet.TOP, binding.tvAddress.id, ConstraintSet.BOTTOM)
                consumePendingId()?.let {
                    connect(
                        binding.tvAddress.id,
                        ConstraintSet.BOTTOM,
                        binding.ivMap.id,
                        ConstraintSet.TOP,
                        it
                    )
                } ?: connect(binding.tvAddress.id, ConstraintSet.BOTTOM, binding.ivMap.id, ConstraintSet.TOP)
            }.applyTo(binding.constraintCard)
        } else {
            // Expanded: the map container sits under the address. The image, now transparent, has
            // its bottom pinned to the container's bottom and its top cleared, so it keeps its
            // click listener while the map shows.
            binding.ivMap.visibility = View.VISIBLE
            binding.map.visibility = View.VISIBLE
            binding.map.requestLayout()
            binding.ivMap.setBackgroundResource(R.drawable.ic_map_transprent)
            ConstraintAnchorHelper().apply {
                clone(binding.constraintCard)
                consumePendingId()?.let {
                    connect(
                        binding.tvAddress.id,
                        ConstraintSet.BOTTOM,
                        binding.map.id,
                        ConstraintSet.TOP,
                        it
                    )
                } ?: connect(binding.tvAddress.id, ConstraintSet.BOTTOM, binding.map.id, ConstraintSet.TOP)
                consumePendingId()?.let {
                    connect(
                        binding.ivMap.id,
                        ConstraintSet.BOTTOM,
                        binding.map.id,
                        ConstraintSet.BOTTOM,
                        it
                    )
                } ?: connect(binding.ivMap.id, ConstraintSet.BOTTOM, binding.map.id, ConstraintSet.BOTTOM)
                clear(binding.ivMap.id, ConstraintSet.TOP)
            }.applyTo(binding.constraintCard)
        }
        // onCardClick reads this position back to index the item.
        binding.ivMap.tag = position
        binding.ivMap.setOnClickListener { onCardClick(it) }
    }
}
