package app.swipe

/** A row that shows when it is picked up by a drag and when it is let go. */
interface SwipeViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
