package app.swipe

/** A list adapter whose rows SwipeCallback moves while they are dragged. */
interface ReorderableAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
