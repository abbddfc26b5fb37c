/*
 * Binds ObjectDetailItem rows into a FixTableLayout table through bind listeners set once in init
 * on the BaseTableAdapter. In each row, the preview column shows a tappable playback icon when the
 * item has alerts, or the text "--" otherwise. Taps on the icon go to the optional
 * OnDetailClickListener. The row header text is colored by the item's job authenticity.
 */
package app.objectsummary.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.ObjectDetailItem

class ObjectDetailTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val clickListener: OnDetailClickListener?
) : BaseTableAdapter<ObjectDetailItem>(fixTableLayout,titles,bottomText,cornerText) {

    interface OnDetailClickListener {
        fun onItemClick(item: ObjectDetailItem)
    }

    private val context = fixTableLayout.context
    init {

        // last "preview" column, or the first column when there is none
        val previewIndex  = titles.indexOfLast { it.key == "preview" }.coerceAtLeast(0)

        setRowBindListener { rowIndex, columnViews, rowBackgroundViews ->
            val item = getItem(rowIndex)
            // Both view lists are indexed by column, so the icon and the text for the preview
            // column share previewIndex.
            val previewImage = rowBackgroundViews[previewIndex]
            val tvViewTrip = columnViews[previewIndex]
            if(item.alerts > 0) {
                showIconAndHideText(R.drawable.ic_playback,previewImage,tvViewTrip)
                // 20dp is converted to pixels for the screen density; at a density of 2.0 the icon
                // becomes 40 by 40 px.
                previewImage.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,context.resources.displayMetrics).toInt()
                previewImage.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20f,context.resources.displayMetrics).toInt()
                previewImage.requestLayout()
                previewImage.setOnClickListener {
                    // With a null clickListener, the tap does nothing.
                    clickListener?.onItemClick(item)
                }

            }else{
                tvViewTrip.text = "--"
                previewImage.visibility = View.GONE
                tvViewTrip.visibility = View.VISIBLE
            }

        }

        setVerticalHeaderBindListener{ index, view, _, _ ->
            val item = getItem(index)
            view.setTextColor(ContextCompat.getColor(context,
                if(item.jobAuthenticity.equals("UnAuthorized", true)) R.color.stop_duration else R.color.color_highlight
            ))
        }

    }
}
