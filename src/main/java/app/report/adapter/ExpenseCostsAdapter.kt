/*
 * Renders expense cost rows with a name, a value, an icon loaded by category id, and a value text
 * tinted by category. The row at the last position hides its divider; every other row shows it.
 * Category ids map to color resources through a fixed table, with a fallback color for any id not
 * listed.
 */
package app.report.adapter

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayExpenseItemBinding
import welratec.jalsavo.models.ExpenseSummaryItem

class ExpenseCostsAdapter(private val mContext: AppCompatActivity) :
    BaseRecyclerAdapter<ExpenseSummaryItem.Costs, LayExpenseItemBinding>(LayExpenseItemBinding::inflate) {

    /**
     * A single IconLoader is created with the adapter and reused for every bind, instead of one
     * per row.
     */
    private val iconProvider = IconLoader(mContext)

    override fun bindItem(binding: LayExpenseItemBinding, expenseCost: ExpenseSummaryItem.Costs, position: Int) {
        binding.tvValue.setTextColor(getCategoryColor(expenseCost.expenseCategory))
        binding.tvName.text = expenseCost.name
        binding.tvValue.text = expenseCost.value.toString()
        // The icon is looked up by the category id converted to a string, so id 4472 becomes the
        // key "4472".
        binding.ivIcon.setImageDrawable(
            iconProvider.loadIcon(
                expenseCost.expenseCategory.toString()
            )
        )
        // Both branches set the divider explicitly because recycled rows may still carry GONE from
        // an earlier last-row bind; items is the base adapter's current list.
        if (position == items.size - 1) {
            binding.viewDivider.visibility = View.GONE
        } else {
            binding.viewDivider.visibility = View.VISIBLE
        }
    }

    /**
     * Resolves a category id to a color resource, then to a color int through the activity. An id
     * missing from the table, such as 4473 or 0, gets report_text_color; for example, 4477 yields
     * colorFine.
     */
    @ColorInt
    private fun getCategoryColor(category: Int): Int {
        // Expense category ids as delivered by the server
        @ColorRes val colorRes = when (category) {
            4472 -> R.color.colorFuel
            4474 -> R.color.colorMaintenance
            4475 -> R.color.colorBreakdownExpense
            4476 -> R.color.colorAccident
            4477 -> R.color.colorFine
            4478 -> R.color.colorToll
            4479 -> R.color.colorSubstance
            4480 -> R.color.colorBonuses
            4481 -> R.color.colorDepreciation
            4482 -> R.color.colorFinancing
            4483 -> R.color.colorDriver
            4484 -> R.color.colorInsurance
            4485 -> R.color.colorTaxes
            else -> R.color.report_text_color
        }
        // Resolving through the activity context makes the color follow the activity's theme and
        // resources.
        return ContextCompat.getColor(mContext, colorRes)
    }
}
