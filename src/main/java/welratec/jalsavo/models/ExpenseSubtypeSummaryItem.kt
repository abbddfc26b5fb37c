/*
 * A Gson-mapped summary row of expenses per company, branch, category, type and subtype, shown as
 * a table whose column order the caller can customize. The companion's getTitleItems rebuilds the
 * shared alTitleItem list from a header list, and getTableRowData then orders each row's cells by
 * that same list. getTitleItems must therefore run before rows are drawn; until then every row is
 * empty.
 */
package welratec.jalsavo.models

import android.content.Context

import table.TableRowProvider

import com.welratec.manager.R

import table.TableCell
import table.TitleItem

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExpenseSubtypeSummaryItem : Serializable, TableRowProvider {

    @SerializedName("company_id") @Expose var companyId: Int = 0
    @SerializedName("expense_category_id") @Expose var expenseCategoryId = 0
    @SerializedName("expense_type_id") @Expose var expenseTypeId = 0
    @SerializedName("location_id") @Expose var locationId = 0
    @SerializedName("sub_type_id") @Expose var subTypeId = 0

    /**
     * The total stays the raw JSON string and is shown unchanged, with no numeric parsing or
     * formatting.
     */
    @SerializedName("total_expense") @Expose var totalExpense = ""
    @SerializedName("expense_type") @Expose var expenseType = ""
    @SerializedName("sub_type") @Expose var subType = ""
    @SerializedName("expense_category") @Expose var expenseCategory = ""
    @SerializedName("company") @Expose var company = ""
    @SerializedName("branch") @Expose var branch = ""

    companion object {
        const val TOTAL_EXPENSE = "total_expense"
        const val EXPENSE_CATEGORY = "expense_category"
        const val EXPENSE_TYPE = "expense_type"
        const val SUBTYPE = "sub_type"

        const val COMPANY = "company"
        const val BRANCH = "branch"

        /**
         * Builds all six columns in one fixed order, which getTitleItems then uses only as a
         * lookup table by key.
         */
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val arrayList = ArrayList<TitleItem>()
            arrayList.add(TitleItem(context.getString(R.string.company), key = COMPANY))
            arrayList.add(TitleItem(context.getString(R.string.branch), key = BRANCH))
            arrayList.add(
                TitleItem(
                    context.getString(R.string.master_expense_category),
                    key = EXPENSE_CATEGORY
                )
            )
            arrayList.add(
                TitleItem(
                    context.getString(R.string.master_expense_type),
                    key = EXPENSE_TYPE
                )
            )
            arrayList.add(TitleItem(context.getString(R.string.subtype), key = SUBTYPE))
            arrayList.add(
                TitleItem(
                    context.getString(R.string.total_expense),
                    key = TOTAL_EXPENSE
                )
            )

            return arrayList
        }

        /**
         * Shared by every instance, so one call to getTitleItems reorders the columns of all rows
         * at once.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()

        // Company always comes first, the remaining columns follow the customized header order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Cleared so that repeated calls rebuild the list rather than append to it.
            alTitleItem.clear()

            alTitleItem.add(TitleItem(context.getString(R.string.company), key = COMPANY))

            val alTmpSortingKeyItemsKeys =
                ArrayList(alCustomizedReportItem.map { it.name }).apply {
                    // Company was already added first, so one "company" entry is dropped here to
                    // keep it from showing twice.
                    remove(COMPANY)
                }
            val alTemp = createTitleItem(context)

            val alHeaderKeyItemsKeys = ArrayList(alTemp.map { it.key })

            // For headers named sub_type, company, branch and foo, the result is company,
            // sub_type, branch: foo matches no key and is skipped, and branch appears only if a
            // header names it.
            for (itemKey in alTmpSortingKeyItemsKeys) {
                if (alHeaderKeyItemsKeys.contains(itemKey)) {
                    alTitleItem.add(alTemp[alHeaderKeyItemsKeys.indexOf(itemKey)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Fixed cell order that serves only as a lookup by key, so adding a column needs a matching
     * key here and in createTitleItem.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(
                company,
                key = COMPANY
            ),
            TableCell(
                branch,
                key = BRANCH
            ),
            TableCell(expenseCategory, key = EXPENSE_CATEGORY),
            TableCell(expenseType, key = EXPENSE_TYPE),
            TableCell(subType, key = SUBTYPE),
            TableCell(totalExpense, key = TOTAL_EXPENSE)
        )
    }

    // Cells are returned in the order of the current title items
    override fun getTableRowData(): ArrayList<TableCell> {
        val list = ArrayList<TableCell>()
        // If alTitleItem is empty, the loop adds nothing and the row comes back with no cells.
        val alTitleItemKeys = alTitleItem.map { it.key }
        val alTableCellList = createTableRowData()
        val alTableCellListKeys = alTableCellList.map { it.key }

        for (alTableCellKey in alTitleItemKeys) {
            if (alTableCellListKeys.contains(alTableCellKey)) {
                list.add(alTableCellList[alTableCellListKeys.indexOf(alTableCellKey)])
            }
        }
        return list
    }
}
