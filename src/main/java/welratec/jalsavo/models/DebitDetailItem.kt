/*
 * Gson-mapped debit detail record that also serves as one row of a table. getTableRowData turns
 * its seven fields into text cells, and the companion getTitleItems builds seven column headings
 * from string resources. The two lists are matched by position, so the heading at each index must
 * describe the cell at the same index.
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

class DebitDetailItem : Serializable, TableRowProvider {

    @Expose
    @SerializedName("application_name")
    var applicationName: String = ""

    @Expose
    @SerializedName("entity_type")
    var entityType: String = ""

    @Expose
    @SerializedName("active_entity_count")
    var activeEntityCount: Int = 0

    @Expose
    @SerializedName("cost")
    var cost: Double = 0.0

    @Expose
    @SerializedName("opening_balance")
    var openingBalance: Double = 0.0

    @Expose
    @SerializedName("debit_amount")
    var debitAmount: Double = 0.0

    @Expose
    @SerializedName("closing_balance")
    var closingBalance: Double = 0.0


    /**
     * Numbers are rendered with Kotlin toString, with no rounding or currency formatting, so 12.5
     * shows as "12.5", 0.0 as "0.0" and 10000000.0 as "1.0E7".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(applicationName),
            TableCell(entityType),
            TableCell(activeEntityCount.toString()),
            TableCell(cost.toString()),
            TableCell(openingBalance.toString()),
            TableCell(debitAmount.toString()),
            TableCell(closingBalance.toString())
        )
    }

    companion object {
        /**
         * The Context is used only to resolve string resources. A new column needs a heading here
         * and a cell at the same position in getTableRowData.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_application)))
                add(TitleItem(context.getString(R.string.master_enity_type)))
                add(TitleItem(context.getString(R.string.master_active_entity_count)))
                add(TitleItem(context.getString(R.string.master_cost)))
                add(TitleItem(context.getString(R.string.master_opening_balance)))
                add(TitleItem(context.getString(R.string.master_debit_amount)))
                add(TitleItem(context.getString(R.string.master_closing_balance)))
            }
        }
    }

}
