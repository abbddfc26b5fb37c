/*
 * Binds rows of a fixed table of expense subtype detail items and only changes the last column.
 * Rows with an empty billAttachement show "--" there, while other rows show a download icon
 * through showIconAndHideText. Tapping that icon passes the row item to the optional
 * ItemClickListener.
 */
package app.ui2

import android.view.View
import table.BaseTableAdapter
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail

class ExpenseSubtypeSummaryAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val clickListener: ItemClickListener?
) : BaseTableAdapter<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>(fixTableLayout, titles, bottomText, cornerText) {

    init {
        setRowBindListener { pos, cellViews, cellImageViews ->
            val item = getItem(pos)
            // The last text cell and the last image cell are both taken to be the attachment
            // column.
            val txtView = cellViews[cellViews.size - 1]
            val imgView = cellImageViews[cellImageViews.size - 1]

            // Only an empty string counts as missing; any other value shows the icon.
            if (item.billAttachement.equals("", ignoreCase = true)) {
                txtView.text = "--"
                txtView.visibility = View.VISIBLE
                imgView.visibility = View.GONE
            } else {
                showIconAndHideText(
                    R.drawable.ic_file_download,
                    imgView,
                    txtView
                )
            }

            // The click handler is set on every row, even when the icon is hidden, and each rebind
            // replaces it.
            imgView.setOnClickListener {
                clickListener?.onItemClick(item)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem?)
    }
}
