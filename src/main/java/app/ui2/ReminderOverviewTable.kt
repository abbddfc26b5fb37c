/*
 * Shows reminder overview rows in a fixed table with no bottom row, because an empty bottom-text
 * list is passed to the base adapter.
 */
package app.ui2

import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ReminderOverviewItem

class ReminderOverviewTable(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: ReminderClickListener
) : BaseTableAdapter<ReminderOverviewItem>(
    fixTableLayout,
    titles,
    arrayListOf(),
    cornerText
){
    private val context = fixTableLayout.context

    interface ReminderClickListener {
        fun onReminderClick(item: ReminderOverviewItem)
    }

    init {
        setRowBindListener { row, cellTextViewList, imageViewList ->
            val item = getItem(row)
            // Column 1 is highlighted and tappable, and a tap reports the item fetched when the
            // row was bound.
            val textView = cellTextViewList[1]
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_highlight))
            textView.setOnClickListener {
                listener.onReminderClick(item)
            }
        }
    }
}
