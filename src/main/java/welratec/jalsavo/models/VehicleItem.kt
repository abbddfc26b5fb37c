package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A vehicle of a user's company and branch, for the vehicle filters.
 */
class VehicleItem {
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("vehicle_no")
    var vehicleNo = ""

    @SerializedName("company_id")
    var companyId = 0

    @SerializedName("branch_id")
    var branchId = 0

    @SerializedName("vehicle_status")
    var vehicleStatus = ""
}
