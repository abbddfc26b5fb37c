package app.ui2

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
        // Fills only column index 1, with the row's dtcCount as text. Other cells are not set
        // here.
        mRowBindListener = { position, textViewArrayList, _ ->
            val dtcData = getItem(position)
            textViewArrayList[1].text = dtcData.dtcCount.toString()
        }
    }
}
