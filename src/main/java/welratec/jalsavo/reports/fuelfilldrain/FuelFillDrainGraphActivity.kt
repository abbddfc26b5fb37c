/*
 * Shows a chart of one vehicle's fuel samples over a time range, one fuel port at a time, with
 * fuel algorithm and raw lines, speed, fill or drain event icons and ignition bars. init reads the
 * vehicle and range from the intent and asks the view model to load data. On success it fills the
 * port spinner and a port-id-to-samples table, then populateChart builds every series for the
 * selected port. Checkboxes write four view model flags, and updateVisibility shows or hides
 * series, axes, labels and touch from those flags without rebuilding. The view model lives in a
 * companion property so the nested marker view reads the same flags when it draws a tooltip.
 */
package welratec.jalsavo.reports.fuelfilldrain

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.ui2.PortListAdapter
import api.DataState
import formatter.AxisFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.welratec.manager.R
import app.binding.FuelDrainGraphBinding
import app.binding.FuelDrainMarkerBinding
import app.ui.BaseActivity
import app.ui.ChartMarkerView
import app.ui.MultiChartRenderer
import welratec.jalsavo.models.FuelData
import welratec.jalsavo.models.FuelInfo
import prefs.AppPreferences
import app.map.DateFormatter
import viewmodel.FuelDrainGraphViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class FuelFillDrainGraphActivity :
    BaseActivity<FuelDrainGraphBinding>(FuelDrainGraphBinding::inflate),
    CompoundButton.OnCheckedChangeListener,
    AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Set in init. FuelMarkerView reads it statically, so it must be assigned before any
         * tooltip is refreshed.
         */
        lateinit var fuelDrainGraphModel: FuelDrainGraphViewModel
    }

    private lateinit var adFuelDrainPort: PortListAdapter

    /**
     * Maps a port id to that port's samples. It is filled from each successful response and looked
     * up by the view model's startIndex, which holds the selected port id.
     */
    private var fuelDataByPort = Hashtable<Int, ArrayList<FuelData>>()

    /**
     * The data sets are kept as fields so updateVisibility can toggle them without rebuilding the
     * chart. They stay null until populateChart has run.
     */
    private var fuelAlgorithmSet: LineDataSet? = null
    private var fuelRawDataSet: LineDataSet? = null
    private var speedSet: LineDataSet? = null
    private var eventSet: LineDataSet? = null
    private var ignitionSet: BarDataSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()

        fuelDrainGraphModel = ViewModelProvider(this).get(FuelDrainGraphViewModel::class.java)

        // A missing vehicleId reads as 0, and missing range bounds read as 0L.
        val vehicleId = intent.getIntExtra("vehicleId", 0)

        val vehicleNumber = intent.getStringExtra("vehicleNumber")
        vehicleNumber?.let {
            setTitle3(it)
        }
        fuelDrainGraphModel.skipUpdate(vehicleId)
        startCalendar.timeInMillis = intent.getLongExtra("from", 0L)
        endCalendar.timeInMillis = intent.getLongExtra("to", 0L)

        // The subtitle shows the range in the user's date format followed by the session's time
        // format.
        setSubtitle("[ " + DateFormatter.formatDate(
            session.userDateFormat + " " + DateFormatter.getTimeFormat(session),
            startCalendar.timeInMillis
        ) + " - " + DateFormatter.formatDate(
            session.userDateFormat + " " + DateFormatter.getTimeFormat(session),
            endCalendar.timeInMillis
        ) + " ]")

        adFuelDrainPort = PortListAdapter(this)
        binding.portSpinner.adapter = adFuelDrainPort
        binding.portSpinner.visibility = View.GONE
        binding.arrowImage.visibility = View.GONE

        // The checkboxes are restored from the view model before their listeners are attached, so
        // restoring them does not call onCheckedChanged. Each box maps to a flag: algorithm to
        // isEnabled, raw data to isZoomed, ignition to isLegendVisible and speed to isSmoothed.
        binding.chkFuelAlgorithm.isChecked = fuelDrainGraphModel.isEnabled
        binding.chkFuelRawData.isChecked = fuelDrainGraphModel.isZoomed
        binding.chkIgnition.isChecked = fuelDrainGraphModel.isLegendVisible
        binding.chkSpeed.isChecked = fuelDrainGraphModel.isSmoothed

        binding.chkFuelAlgorithm.setOnCheckedChangeListener(this)
        binding.chkFuelRawData.setOnCheckedChangeListener(this)
        binding.chkIgnition.setOnCheckedChangeListener(this)
        binding.chkSpeed.setOnCheckedChangeListener(this)

        // The chart is styled before loading begins, so the first populateChart only has to add
        // data.
        configureChart()

        fuelDrainGraphModel.loadFuelDrainGraphData(vehicleId, startCalendar, endCalendar)
        showProgress()
        // The progress indicator is hidden for every state. A failure shows only a server error
        // and leaves the chart empty.
        fuelDrainGraphModel.fuelDrainGraph.observe(this) { state ->
            hideProgress()
            when (state) {
                is DataState.Failure -> {
                    showServerError()
                }
                is DataState.Success -> {
                    binding.portSpinner.onItemSelectedListener = null
                    state.data.let {
                        binding.graphYLabelIgnition.text =
                            getString(R.string.fuel) + " (" + it.fuelUnit + ")"
                        binding.graphYLabelRight.text =
                            getString(R.string.speed) + " (" + it.speedUnit + ")"
                        binding.graphXLabel.text = getString(R.string.time)

                        // The rounded maximum speed becomes the height of an ignition-on bar in
                        // populateChart, for example 87.6 gives 88. The fuel unit is kept for the
                        // fuel tooltip text.
                        fuelDrainGraphModel.endIndex = it.maxspeed.roundToInt()
                        fuelDrainGraphModel.selectedTitle = it.fuelUnit
                        binding.portSpinner.visibility = View.VISIBLE
                        binding.arrowImage.visibility = View.VISIBLE
                        adFuelDrainPort.setData(it.fuelInfo)

                        var selectedPosition = 0
                        it.fuelInfo.size.let { length ->
                            for (i in 0 until length) {
                                // A startIndex of 0 means no port was chosen yet, so the first
                                // port's id is adopted. With ports 7 and 9 and startIndex 0, port
                                // 7 at position 0 is selected; if startIndex is already 9,
                                // position 1 is selected.
                                if (fuelDrainGraphModel.startIndex == 0) fuelDrainGraphModel.startIndex = it.fuelInfo[i].portId
                                if (fuelDrainGraphModel.startIndex == it.fuelInfo[i].portId) {
                                    selectedPosition = i
                                }
                                fuelDataByPort[it.fuelInfo[i].portId] = it.fuelInfo[i].fuelData
                            }
                        }
                        // The listener is detached while the position is set and reattached
                        // afterwards. If it does fire, onItemSelected sees the same port id,
                        // leaves the checkboxes alone and only redraws.
                        binding.portSpinner.onItemSelectedListener = null
                        binding.portSpinner.setSelection(selectedPosition)
                        binding.portSpinner.onItemSelectedListener = this
                        populateChart()
                    }
                }
            }
        }
    }

    /**
     * Later assignments override earlier ones, so each set ends up as a 1-width linear line with
     * no fill, circles or value text, in the given color resource.
     */
    private fun styleDataSet(dataSet: LineDataSet?, @ColorRes color: Int) {
        dataSet?.apply {
            this.color = ContextCompat.getColor(this@FuelFillDrainGraphActivity, color)
        }
        dataSet?.lineWidth = 8f
        dataSet?.setDrawFilled(false)
        dataSet?.lineWidth = 1f
        dataSet?.valueTextColor = R.color.colorPrimary
        dataSet?.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet?.isHighlightEnabled = true
        dataSet?.mode = LineDataSet.Mode.LINEAR
        dataSet?.setDrawCircles(false)
        dataSet?.setDrawValues(false)
    }

    /**
     * Both Y axes start at 0, and the X axis can be zoomed to at most ten times. The right axis is
     * turned off here; updateVisibility turns it back on when speed is checked.
     */
    private fun configureChart() {
        binding.lineChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setCenterAxisLabels(true)
        binding.lineChart.xAxis.setAvoidFirstLastClipping(true)
        binding.lineChart.xAxis.yOffset = 5f
        binding.lineChart.xAxis.granularity = 1f

        binding.lineChart.axisLeft.setDrawGridLines(true)
        binding.lineChart.axisLeft.xOffset = 5f
        binding.lineChart.axisLeft.granularity = 1f
        binding.lineChart.axisLeft.valueFormatter = AxisFormatter()

        binding.lineChart.axisRight.setDrawGridLines(false)
        binding.lineChart.axisRight.xOffset = 5f
        binding.lineChart.axisRight.granularity = 1f
        binding.lineChart.axisRight.valueFormatter = AxisFormatter()

        binding.lineChart.description.isEnabled = false
        binding.lineChart.axisRight.isEnabled = false
        binding.lineChart.axisLeft.axisMinimum = 0f
        binding.lineChart.axisRight.axisMinimum = 0f
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.viewPortHandler.setMaximumScaleX(10f)

        binding.lineChart.axisLeft.gridColor =
            ResourcesCompat.getColor(
                resources,
                R.color.colorChartAxixLineColor,
                null
            )
        binding.lineChart.xAxis.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.xAxis.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisLeft.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisLeft.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisRight.axisLineColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisRight.textColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        binding.lineChart.xAxis.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisLeft.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)
        binding.lineChart.axisRight.gridColor =
            ResourcesCompat.getColor(resources, R.color.colorChartAxixLineColor, null)

        // Grid lines are dashed, with 12 units drawn and 12 units left as a gap.
        binding.lineChart.xAxis.enableGridDashedLine(12f, 12f, 0f)
        binding.lineChart.axisLeft.enableGridDashedLine(12f, 12f, 0f)
        binding.lineChart.axisRight.enableGridDashedLine(12f, 12f, 0f)
        // An empty no-data text keeps the chart blank while loading or when a port has no samples.
        binding.lineChart.setNoDataText("")

        // The label count is applied once for the current orientation, because the framework calls
        // onConfigurationChanged only on later changes.
        onConfigurationChanged(resources.configuration)
    }

    /**
     * Rebuilds every series from the selected port's samples. The chart is cleared first, so a
     * port with no data leaves it blank. Any exception is printed and leaves the chart as far as
     * it was built.
     */
    fun populateChart() {
        try {
            binding.lineChart.clear()
            val alData = fuelDataByPort[fuelDrainGraphModel.startIndex] ?: return
            val xaxisTime = ArrayList<String>()
            val yaxisFuelAlgorithm = ArrayList<Entry>()
            val yaxisFuelRawData = ArrayList<Entry>()
            val yaxisSpeed = ArrayList<Entry>()
            val yaxisIgnition = ArrayList<BarEntry>()
            val yaxisEvent = ArrayList<Entry>()

            val tooltipTime = ArrayList<String>()
            val tooltipFuelAlgorithm = ArrayList<String>()
            val tooltipFuelRawData = ArrayList<String>()
            val tooltipSpeed = ArrayList<String>()
            val tooltipIgnition = ArrayList<String>()

            // The X value of each entry is the sample index i, not its time. The raw millisecond
            // time is stored at the same index in xaxisTime for the axis labels. The tooltip lists
            // share that index, so the marker can use an entry's x value to look them up.
            alData.size.let { length ->
                var i = 0
                while (i < length) {
                    val fuelData = alData[i]
                    val dateFormatter =
                        session.userDateFormat + " " + DateFormatter.getTimeFormat(session)
                    tooltipTime.add(
                        ": " + DateFormatter.formatDate(
                            dateFormatter,
                            fuelData.militime
                        )
                    )
                    tooltipFuelAlgorithm.add(": ${fuelData.algorithm} ${fuelDrainGraphModel.selectedTitle}")
                    tooltipFuelRawData.add(": ${fuelData.rawdata} ${fuelDrainGraphModel.selectedTitle}")
                    tooltipSpeed.add(": ${fuelData.speed.roundToLong()} ${fuelData.unit}")
                    tooltipIgnition.add(": ${fuelData.ignition}")

                    xaxisTime.add(fuelData.militime.toString())
                    yaxisFuelAlgorithm.add(Entry(i.toFloat(), fuelData.algorithm.toFloat()))
                    // Samples with no event add nothing to the event series. An event with a value
                    // puts the fill icon when the event equals "fill" in any case, and the drain
                    // icon otherwise, on the fuel algorithm line at that sample.
                    fuelData.event?.let { event ->
                        // Events without a value sit on the baseline without an icon
                        if (fuelData.eventValue == null) {
                            yaxisEvent.add(Entry(i.toFloat(), 0f))
                        } else {
                            val drawable = ContextCompat.getDrawable(
                                this,
                                if (event.equals("fill", true)) R.drawable.ic_fuel_drain_fill
                                else R.drawable.ic_fuel_drain_drain
                            )
                            yaxisEvent.add(
                                Entry(
                                    i.toFloat(),
                                    fuelData.algorithm.toFloat(),
                                    drawable
                                )
                            )
                        }
                    }
                    yaxisFuelRawData.add(Entry(i.toFloat(), fuelData.rawdata.toFloat()))
                    yaxisSpeed.add(Entry(i.toFloat(), fuelData.speed.toFloat()))

                    // Ignition bars are drawn on the right axis. "On" in any case gives the bar
                    // the rounded maximum speed as height, which reaches the top of the speed
                    // range; any other value gives a stub of height 1.
                    val value =
                        if (fuelData.ignition.equals("On", true)) fuelDrainGraphModel.endIndex else 1
                    yaxisIgnition.add(BarEntry(i.toFloat(), value.toFloat()))
                    i++
                }
                binding.lineChart.xAxis.valueFormatter = DateAxisFormatter(xaxisTime, session)
            }

            // The chart is given a MultiChartRenderer on every rebuild, replacing the previous
            // renderer.
            binding.lineChart.renderer =
                MultiChartRenderer(
                    binding.lineChart,
                    binding.lineChart.animator,
                    binding.lineChart.viewPortHandler
                )

            val combinedData = CombinedData()
            val dataSets = ArrayList<ILineDataSet>()
            fuelAlgorithmSet = LineDataSet(yaxisFuelAlgorithm, "")
            styleDataSet(fuelAlgorithmSet, R.color.colorFuelAlgorithm)
            fuelAlgorithmSet?.let { dataSets.add(it) }

            fuelRawDataSet = LineDataSet(yaxisFuelRawData, "")
            styleDataSet(fuelRawDataSet, R.color.colorFuelRawData)
            fuelRawDataSet?.let { dataSets.add(it) }

            // Speed is plotted against the right axis; both fuel lines use the left axis.
            speedSet = LineDataSet(yaxisSpeed, "")
            styleDataSet(speedSet, R.color.colorSpeed)
            speedSet?.axisDependency = YAxis.AxisDependency.RIGHT
            speedSet?.let { dataSets.add(it) }

            // The event line is transparent, so only its icons show, drawn at the left-axis fuel
            // values.
            eventSet = LineDataSet(yaxisEvent, "")
            styleDataSet(eventSet, android.R.color.transparent)
            eventSet?.setDrawIcons(true)
            eventSet?.axisDependency = YAxis.AxisDependency.LEFT
            eventSet?.setDrawValues(false)
            eventSet?.let { dataSets.add(it) }

            combinedData.setData(LineData(dataSets))

            ignitionSet = BarDataSet(yaxisIgnition, "")
            ignitionSet?.color =
                ContextCompat.getColor(this@FuelFillDrainGraphActivity, R.color.colorIgnition)
            ignitionSet?.isHighlightEnabled = true
            ignitionSet?.setDrawValues(false)
            ignitionSet?.axisDependency = YAxis.AxisDependency.RIGHT

            val data = BarData(ignitionSet)
            // A bar width of 0.5 covers half the gap between neighbouring sample indexes.
            data.barWidth = 0.5f
            combinedData.setData(data)

            // The arrow drawable is rendered to a bitmap at its intrinsic size and handed to the
            // marker. If the drawable cannot be loaded, no new marker is set and the chart keeps
            // any marker it had.
            val drawable =
                ContextCompat.getDrawable(this, R.drawable.ic_dashboard_chart_marker_arrow)
            val canvas = Canvas()
            drawable?.let {
                val bitmap =
                    Bitmap.createBitmap(
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                canvas.setBitmap(bitmap)
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.draw(canvas)
                val markerView = FuelMarkerView(
                    this,
                    R.layout.lay_chart_fuel_drain_marker_view,
                    tooltipTime,
                    tooltipFuelAlgorithm,
                    tooltipFuelRawData,
                    tooltipSpeed,
                    tooltipIgnition,
                    bitmap
                )
                markerView.setChartView(binding.lineChart)
                binding.lineChart.marker = markerView
            }
            // Flags are applied to the new data sets before they are attached, so the first draw
            // already hides unchecked series.
            updateVisibility()
            binding.lineChart.data = combinedData
            binding.lineChart.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Choosing a different port resets the checkboxes to show only the fuel algorithm. Each change
     * goes through onCheckedChanged and updates the view model flags before the chart is rebuilt.
     * Choosing the same port only redraws.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (fuelDrainGraphModel.startIndex != (adFuelDrainPort.getItem(position) as FuelInfo).portId) {
            fuelDrainGraphModel.startIndex = (adFuelDrainPort.getItem(position) as FuelInfo).portId
            binding.chkFuelAlgorithm.isChecked = true
            binding.chkFuelRawData.isChecked = false
            binding.chkSpeed.isChecked = false
            binding.chkIgnition.isChecked = false
        }
        populateChart()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Each checkbox writes its own view model flag, then all visibility is recomputed from the
     * flags.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        when (buttonView?.id) {
            R.id.chkFuelAlgorithm -> {
                fuelDrainGraphModel.isEnabled = isChecked
            }
            R.id.chkFuelRawData -> {
                fuelDrainGraphModel.isZoomed = isChecked
            }
            R.id.chkIgnition -> {
                fuelDrainGraphModel.isLegendVisible = isChecked
            }
            R.id.chkSpeed -> {
                fuelDrainGraphModel.isSmoothed = isChecked
            }
        }
        updateVisibility()
    }

    /**
     * The algorithm line and the event icons share one flag. The left axis is shown while either
     * fuel line is checked, and the X label follows it.
     */
    private fun updateVisibility() {
        ignitionSet?.isVisible = fuelDrainGraphModel.isLegendVisible
        fuelRawDataSet?.isVisible = fuelDrainGraphModel.isZoomed
        eventSet?.isVisible = fuelDrainGraphModel.isEnabled
        fuelAlgorithmSet?.isVisible = fuelDrainGraphModel.isEnabled
        speedSet?.isVisible = fuelDrainGraphModel.isSmoothed
        binding.lineChart.axisRight.isEnabled = binding.chkSpeed.isChecked
        binding.lineChart.axisLeft.isEnabled =
            binding.chkFuelAlgorithm.isChecked || binding.chkFuelRawData.isChecked
        binding.graphYLabelRight.visibility =
            if (binding.chkSpeed.isChecked) View.VISIBLE else View.GONE
        binding.ignitionPanel.visibility =
            if (binding.chkIgnition.isChecked) View.VISIBLE else View.GONE
        binding.graphXLabel.visibility =
            if (binding.lineChart.axisLeft.isEnabled) View.VISIBLE else View.GONE

        // With every series hidden, touch and zoom are disabled and any highlight is cleared, so
        // no tooltip stays on an empty chart.
        val showTooltip =
            fuelDrainGraphModel.isLegendVisible || fuelDrainGraphModel.isZoomed || fuelDrainGraphModel.isEnabled || fuelDrainGraphModel.isSmoothed
        binding.lineChart.isDoubleTapToZoomEnabled = showTooltip
        binding.lineChart.setPinchZoom(showTooltip)
        binding.lineChart.setTouchEnabled(showTooltip)
        if (!showTooltip) binding.lineChart.highlightValue(null)

        binding.lineChart.invalidate()
    }

    /**
     * Landscape shows about six X labels and every other orientation about four. false lets the
     * chart round the count instead of forcing it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val config =
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> 6
                Configuration.ORIENTATION_PORTRAIT -> 4
                else -> 4
            }
        binding.lineChart.xAxis.setLabelCount(config, false)
        binding.lineChart.invalidate()
    }

    /**
     * Turns a sample index into a date or time label using the millisecond strings from
     * populateChart.
     */
    class DateAxisFormatter(
        private val alLabels: ArrayList<String>,
        private val helper: AppPreferences
    ) :
        IndexAxisValueFormatter() {

        /**
         * Remembers the date of the previous label across calls, so the result depends on labels
         * being requested in order from left to right.
         */
        private var lastDate: String = ""

        @SuppressLint("SimpleDateFormat")
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val index = value.roundToInt()
            // Positions outside the sample list get an empty label, because centred labels can
            // fall between or past the indexes.
            if (index < 0 || index >= alLabels.size || index != value.roundToInt()) return ""

            val mDate = SimpleDateFormat(helper.userDateFormat)
                .format(Date(alLabels[index].toLong()))

            val mTime = SimpleDateFormat(DateFormatter.getTimeFormat(helper))
                .format(Date(alLabels[index].toLong()))

            // The first label and every change of day show the date, the rest show the time
            val result = if (index != 0) {
                val label = if (lastDate != mDate) mDate else mTime
                lastDate = mDate
                label
            } else mDate
            return result
        }
    }

    /**
     * Tooltip for a highlighted sample. It reads every line from lists indexed like the chart
     * entries and shows only the panels whose series are checked.
     */
    class FuelMarkerView(
        context: Context,
        layoutResource: Int,
        private val tooltipTime: ArrayList<String>,
        private val tooltipFuel: ArrayList<String>,
        private val tooltipRawData: ArrayList<String>,
        private val tooltipSpeed: ArrayList<String>,
        private val tooltipIgnition: ArrayList<String>,
        bitmap: Bitmap
    ) :
        ChartMarkerView(context, layoutResource, bitmap) {

        /**
         * The marker layout's root is its first child view, which this binding wraps.
         */
        private val binding = FuelDrainMarkerBinding.bind(getChildAt(0))

        override fun getOffset(): MPPointF {
            // Centres the marker horizontally above the point. A marker 200 wide and 80 high is
            // shifted by (-100, -80).
            return MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }

        override fun refreshContent(e: Entry, highlight: Highlight) {
            // With no samples the content is not refreshed and the parent's refresh is skipped.
            if (tooltipTime.size > 0) {
                binding.panelFuel.visibility =
                    if (fuelDrainGraphModel.isEnabled) View.VISIBLE else View.GONE
                binding.panelRawData.visibility =
                    if (fuelDrainGraphModel.isZoomed) View.VISIBLE else View.GONE
                binding.panelSpeed.visibility =
                    if (fuelDrainGraphModel.isSmoothed) View.VISIBLE else View.GONE
                binding.panelIgnition.visibility =
                    if (fuelDrainGraphModel.isLegendVisible) View.VISIBLE else View.GONE

                // Entry x values are whole sample indexes, so truncating to Int selects the
                // matching tooltip strings.
                val index = e.x.toInt()
                binding.tvFuel.text = tooltipFuel[index]
                binding.tvTime.text = tooltipTime[index]
                binding.tvRawData.text = tooltipRawData[index]

                binding.tvIgnition.text = tooltipIgnition[index]
                // The ignition text uses the running color when it contains "On" in any case, and
                // the stop color otherwise.
                binding.tvIgnition.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (tooltipIgnition[index].contains(
                                "On",
                                true
                            )
                        ) R.color.running else R.color.stop
                    )
                )
                binding.tvSpeed.text = tooltipSpeed[index]
                super.refreshContent(e, highlight)
            }
        }
    }
}
