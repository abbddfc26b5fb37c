/*
 * Holds a JSON-mapped list of drivers, each with ids, a name and an isCheck flag that has no
 * explicit serialized name.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DriverItem : Serializable {
    @SerializedName("driver_data")
    var driverData = ArrayList<Driver>()

    class Driver {

        @SerializedName("driver_id")
        var driverId = 0

        @SerializedName("driver_name")
        var driverName = ""

        @SerializedName("company_id")
        var companyId = 0

        @SerializedName("branch_id")
        var branchId = 0

        var isCheck: Boolean = false
    }
}
