/*
 * Table adapter for today's reminder rows that keeps the base table setup.
 */
package app.ui2

import android.content.Context
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.ReminderTodayItem

class ReminderTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<ReminderTodayItem.ReminderData>(fixTableLayout, titles, bottomText, cornerText) {
    private var context: Context = fixTableLayout.context

    init {
        // Every vertical header cell gets the same resource text colour, taken from the layout's
        // context.
        setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(context.resources.getColor(R.color.object_status_color1))
        }

    }
}
