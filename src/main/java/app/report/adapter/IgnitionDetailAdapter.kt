/*
 * Shows ignition periods as cards that can expand to reveal a map. Tapping a card's arrow runs
 * onCardClick, which sets the items' isExpand flags, records selectedPosition and rebinds
 * everything. bindItem then shows or hides the map container and rewires the card's constraints to
 * match. When the selected card's view attaches, onViewAttachedToWindow adds a CardMapFragment for
 * that item into the card. popCardFragment empties the activity's back stack, so the previous map
 * transaction is removed before a new one is added or when a card collapses.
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
import com.welratec.manager.R
import app.binding.LayIgnitionDetailCardItemBinding
import welratec.jalsavo.models.IgnitionDetailItem

class IgnitionDetailAdapter(
    private val mContext: AppCompatActivity
) : BaseRecyclerAdapter<IgnitionDetailItem, LayIgnitionDetailCardItemBinding>(
    LayIgnitionDetailCardItemBinding::inflate
) {
    /**
     * Adapter position of the card that should host a map, or -1 when none; it is compared with
     * layoutPosition as views attach.
     */
    private var selectedPosition = -1

    // Expands the tapped card and collapses all others; tapping an expanded card collapses it.
    private fun onCardClick(view: View) {
        // The position comes from the tag that bindItem sets on the arrow.
        val position = view.tag as Int
        selectedPosition = position
        var i = 0
        // i counts the index alongside onEach, so every card but the tapped one is collapsed;
        // tapping index 1 of three clears the flags at 0 and 2.
        items.onEach { if (position != i++) it.isExpand = false }

        if (!getItem(position).isExpand) {
            getItem(position).isExpand = true
        } else {
            // Collapsing the open card also removes its map fragment and clears the selection, so
            // no view re-adds a map on attach.
            popCardFragment()
            selectedPosition = -1
            getItem(position).isExpand = false
        }
        // A full rebind is used because the previously expanded card may have collapsed as well as
        // the tapped one changing.
        notifyDataSetChanged()
    }

    private fun popCardFragment() {
        val manager = mContext.supportFragmentManager
        // Popping inclusively up to the oldest entry empties the whole back stack, which removes
        // the map fragment added with addToBackStack.
        if (manager.backStackEntryCount > 0) {
            val backEntry = manager.getBackStackEntryAt(0)
            manager.popBackStack(backEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    // Hosts the map fragment inside the expanded card.
    override fun onViewAttachedToWindow(holder: BaseRecyclerAdapter.BindingViewHolder<LayIgnitionDetailCardItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only the card matching selectedPosition gets a map; other attached cards stay as bound.
        if (selectedPosition == holder.layoutPosition) {
            // A fresh FrameLayout replaces any old container, with id layoutPosition + 1, so the
            // card at position 0 uses container id 1.
            holder.binding.map.removeAllViews()
            val frameLayout = FrameLayout(mContext)
            frameLayout.id = holder.layoutPosition + 1
            holder.binding.map.addView(frameLayout, 0)

            // Any earlier map fragment is removed before this one is added.
            popCardFragment()

            // The fragment receives the item as a Serializable under the Item key.
            val fragment = CardMapFragment<IgnitionDetailItem>()
            val bundle = Bundle()
            bundle.putSerializable(
                "Item",
                getItem(holder.layoutPosition)
            )
            fragment.arguments = bundle

            val fm = mContext.supportFragmentManager
            // The transaction goes on the back stack so popCardFragment can undo it, and
            // commitAllowingStateLoss lets it commit even after the activity state was saved.
            fm
                .beginTransaction()
                .addToBackStack(null)
                .add(holder.binding.map.getChildAt(0).id, fragment, "CardMapFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun bindItem(
        binding: LayIgnitionDetailCardItemBinding, item: IgnitionDetailItem, position: Int
    ) {
        binding.tvStartTime.text = item.startTime
        binding.tvStartLocation.text = item.startLocation
        binding.tvEndTime.text = item.endTime
        binding.tvEndLocation.text = item.endLocation
        // Running and idle durations get the localized hours suffix after a space.
        binding.tvRunning.text = "${item.running} ${mContext.getString(R.string.hrs)}"
        binding.tvIdle.text = "${item.idle} ${mContext.getString(R.string.hrs)}"

        // Expanded cards show the map and an up arrow, hang the map below tvRunning and pin the
        // arrow to the map's bottom; collapsed cards hide the map and chain the arrow directly
        // below tvRunning.
        when (item.isExpand) {
            true -> {
                binding.ivArrow.visibility = View.VISIBLE
                binding.map.visibility = View.VISIBLE
                binding.map.requestLayout()

                binding.ivArrow.setImageResource(R.drawable.ic_up_arrow)
                binding.ivArrow.setBackgroundResource(R.drawable.ic_map_transprent)
                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // When consumePendingId returns null, the connect is made without a margin; no
                    // setPendingId precedes these calls on this new helper.
                    consumePendingId()?.let { margin ->
                        connect(
                            binding.tvRunning.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.TOP, margin
                        )
                    } ?: let {
                        connect(
                            binding.tvRunning.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.TOP
                        )
                    }

                    consumePendingId()?.let { margin ->
                        connect(
                            binding.ivArrow.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.BOTTOM, margin
                        )
                    } ?: let {
                        connect(
                            binding.ivArrow.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.BOTTOM
                        )
                    }

                    // With its top constraint dropped, the arrow keeps only its bottom anchor, so
                    // it sits on the map's bottom edge instead of below tvRunning.
                    clear(binding.ivArrow.id, ConstraintSet.TOP)

                }
            }
            else -> {
                binding.ivArrow.visibility = View.VISIBLE
                binding.map.visibility = View.GONE

                binding.ivArrow.setImageResource(R.drawable.ic_down_arrow)
                binding.ivArrow.setBackgroundResource(R.drawable.ic_map_bg)
                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // A 10 dp margin, converted to pixels, is set before the two consumePendingId
                    // calls read it.
                    setPendingId(10.dpToPx().toInt())
                    consumePendingId()?.let { margin ->
                        connect(
                            binding.ivArrow.id, ConstraintSet.TOP,
                            binding.tvRunning.id, ConstraintSet.BOTTOM, margin
                        )
                    } ?: let {
                        connect(
                            binding.ivArrow.id, ConstraintSet.TOP,
                            binding.tvRunning.id, ConstraintSet.BOTTOM
                        )
                    }

                    consumePendingId()?.let { margin ->
                        connect(
                            binding.tvRunning.id, ConstraintSet.BOTTOM,
                            binding.ivArrow.id, ConstraintSet.TOP, margin
                        )
                    } ?: let {
                        connect(
                            binding.tvRunning.id, ConstraintSet.BOTTOM,
                            binding.ivArrow.id, ConstraintSet.TOP
                        )
                    }

                }
            }
        }.apply {
            // Each branch evaluates to its helper through apply, so this writes the edited
            // constraints back to the card.
            applyTo(binding.constraintCard)
        }

        // The tag is rewritten on every bind, so a recycled arrow reports its current position to
        // onCardClick.
        binding.ivArrow.tag = position
        binding.ivArrow.setOnClickListener { onCardClick(it) }
    }
}
