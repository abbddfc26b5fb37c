package app.report.adapter

import android.content.Context
import app.binding.BelroTecCardSummaryBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.BelroTecItem

/**
 * One card per driver of the RAG score report: the score, distance and driving time; the search
 * matches the driver's name.
 */
class BelroTecAdapter(mContext: Context) :
    BaseRecyclerAdapter<BelroTecItem, BelroTecCardSummaryBinding>(BelroTecCardSummaryBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<BelroTecItem> {
            override fun apply(item: BelroTecItem) = item.driverName
        })
    }

    override fun bindItem(binding: BelroTecCardSummaryBinding, item: BelroTecItem, position: Int) {
        binding.tvDriverName.text = item.driverName
        binding.tvChartValue.text = item.totalScore.toString()
        binding.tvDistance.text = item.distance.toString()
        binding.tvTime.text = item.drivingTime
    }
}
