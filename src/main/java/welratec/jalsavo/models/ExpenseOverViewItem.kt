/*
 * Holds an expense overview read from JSON by Gson: a list of Expense rows plus a date format
 * string, and turns each row into cells for a generic table. Each Expense gives ten cells through
 * getTableRowData, and the companion getTitleItems builds ten column headers from string
 * resources. Cells and headers are matched only by position, so adding, removing or reordering a
 * cell needs the same change in the header list, or values land under the wrong column.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import java.io.Serializable

class ExpenseOverViewItem : Serializable {

    @SerializedName("expense")
    var expense = ArrayList<Expense>()

    @SerializedName("date_format")
    var dateFormat = ""

    class Expense : TableRowProvider, Serializable {
        /**
         * Numeric fields have private setters, so outside this class they can only be read; their
         * values come from the JSON keys named in SerializedName, and the 0 or 0.0 defaults remain
         * where a key is absent.
         */
        @SerializedName("amount")
        var amount = 0.0
            private set

        @SerializedName("category_id")
        var categoryId: Int = 0
            private set

        @SerializedName("engine_hour")
        var engineHour = 0L
            private set

        /**
         * Stored as a Long and shown through toString, so a value such as 1700000000 appears as
         * the digits 1700000000 rather than as a formatted date.
         */
        @SerializedName("expense_from")
        var expenseFrom = 0L
            private set

        @SerializedName("expense_id")
        var expenseId = 0
            private set

        @SerializedName("expense_to")
        var expenseTo = 0L
            private set

        @SerializedName("filled_liter")
        var filledLiter = 0.0
            private set

        @SerializedName("odometer")
        var odometer = 0.0
            private set

        @SerializedName("type_id")
        var typeId = 0
            private set

        @SerializedName("vehicle_id")
        var vehicleId = 0
            private set

        @SerializedName("branch_id")
        val branchId: String = ""

        @SerializedName("company_id")
        val companyId: String = ""

        @SerializedName("description")
        val description: String = ""

        @SerializedName("type")
        val type: String = ""

        @SerializedName("vehicle_name")
        val vehicleName: String = ""

        @SerializedName("category")
        val category: String = ""

        @SerializedName("expense_added_by")
        val expenseAddedBy: String = "--"

        @SerializedName("attachment")
        val attachment: String = "--"

        @SerializedName("reference_no")
        val referenceNumber: String = ""

        @SerializedName("expense_sub_type")
        val expenseSubType: String = ""

        /**
         * Builds the ten cells in a fixed order: vehicle, category, type, from, to, added by,
         * amount, reference, description, attachment. This order must match getTitleItems position
         * by position. Numbers become text through toString, so an amount of 12.5 shows as "12.5"
         * and 100 as "100.0".
         */
        override fun getTableRowData(): ArrayList<TableCell> {
            return arrayListOf(
                TableCell(vehicleName),
                TableCell(category),
                TableCell(type),
                TableCell(expenseFrom.toString()),
                TableCell(expenseTo.toString()),
                TableCell(expenseAddedBy),
                TableCell(amount.toString()),
                TableCell(referenceNumber),
                TableCell(description),
                TableCell(attachment)
            )
        }

        companion object {
            /**
             * Returns a new list on each call, with labels read through the given context so they
             * follow its configured language; only the first column is marked sortable.
             */
            fun getTitleItems(context: Context): ArrayList<TitleItem> {
                return ArrayList<TitleItem>().apply {
                    add(TitleItem(context.getString(R.string.object_name), isSortable = true))
                    add(TitleItem(context.getString(R.string.category)))
                    add(TitleItem(context.getString(R.string.type)))
                    add(TitleItem(context.getString(R.string.expense_from), columnType = ColumnType.DOUBLE))
                    add(TitleItem(context.getString(R.string.expense_to), columnType = ColumnType.DOUBLE))
                    add(TitleItem(context.getString(R.string.expense_added_by), textMinWidth = 160))
                    add(
                        TitleItem(
                            context.getString(R.string.amount),
                            columnType = ColumnType.DOUBLE,
                            gravity = Gravity.END
                        )
                    )
                    add(
                        TitleItem(
                            context.getString(R.string.reference_number),
                            gravity = Gravity.CENTER or Gravity.CENTER_VERTICAL
                        )
                    )
                    add(TitleItem(context.getString(R.string.description), gravity = Gravity.START))
                    add(TitleItem(context.getString(R.string.bill_attached), isClickable = false))
                }
            }
        }
    }
}
