package tableadapter

import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TableRowProvider
import table.TitleItem

/**
 * A report table whose map column ("show_path" or "preview") shows a pin instead of its text; a
 * tap on the pin hands that row to the listener, which opens it on the map.
 */
class ReportTableAdapter<T : TableRowProvider>(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: ReportTableListener<T>
) : BaseTableAdapter<T>(fixTableLayout, titles, bottomTexts, cornerText) {

    init {
        val mapColumn = titles.indexOfFirst { it.key == "show_path" || it.key == "preview" }
        if (mapColumn >= 0) {
            setRowBindListener { position, textViews, imageViews ->
                val item = getItem(position)
                showIconAndHideText(R.drawable.ic_pin, imageViews[mapColumn], textViews[mapColumn])
                imageViews[mapColumn].setOnClickListener { listener.openMap(item) }
            }
        }
    }

    interface ReportTableListener<in T> {
        fun openMap(item: T)
    }
}
