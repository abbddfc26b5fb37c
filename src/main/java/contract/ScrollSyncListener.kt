package contract

import android.view.View

/**
 * Told when one of a table's scrolling views moves, so the others can follow it.
 */
interface ScrollSyncListener {
    fun onScrollChanged(view: View, x: Int, y: Int, oldX: Int, oldY: Int)
}
