/*
 * Fills a FixTableLayout with TextualGraphItem rows through BaseTableAdapter, passing on the
 * titles, bottom texts and corner text. It colours each vertical header's text with
 * object_status_color1 as that header is bound.
 */
package app.ui2

import android.content.Context
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.TitleItem
import table.BaseTableAdapter
import welratec.jalsavo.models.TextualGraphItem

/**
 * Adapter for displaying textual graph data in a table format.
 */
class TextualGraphAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<TextualGraphItem>(fixTableLayout, titles, bottomText, cornerText) {

    /**
     * Taken from the layout, so the colour lookup in init needs no separate Context.
     */
    private val context: Context = fixTableLayout.context

    init {
        setVerticalHeaderBindListener { _, textView, _, _ ->
            textView.setTextColor(
                context.getResources().getColor(R.color.object_status_color1)
            )
        }
    }
}
