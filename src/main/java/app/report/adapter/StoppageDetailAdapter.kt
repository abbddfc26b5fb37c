/*
 * Lists individual stoppages as cards that can expand to show a map of the stop. The map icon's
 * click runs onCardClick, which sets isExpand on the items, stores selectedPosition and rebinds
 * all rows. bindItem then toggles the map container and rebuilds the card's constraints. When the
 * selected card attaches, onViewAttachedToWindow places a CardMapFragment for that item inside the
 * card. popCardFragment empties the back stack, so an older map transaction is dropped first.
 * Items are filtered by their stop number.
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
import app.binding.StoppageDetailCardBinding as LayStoppageDetailCardBinding
import welratec.jalsavo.models.StoppageDetailItem

class StoppageDetailAdapter(
    private val mContext: AppCompatActivity
) : BaseRecyclerAdapter<StoppageDetailItem, LayStoppageDetailCardBinding>(
    LayStoppageDetailCardBinding::inflate
) {
    /**
     * Holds the expanded card's adapter position, or -1 when no card should host a map.
     */
    private var selectedPosition = -1

    init {
        // Filtering matches on stopNo, the same text used for the stop label.
        addFilters(StoppageDetailKeyFunction())
    }

    // Expands the tapped card and collapses all others; tapping an expanded card collapses it.
    private fun onCardClick(view: View) {
        // The tag set in bindItem on the map icon identifies the tapped item.
        val position = view.tag as Int
        selectedPosition = position
        var i = 0
        // The running counter i skips only the tapped index; for five items and a tap at 3, the
        // flags at 0, 1, 2 and 4 are cleared.
        items.onEach { if (position != i++) it.isExpand = false }

        if (!getItem(position).isExpand) {
            getItem(position).isExpand = true
        } else {
            // A second tap removes the hosted map and resets the selection before collapsing.
            popCardFragment()
            selectedPosition = -1
            getItem(position).isExpand = false
        }
        // Every row is rebound, since a card other than the tapped one may also have collapsed.
        notifyDataSetChanged()
    }

    private fun popCardFragment() {
        val manager = mContext.supportFragmentManager
        // Popping inclusively from the oldest entry clears all back stack entries, including the
        // map transaction.
        if (manager.backStackEntryCount > 0) {
            val backEntry = manager.getBackStackEntryAt(0)
            manager.popBackStack(backEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    // Hosts the map fragment inside the expanded card.
    override fun onViewAttachedToWindow(holder: BaseRecyclerAdapter.BindingViewHolder<LayStoppageDetailCardBinding>) {
        super.onViewAttachedToWindow(holder)
        // A map is built only for the attaching view whose layoutPosition equals the selection.
        if (selectedPosition == holder.layoutPosition) {
            holder.binding.map.removeAllViews()
            // The container id is layoutPosition + 1, so for example the card at position 2 hosts
            // its fragment in id 3.
            val frameLayout = FrameLayout(mContext)
            frameLayout.id = holder.layoutPosition + 1
            holder.binding.map.addView(frameLayout, 0)

            // The previous map fragment is popped before the new one is added.
            popCardFragment()

            // The stoppage item is handed over as a Serializable argument under the Item key.
            val fragment = CardMapFragment<StoppageDetailItem>()
            val bundle = Bundle()
            bundle.putSerializable(
                "Item",
                getItem(holder.layoutPosition)
            )
            fragment.arguments = bundle

            val fm = mContext.supportFragmentManager
            // Adding to the back stack lets popCardFragment remove this fragment later, and
            // commitAllowingStateLoss still commits after the state is saved.
            fm
                .beginTransaction()
                .addToBackStack(null)
                .add(holder.binding.map.getChildAt(0).id, fragment, "CardMapFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun bindItem(binding: LayStoppageDetailCardBinding, item: StoppageDetailItem, position: Int) {
        binding.tvStoppageCount.text = item.duration
        binding.tvLocation.text = item.location
        binding.tvStartStoppageTime.text = item.arrival
        binding.tvEndStoppageTime.text = item.departure
        // Start, End and Continue are shown as they are; any other value, such as 4, becomes the
        // localized stop word followed by a space and 4.
        binding.tvStopCount.text =
            if (item.stopNo != "Start" && item.stopNo != "End" && item.stopNo != "Continue") {
                mContext.getString(R.string.stop) + " " + item.stopNo
            } else item.stopNo

        // Expanded cards show the map below tvStartStoppageTime with the icon pinned to its
        // bottom; collapsed cards hide the map and place the icon directly below
        // tvStartStoppageTime.
        when (item.isExpand) {
            true -> {
                binding.ivMap.visibility = View.VISIBLE
                binding.map.visibility = View.VISIBLE
                binding.map.requestLayout()

                binding.ivMap.setBackgroundResource(R.drawable.ic_map_transprent)
                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // A null result from consumePendingId falls back to a connect without a
                    // margin; this fresh helper had no setPendingId call beforehand.
                    consumePendingId()?.let { margin ->
                        connect(
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.TOP, margin
                        )
                    } ?: let {
                        connect(
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.TOP
                        )
                    }

                    consumePendingId()?.let { margin ->
                        connect(
                            binding.ivMap.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.BOTTOM, margin
                        )
                    } ?: let {
                        connect(
                            binding.ivMap.id, ConstraintSet.BOTTOM,
                            binding.map.id, ConstraintSet.BOTTOM
                        )
                    }

                    // Clearing the icon's top anchor leaves it attached only to the map's bottom.
                    clear(binding.ivMap.id, ConstraintSet.TOP)

                }
            }
            else -> {
                binding.ivMap.visibility = View.VISIBLE
                binding.map.visibility = View.GONE

                binding.ivMap.setBackgroundResource(R.drawable.ic_map_bg)
                ConstraintAnchorHelper().apply {
                    clone(binding.constraintCard)
                    // A 10 dp margin, in pixels, is queued before the following two
                    // consumePendingId calls.
                    setPendingId(10.dpToPx().toInt())
                    consumePendingId()?.let { margin ->
                        connect(
                            binding.ivMap.id, ConstraintSet.TOP,
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM, margin
                        )
                    } ?: let {
                        connect(
                            binding.ivMap.id, ConstraintSet.TOP,
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM
                        )
                    }

                    consumePendingId()?.let { margin ->
                        connect(
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM,
                            binding.ivMap.id, ConstraintSet.TOP, margin
                        )
                    } ?: let {
                        connect(
                            binding.tvStartStoppageTime.id, ConstraintSet.BOTTOM,
                            binding.ivMap.id, ConstraintSet.TOP
                        )
                    }

                }
            }
        }.apply {
            // Both branches yield their helper through apply, so the rebuilt constraints are
            // applied back to the card here.
            applyTo(binding.constraintCard)
        }

        // The position tag is refreshed on each bind, so a recycled icon reports the item it now
        // shows.
        binding.ivMap.tag = position
        binding.ivMap.setOnClickListener { onCardClick(it) }
    }
}
