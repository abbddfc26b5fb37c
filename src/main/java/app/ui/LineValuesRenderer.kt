/*
 * Draws value labels and icons for the line data sets of a combined chart, in place of the base
 * renderer's label drawing. For each data set it turns the visible entries into screen coordinates
 * and walks them as x,y pairs. It draws each label above its point with the formatter's
 * getPointLabel, and draws the entry's icon when one is set.
 */
package app.ui

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LineValuesRenderer(chart: CombinedChart,
                         animator: ChartAnimator, viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValues(canvas: Canvas) {

        val dataSets = mChart.lineData.dataSets

        for (i in dataSets.indices) {
            val dataSet = dataSets[i]

            if (!shouldDrawValues(dataSet) || dataSet.entryCount < 1) continue

            applyValueTextStyle(dataSet)

            val trans = mChart.getTransformer(dataSet.axisDependency)

            // make sure the values do not interfear with the circles
            var valOffset = (dataSet.circleRadius * 1.75f).toInt()

            // Without circles only half the gap is needed, so radius 4 gives 7 px, halved to 3.
            if (!dataSet.isDrawCirclesEnabled) valOffset /= 2

            // Sets the visible entry range, and positions starts at entry mXBounds.min, which is
            // why the entry lookup below adds min.
            mXBounds.set(mChart, dataSet)

            val positions = trans.generateTransformedValuesLine(dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max)

            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)

            var j = 0
            while (j < positions.size) {
                var x = positions[j]
                val y = positions[j + 1]

                // Points run left to right, so the first point past the right edge ends the loop,
                // while points off the left edge or outside vertically are only skipped.
                if (!mViewPortHandler.isInBoundsRight(x)) break

                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    j += 2
                    continue
                }

                // Pair index j/2 counts from the first visible entry, so j=4 with min 10 reads
                // entry 12.
                val entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min)

                if (dataSet.isDrawValuesEnabled) drawValue(canvas, dataSet.valueFormatter.getPointLabel(entry), x, y - valOffset, dataSet.getValueTextColor(j / 2))

                if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                    val icon = entry.icon
                    x += iconsOffset.x
                    Utils.drawImage(
                        canvas,
                        icon,
                        (x).toInt(),
                        (y + iconsOffset.y).toInt(),
                        icon.intrinsicWidth,
                        icon.intrinsicHeight
                    )
                }
                j += 2

            }
            // Hands the pooled point taken from MPPointF.getInstance back to its pool.
            MPPointF.recycleInstance(iconsOffset)
        }
    }
}
