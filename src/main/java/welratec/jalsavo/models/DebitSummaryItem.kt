/*
 * Gson-mapped daily debit summary record shown as a table row. getTableRowData emits five cells,
 * with the date first and the application name last. The companion getTitleItems emits five
 * headings in that same order, so the two lists must change together.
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

class DebitSummaryItem : Serializable, TableRowProvider {

    @Expose
    @SerializedName("application_id")
    var applicationId: String = ""

    @Expose
    @SerializedName("applications_name")
    var applicationsName: String = ""

    /**
     * Kept as text, like debitDate, and never parsed here. Neither this field nor applicationId
     * appears in the table row.
     */
    @Expose
    @SerializedName("debit_millis")
    var debitMillis: String = ""

    @Expose
    @SerializedName("debit_date")
    var debitDate: String = ""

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
     * Balances go through Double.toString, so 250.0 shows as "250.0" and 10000000.0 as "1.0E7".
     * The order of cells here must match the order of headings in getTitleItems.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(debitDate),
            TableCell(openingBalance.toString()),
            TableCell(debitAmount.toString()),
            TableCell(closingBalance.toString()),
            TableCell(applicationsName)
        )
    }

    companion object {
        /**
         * The Context only resolves the heading strings, and each call returns a new list.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_date)))
                add(TitleItem(context.getString(R.string.master_opening_balance)))
                add(TitleItem(context.getString(R.string.master_debit_amount)))
                add(TitleItem(context.getString(R.string.master_closing_balance)))
                add(TitleItem(context.getString(R.string.master_application)))
            }
        }
    }

}
