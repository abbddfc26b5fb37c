/*
 * Describes expense sub-type summary rows and builds a table whose columns follow a
 * caller-supplied header list. getTitleItems must run first: it rebuilds the shared companion list
 * alTitleItem, with the vehicle column first and then the known headers in the order given. Each
 * row's getTableRowData then creates every candidate cell and keeps only those whose key appears
 * in alTitleItem, in that list's order. AppStore.selectedId decides which date columns exist, and
 * the same check runs for both headers and cells, so they agree as long as that value does not
 * change between the calls.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import welratec.jalsavo.extra.AppStore
import java.io.Serializable

class ExpenseSubTypeSummaryDetail {
    var info: String? = null

    class ExpenseSubtypeSummaryDetailItem : Serializable, TableRowProvider {

        @SerializedName("vehicle_id")
        @Expose
        var vehicleId: Int = 0

        @SerializedName("expense_by")
        @Expose
        var expenseBy: String = ""

        @SerializedName("amount")
        @Expose
        var amount: String = ""

        @SerializedName("bill_attachement")
        @Expose
        var billAttachement: String = ""

        @SerializedName("expense_date")
        @Expose
        var expenseDate: String = ""

        @SerializedName("expense_from")
        @Expose
        var expenseFrom: String = ""

        @SerializedName("expense_to")
        @Expose
        var expenseTo: String = ""

        @SerializedName("reference_number")
        @Expose
        var referenceNumber: String = ""

        @SerializedName("vehicle")
        @Expose
        var vehicle: String = ""

        /**
         * The result follows alTitleItem, not the cell creation order; if getTitleItems has not
         * run yet, alTitleItem is empty and the row gets no cells.
         */
        override fun getTableRowData(): ArrayList<TableCell> {
            val al: ArrayList<TableCell> = ArrayList()
            val alKey: ArrayList<String?> = ArrayList()
            for (titleItem in alTitleItem) {
                alKey.add(titleItem.key)
            }
            val alCreatedTableRowData = createTableRowData()
            val alCreatedTableRowDataKey: ArrayList<String?> = ArrayList()
            for (tableCell in alCreatedTableRowData) {
                alCreatedTableRowDataKey.add(tableCell.key)
            }
            // Keep only the cells whose key has a title column, in the order of the titles
            for (key in alKey) {
                // Because contains and indexOf are used, a title whose key has no created cell is
                // skipped and leaves no gap, and a repeated key always takes the first matching
                // cell.
                if (alCreatedTableRowDataKey.contains(key)) {
                    al.add(alCreatedTableRowData[alCreatedTableRowDataKey.indexOf(key)])
                }
            }
            return al
        }

        /**
         * Creates the candidate cells with keys equal to the companion constants. With selectedId
         * 4471 the order is vehicle, expense_by, expense_from, to_date, amount, reference_number,
         * bill_attachement. With 4470 the two range cells are replaced by expense_date. With any
         * other value, neither date cell appears.
         */
        private fun createTableRowData(): ArrayList<TableCell> {
            val al: ArrayList<TableCell> = ArrayList()
            al.add(TableCell(vehicle, key = "vehicle"))
            al.add(TableCell(expenseBy, key = "expense_by"))
            if (AppStore.selectedId == 4471) {
                al.add(TableCell(expenseFrom, key = "expense_from"))
                // The key is to_date so that it equals EXPENSE_TO, even though the value comes
                // from the expense_to field.
                al.add(TableCell(expenseTo, key = "to_date"))
            }

            if (AppStore.selectedId == 4470) al.add(TableCell(expenseDate, key = "expense_date"))

            al.add(TableCell(amount, key = "amount"))
            al.add(TableCell(referenceNumber, key = "reference_number"))
            al.add(TableCell(billAttachement, key = "bill_attachement"))
            return al
        }

        companion object {

            /**
             * Shared by every row and rewritten by getTitleItems; each row renders against
             * whatever this list holds when getTableRowData runs.
             */
            var alTitleItem: ArrayList<TitleItem> = ArrayList()

            const val VEHICLE = "vehicle"
            const val EXPENSE_BY = "expense_by"
            const val AMOUNT = "amount"
            const val REFERENCE_NUMBER = "reference_number"
            const val BILL_ATTACHMENT = "bill_attachement"
            const val EXPENSE_DATE = "expense_date"
            const val EXPENSE_FROM = "expense_from"
            const val EXPENSE_TO = "to_date"


            fun createTitleItem(context: Context): java.util.ArrayList<TitleItem> {
                val al: java.util.ArrayList<TitleItem> = java.util.ArrayList()
                al.add(TitleItem(context.getString(R.string.vehicle), key = VEHICLE))
                al.add(
                    TitleItem(
                        context.getString(R.string.master_expense_by),
                        key = EXPENSE_BY
                    )
                )
                if (AppStore.selectedId == 4471) {
                    al.add(
                        TitleItem(
                            context.getString(R.string.expense_from),
                            key = EXPENSE_FROM
                        )
                    )
                    al.add(
                        TitleItem(
                            context.getString(R.string.expense_to),
                            key = EXPENSE_TO
                        )
                    )
                }
                if (AppStore.selectedId == 4470) al.add(
                    TitleItem(
                        context.getString(R.string.expense_date),
                        key = EXPENSE_DATE
                    )
                )

                al.add(TitleItem(context.getString(R.string.amount), key = AMOUNT))
                al.add(
                    TitleItem(
                        context.getString(R.string.reference_number),
                        key = REFERENCE_NUMBER
                    )
                )
                al.add(
                    TitleItem(
                        context.getString(R.string.master_bill_attachment),
                        key = BILL_ATTACHMENT
                    )
                )
                return al
            }

            fun getTitleItems(
                context: Context,
                alCustomizedReportItem: MutableList<Header>
            ): java.util.ArrayList<TitleItem> {
                // The same list is cleared and reused, so references returned by earlier calls see
                // the new contents.
                alTitleItem.clear()
                // Vehicle always comes first with the master_object label, wherever the header
                // list places it.
                alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))
                val alKey: ArrayList<String> = ArrayList()
                for (customizedReportItem in alCustomizedReportItem) {
                    alKey.add(customizedReportItem.name)
                }
                alKey.remove(VEHICLE)

                val alCreateTitleItem = createTitleItem(context)
                val alCreateTitleItemKey: ArrayList<String?> = ArrayList()
                for (titleItem in alCreateTitleItem) {
                    alCreateTitleItemKey.add(titleItem.key)
                }
                // For example, headers amount, vehicle, expense_date and an unknown name with
                // selectedId 4470 give vehicle, amount, expense_date. The unknown name is dropped
                // because createTitleItem has no such key. With 4471, expense_date would be
                // dropped as well.
                for (key in alKey) {
                    if (alCreateTitleItemKey.contains(key)) {
                        alTitleItem.add(alCreateTitleItem[alCreateTitleItemKey.indexOf(key)])
                    }
                }
                return alTitleItem
            }


        }
    }
}
