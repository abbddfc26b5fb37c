package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The charges of a rent plan for a period: the total with tax and the invoice amounts.
 */
class VehicleRentItem {
    @SerializedName("charge_incl_tax")
    var chargeInclTax = 0.0

    @SerializedName("invoice_data")
    var invoiceData: InvoiceDataModel? = null
}
