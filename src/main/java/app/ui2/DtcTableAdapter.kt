/*
 * Binds DtcVehicleItem.DtcData rows into a FixTableLayout through BaseTableAdapter, which receives
 * the titles, bottom row and corner text. This class adds only a row callback.
 */
package app.ui2

import android.widget.ImageView
import android.widget.TextView
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.DtcVehicleItem

class DtcTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<DtcVehicleItem.DtcData>(fixTableLayout, titles, bottomText, cornerText) {
    init {
        setRowBindListener { position: Int, textViewArrayList: ArrayList<TextView>, _: ArrayList<ImageView> ->
            val dtcData = getItem(position)
            // Only the second text view is set here, to the row's dtcCount as text.
            textViewArrayList[1].text = dtcData.dtcCount.toString()
        }
    }
}
