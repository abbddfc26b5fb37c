/*
 * Holds a billing reply: the bill amount, total tax and amount as Doubles defaulting to 0.0, and
 * the text under secret_key kept in stripeSecret.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentBillingAmount {

    @SerializedName("bill_amount")
    @Expose
    var billAmount: Double = 0.0

    @SerializedName("total_tax")
    @Expose
    var totalTax: Double = 0.0

    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("secret_key")
    @Expose
    var stripeSecret = ""
}
