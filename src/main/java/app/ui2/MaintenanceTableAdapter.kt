/*
 * Binds maintenance detail rows into a fixed table layout, passing titles, bottom text and corner
 * text to the base adapter. Its init block registers two binders: one colours each vertical header
 * cell, and the other writes a status phrase into one cell of each row from the item's maintenance
 * flag.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.MaintenanceDetailItem

class MaintenanceTableAdapter(
    tableLayout: FixTableLayout,
    mTitle: ArrayList<TitleItem>,
    alBottomText: ArrayList<TitleItem>,
    cornerText: String,
) : BaseTableAdapter<MaintenanceDetailItem>(tableLayout, mTitle, alBottomText, cornerText) {
    /**
     * Taken from the table layout so the header binder can resolve its colour resource.
     */
    private val context: Context = tableLayout.context
    init {
        setVerticalHeaderBindListener {position,tv,item,_ ->
            tv.setTextColor(ContextCompat.getColor(context,R.color.object_status_color1))
        }
        setRowBindListener { rowPos, tv, _ ->
            val entry = getItem(rowPos)
            tv[3].text = if (entry.isVehicleInMaintenance) "Vehicle In Maintenance" else "Vehicle Out of Maintenance"
        }
    }


}
