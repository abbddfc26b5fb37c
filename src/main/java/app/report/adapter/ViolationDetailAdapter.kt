/*
 * Binds ViolationDetailItem cards that show an event icon, a status tint and text, and whose map
 * panel opens one card at a time. bindItem picks the icon from eventId and the tint from
 * objectStatus, then sets flMap's visibility and the arrow's constraints from the item's isExpand
 * flag. The arrow's click goes through toggleExpand, which updates the flags and expandedPosition
 * and rebinds all cards. When the card at expandedPosition is attached, onViewAttachedToWindow
 * empties the activity's back stack and adds a new CardMapFragment inside flMap.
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
import app.binding.LayViolationDetailCardItemBinding
import welratec.jalsavo.models.ViolationDetailItem

class ViolationDetailAdapter(mContext: AppCompatActivity) :
    BaseRecyclerAdapter<ViolationDetailItem, LayViolationDetailCardItemBinding>(
        LayViolationDetailCardItemBinding::inflate
    ) {
    private val activity: AppCompatActivity
    /**
     * Position of the card that should get a map, or -1; set and reset in toggleExpand, read when
     * a view is attached.
     */
    private var expandedPosition = -1

    init {
        activity = mContext
    }

    override fun bindItem(
        binding: LayViolationDetailCardItemBinding,
        item: ViolationDetailItem,
        position: Int
    ) {
        // Only ids 1 to 6 have an icon; any other id leaves whatever image the view already held.
        when (item.eventId) {
            1 -> binding.ivEventType.setImageResource(R.drawable.ic_tamper)
            2 -> binding.ivEventType.setImageResource(R.drawable.ic_wrong_password)
            3 -> binding.ivEventType.setImageResource(R.drawable.ic_unlock_attempts)
            4 -> binding.ivEventType.setImageResource(R.drawable.ic_unauthorized_password)
            5 -> binding.ivEventType.setImageResource(R.drawable.ic_open_back_cap)
            6 -> binding.ivEventType.setImageResource(R.drawable.ic_steel_pipe)
        }

        // Statuses match exact lowercase strings; any other value keeps the tint already set on
        // the view.
        when (item.objectStatus) {
            "idle" -> binding.ivObjectStatus.setColorFilter(activity.resources.getColor(R.color.report_idle_time_color))
            "stop" -> binding.ivObjectStatus.setColorFilter(activity.resources.getColor(R.color.stop))
            "inactive" -> binding.ivObjectStatus.setColorFilter(activity.resources.getColor(R.color.inactive_color))
            "running" -> binding.ivObjectStatus.setColorFilter(activity.resources.getColor(R.color.running))
        }

        // Date and time are joined with one space into a single label.
        binding.tvDateTime.text = item.date + " " + item.time
        binding.tvEventType.text = item.eventType
        binding.tvLocation.text = item.location
        // The duration is converted to text and followed by a space and the localized hours
        // string.
        binding.tvDuration.text =
            item.duration.toString() + " "+activity.getString(R.string.hrs)

        /**
         * Card Expandable Start
         */
        // Constraint sides: 3 = top, 4 = bottom
        val anchorHelper = ConstraintAnchorHelper()
        // Both branches set the card's full expand state, since a reused view may have been bound
        // in the other state.
        if (item!!.isExpand) {
            binding.ivExpandMap.visibility = View.VISIBLE
            binding.flMap.visibility = View.VISIBLE
            // Requests a layout pass so the newly shown map panel gets measured.
            binding.flMap.requestLayout()
            binding.ivExpandMap.setImageResource(R.drawable.ic_up_arrow)
            binding.ivExpandMap.setBackgroundResource(R.drawable.ic_map_transprent)

            anchorHelper.clone(binding!!.constraintCard)
            // In the expanded state tvDuration sits above the map; a value from consumePendingId
            // is used as the margin, otherwise the link has none.
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.TOP, margin)
            } ?: anchorHelper.connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.TOP)
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.BOTTOM, margin)
            } ?: anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.BOTTOM, binding.flMap.id, ConstraintSet.BOTTOM)
            // Removes the arrow's top link from the collapsed state so only its bottom link to the
            // map places it.
            anchorHelper.clear(binding.ivExpandMap.id, ConstraintSet.TOP)
        } else {
            binding.ivExpandMap.visibility = View.VISIBLE
            // GONE removes the map's space from the collapsed card.
            binding.flMap.visibility = View.GONE
            binding.ivExpandMap.setImageResource(R.drawable.ic_down_arrow)
            binding.ivExpandMap.setBackgroundResource(R.drawable.ic_map_bg)

            // In the collapsed state the arrow hangs below tvDuration, and tvDuration links back
            // to the arrow's top.
            anchorHelper.clone(binding!!.constraintCard)
            // The 10 dp margin is converted to pixels and held for the consumePendingId call that
            // follows.
            anchorHelper.setPendingId(10.dpToPx().toInt())
            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.TOP, binding.tvDuration.id, ConstraintSet.BOTTOM, margin)
            } ?: anchorHelper.connect(binding.ivExpandMap.id, ConstraintSet.TOP, binding.tvDuration.id, ConstraintSet.BOTTOM)

            anchorHelper.consumePendingId()?.let { margin ->
                anchorHelper.connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.ivExpandMap.id, ConstraintSet.TOP, margin)
            } ?: anchorHelper.connect(binding.tvDuration.id, ConstraintSet.BOTTOM, binding.ivExpandMap.id, ConstraintSet.TOP)
        }

        // Writes the constraints edited in either branch back to the card.
        anchorHelper.applyTo(binding!!.constraintCard)
        // The tag carries the current bind position to toggleExpand and is refreshed on each bind
        // as holders are reused.
        binding.ivExpandMap.tag = position
        binding.ivExpandMap.setOnClickListener(View.OnClickListener { v -> toggleExpand(v) })
    }

    /**
     * Opens the clicked card and closes every other one; a click on the open card closes it
     * instead. Example: card 1 open, tap card 3 → card 1 false, card 3 true, expandedPosition 3;
     * tap card 3 again → false, back stack emptied, expandedPosition -1.
     */
    private fun toggleExpand(v: View) {
        val pos = v.tag as Int
        expandedPosition = pos
        var count = 0
        // count mirrors the index, so the clicked item's flag is kept for the test that follows.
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
     * Pops the bottom entry inclusively, which takes every entry above it too, leaving the
     * activity's back stack empty.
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

    override fun onViewAttachedToWindow(holder: BindingViewHolder<LayViolationDetailCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the card at expandedPosition is given a map, and the map is built again on each
        // attach.
        if (expandedPosition == holder.layoutPosition) {
            // Clearing flMap makes the new container its child 0, which is the id used for the add
            // below.
            holder.binding.flMap.removeAllViews()
            var mapContainer = FrameLayout(activity)
            // The id is layoutPosition + 1, so position 2 gives a container with id 3.
            mapContainer.id = holder.layoutPosition + 1
            holder.binding.flMap.addView(mapContainer, 0)

            // Reverses the earlier add transactions so an older map fragment is removed before the
            // new one is added.
            popFragmentStack()
            val mapFragment = CardMapFragment<ViolationDetailItem>()
            var args = Bundle()
            // The clicked item is passed to the fragment as a Serializable argument.
            args.putSerializable("Item", getItem(holder.layoutPosition))
            mapFragment.arguments = args
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Recorded on the back stack so popFragmentStack can remove this map later.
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
