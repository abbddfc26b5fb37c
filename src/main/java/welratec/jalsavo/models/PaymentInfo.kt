package welratec.jalsavo.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Being Serializable, every field type must stay serializable; both list fields hold
 * PaymentTypeItem, which is Serializable.
 */
class PaymentInfo : Serializable {

    @c_2("name")
    @a_2
    var name: String = ""

    @c_2("email")
    @a_2
    var email: String = ""

    @c_2("mobile_no")
    @a_2
    var mobileNo: String = ""

    @c_2("amount")
    @a_2
    var amount: Double = 0.0

    @c_2("bill_amount")
    @a_2
    var billAmount: Double = 0.0

    @c_2("total_tax")
    @a_2
    var totalTax: Double = 0.0

    @c_2("secrete_key")
    @a_2
    var secreteKey: String = ""

    /**
     * The property name paymentType differs from its annotation string payment_method.
     */
    @c_2("payment_method")
    @a_2
    var paymentType: ArrayList<PaymentTypeItem> = arrayListOf()

    @c_2("payment_method_offline")
    @a_2
    var paymentMethodOffline: ArrayList<PaymentTypeItem> = arrayListOf()

    @c_2("duration")
    @a_2
    var duration: ArrayList<SpinnerItem> = arrayListOf()

    @c_2("terms_and_condition")
    @a_2
    var termsAndCondition: String = ""

    @c_2("billing_history_id")
    @a_2
    var billingHistoryId: Int = 0
}
