/*
 * A base frame layout for widgets: subclasses render a WidgetBean in setData and call onRetryClick
 * with an Int argument.
 */
package api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import welratec.jalsavo.models.WidgetBean

abstract class WidgetView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    var widgetData: WidgetBean? = null
    var onRetryClick: ((Int) -> Unit)? = null
    abstract fun setData(data: WidgetBean)
}
