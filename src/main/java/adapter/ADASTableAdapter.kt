package adapter

import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ADASDetailModel

/**
 * The table of a driver's ADAS events; a tap on a row hands the event to the listener, which
 * opens it on the map.
 */
class ADASTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: OnDetailClickListener
) : BaseTableAdapter<ADASDetailModel.AdasEventDetail>(fixTableLayout, titles, bottomTexts, cornerText) {

    init {
        setItemClickListener { _, item -> listener.onDetailClick(item) }
    }

    interface OnDetailClickListener {
        fun onDetailClick(item: ADASDetailModel.AdasEventDetail)
    }
}
