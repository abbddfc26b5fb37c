/*
 * Gives the base adapter a summary item's vehicle info as the text its filtering matches against.
 */
package app.report.adapter

import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ExpenseSummaryItem

class ExpenseVehicleInfoExtractor : BaseRecyclerAdapter.FilterPredicate<ExpenseSummaryItem> {
    override fun apply(item: ExpenseSummaryItem): String {
        return item.vehicleInfo
    }
}
