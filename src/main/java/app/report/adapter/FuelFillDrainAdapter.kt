/*
 * Binds one card per date, listing that date's fill and drain events as inflated rows. For each
 * entry in reportData, bindItem inflates a row and colors it by event type. It then shows the
 * location, the litres and a reformatted time, and hides the divider on the last row.
 */
package app.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.FuelFillDrainCardDetailsItemBinding
import app.binding.FuelFillDrainItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import java.text.SimpleDateFormat
import java.util.Locale
import welratec.jalsavo.models.FuelFillDrainWithGraphItem

class FuelFillDrainAdapter(val mContext: Context) :
    BaseRecyclerAdapter<FuelFillDrainWithGraphItem.FuelFillDrainDateWiseItem, FuelFillDrainCardDetailsItemBinding>(
        FuelFillDrainCardDetailsItemBinding::inflate
    ) {
    override fun bindItem(
        binding: FuelFillDrainCardDetailsItemBinding,
        item: FuelFillDrainWithGraphItem.FuelFillDrainDateWiseItem,
        position: Int
    ) {

        binding.dateText.text = item.date
        // Cleared because card views are recycled; without it, rows from an earlier item would
        // pile up.
        binding.container.removeAllViews()
        for ((index, detailItem) in item.reportData.withIndex()) {
            val reportDetailBinding = FuelFillDrainItemBinding.inflate(LayoutInflater.from(mContext))
            // Only an exact, case-sensitive "Fill" gets the filled color and the start icon; any
            // other event type is shown in red with the end icon.
            if (detailItem.eventType == "Fill") {
                reportDetailBinding.ivStart.setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_expense_filled_text
                    ), android.graphics.PorterDuff.Mode.SRC_IN
                )
                reportDetailBinding.tvLtr.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_expense_filled_text
                    )
                )
                reportDetailBinding.ivStart.setImageResource(R.drawable.ic_trip_report_start)
            } else {
                reportDetailBinding.ivStart.setColorFilter(
                    ContextCompat.getColor(mContext, R.color.red),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
                reportDetailBinding.tvLtr.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.red
                    )
                )
                reportDetailBinding.ivStart.setImageResource(R.drawable.ic_trip_report_end)
            }
            reportDetailBinding.tvAddress.text = detailItem.location
            // diff is shown with a " ltr" suffix, so a diff of 12.5 reads "12.5 ltr".
            reportDetailBinding.tvLtr.text = "${detailItem.diff} ltr"

            // The input is parsed as 12-hour time with an English AM/PM marker. The output keeps
            // only hour, minute and marker in the default locale, so 02:30:15 PM shows as 02:30
            // PM.
            val inputFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH)
            val date = inputFormat.parse(detailItem.dateTime)
            if (date != null) {
                val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                reportDetailBinding.tvTime.text = outputFormat.format(date)
            }
            // Hides the divider under the final row only.
            if (index == item.reportData.size - 1) reportDetailBinding.viewBottomDivider.visibility = View.GONE
            binding.container.addView(reportDetailBinding.root)
        }
    }
}
