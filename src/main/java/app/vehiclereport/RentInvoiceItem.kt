/*
 * Holds one rental invoice record whose fields are filled from the JSON keys named in each
 * SerializedName annotation, and turns it into a row for the shared table. getTableRowData and
 * buildColumns in the companion object work as a pair: the cells and the headers line up only by
 * position, so both lists hold nine entries in the same order. Adding, removing or moving a column
 * means changing both places together.
 */
package app.vehiclereport

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import java.io.Serializable

class RentInvoiceItem : Serializable, TableRowProvider {

    @SerializedName("invoice_no")
    var invoiceNo: Int = 0
        /**
         * The setter is private, so code outside the class can read the number but cannot assign
         * it.
         */
        private set

    @SerializedName("distance")
    var distance: Double = 0.0
        private set

    /**
     * Nested records of this same type; getTableRowData does not read this list, so its entries
     * never become cells of this row.
     */
    @SerializedName("rent_detail")
    val rentDetails: ArrayList<RentInvoiceItem> = arrayListOf()

    @SerializedName("actual_duration")
    val actualDuration: String = ""

    /**
     * Private, yet it still reaches the table as the fifth cell of the row.
     */
    @SerializedName("return_time")
    private val returnTime: String = ""

    @SerializedName("contact_no")
    val contactNo: String = ""

    @SerializedName("name")
    val name: String = ""

    @SerializedName("rent_duration")
    val rentDuration: String = ""

    @SerializedName("email")
    val email: String = ""

    @SerializedName("rent_date_time")
    val rentDateTime: String = ""

    /** Converts item to a row */
    override fun getTableRowData(): ArrayList<TableCell> {
        // Cell order must match buildColumns header by header; numbers are rendered with toString,
        // so a distance of 12.5 shows as "12.5" and an unset distance shows as "0.0".
        return arrayListOf(
            TableCell(invoiceNo.toString()),
            TableCell(rentDateTime),
            TableCell(rentDuration),
            TableCell(actualDuration),
            TableCell(returnTime),
            TableCell(distance.toString()),
            TableCell(name),
            TableCell(email),
            TableCell(contactNo),
        )
    }

    companion object {
        /** Creates table column headers*/
        fun buildColumns(context: Context): ArrayList<TitleItem> {
            return arrayListOf<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.invoice_no)))
                add(TitleItem(context.getString(R.string.rent_date_time), 160))
                add(TitleItem(context.getString(R.string.rent_duration)))
                add(TitleItem(context.getString(R.string.actual_duration)))
                add(TitleItem(context.getString(R.string.return_time), 160))
                // Distance is the only numeric column here and is aligned to the end side, while
                // the text columns keep the default or start alignment.
                add(
                    TitleItem(
                        label = context.getString(R.string.distance),
                        align = Gravity.END
                    )
                )
                add(
                    TitleItem(
                        label = context.getString(R.string.name),
                        align = Gravity.START
                    )
                )
                add(TitleItem(context.getString(R.string.email)))
                add(
                    TitleItem(
                        label = context.getString(R.string.contact_no),
                        align = Gravity.START
                    )
                )
            }
        }
    }
}
