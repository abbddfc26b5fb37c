/*
 * Fills a voltage chart marker with the entry's x and y values and the time from its
 * ReportGraphData payload, then lets ChartMarkerView finish the refresh.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.binding.VoltageTooltipBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.welratec.manager.R
import welratec.jalsavo.models.AlternateVoltageDetailModel

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
class VoltageMarkerView(
    context: Context,
    layoutResource: Int,
    bitmap: Bitmap,
    width: Int,
    height: Int
) : ChartMarkerView(context, layoutResource, bitmap) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Any exception, such as entry data of another type, is only printed, and the rest of the
        // refresh is skipped.
        try {
            val binding = VoltageTooltipBinding.bind(getChildAt(0))

            binding.rpmLabel.text = "${context.getString(R.string.rpm)} :"
            binding.voltageLabel.text = context.getString(R.string.voltage)

            val data = e.data as AlternateVoltageDetailModel.ReportGraphData

            binding.xValueView.text = e.x.toString()
            binding.yValueView.text = e.y.toString()

            binding.timeView.text = data.time
            super.refreshContent(e, highlight)
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getOffset(): MPPointF {
        // Uses the view's own measured width and height to centre the marker horizontally and lift
        // it by its full height above the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
