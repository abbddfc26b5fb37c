package app.swipe

import androidx.recyclerview.widget.RecyclerView

/** Told by a reorderable list when a row is long-pressed, to start dragging it. */
interface ItemDragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
