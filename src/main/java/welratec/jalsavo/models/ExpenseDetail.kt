package welratec.jalsavo.models

import android.content.Context
import com.welratec.manager.R
import com.google.gson.annotations.SerializedName
import table.TableCell
import table.TableRowProvider
import table.TitleItem
import java.io.Serializable

/**
 * One expense record of a vehicle in an expense category (expense detail report 3190). The table
 * shows the columns of the user's customisation, each keyed by the record's field name.
 */
class ExpenseDetail : Serializable, TableRowProvider {
    @SerializedName("expense_category")
    var expenseCategory = ""

    @SerializedName("expense_by")
    var expenseBy = ""

    @SerializedName("reference_no")
    var referenceNo = ""

    @SerializedName("expense_date")
    var expenseDate = ""

    @SerializedName("amount")
    var amount = 0.0

    @SerializedName("currency_unit")
    var currencyUnit = "INR"

    @SerializedName("filled_quantity")
    var filledQuantity = ""

    @SerializedName("per_liter_cost")
    var perLiterCost = ""

    @SerializedName("work_hour")
    var workHour = ""

    @SerializedName("odometer")
    var odometer = ""

    @SerializedName("expense_from")
    var expenseFrom = ""

    @SerializedName("expense_to")
    var expenseTo = ""

    @SerializedName("bill_attachment")
    var billAttachment = ""

    private fun values() = mapOf(
        "expense_category" to expenseCategory, "expense_by" to expenseBy, "reference_no" to referenceNo,
        "expense_date" to expenseDate, "amount" to amount.toString(), "filled_quantity" to filledQuantity,
        "per_liter_cost" to perLiterCost, "work_hour" to workHour, "odometer" to odometer,
        "expense_from" to expenseFrom, "expense_to" to expenseTo, "bill_attachment" to billAttachment
    )

    override fun getTableRowData(): ArrayList<TableCell> {
        val values = values()
        return ArrayList(alTitleItem.map { TableCell(values[it.key] ?: "", key = it.key) })
    }

    companion object {
        /** The columns last built; the rows follow them. */
        var alTitleItem = arrayListOf<TitleItem>()

        /** The title of each column that a record holds, by its key. */
        private val titles = mapOf(
            "expense_category" to R.string.master_expense_category, "expense_by" to R.string.master_expense_by,
            "reference_no" to R.string.reference_number, "expense_date" to R.string.expense_date, "amount" to R.string.amount,
            "filled_quantity" to R.string.filled_liter, "per_liter_cost" to R.string.per_liter_cost,
            "work_hour" to R.string.views_tv_work_hour_label, "odometer" to R.string.odometer,
            "expense_from" to R.string.expense_from, "expense_to" to R.string.expense_to, "bill_attachment" to R.string.master_bill_attachment
        )

        /** The customised columns that a record holds, in the customisation's order. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            alTitleItem = ArrayList(headers.filter { it.name in titles }.map { TitleItem(context.getString(titles[it.name]!!), 160, key = it.name) })
            return alTitleItem
        }
    }
}
