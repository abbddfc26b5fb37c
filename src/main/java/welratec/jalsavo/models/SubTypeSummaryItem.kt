/*
 * Holds one vehicle's total expense for a category, type and subtype, read from JSON. It supplies
 * this as a five-cell table row, and getTitleItems supplies the matching column titles. The cells
 * carry no keys, so row and titles line up only by position.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubTypeSummaryItem : Serializable, TableRowProvider {
    /*Vehicle id.*/
    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @Expose
    @SerializedName("vehicle")
    var vehicle: String = ""

    @Expose
    @SerializedName("expense_category")
    var expenseCategory: String = ""

    @Expose
    @SerializedName("expense_type")
    var expenseType: String = ""

    @Expose
    @SerializedName("subtype")
    var subType: String = ""

    @Expose
    @SerializedName("total_expense")
    var totalExpense: Int = 0


    override fun getTableRowData(): ArrayList<TableCell> {
        // This order must match getTitleItems position by position, and the total is shown as its
        // integer text.
        return arrayListOf(
            TableCell(vehicle),
            TableCell(expenseCategory),
            TableCell(expenseType),
            TableCell(subType),
            TableCell(totalExpense.toString()),
        )
    }

    companion object {

        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val titleItem: ArrayList<TitleItem> = ArrayList()
            // The first column holds the vehicle name and gets an empty title.
            titleItem.add(TitleItem(""))
            titleItem.add(TitleItem(context.getString(R.string.master_expense_category)))
            titleItem.add(TitleItem(context.getString(R.string.master_expense_type)))
            titleItem.add(TitleItem(context.getString(R.string.subtype)))
            titleItem.add(TitleItem(context.getString(R.string.total_expense)))

            return titleItem
        }
    }
}
