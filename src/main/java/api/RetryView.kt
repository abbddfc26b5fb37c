/*
 * A base frame layout that holds a retry callback; null means no handler is attached.
 */
package api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class RetryView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var onRetryClick: (() -> Unit)? = null
}
