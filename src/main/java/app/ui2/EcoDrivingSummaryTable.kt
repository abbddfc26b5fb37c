/*
 * Renders eco-driving summary rows in a fixed table and restyles the rating and total-violation
 * columns. The column positions are found once from the title keys and reused on every row bind.
 * Tapping a violation cell hands that row's item to the optional listener.
 */
package app.ui2

import androidx.core.content.ContextCompat
import app.report.ecodriving.DriverReportCallbacks as EcoDrivingListener
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.EcoDrivingSummaryItem

class EcoDrivingSummaryTable(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String,
    val listener: EcoDrivingListener?,
) : BaseTableAdapter<EcoDrivingSummaryItem.EcoDrivingSummary>(
    fixTableLayout,
    titles,
    bottomText,
    cornerText
) {
    init {
        // Locate the rating and violation columns by their keys
        var ratingColIndex = 0
        // Both indexes default to 0, so a missing key puts that styling on the first column. A
        // duplicated key keeps its last match.
        var totalViolationIndex = 0
        titles.forEachIndexed { index, titleItem ->
            if(titleItem.key == "rating"){
                ratingColIndex = index
            }
            if(titleItem.key == "total_violation"){
                totalViolationIndex = index
            }
        }
        setRowBindListener { row, cellTextViewList, imageViewList ->
            val ratingTextView = cellTextViewList[ratingColIndex]
            val rating = getItem(row).rating
            // The rating becomes repeated star strings: a rating of 3 gives three copies, while 0
            // or a negative value leaves the cell empty.
            var colText = ""
            if (rating > 0)
                for (i in 0 until rating)
                    colText += fixTableLayout.context.getString(R.string.rating_star)
            ratingTextView.text = colText
            ratingTextView.setTextColor(ContextCompat.getColor(fixTableLayout.context, R.color.colorEcoDrivingRating))

            val violationTextView = cellTextViewList[totalViolationIndex]
            violationTextView.setTextColor(ContextCompat.getColor(fixTableLayout.context, R.color.color_highlight))
            violationTextView.setOnClickListener {
                // The item is looked up at tap time rather than at bind time, and with no listener
                // the tap does nothing.
                listener?.openViolations(getItem(row))
            }
        }
    }
}
