/*
 * Fills a chart tooltip with two strings for the highlighted entry, then lets ChartMarkerView
 * finish the refresh.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import app.binding.TooltipBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.roundToInt

/**
 * Custom implementation of the MarkerView.
 */
class TooltipMarkerView(
    context: Context,
    layoutResource: Int,
    private val values: Array<String>,
    private val tooltipValues: ArrayList<String>,
    bitmap: Bitmap,
    private val showIndex: Boolean,
    private val floatIndex: Boolean = false
) : ChartMarkerView(context, layoutResource, bitmap) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val binding = TooltipBinding.bind(getChildAt(0))
        if (values.isNotEmpty()) {
            // The index is the rounded Float data with floatIndex, the Int data with showIndex,
            // and otherwise the truncated x, so x 3.7 gives 3.
            binding.valueView.text = if(floatIndex) values[(e.data as Float).roundToInt()] else if (showIndex) values[e.data as Int] else values[e.x.toInt()]
        }
        if (tooltipValues.size > 0) {
            // With showIndex alone, the tooltip shows the entry's y value instead of a list
            // element.
            binding.tooltipView.text = if(floatIndex) tooltipValues[(e.data as Float).roundToInt()] else if (showIndex) e.y.toString() else tooltipValues[e.x.toInt()]
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker above the point, so a 200 by 80 view shifts by -100 and -80.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

}
