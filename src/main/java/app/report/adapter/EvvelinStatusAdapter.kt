/*
 * Shows EvvelinStatusItem cards of which at most one is expanded to hold a CardMapFragment in its
 * map container. A tap on a card's background records its position in expandedPosition, sets or
 * clears the items' isExpand flags and rebinds every row. bindItem then rewires the card's
 * constraints for the expanded or collapsed layout. When the row at expandedPosition is attached
 * to the window, a fresh host frame is built, the back stack is popped and a new map fragment
 * carrying the item is added. expandedPosition and the isExpand flags are the state these steps
 * share.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.map.card.CardMapFragment
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayEvvelinStatusCardItemBinding
import welratec.jalsavo.models.EvvelinStatusItem

class EvvelinStatusAdapter(private val mContext: FragmentActivity) :
    BaseRecyclerAdapter<EvvelinStatusItem, LayEvvelinStatusCardItemBinding>(LayEvvelinStatusCardItemBinding::inflate) {
    /**
     * -1 means no card is expanded; it is compared with each attached holder's layoutPosition.
     */
    private var expandedPosition: Int = -1
    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayEvvelinStatusCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the row at expandedPosition gets a map; other rows attach with no change.
        if (expandedPosition == holder.layoutPosition) {
            // The old host is removed first, so a reattached row holds one frame, and the new
            // frame is given id layoutPosition + 1 (position 0 gives id 1).
            holder.binding.mapContainer.removeAllViews()
            val frameLayout = FrameLayout(mContext).apply {
                id = holder.layoutPosition + 1
            }
            holder.binding.mapContainer.addView(frameLayout, 0)
            // Popping the stack before the add removes any map fragment still showing in another
            // card.
            collapseDetail()

            val mFragment: Fragment = CardMapFragment<EvvelinStatusItem>()
            val fragmentTransaction = mContext.supportFragmentManager.beginTransaction()
            // The transaction goes on the back stack so that collapseDetail can remove this
            // fragment later by popping.
            fragmentTransaction.addToBackStack(null)
            val bundle = Bundle()
            // The item is passed under the key "Item", and putSerializable only accepts it because
            // EvvelinStatusItem is Serializable.
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            mFragment.arguments = bundle
            // Child 0 is the frame just inserted at index 0, so its id names the container for the
            // fragment.
            fragmentTransaction.add(
                holder.binding.mapContainer.getChildAt(0).id,
                mFragment, "CardMapFragment"
            )
                .commit()
        }
    }

    override fun bindItem(
        binding: LayEvvelinStatusCardItemBinding,
        item: EvvelinStatusItem,
        position: Int
    ) {
        // Only lock status 0 and 1 set an image here.
        when (item.lockStatus) {
            0 -> {
                binding.ivLockStatus.setImageResource(R.drawable.ic_evvelin_detail_lock)
            }
            1 -> {
                binding.ivLockStatus.setImageResource(R.drawable.ic_unlock_status)
            }
        }
        // Only "full" and "empty" set a tint. For any other value, the tint is cleared.
        when (item.batteryStatus) {
            "full" -> {
                binding.ivBatteryStatus.setColorFilter(mContext.resources.getColor(R.color.running))
            }
            "empty" -> {
                binding.ivBatteryStatus.setColorFilter(mContext.resources.getColor(R.color.report_stoppage_count))
            }
            else -> {
                binding.ivBatteryStatus.clearColorFilter()
            }
        }

        binding.tvVehicleName.text = item.vehicleName
        binding.tvDateTime.text = "${item.date} ${item.time}"
        binding.tvLocation.text = item.location
        // The percentage is followed by a space and a percent sign, so 85 shows as "85 %".
        binding.tvBatteryPercentage.text = "${item.batteryStatusPercentage} %"

        // The helper copies the card's current constraints, is edited below and then applied back
        // to the same layout.
        val helper = ConstraintAnchorHelper()
        // When expanded, the location text sits above the map container and the background's
        // bottom is pinned to the container's bottom. The background's top constraint is then
        // cleared, so only that bottom anchor places it.
        if (item.isExpand) {
            binding.cardBg.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            binding.mapContainer.requestLayout()
            binding.cardBg.setBackgroundResource(R.drawable.ic_map_transprent)
            helper.clone(binding.constraintCard)

            helper.connect(
                binding.tvLocation.id, ConstraintSet.BOTTOM, binding.mapContainer.id,
                ConstraintSet.TOP
            )

            helper.connect(
                binding.cardBg.id, ConstraintSet.BOTTOM, binding.mapContainer.id,
                ConstraintSet.BOTTOM
            )
            helper.clear(binding.cardBg.id, ConstraintSet.TOP)
            helper.applyTo(binding.constraintCard)
        } else {
            // When collapsed, the map container is GONE, the helper margin is set to 10 dp in
            // pixels, and the background and location text are joined top to bottom in both
            // directions.
            binding.cardBg.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.GONE
            binding.cardBg.setBackgroundResource(R.drawable.ic_map_bg)
            helper.clone(binding.constraintCard)
            helper.margin = 10.dpToPx().toInt()

            helper.connect(
                binding.cardBg.id, ConstraintSet.TOP,
                binding.tvLocation.id, ConstraintSet.BOTTOM
            )
            helper.connect(
                binding.tvLocation.id, ConstraintSet.BOTTOM, binding.cardBg.id,
                ConstraintSet.TOP
            )
            helper.applyTo(binding.constraintCard)
        }

        // The tag is rewritten on every bind because rows are recycled, and onCardClick reads it
        // to learn which item was tapped.
        binding.cardBg.tag = position
        binding.cardBg.setOnClickListener { onCardClick(it) }

    }

    // Expands the tapped card and collapses every other one.
    private fun onCardClick(view: View) {
        // The tag must hold an Int set in bindItem; any other value makes this cast throw.
        val pos = view.tag as Int
        expandedPosition = pos
        items.onEachIndexed { index, data ->
            if (pos != index) {
                data.isExpand = false
            }
        }
        // A tap on a collapsed card expands it. A tap on the expanded card pops its map, resets
        // expandedPosition to -1 and collapses it.
        if (!getItem(pos).isExpand) {
            getItem(pos).isExpand = true
        } else {
            collapseDetail()
            expandedPosition = -1
            getItem(pos).isExpand = false
        }
        // A full refresh rebinds every row, so each card's layout follows the flags just changed.
        notifyDataSetChanged()

    }


    // Pops the whole back stack, removing any map fragment shown in a card.
    private fun collapseDetail() {
        val fm: FragmentManager = mContext.supportFragmentManager
        // An empty stack is left as it is. Otherwise, popping inclusively from entry 0 clears
        // every entry.
        if (fm.backStackEntryCount > 0) {
            val first = fm.getBackStackEntryAt(0)
            fm.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

}
