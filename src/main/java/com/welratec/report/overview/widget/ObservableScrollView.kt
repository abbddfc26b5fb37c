/*
 * A HorizontalScrollView that passes each scroll position change to a single ScrollSyncListener,
 * so other views can be moved to match.
 */
package com.welratec.report.overview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import contract.ScrollSyncListener

/**
 * Horizontal scroller that reports each scroll change to its listener.
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * Only one listener is held; setting another replaces it, and null stops reporting.
     */
    private var scrollChangeListener: ScrollSyncListener? = null

    fun setScrollChangeListener(listener: ScrollSyncListener?) {
        scrollChangeListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // The listener is called after super, so it sees the view already at x.
        scrollChangeListener?.onScrollChanged(this, x, y, oldX, oldY)
    }
}
