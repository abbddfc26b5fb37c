/*
 * Shows one card per driver alert summary in a list, built on the generic base recycler adapter,
 * which inflates each card binding and calls bindItem with that row's model. The init block hands
 * the base class a key extractor that returns the driver name, the string the base adapter works
 * with when filtering rows.
 */
package app.report.adapter

import android.content.Context
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayDriverAlertSummaryCardItemBinding
import welratec.jalsavo.models.DriverAlertSummaryModel

class DriverAlertAdapter(val mContext: Context) :
    BaseRecyclerAdapter<DriverAlertSummaryModel, LayDriverAlertSummaryCardItemBinding>(
        LayDriverAlertSummaryCardItemBinding::inflate
    ) {

    init {
        addFilters(DriverAlertKeyExtractor())
    }

    override fun bindItem(
        binding: LayDriverAlertSummaryCardItemBinding,
        item: DriverAlertSummaryModel,
        position: Int
    ) {
        // The item's image key is mapped to a drawable resource id through the shared icon loader
        // instance.
        binding.ivAlertIcon.setImageResource(IconLoader.getInstance(mContext).getIconResId(item.image))
        binding.tvDriverName.setText(item.driver)
        binding.tvAlertType.setText(item.alertType)
        binding.tvAlertCount.text = "${item.noOfAlerts} ${mContext.getString(R.string.alerts)}"
        binding.tvAlertDuration.text = "${item.alertDuration} ${mContext.getString(R.string.hrs)}"
    }

    class DriverAlertKeyExtractor : BaseRecyclerAdapter.FilterPredicate<DriverAlertSummaryModel> {
        override fun apply(item: DriverAlertSummaryModel): String {
            return item.driver
        }
    }
}
