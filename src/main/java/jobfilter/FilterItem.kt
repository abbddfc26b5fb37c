package jobfilter

import com.google.gson.annotations.SerializedName

/**
 * Defaults let callers pass only a name and an id; selected starts true.
 */
class FilterItem(
    @field:SerializedName("name") var name: String = "",
    @field:SerializedName("id")
    var id: Int = 0,
    @field:SerializedName("company_id") var companyId: Int = 0,
    @field:SerializedName("branch_id")
    var branchId: Int = 0,
    @field:SerializedName("vehicle_status") var value: String = "",
    var selected: Boolean = true
) {
    /** The vehicle's status, read under this name by the share-location screen. */
    val vehicleStatus: String get() = value
}
