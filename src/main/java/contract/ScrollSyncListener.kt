package contract

import android.view.View

/**
 * Told of every scroll of an ObservableScrollView, so the table can keep its header, body and
 * bottom rows at the same horizontal offset.
 */
interface ScrollSyncListener {
    fun onScrollChanged(view: View, x: Int, y: Int, oldX: Int, oldY: Int)
}
