/*
 * Shows TripListItem.TripData cards with trip number, driver, start and end times and places,
 * distance, duration and alert count. Any one card can be expanded to hold a CardMapFragment. A
 * background tap stores the position in expandedPosition, updates the isExpand flags and rebinds
 * all rows. bindItem rebuilds the card's constraints from the flag. When the expanded row is
 * attached, onViewAttachedToWindow replaces its host frame, pops the back stack and adds a map
 * fragment for that trip.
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
import app.binding.LayTripSummaryCardDetailsItemBinding
import welratec.jalsavo.models.TripListItem

class TripSummaryAdapter2(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<TripListItem.TripData, LayTripSummaryCardDetailsItemBinding>(
        LayTripSummaryCardDetailsItemBinding::inflate
    ) {
    /**
     * Holds the expanded row's position, or -1 when none is expanded.
     */
    private var expandedPosition: Int = -1
    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayTripSummaryCardDetailsItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the row whose layout position equals expandedPosition receives a new map fragment
        // on attach.
        if (expandedPosition == holder.layoutPosition) {
            holder.binding.mapContainer.removeAllViews()
            val frameLayout = FrameLayout(mContext).apply {
                // The frame id is the position plus one, so row 3 gets id 4 and row 0 still gets a
                // non-zero id.
                id = holder.layoutPosition + 1
            }
            holder.binding.mapContainer.addView(frameLayout, 0)
            // Clearing the stack here means the fragment added next is the only map on the back
            // stack.
            collapseDetail()

            val mFragment: Fragment = CardMapFragment<TripListItem.TripData>()
            val fragmentTransaction = mContext.supportFragmentManager.beginTransaction()
            fragmentTransaction.addToBackStack(null)
            val bundle = Bundle()
            // The trip is handed to the fragment as a Serializable argument under "Item".
            bundle.putSerializable("Item", getItem(holder.layoutPosition))
            mFragment.arguments = bundle
            // The fragment is placed in the frame just inserted at index 0, found again through
            // getChildAt(0).
            fragmentTransaction.add(
                holder.binding.mapContainer.getChildAt(0).id,
                mFragment, "CardMapFragment"
            )
                .commit()
        }
    }

    override fun bindItem(
        binding: LayTripSummaryCardDetailsItemBinding,
        item: TripListItem.TripData,
        position: Int
    ) {
        // The trip label is the trip string, a space and the trip number.
        binding.tvTripNo.text = "${mContext.getString(R.string.trip)} ${item.tripNo}"
        binding.tvDriverName.text = item.driverName
        binding.tvStartDateTime.text = "${item.startDate} ${item.startTime}"
        binding.tvStartLocation.text = item.startLocation
        binding.tvDistance.text = item.travelDistance.toString()
        // The unit carries a trailing " - " that separates the distance from the duration shown
        // after it; with unit "km" the text reads "km - ".
        binding.tvDistanceUnit.text = item.distanceUnit + " - "
        binding.tvDuration.text = item.travelDuration
        // The alert count comes before the alert_s string, for example "2" followed by that text.
        binding.tvAlerts.text = "${item.alerts} ${mContext.getString(R.string.alert_s)}"
        binding.tvEndDateTime.text = "${item.endDate} ${item.endTime}"
        binding.tvEndLocation.text = item.endLocation

        // A fresh helper per bind clones the current constraints, and applyTo writes the edited
        // set back.
        val helper = ConstraintAnchorHelper()
        // In the expanded layout, the alerts line is anchored above the map container, the map
        // background's bottom follows the container's bottom and its top constraint is cleared.
        if (item.isExpand) {
            binding.mapBg.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.VISIBLE
            binding.mapContainer.requestLayout()
            binding.mapBg.setBackgroundResource(R.drawable.ic_map_transprent)
            helper.clone(binding.constraintCard)

            helper.connect(
                binding.tvAlerts.id, ConstraintSet.BOTTOM, binding.mapContainer.id,
                ConstraintSet.TOP
            )

            helper.connect(
                binding.mapBg.id, ConstraintSet.BOTTOM, binding.mapContainer.id,
                ConstraintSet.BOTTOM
            )
            helper.clear(binding.mapBg.id, ConstraintSet.TOP)
            helper.applyTo(binding.constraintCard)

        } else {
            // In the collapsed layout, the container is GONE, the margin is 10 dp in pixels and
            // the background and alerts line are chained to each other.
            binding.mapBg.visibility = View.VISIBLE
            binding.mapContainer.visibility = View.GONE
            binding.mapBg.setBackgroundResource(R.drawable.ic_map_bg)
            helper.clone(binding.constraintCard)

            helper.margin = 10.dpToPx().toInt()
            helper.connect(
                binding.mapBg.id, ConstraintSet.TOP,
                binding.tvAlerts.id, ConstraintSet.BOTTOM
            )
            helper.connect(
                binding.tvAlerts.id, ConstraintSet.BOTTOM, binding.mapBg.id,
                ConstraintSet.TOP
            )
            helper.applyTo(binding.constraintCard)
        }

        // The bound position goes into the tag on every bind, because the row may have shown
        // another trip before.
        binding.mapBg.tag = position
        binding.mapBg.setOnClickListener { onCardClick(it) }
    }


    // Expands the tapped card and collapses every other one.
    private fun onCardClick(view: View) {
        // The tag written in bindItem gives the tapped position.
        val pos = view.tag as Int
        expandedPosition = pos
        items.onEachIndexed { index, data ->
            if (pos != index) {
                data.isExpand = false
            }
        }
        // An unexpanded card opens. An expanded card closes, its map is popped and
        // expandedPosition returns to -1.
        if (!getItem(pos).isExpand) {
            getItem(pos).isExpand = true
        } else {
            collapseDetail()
            expandedPosition = -1
            getItem(pos).isExpand = false
        }
        // Every row is rebound so that all cards show their updated expand state.
        notifyDataSetChanged()

    }


    // Pops the whole back stack, removing any map fragment shown in a card.
    private fun collapseDetail() {
        val fm: FragmentManager = mContext.supportFragmentManager
        // Nothing is popped when the stack is empty. Otherwise, everything from the first entry
        // onward is removed.
        if (fm.backStackEntryCount > 0) {
            val first = fm.getBackStackEntryAt(0)
            fm.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
