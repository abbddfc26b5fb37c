/*
 * Shows point-of-interest visit cards, one of which can be expanded to reveal a map for that
 * visit. Tapping the arrow runs toggleExpand, which updates each item's isExpand flag and
 * expandedPosition, then rebinds the list. bindItem then shows or hides the map container and
 * rewires the arrow's constraints from isExpand. The map is a CardMapFragment added to the
 * activity's fragment manager when the expanded row's view is attached. It goes on the back stack
 * so that removeCardFragment can pop it.
 */
package app.report.adapter

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.AddressDetailCardBinding
import app.map.card.CardMapFragment
import com.welratec.manager.R
import app.extensions.dpToPx
import app.map.ConstraintAnchorHelper
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.POIDetailItem

class PoiDetailAdapter(
    mContext: AppCompatActivity,
) : BaseRecyclerAdapter<POIDetailItem, AddressDetailCardBinding>(
    AddressDetailCardBinding::inflate
) {
    /**
     * This is kept as an AppCompatActivity rather than a plain Context because the map fragment
     * needs supportFragmentManager.
     */
    private val activity: AppCompatActivity = mContext
    /**
     * The position whose row should host the map, where -1 means no row is expanded. Only
     * toggleExpand changes it.
     */
    private var expandedPosition = -1

    override fun onViewAttachedToWindow(holder: BaseRecyclerAdapter.BindingViewHolder<AddressDetailCardBinding>) {
        super.onViewAttachedToWindow(holder)
        if (expandedPosition == holder.layoutPosition) {
            // The container is emptied first so a recycled card never holds two frames. The new
            // frame's id is the position plus one, so row 0 gets id 1 rather than 0.
            holder.binding.mapContainer.removeAllViews()
            val frameLayout = FrameLayout(activity)
            frameLayout.id = holder.layoutPosition + 1
            holder.binding.mapContainer.addView(frameLayout, 0)
            // Any fragment already on the back stack is popped before the new one is added, so the
            // map of a previously expanded row is dropped first.
            removeCardFragment()
            val fragment: Fragment = CardMapFragment<POIDetailItem>()
            val bundle = Bundle()
            // The item goes in under the key "Item" as a Serializable, which putSerializable
            // requires POIDetailItem to be.
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            fragment.arguments = bundle
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // removeCardFragment removes the map by popping this back stack entry, and a fragment
            // added without one would not be removed by that pop.
            transaction.addToBackStack(null)
            transaction.add(
                holder.binding.mapContainer.getChildAt(0)
                    .id, fragment, "CardMapFragment"
            ).commit()
        }
    }

    override fun bindItem(binding: AddressDetailCardBinding, item: POIDetailItem, position: Int) {
        binding.tvTitle.text =
            activity.getString(R.string.master_visit) + " " + item.poiNo + "-" + item.driver
        binding.tvDuration.text = item.duration
        binding.tvLocation.text = item.location
        binding.tvStartDate.text = item.startDate
        binding.tvEndDate.text = item.endDate

        val isExpand = item.isExpand
        val constraintSet = ConstraintAnchorHelper()
        // When collapsed, the map is hidden, the arrow points down, and the arrow is chained below
        // the start date.
        if (!isExpand) {
            binding.ivExpand.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.GONE
            binding.ivExpand.setImageResource(R.drawable.ic_down_arrow)
            binding.ivExpand.setBackgroundResource(R.drawable.ic_map_bg)

            constraintSet.clone(binding.constraintCard)
            // The helper's pending value is seeded with 10.dpToPx() and read by consumePendingId
            // for each margin below. When that read yields null, the connection is made without a
            // margin.
            constraintSet.setPendingId(10.dpToPx().toInt())

            val arrowMargin = constraintSet.consumePendingId()
            if (arrowMargin != null) {
                constraintSet.connect(
                    binding.ivExpand.id,
                    ConstraintSet.TOP,
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM,
                    arrowMargin
                )
            } else {
                constraintSet.connect(
                    binding.ivExpand.id,
                    ConstraintSet.TOP,
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM
                )
            }

            val startDateMargin = constraintSet.consumePendingId()
            if (startDateMargin != null) {
                constraintSet.connect(
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM,
                    binding.ivExpand.id,
                    ConstraintSet.TOP,
                    startDateMargin
                )
            } else {
                constraintSet.connect(
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM,
                    binding.ivExpand.id,
                    ConstraintSet.TOP
                )
            }
        } else {
            // When expanded, the map is shown and the arrow points up. The start date sits above
            // the map, and the arrow's bottom is pinned to the map's bottom, with no pending value
            // seeded first.
            binding.ivExpand.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            binding.mapContainer.requestLayout()
            binding.ivExpand.setImageResource(R.drawable.ic_up_arrow)
            binding.ivExpand.setBackgroundResource(R.drawable.ic_map_transprent)

            constraintSet.clone(binding.constraintCard)

            val startDateMargin = constraintSet.consumePendingId()
            if (startDateMargin != null) {
                constraintSet.connect(
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM,
                    binding.mapContainer.id,
                    ConstraintSet.TOP,
                    startDateMargin
                )
            } else {
                constraintSet.connect(
                    binding.tvStartDate.id,
                    ConstraintSet.BOTTOM,
                    binding.mapContainer.id,
                    ConstraintSet.TOP
                )
            }

            val arrowMargin = constraintSet.consumePendingId()
            if (arrowMargin != null) {
                constraintSet.connect(
                    binding.ivExpand.id,
                    ConstraintSet.BOTTOM,
                    binding.mapContainer.id,
                    ConstraintSet.BOTTOM,
                    arrowMargin
                )
            } else {
                constraintSet.connect(
                    binding.ivExpand.id,
                    ConstraintSet.BOTTOM,
                    binding.mapContainer.id,
                    ConstraintSet.BOTTOM
                )
            }


            // clone copies whatever constraints the recycled layout holds, possibly the collapsed
            // arrow-to-start-date link. Clearing the arrow's top leaves the arrow anchored only by
            // its bottom over the map.
            constraintSet.clear(
                binding.ivExpand.id,
                ConstraintSet.TOP
            )
        }
        constraintSet.applyTo(binding.constraintCard)
        // The tag carries the bound position to toggleExpand. The listener is set on every bind,
        // so a recycled arrow reports its current row.
        binding.ivExpand.tag = position
        binding.ivExpand.setOnClickListener(onExpandClick())
    }

    private fun toggleExpand(view: View) {
        val position: Int = view.tag as Int
        this@PoiDetailAdapter.expandedPosition = position
        for ((index, item) in getItems().withIndex()) {
            if (position != index) {
                item.isExpand = false
            }
        }
        // Example: with row 0 open, tapping row 2 clears row 0 in the loop, expands row 2 and sets
        // expandedPosition to 2. Tapping row 2 again pops its map fragment, returns
        // expandedPosition to -1 and clears the flag.
        if (!getItem(position).isExpand) {
            getItem(position).isExpand = true
        } else {
            removeCardFragment()
            expandedPosition = -1
            getItem(position).isExpand = false
        }
        notifyDataSetChanged()
    }

    private fun onExpandClick() = View.OnClickListener { v -> toggleExpand(v) }

    private fun removeCardFragment() {
        val fragmentManager = activity.supportFragmentManager
        // Popping entry 0 inclusive removes that entry and everything above it, emptying the
        // activity's whole back stack. An empty stack is left alone.
        if (fragmentManager.backStackEntryCount > 0) {
            val backStackInfo = fragmentManager.getBackStackEntryAt(0)
            fragmentManager.popBackStack(backStackInfo.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
