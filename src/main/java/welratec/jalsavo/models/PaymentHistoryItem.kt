/*
 * Holds one past recharge record read from JSON through Gson, and each SerializedName string must
 * match the server key exactly. Fields the response omits keep their defaults of empty text or
 * zero, because Gson builds the object with the no-argument constructor.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentHistoryItem : Serializable {
    @SerializedName("customer_name")
    @Expose
    var customerName: String = ""

    @SerializedName("customer_phone")
    @Expose
    var customerPhone: String = ""

    @SerializedName("customer_email")
    @Expose
    var customerEmail: String = ""

    @SerializedName("recharge_date")
    @Expose
    var rechargeDate: String = ""

    @SerializedName("billing_amount")
    @Expose
    var billingAmount: Double = 0.0

    @SerializedName("payment_id")
    @Expose
    var paymentId: Int = 0

    @SerializedName("currency_unit")
    @Expose
    var currencyUnit: String = ""

    @SerializedName("total_objects")
    @Expose
    var totalObjects: Int = 0
}
