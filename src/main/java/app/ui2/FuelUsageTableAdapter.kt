/*
 * Binds fuel usage rows into a fixed table, with the column at index 11 showing either a path icon
 * or "--". All per-row work runs in a bind listener registered in init. That listener reads the
 * row item, sizes the icon, and sends icon clicks to the optional OnPathClickListener.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import prefs.AppPreferences
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.FuelUsageDetailItem

class FuelUsageTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val pathClickListener: OnPathClickListener?,
) : BaseTableAdapter<FuelUsageDetailItem>(
    fixTableLayout,
    titles,
    bottomText,
    cornerText
) {

    private val context: Context

    interface OnPathClickListener {
        fun onItemClick(item: FuelUsageDetailItem)
    }

    init {
        AppPreferences.getInstance(fixTableLayout.context)
        context = fixTableLayout.context
        setRowBindListener { position, textViews, imageViews ->
            val item = getItem(position)
            val imgPath = imageViews[11]
            val pathTextView = textViews[11]

            if (item.isShowPath) {
                showIconAndHideText(R.drawable.ic_draw_path, imgPath, pathTextView)
                // The 20dp size is converted to pixels through the display metrics, so at density
                // 2 the icon is 40 by 40 px.
                imgPath.layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
                ).toInt()
                imgPath.layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
                ).toInt()
                // Changing layoutParams does not resize the view by itself, so requestLayout is
                // needed to apply the new size.
                imgPath.requestLayout()
            } else {
                imgPath.visibility = View.GONE
                pathTextView.visibility = View.VISIBLE
                pathTextView.text = "--"
            }

            // This click handler is attached on every row. On rows without a path the icon is
            // GONE, so only rows that show the icon can report a click.
            imgPath.setOnClickListener {
                pathClickListener?.onItemClick(item)
            }
        }
    }


}
