/*
 * Shows one speed-versus-distance card per vehicle with vehicle number, total distance and driver
 * name, plus a chart of the item's ten speed-band values. getSpeedData turns the band fields into
 * an ordered list of floats, which bindItem passes to the chart along with labels from the
 * speed_distance_kms string array. Items are filtered by vehicle number.
 */
package app.report.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import app.ui.BaseRecyclerAdapter
import app.binding.SpeedDistanceSummaryCardBinding as LaySpeedDistanceSummaryCardItemBinding
import welratec.jalsavo.models.SpeedVsDistanceItem

class SpeedVsDistanceAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<SpeedVsDistanceItem, LaySpeedDistanceSummaryCardItemBinding>(
        LaySpeedDistanceSummaryCardItemBinding::inflate
    ) {

    init {
        addFilters(object : FilterPredicate<SpeedVsDistanceItem> {
            override fun apply(item: SpeedVsDistanceItem): String {
                return item.vehicleNumber
            }
        })
    }

    /**
     * Reused buffer: getSpeedData clears and refills this same instance on every call, so the list
     * handed to the chart holds only the most recently bound item's values.
     */
    private var speedList = arrayListOf<Float>()

    private fun getSpeedData(item: SpeedVsDistanceItem): ArrayList<Float> {
        this.speedList.clear()
        // Order matters: index 0 is the lowest band and index 9 the highest, so with speed_0_20 =
        // 5 the first entry is 5.0f, matched by position to the formatter labels.
        this.speedList.add(item.speed_0_20.toFloat()) //0-20
        this.speedList.add(item.speed_21_40.toFloat()) //21-40
        this.speedList.add(item.speed_41_60.toFloat()) //41-60
        this.speedList.add(item.speed_61_80.toFloat()) //61-80
        this.speedList.add(item.speed_81_100.toFloat()) //81-100
        this.speedList.add(item.speed_101_120.toFloat()) //101-120
        this.speedList.add(item.speed_121_140.toFloat()) //121-140
        this.speedList.add(item.speed_141_160.toFloat()) //141-160
        this.speedList.add(item.speed_161_180.toFloat()) //161-180
        this.speedList.add(item.speed_181_200.toFloat()) //181-200
        return this.speedList
    }

    override fun bindItem(
        binding: LaySpeedDistanceSummaryCardItemBinding,
        item: SpeedVsDistanceItem,
        position: Int
    ) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvInactiveDistance.text = "${item.totalDistance}"
        binding.tvInactiveDriverName.text = item.driverName
        binding.chart.legend.isWordWrapEnabled = true
        binding.chart.formatterArray = mContext.resources.getStringArray(R.array.speed_distance_kms)
        binding.chart.setChartData(
            getSpeedData(item),
            ContextCompat.getColor(mContext, R.color.blue),
            binding.tvNoData,
            useFormatterLabels = true,
            animate = false
        )
    }

}
