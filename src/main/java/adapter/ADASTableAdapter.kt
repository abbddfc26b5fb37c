package adapter

import android.view.View
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ADASDetailModel

/**
 * The table of a driver's ADAS events; a tap on a row hands the event to the listener, which
 * opens it on the map, and a tap on its image or video icon hands it on to be shown.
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
        setRowBindListener { pos, tvList, ivList ->
            val item = getItem(pos)
            titles.forEachIndexed { i, title ->
                val path = when (title.key) {
                    ADASDetailModel.AdasEventDetail.IMAGE -> item.imagePath
                    ADASDetailModel.AdasEventDetail.VIDEO -> item.videoPath
                    else -> return@forEachIndexed
                }
                // Events without that file show the text "--" in place of the icon.
                if (path != "") {
                    val isImage = title.key == ADASDetailModel.AdasEventDetail.IMAGE
                    showIconAndHideText(if (isImage) R.drawable.image_placeholder else R.drawable.ic_adas_video_play_blue, ivList[i], tvList[i])
                    ivList[i].setOnClickListener { listener.onImageVideoClick(item, if (isImage) "image" else "video") }
                } else {
                    tvList[i].text = "--"
                    tvList[i].visibility = View.VISIBLE
                    ivList[i].visibility = View.GONE
                }
            }
        }
    }

    interface OnDetailClickListener {
        fun onDetailClick(item: ADASDetailModel.AdasEventDetail)
        fun onImageVideoClick(item: ADASDetailModel.AdasEventDetail, imageVideoType: String)
    }
}
