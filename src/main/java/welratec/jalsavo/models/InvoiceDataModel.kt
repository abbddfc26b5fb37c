/*
 * Mirrors one invoice record that Gson reads from snake_case keys. teriffPlan has no
 * SerializedName, so Gson maps it only to a key spelled exactly teriffPlan.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A rent invoice being edited: the renter, the rent period and usage, and the amounts. teriffPlan
 * holds the charges recalculated for the edited period.
 */
class InvoiceDataModel {
    @SerializedName("invoice_number")
    var invoiceNumber = 0

    @SerializedName("vehicle_id")
    var vehicleId = ""

    @SerializedName("vehicle_name")
    var vehicleName = ""

    @SerializedName("vehicle_data")
    var vehicleData = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("email")
    var email = ""

    @SerializedName("contact_no")
    var contactNo = ""

    @SerializedName("address")
    var address = ""

    @SerializedName("company_logo_image_id")
    var companyLogoImageId = 0

    @SerializedName("type")
    var type = ""

    @SerializedName("rent_time")
    var rentTime = ""

    @SerializedName("return_time")
    var returnTime = ""

    /**
     * Durations and distances are kept as the text that was sent; no arithmetic is done on them
     * here.
     */
    @SerializedName("initial_rent_duration")
    var initialRentDuration = ""

    @SerializedName("duration")
    var duration = ""

    @SerializedName("travel_duration")
    var travelDuration = ""

    @SerializedName("travel_distance")
    var travelDistance = ""

    /**
     * Money fields are doubles that default to 0.0 when the key is absent. diffrenceAmount keeps
     * the diffrence_amount spelling, which must match the response for Gson to fill it.
     */
    @SerializedName("initial_payment")
    var initialPayment = 0.0

    @SerializedName("charges")
    var charges = 0.0

    @SerializedName("tax")
    var tax = 0.0

    @SerializedName("diffrence_amount")
    var diffrenceAmount = 0.0

    @SerializedName("refundable_amount")
    var refundableAmount = 0.0

    @SerializedName("payable_amount")
    var payableAmount = 0.0

    /**
     * Null unless a caller sets it or the response has that exact key, so readers must handle
     * null.
     */
    var teriffPlan: VehicleRentItem? = null
}
