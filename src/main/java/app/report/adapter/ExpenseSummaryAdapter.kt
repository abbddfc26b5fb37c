/*
 * Binds expense summary rows, each showing a vehicle, its avoidable and unavoidable costs, and a
 * donut pie chart of the split between them. The init block registers ExpenseVehicleInfoExtractor,
 * so the base adapter filters on vehicle info. bindItem works in a fixed order: it resets and
 * styles the chart, builds a two-coloured center text holding the total, and only then adds slice
 * data. Because of that order, a zero total still shows the styled, empty donut with its center
 * label.
 */
package app.report.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.extensions.getCurrencySymbol
import app.ui.BaseRecyclerAdapter
import app.format.formatValue
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.welratec.manager.R
import app.binding.LayExpenseSummaryCardItemBinding
import welratec.jalsavo.models.ExpenseSummaryItem

class ExpenseSummaryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<ExpenseSummaryItem, LayExpenseSummaryCardItemBinding>(ExpenseSummaryInflater) {


    init {
        // The extractor returns vehicleInfo for each item, and that string is what the base
        // adapter's filtering checks.
        addFilters(ExpenseVehicleInfoExtractor())
    }

    override fun bindItem(
        binding: LayExpenseSummaryCardItemBinding,
        item: ExpenseSummaryItem,
        position: Int
    ) {

        with(binding) {
            tvVehicleName.text = item.vehicleInfo
            // Unlike the total in the chart center, these amounts have no space between the symbol
            // and the number.
            tvValueAvoid.text = item.currencyUnit.getCurrencySymbol() + item.avoidableCost.toString()
            tvValueUnAvoid.text = item.currencyUnit.getCurrencySymbol() + item.unavoidableCost.toString()
            pnlGraph.description.isEnabled = false
            pnlGraph.legend.isEnabled = false

            pnlGraph.viewPortHandler.setMaximumScaleX(10f)
            pnlGraph.setDrawCenterText(true)
            pnlGraph.rotationAngle = 0F
            pnlGraph.isDrawHoleEnabled = true
            pnlGraph.setDrawEntryLabels(false)
            pnlGraph.setEntryLabelColor(ContextCompat.getColor(mContext, R.color.white))
            val fontSize = TypedValue()
            mContext.resources.getValue(R.dimen.pie_graph_font_expense, fontSize, true)
            pnlGraph.setEntryLabelTextSize(fontSize.float)
            pnlGraph.isRotationEnabled = mContext.resources.getBoolean(R.bool.isTablet)
            pnlGraph.isHighlightPerTapEnabled = true
            // clear drops the data left by the previously bound item, since this chart view is
            // reused across rows. The empty no-data text keeps a cleared chart blank instead of
            // showing a message.
            pnlGraph.clear()
            pnlGraph.setNoDataText("")
            // A hole radius of 80 is a percentage of the chart radius, which leaves a thin ring of
            // slices. The white hole and the fully opaque white transparent circle hide the band
            // the library would otherwise draw translucent.
            pnlGraph.isDrawHoleEnabled =
                true
            pnlGraph.setDrawSlicesUnderHole(
                false
            )
            pnlGraph.holeRadius =
                80f
            pnlGraph.setHoleColor(Color.parseColor("#ffffff"))
            pnlGraph.setTransparentCircleColor(Color.WHITE)
            pnlGraph.setTransparentCircleAlpha(255)
            // The center text has two lines: the symbol, a space and the formatted total, then a
            // newline and the localized total label.
            val spaceCount = "\n"
            val totalText = mContext.getString(R.string.total)

            val totalExpense = item.currencyUnit.getCurrencySymbol() + " " + formatValue(item.totalExpense)
            val finalExpensePaidRiseString = totalExpense + spaceCount + totalText

            // The first three spans cover only the amount line, from 0 to totalExpense.length. The
            // fourth span runs from there to the end, so it covers the newline and the label.
            // RelativeSizeSpan(1f) leaves the text size unchanged.
            val string = SpannableString(finalExpensePaidRiseString)
            string.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_text_color
                    )
                ), 0, totalExpense.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                RelativeSizeSpan(
                    1f
                ), 0, totalExpense.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                totalExpense.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_icon_color
                    )
                ),
                totalExpense.length,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The center text is set before the zero check below, so it appears even when no
            // slices are drawn.
            pnlGraph.centerText = string


            // A zero total leaves the chart without slices.
            if (item.totalExpense == 0.0) return@with
            // totalExpense is nonzero here. Example: avoidable 30, unavoidable 90, total 120
            // gives 25 and 75.
            val avoidData = item.avoidableCost / item.totalExpense
            val avoidPer = 100f * avoidData
            val unAvoidData = item.unavoidableCost / item.totalExpense
            val unAvoidPer = 100f * unAvoidData

            // Avoidable comes first and unavoidable second, so the first two colours of
            // expenseColorArray apply to them in that order. The extra data values 1 and 2 travel
            // with the entries. Labels and values are not drawn because entry labels and value
            // drawing are turned off.
            val entries = ArrayList<PieEntry>().apply {
                add(PieEntry((avoidPer).toFloat(), "avoid", 1))
                add(PieEntry((unAvoidPer).toFloat(), "Unavoid", 2))
            }
            val dataSet = PieDataSet(entries, "")
            val pieData = PieData(dataSet)
            val colorValues = mContext.resources.getIntArray(R.array.expenseColorArray)
            dataSet.colors = colorValues.toList()
            dataSet.valueTextColor = ContextCompat.getColor(mContext, R.color.black)
            dataSet.isHighlightEnabled = true
            dataSet.valueLinePart1Length = 0.45F
            dataSet.valueLinePart2Length = 0.5F
            dataSet.xValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
            dataSet.valueTextSize = 8f
            dataSet.setDrawValues(false)

            // Assigning the data and calling invalidate redraws the chart. animateXY replays the
            // two-second animation on every bind, including when a row is rebound during
            // scrolling.
            pnlGraph.data = pieData
            pnlGraph.animateXY(2000, 2000)
            pnlGraph.invalidate()

        }
    }


}
