/*
 * Binds reminder table rows so that column 2 shows a colour block instead of text and column 4
 * shows the last maintenance date. The row listener takes the colour for each item's status name
 * from IconLoader. It formats the date with the user's date format from AppPreferences. The
 * vertical header listener paints every header text in one fixed colour.
 */
package app.ui2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import prefs.AppPreferences
import app.map.DateFormatter
import app.map.IconLoader
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.ReminderStatusItem
import java.util.ArrayList

class ReminderStatusTableAdapter(fixTableLayout: FixTableLayout, titles: ArrayList<TitleItem>, bottomText: ArrayList<TitleItem>, cornerText: String) : BaseTableAdapter<ReminderStatusItem>(fixTableLayout,
    titles, bottomText, cornerText) {
    private val context: Context = fixTableLayout.context
    private val statusMapper = IconLoader(context)
    private val preferences = AppPreferences.getInstance(context)
    init {
        this.setRowBindListener { row_index, textViews, imageViews ->
            val item = getItem(row_index)

            //Reminder status tv and iv shift
            val tvColor = textViews[2]
            val tvLastMnt = textViews[4]
            val viReminderColor = imageViews[2]

            // The text cell is hidden and the image cell is shown at the fixed cell size;
            // requestLayout is needed because the layout params are changed in place.
            viReminderColor.visibility = View.VISIBLE
            tvColor.visibility = View.GONE
            viReminderColor.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.cell_height)
            viReminderColor.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.cell_width)
            viReminderColor.requestLayout()
            viReminderColor.setBackgroundColor(ContextCompat.getColor(context, statusMapper.getStatusColor(item.statusName)))

            // A timestamp of 0 is treated as missing, so the raw lastMaintenanceDate string is
            // shown instead of a formatted date.
            tvLastMnt.text = if(item.lastMaintenanceDateMilli != 0L) DateFormatter.formatDate(preferences.userDateFormat, item.lastMaintenanceDateMilli) else item.lastMaintenanceDate
        }
        this.setVerticalHeaderBindListener { row_index, textView, _, _ ->
            textView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1))
        }
    }
}
