/*
 * Binds port activity rows for the PelreVik report. Each row gets an icon picked from the port
 * name, open and close durations in hours, open and close counts in times, and the vehicle, driver
 * and port text. vehicleNo is the value the registered predicate returns.
 */
package app.report.adapter

import android.content.Context
import app.binding.PelreVikCardItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.PelreVikItem

class PelreVikAdapter(val mContext: Context):
    BaseRecyclerAdapter<PelreVikItem.Ports, PelreVikCardItemBinding>(PelreVikCardItemBinding::inflate) {

    init {
        addFilters(PelreVikHeaderText())
    }

    override fun bindItem(binding: PelreVikCardItemBinding, item: PelreVikItem.Ports, position: Int) {
        // Inside run, this is item.port, so IconLoader maps the port string to the drawable
        // resource that is set on portIcon.
        item.port.run {
            binding.portIcon.setImageResource(IconLoader.getInstance(mContext).getPortIcon(this))
        }
        binding.vehicleNo.text = item.vehicleNo
        binding.openDuration.text = "${item.openDuration} ${mContext.getString(R.string.hrs)}"
        binding.noOfOpen.text = "${item.noOfOpen} ${mContext.getString(R.string.times_report)}"
        binding.closeDuration.text = "${item.closeDuration} ${mContext.getString(R.string.hrs)}"
        binding.noOfClose.text = "${item.noOfClose} ${mContext.getString(R.string.times_report)}"
        binding.driverName.text = item.driverName
        binding.port.text = item.port
    }

    private class PelreVikHeaderText:
        FilterPredicate<PelreVikItem.Ports> {
        override fun apply(item: PelreVikItem.Ports) = item.vehicleNo
    }
}
