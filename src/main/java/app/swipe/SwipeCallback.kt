/*
 * Drives RecyclerView drag reordering through ItemTouchHelper. Allowed drag directions depend on
 * the layout manager. Each accepted move is forwarded to the adapter's onItemMove, but only
 * between rows of the same view type. Holders that are SwipeViewHolder get onItemSelected when a
 * drag or swipe starts and onItemClear when the row is released. While a swipe is drawn, the row
 * is faded and shifted by hand.
 */
package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SwipeCallback(private val adapter: ReorderableAdapter) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A grid has neighbours to the side as well, so it gets all four directions. Any other
        // layout manager moves rows vertically only.
        val flags = when (recyclerView.layoutManager) {
            is GridLayoutManager -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            else -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // The first argument holds the drag directions. The swipe directions are 0, so no swipe
        // direction is granted.
        return makeMovementFlags(flags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false refuses the move, so a row can only swap places with rows of its own
        // view type. Returning true tells ItemTouchHelper that the adapter has moved the item.
        if (source.itemViewType != target.itemViewType) return false
        this.adapter.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Currently no implementation is required here
    }

    override fun isLongPressDragEnabled(): Boolean{
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean{
        return true
    }

    /**
     * The holder is non-null only when a drag or swipe begins. On return to idle it is null, so
     * release work happens in clearView.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
            && viewHolder is SwipeViewHolder
        ) {
            viewHolder.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade the row out as it is swiped away
            val alpha = 1 - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            // super.onChildDraw is skipped on this branch, so the offset has to be applied here.
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * The swipe branch of onChildDraw changed alpha directly, so it is restored to fully opaque
     * after super resets the row.
     */
    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
        if (viewHolder is SwipeViewHolder) {
            viewHolder.onItemClear()
        }
    }
}
