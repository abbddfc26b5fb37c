/*
 * Binds expense summary rows in a fixed table so that every column except the first and last is
 * highlighted and clickable. When one of those cells is tapped, an integer chosen by that column's
 * title key is written to AppStore.pageCount. The cell's text and the row item are then passed to
 * itemClickListener3.
 */
package app.ui2

import android.content.Context
import table.BaseTableAdapter
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.ExpenseSummaryItem

class ExpenseSummaryAdapter(
    fixTableLayout: FixTableLayout,
    private var titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<ExpenseSummaryItem>(fixTableLayout, titles, bottomText, cornerText) {
    var itemClickListener3: ((String, ExpenseSummaryItem) -> Unit)? = null

    /**
     * Taken from the table layout and used to resolve the highlight color.
     */
    var context: Context = fixTableLayout.context
        private set

    init {
        setRowBindListener { pos, cellViews, cellImageViews ->
            val item = getItem(pos)

            // Highlight every column between the first and the last one and make it clickable
            for (i in 1 until cellViews.size - 1) {
                cellViews[i].setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_highlight
                    )
                )

                cellViews[i].setOnClickListener {
                    // This value is written before the callback runs, and titles[i] is expected to
                    // describe column i.
                    AppStore.pageCount = getColorResForType(i)
                    itemClickListener3?.invoke(
                        cellViews[i].text.toString(),
                        item
                    )
                }
            }
        }
    }

    private fun getColorResForType(index: Int): Int {
        // Each known key maps to its own fixed integer; any other key, including an unexpected
        // one, gives 0.
        return when (titles[index].key) {
            "expense_fuel" -> 4472
            "tyre_type" -> 4473
            "maintenance_type" -> 4474
            "breakdown_type" -> 4475
            "accidents_type" -> 4476
            "fines_type" -> 4477
            "toll_roads_type" -> 4478
            "substance_type" -> 4479
            "bonuses_type" -> 4480
            "depreciation_type" -> 4481
            "financing_type" -> 4482
            "drivers_type" -> 4483
            "insurance_type" -> 4484
            "tax_rates_type" -> 4485
            else -> 0
        }
    }
}
