package adapters

import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.FuelEventDetailItem

/**
 * The table of a vehicle's fuel events. Its last column (map) shows a pin; a tap on a row or on
 * its pin hands the event to the listener, which opens it on the map.
 */
class FuelEventTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: RowClickListener
) : BaseTableAdapter<FuelEventDetailItem>(fixTableLayout, titles, bottomTexts, cornerText) {

    init {
        val mapColumn = titles.size - 1
        setRowBindListener { position, textViews, imageViews ->
            val item = getItem(position)
            showIconAndHideText(R.drawable.ic_pin, imageViews[mapColumn], textViews[mapColumn])
            imageViews[mapColumn].setOnClickListener { listener.onRowClick(item) }
        }
        setItemClickListener { _, item -> listener.onRowClick(item) }
    }

    interface RowClickListener {
        fun onRowClick(item: FuelEventDetailItem)
    }
}
