/*
 * Shows one vehicle's expense summary card, with a total, unavoidable and avoidable amounts in the
 * item's currency, and one list per cost group. Everything comes from the `ExpenseSummaryItem` and
 * date range in the launching intent. Tapping a category whose value is above zero stores that
 * category in `AppStore.pageCount`. It then opens `ExpenseDetailSummaryActivity` with the same
 * item and range, and that screen reads the category to fetch rows and colour its total.
 */
package welratec.jalsavo.reports.expense

import android.content.Intent
import android.os.Bundle
import app.binding.ActivityExpenseWiseCardBinding
import app.extensions.getCurrencySymbol
import app.report.adapter.ExpenseCostsAdapter
import app.ui.BaseActivity
import com.welratec.manager.R
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.ExpenseSummaryItem

class ExpenseWiseDetail :
    BaseActivity<ActivityExpenseWiseCardBinding>(
        ActivityExpenseWiseCardBinding::inflate
    ) {
    /**
     * Set from the intent in `onCreate`; the detail screen is handed this same object.
     */
    private var summaryItem: ExpenseSummaryItem? = null
    private var unavoidableAdapter: ExpenseCostsAdapter? = null
    private var avoidableAdapter: ExpenseCostsAdapter? = null
    private var vehicleInfo: String = ""
    /**
     * Defaults to 1 when the intent has no "datePosition", and is passed on unchanged.
     */
    private var datePosition: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        intent?.let {
            // The intent must hold an `ExpenseSummaryItem` under "expenseSummaryData"; the
            // non-null cast throws when it is missing.
            summaryItem = (intent.getSerializableExtra("expenseSummaryData") as ExpenseSummaryItem)
            summaryItem.let {
                vehicleInfo = summaryItem?.vehicleInfo.toString()
                startCalendar.timeInMillis = intent.getLongExtra("from", 0)
                endCalendar.timeInMillis = intent.getLongExtra("to", 0)
                datePosition = intent.getIntExtra("datePosition", 1)
            }
        }
        // Both adapters must exist before the block below, which fills them with `!!`.
        unavoidableAdapter = ExpenseCostsAdapter(this)
        avoidableAdapter = ExpenseCostsAdapter(this)

        setTitle3(vehicleInfo)

        summaryItem?.let {
            binding.tvTotalExpense.text = it.totalExpense.toString()
            // Currency symbol, a space, then the amount; the total expense gets no symbol.
            binding.tvUnavoidableCost.text = "${it.currencyUnit.getCurrencySymbol()} ${it.unavoidableCost}"
            binding.tvAvoidableCost.text = "${it.currencyUnit.getCurrencySymbol()} ${it.avoidableCost}"
            unavoidableAdapter!!.replaceItems(it.unavoidableCosts)
            avoidableAdapter!!.replaceItems(it.avoidableCosts)
        }

        binding.rvUnavoidableCosts.adapter = unavoidableAdapter
        binding.rvAvoidableCosts.adapter = avoidableAdapter

        unavoidableAdapter?.setItemClickListener { position, costs ->
            if (costs.value > 0) {
                // Set before `startActivity` because the detail screen reads this global in
                // `refresh` and `clearData`.
                AppStore.pageCount = costs.expenseCategory
                startActivity(
                    Intent(applicationContext, ExpenseDetailSummaryActivity::class.java)
                        .putExtra("expenseSummaryData", summaryItem)
                        .putExtra("from", startCalendar.timeInMillis)
                        .putExtra("to", endCalendar.timeInMillis)
                        .putExtra("datePosition", datePosition)
                )
            } else {
                showMessage(getString(R.string.no_data))
            }
        }

        // Same flow as the unavoidable list: store the category, then open the detail screen with
        // the same item and range.
        avoidableAdapter?.setItemClickListener { position, costs ->
            if (costs.value > 0) {
                AppStore.pageCount = costs.expenseCategory
                startActivity(
                    Intent(applicationContext, ExpenseDetailSummaryActivity::class.java)
                        .putExtra("expenseSummaryData", summaryItem)
                        .putExtra("from", startCalendar.timeInMillis)
                        .putExtra("to", endCalendar.timeInMillis)
                        .putExtra("datePosition", datePosition)
                )
            } else {
                showMessage(getString(R.string.no_data))
            }
        }
    }
}
