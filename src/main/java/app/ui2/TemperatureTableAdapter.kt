/*
 * Feeds temperature summary rows into a fixed-header table whose titles, bottom row and corner
 * text go to the base adapter. A row-bind listener registered at construction then replaces the
 * text in two status columns with icons.
 */
package app.ui2

import android.widget.ImageView
import android.widget.TextView
import app.map.IconLoader
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.MasterTemperatureDetailSummaryItem

class TemperatureTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String) : BaseTableAdapter<MasterTemperatureDetailSummaryItem>(
    fixTableLayout, titles, bottomText, cornerText
) {
    private val helper = IconLoader(fixTableLayout.context)

    init {
        // For each bound row, zero-based columns 2 and 3 hold the AC and ignition status. Each
        // status is mapped to an icon by a type key and the item's value, and showIconAndHideText
        // shows that icon in place of the column's text.
        setRowBindListener { position: Int, row: ArrayList<TextView>, colImageItems: ArrayList<ImageView> ->
            val item = getItem(position)
            val tvAcStatus = row[2]
            val tvIgnition = row[3]
            val ivAcStatus = colImageItems[2]
            val ivIgnition = colImageItems[3]
            showIconAndHideText(helper.getStatusIcon("ac", item.acStatus), ivAcStatus, tvAcStatus)
            showIconAndHideText(helper.getStatusIcon("ignition", item.ignitionStatus), ivIgnition, tvIgnition)
        }
    }
}
