package app.map

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import welratec.jalsavo.extra.ConstraintSide

/**
 * A ConstraintSet that keeps one margin, set once with setPendingId and read by each connect
 * after it; without it the connects take no margin.
 */
class ConstraintAnchorHelper : ConstraintSet() {

    var margin: Int? = null

    fun setPendingId(margin: Int) {
        this.margin = margin
    }

    fun getPendingId(): Int? = margin

    fun consumePendingId(): Int? = margin

    fun cloneFrom(layout: ConstraintLayout) = clone(layout)

    fun connectWithMargin(startId: Int, startSide: Int, endId: Int, endSide: Int, margin: Int) =
        connect(startId, startSide, endId, endSide, margin)

    fun clear(viewId: Int, side: ConstraintSide) = clear(viewId, side.side)

    /** Drops the view's anchor on that side, so that its other anchors alone place it. */
    fun anchorToSide(viewId: Int, side: ConstraintSide) = clear(viewId, side)
}
