package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The vehicles a payment can cover, by validity: expired, soon to expire, and still valid.
 */
class PaymentVehicleItem {
    @SerializedName("expired_vehicle")
    var expiredVehicle = ArrayList<VehicleDetail>()

    @SerializedName("soon_to_be_expired_vehicle")
    var soonToBeExpiredVehicle = ArrayList<VehicleDetail>()

    @SerializedName("sufficient_vehicle")
    var sufficientVehicle = ArrayList<VehicleDetail>()

    class VehicleDetail : Serializable {
        @SerializedName("vehicle_id")
        var vehicleId = 0

        @SerializedName("vehicle_no")
        var vehicleNo = ""

        @SerializedName("expiry_date")
        var expiryDate = ""
    }
}
