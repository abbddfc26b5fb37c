/*
 * Shows a voltage or engine-temperature report on one of two charts in the layout: a scatter chart
 * when graphType is 0, and a line chart for any other value. onViewReady has to run first, because
 * it styles both charts and stores the root view that showVoltageGraph lays out again. Each show
 * method copies the response's points into a local list. For the scatter chart it passes that list
 * with the response's max and min. For the line chart it gets the x labels and y values from a
 * build helper, which also replaces the line chart's tooltip list. Only the chosen chart is left
 * visible, and any exception is caught and printed.
 */
package app.obd.graph

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import app.map.AppHelper
import app.ui.BaseBindingFragment
import app.binding.FragmentObdGraphBinding
import welratec.jalsavo.models.AlternateVoltageDetailModel
import welratec.jalsavo.models.EngineTemperatureDetailModel

class ObdGraphFragment :
    BaseBindingFragment<FragmentObdGraphBinding>(FragmentObdGraphBinding::inflate) {
    /**
     * Set only in onViewReady, so calling showVoltageGraph earlier throws an exception that its
     * own catch block absorbs.
     */
    private lateinit var rootViews: View

    override val screenName: String
        get() = "engine_temperature_graph_detail"

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        rootViews = rootView
        // Both axis colour arguments get the same gray.
        binding.scatterChart.setAxisColors(
            ContextCompat.getColor(requireContext(), R.color.chart_gray),
            ContextCompat.getColor(requireContext(), R.color.chart_gray)
        )
        binding.scatterChart.setNoDataText("")

        binding.lineChart.formatterArray = resources.getStringArray(R.array.LineGraphXAxis)
        binding.lineChart.setAxisColors(
            ContextCompat.getColor(requireContext(), R.color.chart_gray),
            ContextCompat.getColor(requireContext(), R.color.chart_gray)
        )
        binding.lineChart.setNoDataText("")
    }

    fun showVoltageGraph(
        response: AlternateVoltageDetailModel?,
        msg: String,
        graphType: Int
    ) {

        try {
            binding.graphLabel.text = msg

            val reportGraphData: ArrayList<AlternateVoltageDetailModel.ReportGraphData> = ArrayList()

            // A null response or a null point list leaves the list empty, so the charts get no
            // points instead of failing here.
            if (response?.reportGraphData != null) {
                reportGraphData.addAll(response.reportGraphData!!)
            }
            if (graphType == 0) {

                // If response or its max is null, !! throws here; the catch below prints it, so
                // the charts and their visibility stay as they were.
                binding.scatterChart.showVoltageChart(
                    response!!.max!!, response.min, binding.noDataText, reportGraphData
                )
                binding.scatterChart.visibility = View.VISIBLE
                binding.lineChart.visibility = View.GONE
            } else {
                // The helper runs once for the labels and again for the values; each run rebuilds
                // both lists and resets tooltipValueArray from the same input.
                binding.lineChart.formatterArray =
                    buildVoltageData(graphType, reportGraphData).first.toTypedArray()
                binding.lineChart.plotAlternateVoltage(
                    buildVoltageData(graphType, reportGraphData).second,
                    R.color.idle,
                    android.R.color.transparent,
                    binding.noDataText, reportGraphData
                )
                binding.lineChart.visibility = View.VISIBLE
                binding.scatterChart.visibility = View.GONE
            }

            rootViews.requestLayout()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun buildVoltageData(
        graphType: Int, reportGraphData: ArrayList<AlternateVoltageDetailModel.ReportGraphData>
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val xAxis = java.util.ArrayList<String>()
        val yAxis = java.util.ArrayList<Float>()

        val tooltipValueArray = ArrayList<String>()
        // Any graphType other than 0 or 1 matches no branch, so both lists and the tooltips come
        // back empty.
        when (graphType) {
            0 -> {
                if (reportGraphData.size > 0) {
                    // Index i of xAxis, yAxis and tooltipValueArray all describe point i. For
                    // example, two points give two labels, two values and two tooltips.
                    reportGraphData.forEach {
                        xAxis.add(it.rpm.toString())
                        // Voltage is converted with toFloat because the returned value list holds
                        // Float.
                        yAxis.add(it.voltage.toFloat())
                        tooltipValueArray.add(it.time)
                    }
                }
            }

            1 -> {
                if (reportGraphData.size > 0) {
                    reportGraphData.forEach {
                        xAxis.add(AppHelper.millisToAxisValue(it.timeMilli))
                        yAxis.add(it.voltage.toFloat())
                        tooltipValueArray.add(it.time)
                    }
                }
            }
        }
        // Setting the tooltips here keeps them in step with the data each time the helper runs.
        binding.lineChart.tooltipValueArray = tooltipValueArray
        return Pair(xAxis, yAxis)
    }

    fun showEngineTemperatureGraph(
        response: EngineTemperatureDetailModel?,
        msg: String,
        graphType: Int
    ) {
        try {
            binding.graphLabel.text = msg
            // maxCap is null when response is null, so the !! below throws and the catch handles
            // it.
            val maxCap: Int? = response?.max
            val reportGraphData: ArrayList<EngineTemperatureDetailModel.ReportGraphData> =
                ArrayList()
            if (response?.reportGraphData != null) {
                reportGraphData.addAll(response.reportGraphData!!)
            }
            if (graphType == 0) {
                binding.scatterChart.showTemperatureChart(
                    maxCap!!, response!!.min, binding.noDataText, reportGraphData
                )
                binding.scatterChart.visibility = View.VISIBLE
                binding.lineChart.visibility = View.GONE

            } else {
                binding.lineChart.formatterArray =
                    buildEngineTemperatureData(graphType, reportGraphData).first.toTypedArray()
                binding.lineChart.plotEngineTemperature(
                    buildEngineTemperatureData(graphType, reportGraphData).second,
                    R.color.idle,
                    android.R.color.transparent,
                    binding.noDataText, reportGraphData
                )
                binding.lineChart.visibility = View.VISIBLE
                binding.scatterChart.visibility = View.GONE

            }
            // Uses binding.root directly, so unlike the voltage path it does not depend on
            // rootViews being set.
            binding.root.requestLayout()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    private fun buildEngineTemperatureData(
        graphType: Int,
        reportGraphData: ArrayList<EngineTemperatureDetailModel.ReportGraphData>
    ): Pair<ArrayList<String>, ArrayList<Float>> {
        val xAxis = java.util.ArrayList<String>()
        val yAxis = java.util.ArrayList<Float>()
        val tooltipValueArray = ArrayList<String>()

        when (graphType) {
            0 -> {
                if (reportGraphData.size > 0) {
                    reportGraphData.forEach {
                        // For type 0 the x labels are load values and the tooltips show the
                        // temperature itself, not a time.
                        xAxis.add(it.load.toString())
                        yAxis.add(it.temperature)
                        tooltipValueArray.add(it.temperature.toString())
                    }
                }
            }

            1 -> {
                if (reportGraphData.size > 0) {
                    reportGraphData.forEach {
                        // For type 1 the x labels come from timeMilli and the tooltips show each
                        // point's time string.
                        xAxis.add(AppHelper.millisToAxisValue(it.timeMilli))
                        yAxis.add(it.temperature)
                        tooltipValueArray.add(it.time)
                    }
                }
            }
        }
        binding.lineChart.tooltipValueArray = tooltipValueArray
        return Pair(xAxis, yAxis)
    }
}
