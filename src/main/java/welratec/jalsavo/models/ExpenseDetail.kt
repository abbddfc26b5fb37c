package welratec.jalsavo.models

import android.content.Context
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

        /** The customised columns that a record holds, in the customisation's order. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            val keys = ExpenseDetail().values().keys
            alTitleItem = ArrayList(headers.filter { it.name in keys }.map { TitleItem(it.caption, 160, key = it.name) })
            return alTitleItem
        }
    }
}
