/*
 * Filter entry for a company and its vehicles; isCompany has no default or JSON name, so callers
 * must pass it.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class FilterItems(
    @SerializedName("company_name")
    var companyName: String = "",

    @SerializedName("company_id")
    var companyId: Int = 0,

    var isCompany: Boolean,

    @SerializedName("vehicle_data")
    var vehicleData: ArrayList<VehicleData> = arrayListOf()
)
