/*
 * Marker for the engine temperature chart that reuses the voltage tooltip layout, relabelling its
 * fields for engine load and temperature; refreshContent fills them from the tapped entry before
 * the base class refreshes.
 */
package ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.binding.VoltageTooltipBinding
import app.ui.ChartMarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.welratec.manager.R
import welratec.jalsavo.models.EngineTemperatureDetailModel

/**
 * The marker of the engine temperature scatter chart: the engine load (x) and the temperature (y)
 * of the tapped reading, with its time.
 */
@SuppressLint("ViewConstructor")
class TemperatureMarkerView(
    context: Context,
    layoutResource: Int,
    bitmap: Bitmap,
    min: Int,
    max: Int
) : ChartMarkerView(context, layoutResource, bitmap) {

    private val binding = VoltageTooltipBinding.bind(getChildAt(0))

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Each entry's data must be a ReportGraphData, or this cast throws.
        val data = e.data as EngineTemperatureDetailModel.ReportGraphData
        binding.rpmLabel.text = "${context.getString(R.string.engine_load)} :"
        binding.voltageLabel.text = "${context.getString(R.string.engine_temperature)} :"
        binding.xValueView.text = e.x.toString()
        binding.yValueView.text = e.y.toString()
        binding.timeView.text = data.time
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally over the point and puts it above: width 200 and height
        // 80 give an offset of (-100, -80).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
