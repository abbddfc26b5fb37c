/*
 * Configures an MPAndroidChart scatter chart and fills it with one of three kinds of report data:
 * voltage against rpm, temperature against load, or fuel litres against rdate. Each show method
 * clears the chart, sorts the caller's list in place by its x field, and splits the points into
 * two data sets coloured R.color.running and R.color.stop. It then assigns a new ScatterData and
 * redraws. Voltage and temperature points are split by whether y lies within [min, max], and fuel
 * points by eventType. The voltage and temperature views also attach a marker view built from a
 * bitmap drawn from a drawable, while every call toggles a caller-supplied no-data TextView.
 */
package welratec.jalsavo.widget.chart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ui.TemperatureMarkerView
import app.ui.VoltageMarkerView
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.welratec.manager.R
import welratec.jalsavo.models.AlternateVoltageDetailModel
import welratec.jalsavo.models.EngineTemperatureDetailModel
import welratec.jalsavo.models.FuelFillDrainWithGraphItem

class BaseScatterChart  : ScatterChart {

    /**
     * This is the only constructor, so the chart can be inflated from XML with attributes but not
     * built from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Settings shared by all three charts; they run once per view, after the ScatterChart super
     * constructor. The show methods rely on the right axis being disabled here.
     */
    init {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            // Granularity 20 keeps x labels at least 20 units apart, e.g. 0, 20, 40 rather than 0,
            // 5, 10.
            granularity = 20F
        }
        axisLeft.apply {
            setDrawGridLines(true)
        }
        // An empty no-data text means an empty chart draws nothing, because callers show their own
        // TextView instead.
        noDataText = ""
        description.isEnabled = false
        axisRight.isEnabled = false
        legend.isEnabled = false
        invalidate()
    }

    /**
     * The label must be exactly "Min" to sit above its line; any other label, such as "Max", sits
     * below. With both limit lines present, the two labels therefore face into the band between
     * them. Lines are dashed with 10px on and 10px off, with no phase offset.
     */
    private fun createLimitLine(limit: Float, label: String) : LimitLine{
        val ll = LimitLine(limit, label)
        ll.lineColor = Color.BLACK
        if (label == "Min")
            ll.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        else
            ll.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
        ll.enableDashedLine(10f, 10f, 0f)
        return ll
    }

    /**
     * Zoom is restricted to horizontal pinch, and double tap does not zoom, so the y scale and the
     * limit lines stay fixed on screen.
     */
    private fun configureZoom(){
        isDoubleTapToZoomEnabled = false
        setScaleYEnabled(false)
        setScaleXEnabled(true)
    }

    /**
     * Only the x and left axes are coloured, since the right axis is disabled in init. The colours
     * show on the next redraw, because this method does not invalidate.
     */
    fun setAxisColors(axisColor:Int,textColor:Int) {
        xAxis.axisLineColor = axisColor
        xAxis.textColor = textColor
        axisLeft.axisLineColor = axisColor
        axisLeft.textColor = textColor
    }

    /**
     * Sorts alData in place, so the caller sees its list reordered by rpm afterwards. tvNoData may
     * be null, in which case no no-data view is toggled.
     */
    fun showVoltageChart(max: Int, min: Int,tvNoData:  AppCompatTextView?,alData: ArrayList<AlternateVoltageDetailModel.ReportGraphData>) {
        try {
            clear()
            axisLeft.apply {
                // Old limit lines are removed first, so that repeated calls keep exactly one Min
                // and one Max line on the left axis.
                removeAllLimitLines()
                addLimitLine(createLimitLine(min.toFloat(),"Min"))
                addLimitLine(createLimitLine(max.toFloat(),"Max"))
            }
            val lowerGroup = ArrayList<Entry>()
            val upperGroup = ArrayList<Entry>()
            // xVal and yVal hold the string forms of rpm and voltage, index-aligned with alData
            // because they are filled after the sort. They are parsed back to floats when the
            // entries are built.
            val xVal = ArrayList<Any>()
            val yVal = ArrayList<Any>()
            // Entries go into the data sets in ascending x order, which MPAndroidChart expects
            // when it looks up entries by x for highlighting.
            alData.sortWith { obj1, obj2 -> compareRpm(obj1, obj2) }
            for (data in alData) {
                xVal.add(data.rpm.toString())
                yVal.add(data.voltage.toString())
            }
            val count = alData.size
            // This guard keeps the do-while from reading alData[0] on an empty list.
            if (count > 0) {
                var i = 0
                do {
                    // Points inside [min, max] go to the first set, the rest to the second
                    val valLess = alData[i].voltage
                    // Both ends of the range are included; with min 12 and max 14, voltages 12 and
                    // 14 go to the first set and 15 goes to the second.
                    if (valLess in min..max) {
                        lowerGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    } else {
                        upperGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    }
                    i++
                } while (i < count)
            }

            val setLower = ScatterDataSet(lowerGroup, "")
            val setUpper = ScatterDataSet(upperGroup, "")

            setLower.color = ContextCompat.getColor(context, R.color.running)
            setLower.scatterShape = ScatterShape.CIRCLE
            setUpper.color = ContextCompat.getColor(context, R.color.stop)
            setUpper.scatterShape = ScatterShape.CIRCLE
            setLower.setDrawValues(false)
            setUpper.setDrawValues(false)
            val hasData = alData.size > 0
            configureZoom()
            if (hasData){
                tvNoData?.visibility  = View.GONE
            }else{
                tvNoData?.visibility  = View.VISIBLE
            }

            setLower.isHighlightEnabled = true
            setUpper.isHighlightEnabled = true
            this.setDrawMarkers(true)

            // The drawable is rendered once into an ARGB_8888 bitmap of its intrinsic size for the
            // marker. If the drawable is null, no new marker is set and any earlier marker stays
            // in place.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
            val canvas = Canvas()
            if(drawable!=null) {
                val bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(bitmap)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                drawable.draw(canvas)

                val mv = VoltageMarkerView(
                    context,
                    R.layout.lay_scatter_chart_marker_view,
                    bitmap,
                    min,
                    max
                )
                // This gives the marker a reference to this chart, so it can position itself
                // relative to the chart's bounds.
                mv.setChartView(this)
                this.marker = mv
            }

            // The in-range set is index 0 and the other set is index 1; highlight data set indexes
            // refer to this order.
            val dataSets = ArrayList<IScatterDataSet>()
            dataSets.add(setLower)
            dataSets.add(setUpper)
            val chartData = ScatterData(dataSets)
            data = chartData
            invalidate()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same flow as showVoltageChart, but sorted by load and with a non-null tvNoData. It also
     * disables touch when there is no data.
     */
    fun showTemperatureChart(max: Int, min: Int, tvNoData: AppCompatTextView,alData: ArrayList<EngineTemperatureDetailModel.ReportGraphData>) {
        try {
            clear()
            axisLeft.apply {
                removeAllLimitLines()
                addLimitLine(createLimitLine(min.toFloat(),"Min"))
                addLimitLine(createLimitLine(max.toFloat(),"Max"))
            }
            val lowerGroup = ArrayList<Entry>()
            val upperGroup = ArrayList<Entry>()
            val xVal = ArrayList<Any>()
            val yVal = ArrayList<Any>()
            alData.sortWith { obj1, obj2 -> compareLoad(obj1, obj2) }
            for (data in alData) {
                xVal.add(data.load.toString())
                yVal.add(data.temperature.toString())
            }
            val count = alData.size

            if (count > 0) {
                var i = 0
                do {
                    val valLess = alData[i].temperature
                    // The range is built from floats, so fractional temperatures compare exactly;
                    // with min 70 and max 90, 90.0 is in range and 90.5 is not.
                    if (valLess in min.toFloat()..max.toFloat()) {
                        lowerGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    } else {
                        upperGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    }
                    i++
                } while (i < count)
            }

            val setLower = ScatterDataSet(lowerGroup, "")
            val setUpper = ScatterDataSet(upperGroup, "")

            setLower.color = ContextCompat.getColor(context, R.color.running)
            setLower.scatterShape = ScatterShape.CIRCLE
            setUpper.color = ContextCompat.getColor(context, R.color.stop)
            setUpper.scatterShape = ScatterShape.CIRCLE
            setLower.setDrawValues(false)
            setUpper.setDrawValues(false)
            val hasData = alData.size > 0
            configureZoom()
            // With no data, touch is turned off, so an empty chart cannot be zoomed or
            // highlighted.
            setTouchEnabled( hasData)
            if (hasData) {
                tvNoData.visibility = View.GONE
            } else {
                tvNoData.visibility = View.VISIBLE
                // The sets are empty in this branch anyway; transparent colours keep anything
                // drawn from them invisible.
                setLower.color = ContextCompat.getColor(context, android.R.color.transparent)
                setUpper.color = ContextCompat.getColor(context, android.R.color.transparent)
            }

            setLower.valueTextColor = R.color.color_dark
            setUpper.valueTextColor = R.color.color_dark

            setLower.isHighlightEnabled = true
            setUpper.isHighlightEnabled = true

            this.setDrawMarkers(true)

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_chart_marker_arrow)
            val canvas = Canvas()
            if(drawable!=null) {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(bitmap)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                drawable.draw(canvas)

                val mv = TemperatureMarkerView(
                    context,
                    R.layout.lay_scatter_chart_marker_view,
                    bitmap,
                    min,
                    max
                )
                mv.setChartView(this)
                this.marker = mv
            }

            val dataSets = ArrayList<IScatterDataSet>()
            dataSets.add(setLower)
            dataSets.add(setUpper)
            val chartData = ScatterData(dataSets)
            data = chartData
            invalidate()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Fuel points are split by event type rather than by a value range, and no marker view is
     * built here. The min and max values only become limit lines.
     */
    fun showFuelChart(max: Int, min: Int,tvNoData:  TextView?,alData: ArrayList<FuelFillDrainWithGraphItem.FuelDetailGraphData>) {
        try {
            clear()
            axisRight.apply {
                addLimitLine(createLimitLine(min.toFloat(),"Min"))
                addLimitLine(createLimitLine(max.toFloat(),"Max"))
            }

            // Grid lines switched off here stay off for this view, because the voltage and
            // temperature methods never turn the x grid back on.
            axisLeft.setDrawGridLines(false)
            xAxis.setDrawGridLines(false)
            // Forces exactly seven x labels, spaced evenly from the lowest to the highest x,
            // instead of spacing them by granularity.
            xAxis.setLabelCount(7,true)

            val lowerGroup = ArrayList<Entry>()
            val upperGroup = ArrayList<Entry>()
            val xVal = ArrayList<Any>()
            val yVal = ArrayList<Any>()
            // Sorting uses rdate's own compareTo. Each rdate is later turned into a float through
            // toString, so it must print as a number, or the catch block ends the method.
            alData.sortWith { obj1, obj2 -> compareRdate(obj1, obj2) }
            for (data in alData) {
                xVal.add(data.rdate)
                yVal.add(data.fuelLtr.toString())
            }
            val count = alData.size

            if (count > 0) {
                var i = 0
                do {
                    val valLess = alData[i].eventType
                    // Only an exact, case-sensitive "Fill" goes to the first (running-coloured)
                    // set; every other event type, including null, goes to the second.
                    if (valLess == "Fill") {
                        lowerGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    } else {
                        upperGroup.add(
                            Entry(
                                xVal[i].toString().toFloat(),
                                yVal[i].toString().toFloat(),
                                alData[i]
                            )
                        )
                    }
                    i++
                } while (i < count)
            }

            val setLower = ScatterDataSet(lowerGroup, "")
            val setUpper = ScatterDataSet(upperGroup, "")

            setLower.color = ContextCompat.getColor(context, R.color.running)
            setLower.scatterShape = ScatterShape.CIRCLE
            setUpper.color = ContextCompat.getColor(context, R.color.stop)
            setUpper.scatterShape = ScatterShape.CIRCLE
            setLower.setDrawValues(false)
            setUpper.setDrawValues(false)
            val hasData = alData.size > 0
            configureZoom()
            setTouchEnabled( hasData)
            if (hasData)  {
                tvNoData?.visibility = View.GONE
            } else {
                tvNoData?.visibility = View.VISIBLE
                setLower.color = ContextCompat.getColor(context, android.R.color.transparent)
                setUpper.color = ContextCompat.getColor(context, android.R.color.transparent)
            }

            setLower.valueTextColor = R.color.color_dark
            setUpper.valueTextColor = R.color.color_dark

            setLower.isHighlightEnabled = true
            setUpper.isHighlightEnabled = true

            val dataSets = ArrayList<IScatterDataSet>()
            dataSets.add(setLower)
            dataSets.add(setUpper)
            val chartData = ScatterData(dataSets)
            data = chartData
            invalidate()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * These are the comparators for the three sortWith calls. Each compares a single field in
         * ascending order, and equal keys keep their relative order because sortWith is stable on
         * lists.
         */
        private fun compareRpm(
            obj1: AlternateVoltageDetailModel.ReportGraphData, obj2: AlternateVoltageDetailModel.ReportGraphData
        ): Int {
            return obj1.rpm.compareTo(obj2.rpm)
        }
        private fun compareLoad(
            obj1: EngineTemperatureDetailModel.ReportGraphData, obj2: EngineTemperatureDetailModel.ReportGraphData
        ): Int {
            return obj1.load.compareTo(obj2.load)
        }

        private fun compareRdate(
            obj1: FuelFillDrainWithGraphItem.FuelDetailGraphData, obj2: FuelFillDrainWithGraphItem.FuelDetailGraphData
        ): Int {
            return obj1.rdate.compareTo(obj2.rdate)
        }
    }
}
