/*
 * Shows a dashboard card with unlocked, locked and motor-fault counts, a donut pie chart of their
 * shares, and the total in the chart's center. The constructor inflates the layout, configures the
 * chart once and wires the retry button. setData then fills the texts, rebuilds the chart and
 * attaches click handlers that capture the current chart data. Row taps, total-panel taps and
 * slice selections all end in handleCountClick. It passes a status code (0 total, 1 unlocked, 2
 * locked, 3 motor fault) to onStatusClick, or shows a toast when the count is zero.
 */
package app.dashboard.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import api.RetryView
import app.binding.WidgetActiveEvvelinStatusBinding
import app.map.AppHelper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.welratec.manager.R
import welratec.jalsavo.models.ActiveEvvelinStatusBean
import welratec.jalsavo.models.ChartDataActiveEvvelinStatus

class ActiveEvvelinStatusWidget(context: Context, attrs: AttributeSet? = null) :
    RetryView(context, attrs) {

    /**
     * The binding is inflated without a parent, so its root joins this view only through the
     * addView call in init.
     */
    private val binding = WidgetActiveEvvelinStatusBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds the last bean passed to setData, and is set even when that bean has no chart data.
     */
    var widgetData: ActiveEvvelinStatusBean? = null

    /**
     * Receives the status code of a tapped category whose count is nonzero; while it is null, such
     * taps do nothing.
     */
    var onStatusClick: ((statusType: Int) -> Unit)? = null

    init {
        addView(binding.root)
        setupChart()
        binding.panelStatusProgress.retryButton.setOnClickListener { onRetryClicked(it) }
        showContent()
    }

    /**
     * Switches the progress panel from its content view to its progress view before asking the
     * owner to reload, so the spinner shows while the reload runs.
     */
    private fun onRetryClicked(view: View) {
        binding.panelStatusProgress.contentView.visibility = GONE
        binding.panelStatusProgress.progressView.visibility = VISIBLE
        onRetryClick?.invoke()
    }

    /**
     * A zero count never reaches onStatusClick; the user gets a no-data toast instead, so a
     * handler only sees categories that have entries.
     */
    private fun handleCountClick(count: Int, statusType: Int) {
        if (count != 0) {
            onStatusClick?.invoke(statusType)
        } else {
            AppHelper.showToast(context, context.getString(R.string.no_data_available))
        }
    }

    /**
     * Each row handler pairs its count with a fixed status code, the same codes
     * PieSelectionListener uses for slices 0 to 2.
     */
    private fun onUnlockedClick(chartData: ChartDataActiveEvvelinStatus, view: View) {
        handleCountClick(chartData.unlockedVehicleCount, 1)
    }

    private fun onLockedClick(chartData: ChartDataActiveEvvelinStatus, view: View) {
        handleCountClick(chartData.lockedVehicleCount, 2)
    }

    private fun onMotorFaultClick(chartData: ChartDataActiveEvvelinStatus, view: View) {
        handleCountClick(chartData.motorFaultVehicleCount, 3)
    }

    /**
     * The total panel reports code 0 and checks the overall total, so it is refused only when the
     * total is zero.
     */
    private fun onTotalClick(chartData: ChartDataActiveEvvelinStatus, view: View) {
        handleCountClick(chartData.totalVehicle, 0)
    }

    /**
     * To Setup Chart View
     */

    private fun setupChart() {
        binding.pieChartDashboard.description.isEnabled = false
        binding.pieChartDashboard.legend.isEnabled = false
        binding.pieChartDashboard.viewPortHandler.setMaximumScaleX(10f)
        binding.pieChartDashboard.setDrawCenterText(true)
        binding.pieChartDashboard.rotationAngle = 0f
        binding.pieChartDashboard.isDrawHoleEnabled = true
        binding.pieChartDashboard.setDrawEntryLabels(false)
        binding.pieChartDashboard.setEntryLabelColor(ContextCompat.getColor(context, R.color.white))
        val outValue = TypedValue()
        resources.getValue(R.dimen.pie_graph_font_dashboard, outValue, true)
        binding.pieChartDashboard.setEntryLabelTextSize(outValue.float)
        //the chart is rotatable only on tablets
        binding.pieChartDashboard.isRotationEnabled = resources.getBoolean(R.bool.isTablet)
        binding.pieChartDashboard.isHighlightPerTapEnabled = true
    }

    fun hideContent() {
        // Hiding the whole progress panel reveals the loaded card; setData calls this before it
        // checks for chart data.
        binding.panelStatusProgress.root.visibility = GONE
    }

    fun showContent() {
        binding.panelStatusProgress.root.visibility = VISIBLE
    }

    /**
     * Maps a selected slice back to a category by the entry's position in the data set: positions
     * 0, 1 and 2 count as unlocked, locked and motor fault, so the percentages in
     * chartData.chartData must come in that order. A null entry or a position past 2 is ignored.
     */
    class PieSelectionListener(
        private val dataSet: PieDataSet,
        private val widget: ActiveEvvelinStatusWidget,
        private val status: ChartDataActiveEvvelinStatus
    ) : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            e?.let {
                when (dataSet.getEntryIndex(e)) {
                    0 -> widget.handleCountClick(status.unlockedVehicleCount, 1)
                    1 -> widget.handleCountClick(status.lockedVehicleCount, 2)
                    2 -> widget.handleCountClick(status.motorFaultVehicleCount, 3)
                }
            }

        }

        override fun onNothingSelected() { }

    }

    /**
     * Stores the bean, sets the title and hides the progress panel. If chartData is null it
     * returns there, leaving the earlier counts, listeners and chart in place.
     */
    fun setData(data: ActiveEvvelinStatusBean) {
        this.widgetData = data
        binding.tvTitle.text = data.widgetHeader
        hideContent()
        val chartData = data.chartData ?: return
        binding.tvEvvelinUnlockValue.text = chartData.unlockedVehicleCount.toString()
        binding.tvEvvelinLockValue.text = chartData.lockedVehicleCount.toString()
        binding.tvEvvelinMotorFaultValue.text = chartData.motorFaultVehicleCount.toString()

        binding.tvEvvelinUnlockLabel.text = chartData.unlockedLabel
        binding.tvEvvelinLockLabel.text = chartData.lockedLabel
        binding.tvEvvelinMotorFaultLabel.text = chartData.motorFaultLabel

        // Listeners are replaced on each call and capture this call's chartData, so taps always
        // check the counts shown now.
        binding.viewEvvelinUnlock.setOnClickListener {
            onUnlockedClick(
                chartData,
                it
            )
        }
        binding.viewEvvelinLock.setOnClickListener {
            onLockedClick(
                chartData,
                it
            )
        }
        binding.viewEvvelinMotorFault.setOnClickListener {
            onMotorFaultClick(
                chartData,
                it
            )
        }
        binding.panelTotal.setOnClickListener {
            onTotalClick(chartData, it)
        }
        // Any exception while building the chart is printed and swallowed, and the texts and
        // listeners set above stay in place.
        try {
            //reset chart
            binding.pieChartDashboard.clear()
            // Customize chart properties
            binding.pieChartDashboard.setNoDataText("")
            binding.pieChartDashboard.isDrawHoleEnabled = true
            binding.pieChartDashboard.setDrawSlicesUnderHole(false)
            binding.pieChartDashboard.holeRadius = 50f
            binding.pieChartDashboard.setHoleColor(Color.parseColor("#F5F4FA"))
            binding.pieChartDashboard.setTransparentCircleColor(Color.WHITE)
            binding.pieChartDashboard.setTransparentCircleAlpha(255)

            val pieEntries: ArrayList<PieEntry> = ArrayList()
            val labels: ArrayList<String> = ArrayList()
            // Example: a total of 42 with label "Vehicles" gives "42\nVehicles", 11 characters
            // long. Spans 0..2 color, enlarge and bolden the number, and span 2..11 gives the
            // newline and the label the label color.
            var summaryStr = chartData.totalVehicle.toString() + "\n" + chartData.totalLabel
            val centerText = SpannableString(summaryStr)

            centerText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDashboardObjectValue)),
                0,
                chartData.totalVehicle.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            centerText.setSpan(
                RelativeSizeSpan(2.5f),
                0,
                chartData.totalVehicle.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            centerText.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                chartData.totalVehicle.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            centerText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDashboardObjectLabel)),
                chartData.totalVehicle.toString().length,
                summaryStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.pieChartDashboard.setCenterText(centerText) //set center text to Chart

            for (i in chartData.chartData.indices) {
                if (chartData.chartData[i] > 0) {
                    // A positive percentage gets a two-decimal label, so 33.333 becomes "33.33%",
                    // with the decimal separator of the default locale. Zero or a negative value
                    // gets an empty label. One label is added per index, so labels[i] always
                    // belongs to entry i.
                    labels.add(String.format("%.2f", chartData.chartData[i]) + "%")
                } else {
                    labels.add("")
                }
                pieEntries.add(PieEntry(chartData.chartData[i].toFloat(), labels[i], i.toFloat()))

            }
            binding.pieChartDashboard.setTouchEnabled(true)
            val dataSet = PieDataSet(pieEntries, "")
            val pieData = PieData(dataSet)
            // Slice colors come from a resource array and are matched to slices by index.
            val chartColors = resources.getIntArray(R.array.activeEvvelinStatusColorArray)

            // Set the colors for the pie chart
            dataSet.colors = chartColors.toList()

            dataSet.valueTextColor = ContextCompat.getColor(context, R.color.black)
            dataSet.isHighlightEnabled = true
            dataSet.valueLinePart1Length = 0.45f
            dataSet.valueLinePart2Length = 0.5f
            dataSet.xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            dataSet.valueTextSize = 8f
            // The listener is rebuilt with this data set and chartData, so slice taps resolve
            // against the current entries and counts.
            binding.pieChartDashboard.setOnChartValueSelectedListener(
                PieSelectionListener(
                    dataSet,
                    this,
                    chartData
                )
            )
            dataSet.setDrawValues(false)
            binding.pieChartDashboard.data = pieData
            binding.pieChartDashboard.animateXY(2000, 2000)
            binding.pieChartDashboard.invalidate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
