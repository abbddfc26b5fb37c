/*
 * Holds one rent overview record whose fields are filled from the JSON keys named in each
 * SerializedName annotation, and turns it into a row for the shared table. getTableRowData and the
 * companion buildColumns must stay in step: the table matches cells to headers only by position,
 * and both lists hold twelve entries in the same order. The attachment paths and the nested
 * summary list are kept on the record but are not shown as cells.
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

class VeldeTecItem : Serializable, TableRowProvider {

    @SerializedName("total_payment")
    var totalPayment: Double = 0.0
        private set

    @SerializedName("invoice_no")
    var invoiceNo: Long = 0
        private set

    @SerializedName("initial_payment")
    var initialPayment: Double = 0.0
        private set

    /**
     * Nested records of this same type; getTableRowData ignores them, so they do not add rows or
     * cells for this item.
     */
    @SerializedName("rent_overview_summary")
    var rentOverviewSummary: ArrayList<VeldeTecItem> = arrayListOf()
        private set

    @SerializedName("company_name")
    var companyName: String = ""
        private set

    @SerializedName("vehicle")
    var vehicle: String = ""
        private set

    @SerializedName("rent_date_time")
    var rentDateTime: String = ""
        private set

    @SerializedName("rent_duration")
    var rentDuration: String = ""
        private set

    @SerializedName("name")
    var name: String = ""
        private set

    @SerializedName("email")
    var email: String = ""
        private set

    @SerializedName("contact_no")
    var contactNo: String = ""
        private set

    /**
     * Stored with the record but absent from getTableRowData, so no table column shows it.
     */
    @SerializedName("attachment_path")
    var attachmentPath: String = ""
        private set

    @SerializedName("invoice_attachment_path")
    var invoiceAttachmentPath: String = ""
        private set

    @SerializedName("attachment_type")
    var attachmentType: String = ""
        private set

    /**
     * Private and without a public getter, so outside code only sees this value through the
     * twelfth cell of the row.
     */
    @SerializedName("invoice_download")
    private var invoiceDownload: String = ""

    /** Converts item to a row */
    override fun getTableRowData(): ArrayList<TableCell> {
        // Positions must mirror buildColumns: the attachment header sits over attachmentType and
        // the invoice download header over invoiceDownload. Numbers use toString, so invoice 1042
        // shows as "1042" and a total payment of 250.0 shows as "250.0".
        return arrayListOf(
            TableCell(companyName),
            TableCell(invoiceNo.toString()),
            TableCell(vehicle),
            TableCell(rentDateTime),
            TableCell(rentDuration),
            TableCell(totalPayment.toString()),
            TableCell(initialPayment.toString()),
            TableCell(name),
            TableCell(email),
            TableCell(contactNo),
            TableCell(attachmentType),
            TableCell(invoiceDownload),
        )
    }



    companion object {
        /** Creates table column headers*/
        fun buildColumns(context: Context): ArrayList<TitleItem> {
            return arrayListOf<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.company)))
                // The invoice number is right-aligned like the two payment columns that follow,
                // and it is given the same 160 width as the vehicle column.
                add(
                    TitleItem(
                        label = context.getString(R.string.invoice_no),
                        width = 160,
                        align = Gravity.END
                    )
                )
                add(
                    TitleItem(
                        label = context.getString(R.string.vehicle),
                        width = 160,
                        align = Gravity.START
                    )
                )
                add(TitleItem(context.getString(R.string.rent_date_time), 160))
                add(TitleItem(context.getString(R.string.rent_duration)))
                add(
                    TitleItem(
                        label = context.getString(R.string.total_payment),
                        align = Gravity.END
                    )
                )
                add(
                    TitleItem(
                        label = context.getString(R.string.initial_payment),
                        align = Gravity.END
                    )
                )
                add(
                    TitleItem(
                        label = context.getString(R.string.name),
                        align = Gravity.START
                    )
                )
                add(TitleItem(context.getString(R.string.email), width = 200),)
                add(TitleItem(context.getString(R.string.contact_no)))
                add(TitleItem(context.getString(R.string.attachment)))
                // The last header pairs with invoiceDownload, the last cell of getTableRowData.
                add(TitleItem(context.getString(R.string.invoice_download), width = 80))
            }
        }
    }
}
