package welratec.jalsavo.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field has a non-null default: empty text or zero.
 */
class PaymentHistoryItem : Serializable {
    @c_2("customer_name")
    @a_2
    var customerName: String = ""

    @c_2("customer_phone")
    @a_2
    var customerPhone: String = ""

    @c_2("customer_email")
    @a_2
    var customerEmail: String = ""

    /**
     * Kept as plain text; no date format is parsed or checked here.
     */
    @c_2("recharge_date")
    @a_2
    var rechargeDate: String = ""

    @c_2("billing_amount")
    @a_2
    var billingAmount: Double = 0.0

    @c_2("payment_id")
    @a_2
    var paymentId: Int = 0

    @c_2("currency_unit")
    @a_2
    var currencyUnit: String = ""

    @c_2("total_objects")
    @a_2
    var totalObjects: Int = 0
}
