package app.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

/**
 * Sets [content] as the content view of this activity. A [ComposeView] that is already the
 * first child of the content frame is reused; otherwise a new one is set as the content view.
 *
 * Internally uses [ComposeView] to render the composable content.
 */
fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    val androidContent = window.decorView.findViewById<ViewGroup>(android.R.id.content)
    // Reusing an existing ComposeView swaps its content instead of stacking a second view in the
    // content frame.
    val existing = androidContent.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
    } else {
        val composeView = ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)
        }

        // The owners go on the decor view before setContentView attaches the ComposeView, which
        // looks them up from its view tree on attach.
        ensureViewTreeOwners()
        setContentView(composeView, WRAP_CONTENT_PARAMS)
    }
}

/**
 * One shared params object is used. The view sizes to its content instead of filling the frame.
 */
private val WRAP_CONTENT_PARAMS = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

/**
 * Sets this activity as the Lifecycle, ViewModelStore and SavedStateRegistry owner of the
 * decor view wherever one is missing.
 */
private fun ComponentActivity.ensureViewTreeOwners() {
    // Only missing owners are set, so any already on the decor view are kept.
    val decor = window.decorView
    if (ViewTreeLifecycleOwner.get(decor) == null) {
        ViewTreeLifecycleOwner.set(decor, this)
    }
    if (ViewTreeViewModelStoreOwner.get(decor) == null) {
        ViewTreeViewModelStoreOwner.set(decor, this)
    }
    if (ViewTreeSavedStateRegistryOwner.get(decor) == null) {
        ViewTreeSavedStateRegistryOwner.set(decor, this)
    }
}
