/*
 * Shows the reportName of each schedule report. setItems passes the list to replaceItems and,
 * unlike ObdParameterAdapter.setItems, makes no notifyDataSetChanged call of its own.
 */
package app.ui2

import app.binding.ScheduleReportDetailItemBinding as LayScheduleReportDetailItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ScheduleReportDetailItem

class ScheduleReportDetailAdapter :
    BaseRecyclerAdapter<ScheduleReportDetailItem, LayScheduleReportDetailItemBinding>(LayScheduleReportDetailItemBinding::inflate) {

    fun setItems(alData: ArrayList<ScheduleReportDetailItem>) {
        replaceItems(alData)
    }

    override fun bindItem(
        binding: LayScheduleReportDetailItemBinding,
        item: ScheduleReportDetailItem,
        position: Int
    ) {
        binding.scheduleName.text = item.reportName
    }

}
