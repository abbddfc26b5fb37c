package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A saved alert rule as the editor loads it: the ids sent back on save, and its texts.
 */
class AddAlertSaveBean {
    @SerializedName("CompanyId")
    var companyId = "0"

    @SerializedName("BranchId")
    var branchId = "0"

    @SerializedName("VehicleId")
    var vehicleId = "0"

    @SerializedName("AlarmCategoryId")
    var alarmCategoryId = "0"

    @SerializedName("SpecificationName")
    var specificationName = ""

    @SerializedName("AlarmContent")
    var alarmContent = ""

    @SerializedName("AlertAction")
    var alertAction = "0"
}
