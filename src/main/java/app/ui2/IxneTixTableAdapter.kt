/*
 * Binds rows of a fixed table of IxneTixItem entries, using the table layout's context to read
 * colours, icon lookups and preference values. The init block registers two listeners on the base
 * adapter. One colours each vertical header with object_status_color1. The other fills column 6
 * with a time and column 1 with a status icon sized to 20 dp square.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.map.AppHelper
import prefs.AppPreferences
import app.map.DateFormatter
import app.map.IconLoader
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.IxneTixItem

class IxneTixTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<IxneTixItem>(fixTableLayout, titles, bottomText, cornerText) {
    private val statusResolver: IconLoader
    private val context: Context
    private val timeFormatter: AppPreferences

    init {
        context = fixTableLayout.context
        statusResolver = IconLoader.getInstance(context)
        timeFormatter = AppPreferences.getInstance(fixTableLayout.context)
        setVerticalHeaderBindListener { _, tv_header, _, _ ->
            tv_header.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.object_status_color1
                )
            )
        }
        setRowBindListener { position, views, icons ->
            val item = getItem(position)
            val statusIcon = icons[1]
            val statusText = views[1]
            // When lastDataTimeMilli is 0 the raw lastDataTime string is shown. Otherwise the
            // millis are formatted with the user date format, a space, and a time pattern chosen
            // by whether serverTimeFormat is exactly "24 hour".
            views[6].text = if (item.lastDataTimeMilli != 0L) DateFormatter.format(
                timeFormatter.userDateFormat + " " + AppHelper.getTimePattern(
                    timeFormatter.serverTimeFormat == "24 hour"
                ), item.lastDataTimeMilli
            ) else item.lastDataTime
            showIconAndHideText(
                statusResolver.getStatusIcon(item.vehicleType, item.status),
                statusIcon,
                statusText
            )
            // 20 dp is scaled by screen density, so it gives 40 px at density 2.0; toInt drops any
            // fraction.
            statusIcon.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
            statusIcon.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
            // The layout params are edited in place, so the icon must be asked to lay out again
            // before the new size applies.
            statusIcon.requestLayout()
        }
    }
}
