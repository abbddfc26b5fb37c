package welratec.jalsavo.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Amounts are Double and most ids are Int, but vehicleId, durationId and paymentId are String.
 */
class PaymentOverviewItem : Serializable {

    @c_2("payment_mode")
    @a_2
    var paymentMode: String = ""

    @c_2("currency_unit")
    @a_2
    var currencyUnit: String = ""

    /**
     * The annotation string spells "tarrif" while the property spells "tariff".
     */
    @c_2("tarrif_plan_id")
    @a_2
    var tariffPlanId: Int = 0

    @c_2("company_id")
    @a_2
    var companyId: Int = 0

    @c_2("admin_id")
    var adminId: Int = 0

    @c_2("reseller_id")
    @a_2
    var resellerId: Int = 0

    @c_2("payment_type")
    @a_2
    var paymentType: Int = 0

    @c_2("amount")
    @a_2
    var amount: Double = 0.0

    @c_2("bill_amount")
    @a_2
    var billAmount: Double = 0.0

    @c_2("total_tax")
    @a_2
    var totalTax: Double = 0.0

    @c_2("admin_name")
    @a_2
    var adminName: String = ""

    @c_2("reseller_name")
    @a_2
    var resellerName: String = ""

    @c_2("company_name")
    @a_2
    var companyName: String = ""

    @c_2("name")
    @a_2
    var name: String = ""

    @c_2("email")
    @a_2
    var email: String = ""

    @c_2("mobile_no")
    @a_2
    var mobileNo: String = ""

    @c_2("vehicle_id")
    @a_2
    var vehicleId: String = ""

    /**
     * Defaults to the text "0", not to an empty string like the other String fields.
     */
    @c_2("duration_id")
    var durationId: String = "0"

    /**
     * The property paymentId maps to the annotation string payment_gateway_id.
     */
    @c_2("payment_gateway_id")
    var paymentId: String = ""

    @c_2("payment_key")
    var paymentKey: String = ""

    @c_2("stripe_secret")
    @a_2
    var stripeSecret: String = ""

    @c_2("status")
    @a_2
    var status: String = ""

    @c_2("bank_ref_id")
    @a_2
    var bankRefId: String = ""

    @c_2("response_json")
    @a_2
    var responseJson: String = ""

    /**
     * Starts as an empty list.
     */
    @c_2("vehicle_list")
    @a_2
    var vehicleList: ArrayList<PaymentVehicleItem.VehicleDetail> = arrayListOf()

    @c_2("project_wise_pricing")
    @a_2
    var projectWisePricing: String = ""

    @c_2("recharge_for")
    @a_2
    var rechargeFor: String = ""

    @c_2("billing_history_id")
    @a_2
    var billingHistoryId: Int = 0

    @c_2("taxes_and_charges")
    @a_2
    var taxesAndCharges: String = ""

    @c_2("additional_info")
    @a_2
    var additionalInfo: String = ""

    @c_2("reference_no")
    @a_2
    var referenceNo: String = ""

    @c_2("bank_name")
    @a_2
    var bankName: String = ""

    @c_2("cheque_no")
    @a_2
    var chequeNo: String = ""

    @c_2("extended_date")
    @a_2
    var extendedDate: String = ""

    @c_2("cheque_date")
    @a_2
    var chequeDate: String = ""

}
