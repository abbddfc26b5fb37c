package app.drawer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.Saver

/**
 * State of a drawer composable, holding whether it is [DrawerValue.Open] or [DrawerValue.Closed].
 *
 * @param initialValue The initial value of the state.
 * @param confirmStateChange Callback invoked to confirm or veto a pending state change.
 */
class DrawerState(
    initialValue: DrawerValue,
    confirmStateChange: (DrawerValue) -> Boolean
) {
    /**
     * Whether the drawer is open.
     */
    val isOpen: Boolean get() = currentValue == DrawerValue.Open

    /**
     * The current value of the state.
     *
     * If no swipe or animation is in progress, this corresponds to the state the drawer is
     * currently in. If a swipe or an animation is in progress, this corresponds to the state the
     * drawer was in before the swipe or animation started.
     */
    val currentValue: DrawerValue get() = anchorState.currentValue

    /**
     * The offset of the drawer sheet.
     */
    val offset: State<Float> get() = anchorState.offset

    /**
     * currentValue and offset read from this state, so the settled anchor, not an animation
     * target, decides isOpen.
     */
    val anchorState = AnchoredSwipeState(initialValue, drawerAnimationSpec(), confirmStateChange)

    /**
     * Animate to a [targetValue].
     *
     * @param targetValue Target value.
     * @param animationSpec The animation used to animate to the target value.
     */
    suspend fun animateTo(
        targetValue: DrawerValue,
        animationSpec: AnimationSpec<Float>
    ) {
        anchorState.animateTo(targetValue, animationSpec)
    }

    /**
     * Animates the drawer to [DrawerValue.Closed].
     */
    suspend fun hide() {
        // Uses the default drawer spec. Call animateTo to use a different one.
        animateTo(DrawerValue.Closed, drawerAnimationSpec())
    }

    /**
     * Only currentValue is saved, so during a swipe the pre-swipe value is what gets restored.
     * confirmStateChange is not saved and must be passed to createSaver again.
     */
    companion object Factory {
        /**
         * The default Saver implementation for [DrawerState].
         */
        fun createSaver(
            confirmStateChange: (DrawerValue) -> Boolean,
        ) = Saver<DrawerState, DrawerValue>(
            save = { it.currentValue },
            restore = { savedValue ->
                DrawerState(initialValue = savedValue, confirmStateChange)
            }
        )
    }
}
