/*
 * Adapts announcement overview rows into a fixed table. On each row bind, column 5 gets a user
 * icon that reports to the constructor listener, column 1 reports to nameCallback, and column 6
 * either shows an edit icon that reports to editCallback or is blanked. The callbacks are read
 * only when a cell is tapped, so they can be set after construction.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.AnnouncementOverViewItem

@SuppressLint("ResourceAsColor")
class AnnouncementOverviewTable(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: AnnouncementClickListener
) : BaseTableAdapter<AnnouncementOverViewItem>(
    fixTableLayout,
    titles,
    bottomText,
    cornerText
) {
    private val context: Context = fixTableLayout.context
    var nameCallback: ((AnnouncementOverViewItem) -> Unit)? = null
    var editCallback: ((AnnouncementOverViewItem) -> Unit)? = null

    init {
        // Every vertical header gets the same fixed color, and the supplied headerColor is not
        // used.
        setVerticalHeaderBindListener { row, headerView, headerTitle, headerColor ->
            headerView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1))
        }
        // Column indexes 1, 5 and 6 are fixed, so the table needs at least seven columns.
        setRowBindListener { row, cellTextViewList, imageViewList ->
            val item = getItem(row)
            val textViewViewLayout = cellTextViewList[5]
            val ivUserImage = imageViewList[5]
            val layoutParams = ivUserImage.layoutParams
            // Converts 14dp to pixels and truncates the result: at density 2.625 this is 36.75,
            // which gives 36px.
            layoutParams.width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14F,
                    context.resources.displayMetrics
                ).toInt()
            ivUserImage.layoutParams = layoutParams
            showIconAndHideText(R.drawable.ic_user, ivUserImage, textViewViewLayout)
            // The handlers capture the item fetched at bind time, so a tap reports the row as it
            // was last bound.
            ivUserImage.setOnClickListener {
                listener.onAnnouncementClick(item)
            }
            val scheduleTextView = cellTextViewList[1]
            scheduleTextView.setOnClickListener {
                nameCallback?.invoke(item)
            }
            scheduleTextView.setTextColor(Color.parseColor("#0079ff"))
            val textViewEdit = cellTextViewList[6]
            val ivEdit = imageViewList[6]
            // A scheduleType of 0 hides the edit icon and shows "--" in its place.
            if (item.scheduleType != 0) {
                showIconAndHideText(R.drawable.ic_edit, ivEdit, textViewEdit)
                ivEdit.setOnClickListener {
                    editCallback?.invoke(item)
                }
            }else{
                ivEdit.visibility = View.GONE
                textViewEdit.text = "--"
            }
        }
    }

    interface AnnouncementClickListener {
        fun onAnnouncementClick(item: AnnouncementOverViewItem)
    }


}
