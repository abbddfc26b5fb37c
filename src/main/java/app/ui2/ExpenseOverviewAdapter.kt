/*
 * Binds expense rows into a fixed table. The init block registers a CellBinder as the row bind
 * listener. For each row, it fetches the item and fills the two date cells from their timestamps
 * using unit. Column 9 becomes either a download icon or a "--" placeholder. Taps on that icon
 * pass the row's item to the optional ItemClickListener.
 */
package app.ui2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ExpenseOverViewItem
import app.map.DateFormatter

class ExpenseOverviewAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: ItemClickListener?,
) :
    BaseTableAdapter<ExpenseOverViewItem.Expense>(fixTableLayout, titles, bottomText, cornerText) {

    interface ItemClickListener {
        fun onItemClick(item: ExpenseOverViewItem.Expense)
    }

    /**
     * Passed to DateFormatter.formatTimestamp with each date, so set it before rows bind; rows
     * already bound keep their old text.
     */
    var unit = ""

    init {
        setRowBindListener(CellBinder())
    }

    private inner class CellBinder : (Int, ArrayList<TextView>, ArrayList<ImageView>) -> Unit {

        override fun invoke(row: Int, textViews: ArrayList<TextView>, imageViews: ArrayList<ImageView>): Unit {
            bindCells(row, textViews, imageViews)
        }

        fun bindCells(row: Int, textViews: ArrayList<TextView>, imageViews: ArrayList<ImageView>) {
            val item = getItem(row)

            val tvFromDate = textViews[3]
            val tvToDate = textViews[4]
            // A zero or negative timestamp counts as missing, so expenseFrom = 0 shows "--" in
            // column 3.
            if (item.expenseFrom > 0)
                tvFromDate.text =
                    DateFormatter.formatTimestamp(unit, item.expenseFrom)
            else
                tvFromDate.text = "--"

            if (item.expenseTo > 0)
                tvToDate.text =
                    DateFormatter.formatTimestamp(unit, item.expenseTo)
            else
                tvToDate.text = "--"

            val buttonCell = textViews[9]
            val buttonIcon = imageViews[9]

            // Only an empty attachment shows the "--" text and hides the icon; any other value
            // shows the download icon instead.
            if (item.attachment.equals("", ignoreCase = true)) {
                buttonCell.text = "--"
                buttonCell.visibility = View.VISIBLE
                buttonIcon.visibility = View.GONE
            } else {
                showIconAndHideText(R.drawable.ic_file_download, buttonIcon, buttonCell)
            }

            // Replaced on every bind, even while the icon is hidden, so the icon always reports
            // the item of the row just bound.
            buttonIcon.setOnClickListener { v ->
                onCellClick(item, v)
            }
        }

        private fun onCellClick(item: ExpenseOverViewItem.Expense, v: View) {
            listener?.onItemClick(item)
        }
    }


}
