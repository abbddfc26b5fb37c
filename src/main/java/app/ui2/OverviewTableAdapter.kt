/*
 * Fills a fixed table of AddObjectOverview rows through BaseTableAdapter. When KYC is enabled in
 * AppPreferences, it also turns one cell of each row into a KYC status label. The row bind
 * listener registered in init runs for each bound row. It writes a localized status text and
 * colour into the cell at index 9 and links that cell to the optional OverviewActionListener
 * unless the status is the verified one.
 */
package app.ui2

import android.content.Context
import androidx.core.content.ContextCompat
import prefs.AppPreferences
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.AddObjectOverview

class OverviewTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: OverviewActionListener?
) : BaseTableAdapter<AddObjectOverview>(fixTableLayout, titles,bottomText,cornerText) {

    /**
     * The preferences and the context both come from the table layout, so the adapter needs no
     * separate Context argument.
     */
    private val prefs = AppPreferences.getInstance(fixTableLayout.context)
    private val layoutContext: Context = fixTableLayout.context
    interface OverviewActionListener {
        fun onOverviewClick(overview: AddObjectOverview)
    }
    init {
        // With KYC disabled the listener does nothing, so whatever the base adapter put in the
        // cells stays.
        setRowBindListener { position, cells, _ ->
            if(prefs.isKycEnable) {
                val row = getItem(position)
                val textView = cells[9]
                var isClickAble = true
                // Codes 0, 1 and 3 show highlighted text and stay clickable; code 2 shows verified
                // text with no colour change and no click. Any other code leaves the cell's text
                // and colour untouched but still gets a click listener, because isClickAble starts
                // as true.
                when (row.kycStatus) {
                    0 -> {
                        textView.text = layoutContext.getString(R.string.pending)
                        textView.setTextColor(ContextCompat.getColor(layoutContext, R.color.color_highlight))
                    }
                    1 -> {
                        textView.text = layoutContext.getString(R.string.inprocess)
                        textView.setTextColor(ContextCompat.getColor(layoutContext, R.color.color_highlight))
                    }
                    2 -> {
                        textView.text = layoutContext.getString(R.string.verified)
                        isClickAble = false
                    }
                    3 -> {
                        textView.text = layoutContext.getString(R.string.rejected)
                        textView.setTextColor(ContextCompat.getColor(layoutContext, R.color.color_highlight))
                    }
                }
                if (isClickAble) {
                    textView.setOnClickListener { listener?.onOverviewClick(row) }
                } else {
                    // Clearing the listener removes any handler this cell view kept from an
                    // earlier clickable binding.
                    textView.setOnClickListener(null)
                }
            }
        }
    }
}
