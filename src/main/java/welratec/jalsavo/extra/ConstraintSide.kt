package welratec.jalsavo.extra

import androidx.constraintlayout.widget.ConstraintSet

/** The sides of a view that ConstraintAnchorHelper anchors or clears. */
enum class ConstraintSide(val side: Int) {
    TOP(ConstraintSet.TOP),
    BOTTOM(ConstraintSet.BOTTOM)
}
