package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The invoice a rent order generated.
 */
class VorGenerateInvoiceItem {
    @SerializedName("invoice_number")
    var invoiceNumber = 0
}
