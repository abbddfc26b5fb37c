/*
 * Carries the data for setting up a payment: payer contact details, amounts, the online and
 * offline payment method lists, duration choices and terms text. Gson fills it from JSON. Java
 * serialization of this object succeeds only if every PaymentTypeItem and SpinnerItem held in its
 * lists is serializable too.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentInfo : Serializable {

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: String = ""

    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("bill_amount")
    @Expose
    var billAmount: Double = 0.0

    @SerializedName("total_tax")
    @Expose
    var totalTax: Double = 0.0

    @SerializedName("secrete_key")
    @Expose
    var secreteKey: String = ""

    /**
     * The Kotlin name differs from the JSON key, so code reads paymentType while the JSON carries
     * payment_method.
     */
    @SerializedName("payment_method")
    @Expose
    var paymentType: ArrayList<PaymentTypeItem> = arrayListOf()

    @SerializedName("payment_method_offline")
    @Expose
    var paymentMethodOffline: ArrayList<PaymentTypeItem> = arrayListOf()

    @SerializedName("duration")
    @Expose
    var duration: ArrayList<SpinnerItem> = arrayListOf()

    @SerializedName("terms_and_condition")
    @Expose
    var termsAndCondition: String = ""

    @SerializedName("billing_history_id")
    @Expose
    var billingHistoryId: Int = 0
}
