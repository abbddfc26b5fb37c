/*
 * Shows one vehicle's cost summary as three bar charts. onCreate reads the summary item, the date
 * range and a duration type from the launching intent, then copies up to three per-distance,
 * per-day and per-hour cost fields into float lists. buildPeriodLabels gives each chart a month or
 * week label set. showChart sends each list to its own chart in the binding with its own colour.
 * The lists must be filled before showChart runs, because each chart is drawn once from the list
 * it is given.
 */
package welratec.jalsavo.reports.expense

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.binding.ActivityVehicleCostCardDetailsBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import welratec.jalsavo.models.VehicleCostSummaryItem

class VehicleCostCardDetail :
    BaseActivity<ActivityVehicleCostCardDetailsBinding>(ActivityVehicleCostCardDetailsBinding::inflate) {
    /**
     * Stays null when there is no intent, and the apply block below then adds nothing.
     */
    private var summaryItem: VehicleCostSummaryItem? = null
    private var vehicleInfo = ""
    private var durationType = ""

    /**
     * Each list keeps its fields in order 1, 2, 3 and skips null fields, so a list can hold fewer
     * than three values; costPerDay1 = 5, costPerDay2 = null and costPerDay3 = 7 give [5.0, 7.0].
     */
    private val costPerDistance = ArrayList<Float>()
    private val costPerDay = ArrayList<Float>()
    private val costPerHour = ArrayList<Float>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            // The extra must be present and of this type, because casting null to the non-null
            // type throws.
            summaryItem =
                intent.getSerializableExtra("vehicleCostDetails") as VehicleCostSummaryItem
            vehicleInfo = summaryItem!!.vehicleInfo.toString()
            // A missing "from" or "to" extra falls back to 0 milliseconds in the inherited
            // calendars.
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            // An empty or missing value later selects the weekly labels.
            durationType = intent.getStringExtra("duration_type") ?: ""
        }
        setTitle3(vehicleInfo)

        summaryItem?.apply {
            costPerDistance1?.let { costPerDistance.add(it.toFloat()) }
            costPerDistance2?.let { costPerDistance.add(it.toFloat()) }
            costPerDistance3?.let { costPerDistance.add(it.toFloat()) }
            costPerDay1?.let { costPerDay.add(it.toFloat()) }
            costPerDay2?.let { costPerDay.add(it.toFloat()) }
            costPerDay3?.let { costPerDay.add(it.toFloat()) }
            costPerHour1?.let { costPerHour.add(it.toFloat()) }
            costPerHour2?.let { costPerHour.add(it.toFloat()) }
            costPerHour3?.let { costPerHour.add(it.toFloat()) }
        }
        // Each chart takes its values oldest period first, as its labels, copied into an ArrayList.
        showChart(buildPeriodLabels(durationType), ArrayList(costPerDistance.reversed()), "Distance")
        showChart(buildPeriodLabels(durationType), ArrayList(costPerDay.reversed()), "Days")
        showChart(buildPeriodLabels(durationType), ArrayList(costPerHour.reversed()), "Hours")
    }

    /**
     * Uses "month" only when durationType equals the monthly_id string; any other value, including
     * an empty one, gives "week".
     */
    private fun buildPeriodLabels(durationType: String): ArrayList<String> {
        val periodText = if (durationType == getString(R.string.monthly_id))
            getString(R.string.month)
        else
            getString(R.string.week)

        // Always three labels, oldest period first: fields 3, 2, 1 (field 1 is this period).
        return ArrayList<String>().apply {
            add("${getString(R.string.last_label)} $periodText - 1")
            add("${getString(R.string.last_label)} $periodText")
            add("${getString(R.string.this_label)} $periodText")
        }
    }

    /**
     * The chartType string picks one of three charts in the binding. Each branch sets that chart's
     * labels, draws its bars in its own colour and returns its legend, so word wrap is set in one
     * place after the when.
     */
    private fun showChart(labels: ArrayList<String>, data: ArrayList<Float>, chartType: String) {
        try {
            val chart = when (chartType) {
                "Distance" -> {
                    binding.barChartDistanceDetail.formatterArray = labels.toTypedArray()
                    binding.barChartDistanceDetail.drawSingleColorBars(
                        data, ContextCompat.getColor(this, R.color.color_vehicle_per_distance_chart),
                        enableHighlight = true, animate = true
                    )
                    binding.barChartDistanceDetail.legend
                }


                "Days" -> {
                    binding.barChartPerDayDetail.formatterArray = labels.toTypedArray()
                    binding.barChartPerDayDetail.drawSingleColorBars(
                        data, ContextCompat.getColor(this, R.color.color_vehicle_chart_per_day),
                        enableHighlight = true, animate = true
                    )
                    binding.barChartPerDayDetail.legend
                }



                "Hours" -> {
                    binding.barChartPerHoursDetail.formatterArray = labels.toTypedArray()
                    binding.barChartPerHoursDetail.drawSingleColorBars(
                        data, ContextCompat.getColor(this, R.color.color_vehicle_hour),
                        enableHighlight = true, animate = true
                    )
                    binding.barChartPerHoursDetail.legend
                }

                else -> return
            }
            chart.isWordWrapEnabled = true

        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
