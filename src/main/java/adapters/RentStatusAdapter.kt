package adapters

import app.vehiclereport.VehicleStatusReport
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem

/**
 * The rent status table. Its last column (map) shows a pin; a tap on a row or on its pin hands the
 * vehicle to the listener, which opens it on the map.
 */
class RentStatusAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: ItemClickListener
) : BaseTableAdapter<VehicleStatusReport>(fixTableLayout, titles, bottomTexts, cornerText) {

    init {
        val mapColumn = titles.size - 1
        setRowBindListener { position, textViews, imageViews ->
            val item = getItem(position)
            showIconAndHideText(R.drawable.ic_pin, imageViews[mapColumn], textViews[mapColumn])
            imageViews[mapColumn].setOnClickListener { listener.onItemClick(item) }
        }
        setItemClickListener { _, item -> listener.onItemClick(item) }
    }

    interface ItemClickListener {
        fun onItemClick(item: VehicleStatusReport)
    }
}
