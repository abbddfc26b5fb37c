/*
 * Table adapter for detail rows that turns the column keyed "show_map" into a tappable pin icon
 * and colours the vertical header text. The column index is found once at construction. Each row
 * bind then swaps that cell's text for the icon, sizes it and wires its click to the optional
 * listener.
 */
package raldevia

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.RaldeViaDetailItem

class RaldeViaTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val itemClickListener2: ItemClickListener?
) : BaseTableAdapter<RaldeViaDetailItem>(
    fixTableLayout,
    titles,
    bottomText,
    cornerText
) {
    private val context: Context = fixTableLayout.context
    /**
     * This is the index of the pin column. It stays 0 if no title has the key "show_map", and the
     * last matching title wins if several do.
     */
    private var indexPlayback = 0

    init {
        // Column that shows the map pin
        titles.forEachIndexed { index, titleItem ->
            if (titleItem.key == "show_map") {
                indexPlayback = index
            }
        }
        setRowBindListener { position, textViews, imageViews ->
            val item = getItem(position)

            val imageView = imageViews[indexPlayback]
            val textView = textViews[indexPlayback]
            showIconAndHideText(
                R.drawable.ic_pin,
                imageView,
                textView
            )
            // Converts 20dp to pixels for the screen density, for example 40 pixels at density
            // 2.0; toInt drops any fraction.
            imageView.layoutParams.height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                )
                    .toInt()
            imageView.layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                )
                    .toInt()
            // Makes the view apply the new width and height.
            imageView.requestLayout()

            // The item fetched at bind time is passed on; with no listener the tap does nothing.
            imageView.setOnClickListener {
                itemClickListener2?.onItemClick(item)
            }

        }

        setVerticalHeaderBindListener { position, verticalHeaderView, _, _ ->
            verticalHeaderView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_highlight
                )
            )
        }
    }


    interface ItemClickListener {
        fun onItemClick(item: RaldeViaDetailItem?)
    }
}
