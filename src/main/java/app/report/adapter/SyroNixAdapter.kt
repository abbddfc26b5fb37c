/*
 * Fills an address summary card with a record's vehicle number, POI type, visited value, POI name
 * and driver name, copying each string straight into its text view. The init block gives the base
 * adapter's filter the vehicle number of each item.
 */
package app.report.adapter

import android.content.Context
import app.ui.BaseRecyclerAdapter
import app.binding.LayAddressSummaryCardBinding
import welratec.jalsavo.models.SyroNixItem

class SyroNixAdapter(mContext: Context) :
    BaseRecyclerAdapter<SyroNixItem, LayAddressSummaryCardBinding>(LayAddressSummaryCardBinding::inflate) {

    init {
        addFilters(object : FilterPredicate<SyroNixItem> {
            override fun apply(item: SyroNixItem): String {
                return item.vehicleNumber
            }

        })
    }

    override fun bindItem(binding: LayAddressSummaryCardBinding, item: SyroNixItem, position: Int) {
        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvPoiType.text = item.poiType
        binding.tvVisited.text = item.visited
        binding.tvPoiName.text = item.poiName
        binding.tvDriverName.text = item.driverName
    }

}
