package pdf

import android.app.Activity
import android.os.Environment
import com.welratec.manager.R
import export.PdfExporter
import table.TableCell
import table.TableRowProvider
import table.TitleItem
import welratec.jalsavo.models.InvoiceDataModel
import java.io.File

/**
 * Writes a rent invoice as a PDF with the app's report PdfExporter: its number, the renter, the
 * vehicles, the rent period and its use, and the amounts of the last charge calculation, one
 * labelled line each. The file is kept as Invoice<number>.pdf at the root of external storage,
 * where the invoice screen opens it; its path then goes to the callback.
 */
class InvoicePdfExporter(private val activity: Activity) {

    interface Callback {
        fun onExported(path: String)
    }

    private class Line(val label: String, val value: String) : TableRowProvider {
        override fun getTableRowData() = arrayListOf(TableCell(label), TableCell(value))
    }

    fun export(invoice: InvoiceDataModel, callback: Callback) {
        val amounts = invoice.teriffPlan
        val lines = listOf(
            R.string.name to invoice.name,
            R.string.email to invoice.email,
            R.string.contact_no to invoice.contactNo,
            R.string.address to invoice.address,
            R.string.vehicle to invoice.vehicleName,
            R.string.rent_date_time to invoice.rentTime,
            R.string.return_time to invoice.returnTime,
            R.string.rent_duration to invoice.initialRentDuration,
            R.string.duration to invoice.duration,
            R.string.travel_duration to invoice.travelDuration,
            R.string.travelled_distance to invoice.travelDistance,
            R.string.initial_payment to invoice.initialPayment.toString(),
            R.string.charges to (amounts?.invoiceData?.charges ?: invoice.charges).toString(),
            R.string.tax to (amounts?.invoiceData?.tax ?: invoice.tax).toString(),
            R.string.total_amount to (amounts?.chargeInclTax ?: (invoice.charges + invoice.tax)).toString()
        ).map { (label, value) -> Line(activity.getString(label), value) }
        val name = "Invoice${invoice.invoiceNumber}"
        val written = PdfExporter<Line>(activity).export(
            activity.getString(R.string.invoice), "${activity.getString(R.string.invoice_no)} ${invoice.invoiceNumber}", name,
            arrayListOf(TitleItem("", 200), TitleItem("", 400)), ArrayList(lines)
        )
        val file = written.copyTo(File(Environment.getExternalStorageDirectory(), "$name.pdf"), true)
        callback.onExported(file.absolutePath)
    }
}
