/*
 * Holds one credit record that Gson fills from the JSON keys named in each SerializedName, and
 * turns it into a table row through TableRowProvider. The companion's getTitleItems gives twelve
 * header titles, and getTableRowData gives twelve cells in the same order, so header n labels cell
 * n. When a key is absent, the numeric fields keep zero and the text fields keep an empty string.
 */
package welratec.jalsavo.models

import android.content.Context

import table.TableRowProvider

import com.welratec.manager.R

import table.TableCell
import table.TitleItem

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditItem : Serializable, TableRowProvider {
    @SerializedName("credit_date")
    @Expose
    var creditDate = ""

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("email")
    @Expose
    var email = ""

    @SerializedName("phone_number")
    @Expose
    var phoneNumber = ""

    @SerializedName("payment_mode")
    @Expose
    var paymentMode = ""

    @SerializedName("transaction")
    @Expose
    var transaction = ""

    @SerializedName("payment_gateway")
    @Expose
    var paymentGateway: String = ""

    @SerializedName("payment_type")
    @Expose
    var paymentType: String = ""

    @SerializedName("extended_date")
    @Expose
    var extendedDate: String = ""

    @SerializedName("tax_deducted")
    @Expose
    var taxDeducted: Double = 0.0

    @SerializedName("wallet_amount")
    @Expose
    var walletAmount: Double = 0.0

    @SerializedName("credited_amount")
    @Expose
    var creditedAmount: Double = 0.0

    /**
     * The two millis fields are parsed but are not used in either the header or the row.
     */
    @SerializedName("extended_millis")
    @Expose
    var extendedMillis: Long = 0

    @SerializedName("credit_millis")
    @Expose
    var creditMillis: Long = 0

    companion object {
        /**
         * Reads each title from string resources through the given context, so it needs a live
         * Context. A new column must be added here and in getTableRowData at the same position, or
         * the headers and cells shift out of line.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val items = ArrayList<TitleItem>()
            items.add(TitleItem(context.getString(R.string.master_credit_date)))
            items.add(TitleItem(context.getString(R.string.master_credit_amount)))
            items.add(TitleItem(context.getString(R.string.master_wallet_amount)))
            items.add(TitleItem(context.getString(R.string.master_tax_deducted)))
            items.add(TitleItem(context.getString(R.string.master_name)))
            items.add(TitleItem(context.getString(R.string.master_email)))
            items.add(TitleItem(context.getString(R.string.master_phone_number)))
            items.add(TitleItem(context.getString(R.string.master_payment_mode)))
            items.add(TitleItem(context.getString(R.string.master_transaction)))
            items.add(TitleItem(context.getString(R.string.master_payment_gateway)))
            items.add(TitleItem(context.getString(R.string.master_payment_type)))
            items.add(TitleItem(context.getString(R.string.master_extended_date)))
            return items
        }
    }


    /**
     * Builds a new list on every call, and empty text fields give empty cells.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val cellData = ArrayList<TableCell>()
        cellData.add(TableCell(creditDate))
        // The string template formats amounts with Double's default toString, so 1500 shows as
        // 1500.0 and an absent amount as 0.0.
        cellData.add(TableCell("${creditedAmount}"))
        cellData.add(TableCell("${walletAmount}"))
        cellData.add(TableCell("${taxDeducted}"))
        cellData.add(TableCell(name))
        cellData.add(TableCell(email))
        cellData.add(TableCell(phoneNumber))
        cellData.add(TableCell(paymentMode))
        cellData.add(TableCell(transaction))
        cellData.add(TableCell(paymentGateway))
        cellData.add(TableCell(paymentType))
        cellData.add(TableCell(extendedDate))
        return cellData
    }

}
