package app.map

import androidx.constraintlayout.widget.ConstraintSet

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
}
