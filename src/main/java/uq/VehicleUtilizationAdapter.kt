package uq

import app.vehiclereport.VehicleUtilizationDetail
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem

/**
 * The rent utilisation table of one vehicle model. Its last column (playback) shows the playback
 * icon; a tap on a row or on its icon hands the rent to the listener, which plays it back.
 */
class VehicleUtilizationAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: ItemClickListener
) : BaseTableAdapter<VehicleUtilizationDetail>(fixTableLayout, titles, bottomTexts, cornerText) {

    init {
        val playbackColumn = titles.size - 1
        setRowBindListener { position, textViews, imageViews ->
            val item = getItem(position)
            showIconAndHideText(R.drawable.ic_playback, imageViews[playbackColumn], textViews[playbackColumn])
            imageViews[playbackColumn].setOnClickListener { listener.onItemClick(item) }
        }
        setItemClickListener { _, item -> listener.onItemClick(item) }
    }

    interface ItemClickListener {
        fun onItemClick(item: VehicleUtilizationDetail)
    }
}
