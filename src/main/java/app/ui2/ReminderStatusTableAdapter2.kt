/*
 * Styles one column of each reminder-status row. When the row's ackReminder has a real value, that
 * cell is highlighted and taps report the row to the AckListener; otherwise the cell gets the
 * default colour and no click handler.
 */
package app.ui2

import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ReminderStatusReportItem

class ReminderStatusTableAdapter2(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: AckListener
) : BaseTableAdapter<ReminderStatusReportItem>(fixTableLayout,titles, ArrayList(),cornerText) {

    private val context = fixTableLayout.context
    private val ackKey = "ack_reminder"
    /**
     * Uses the last title keyed ack_reminder; if none exists, -1 is raised to 0 and the first
     * column is styled.
     */
    private val ackIndex = titles.indexOfLast { it.key == ackKey }.coerceAtLeast(0)

    init {
        setRowBindListener { row, tvList, ivList ->
            val item = getItem(row)

            val tv = tvList[ackIndex]
            // Empty and "--" both mean no acknowledgement.
            if (item.ackReminder != "--" && item.ackReminder.isNotEmpty()) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_highlight))
                tv.setOnClickListener {
                    listener.onAckClicked(item)
                }
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1))
                tv.setOnClickListener(null)
            }
        }
    }

    interface AckListener {
        fun onAckClicked(item: ReminderStatusReportItem)
    }

}
