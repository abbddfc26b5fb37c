/*
 * Adds a tappable history icon to column 5 of each schedule command table row and reports taps to
 * the supplied listener. The row bind listener registered in init fetches each row's item and sets
 * the icon through showIconAndHideText. It then gives the icon a 20dp height and attaches a click
 * handler tied to that item.
 */
package app.ui2

import android.util.TypedValue
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ScheduleCommandItem

class ScheduleCommandTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: OnScheduleCommandClickListener
) : BaseTableAdapter<ScheduleCommandItem>(fixTableLayout, titles, bottomText, cornerText) {
    private val context = fixTableLayout.context

    init {
        setRowBindListener { row, holders, imageHolders ->
            val item = getItem(row)
            val scheduleCommandTextView = holders[5]
            val scheduleCommandImageView = imageHolders[5]
            showIconAndHideText(R.drawable.ic_history, scheduleCommandImageView, scheduleCommandTextView)
            val layoutParams = scheduleCommandImageView.layoutParams
            // The height is changed on the existing LayoutParams object rather than reassigned, so
            // requestLayout below is what makes the view apply it; 20dp is 60px at density 3.0.
            layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
            scheduleCommandImageView.requestLayout()
            // The handler captures the item fetched in this bind, so a tap reports the row's item
            // as of its last bind.
            scheduleCommandImageView.setOnClickListener {
                listener.onScheduleCommandClick(item)
            }
        }
    }

    interface OnScheduleCommandClickListener {
        fun onScheduleCommandClick(item: ScheduleCommandItem)
    }
}
