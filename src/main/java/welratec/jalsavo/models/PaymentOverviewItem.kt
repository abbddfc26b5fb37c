/*
 * Collects one payment's details under the JSON keys given by each SerializedName: payer and
 * vehicle data, amounts and taxes, gateway keys, status, bank reference and cheque fields. Unset
 * fields stay empty or zero, except durationId, which is "0". Four fields have no Expose
 * annotation: adminId, durationId, paymentId and paymentKey. A Gson built to exclude unexposed
 * fields neither writes nor reads them, while a default Gson handles them like the rest.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentOverviewItem : Serializable {

    @SerializedName("payment_mode")
    @Expose
    var paymentMode: String = ""

    @SerializedName("currency_unit")
    @Expose
    var currencyUnit: String = ""

    /**
     * The JSON key keeps its own spelling, tarrif_plan_id, and only that exact key fills this
     * field.
     */
    @SerializedName("tarrif_plan_id")
    @Expose
    var tariffPlanId: Int = 0

    @SerializedName("company_id")
    @Expose
    var companyId: Int = 0

    @SerializedName("admin_id")
    var adminId: Int = 0

    @SerializedName("reseller_id")
    @Expose
    var resellerId: Int = 0

    @SerializedName("payment_type")
    @Expose
    var paymentType: Int = 0

    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("bill_amount")
    @Expose
    var billAmount: Double = 0.0

    @SerializedName("total_tax")
    @Expose
    var totalTax: Double = 0.0

    @SerializedName("admin_name")
    @Expose
    var adminName: String = ""

    @SerializedName("reseller_name")
    @Expose
    var resellerName: String = ""

    @SerializedName("company_name")
    @Expose
    var companyName: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: String = ""

    @SerializedName("vehicle_id")
    @Expose
    var vehicleId: String = ""

    /**
     * Defaults to the text "0" rather than empty, so an unset duration still holds a
     * numeric-looking value.
     */
    @SerializedName("duration_id")
    var durationId: String = "0"

    /**
     * Maps to payment_gateway_id, not to a key named after the property.
     */
    @SerializedName("payment_gateway_id")
    var paymentId: String = ""

    @SerializedName("payment_key")
    var paymentKey: String = ""

    @SerializedName("stripe_secret")
    @Expose
    var stripeSecret: String = ""

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("bank_ref_id")
    @Expose
    var bankRefId: String = ""

    @SerializedName("response_json")
    @Expose
    var responseJson: String = ""

    /**
     * Serializing this item also serializes every VehicleDetail in the list, so that type must be
     * Serializable too.
     */
    @SerializedName("vehicle_list")
    @Expose
    var vehicleList: ArrayList<PaymentVehicleItem.VehicleDetail> = arrayListOf()

    @SerializedName("project_wise_pricing")
    @Expose
    var projectWisePricing: String = ""

    @SerializedName("recharge_for")
    @Expose
    var rechargeFor: String = ""

    @SerializedName("billing_history_id")
    @Expose
    var billingHistoryId: Int = 0

    @SerializedName("taxes_and_charges")
    @Expose
    var taxesAndCharges: String = ""

    @SerializedName("additional_info")
    @Expose
    var additionalInfo: String = ""

    @SerializedName("reference_no")
    @Expose
    var referenceNo: String = ""

    @SerializedName("bank_name")
    @Expose
    var bankName: String = ""

    @SerializedName("cheque_no")
    @Expose
    var chequeNo: String = ""

    @SerializedName("extended_date")
    @Expose
    var extendedDate: String = ""

    @SerializedName("cheque_date")
    @Expose
    var chequeDate: String = ""

}
