/*
 * Fills a fixed table with DtcVehicleItem.DtcData.DtcSecondLevel items. The row bind callback
 * fetches the item for each row index and writes its description into the second text view only;
 * it sets no other cell.
 */
package app.ui2

import android.widget.ImageView
import android.widget.TextView
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.DtcVehicleItem
import java.util.ArrayList

class DtcTableBuilder(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<DtcVehicleItem.DtcData.DtcSecondLevel>(fixTableLayout, titles, bottomText, cornerText) {

    init {
        setRowBindListener { index: Int, textViews: ArrayList<TextView>, _: ArrayList<ImageView> ->
            val item = getItem(index)
            textViews[1].text = item.description
        }
    }
}
