/*
 * Duration-type option whose id and name map to JSON through Gson, plus an isCheck flag that
 * carries no @Expose.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VehicleCostBean {
    @Expose
    @SerializedName("duration_type_id")
    var durationTypeId: Int = 0

    @Expose
    @SerializedName("duration_type")
    var durationType = ""
    var isCheck = false

    /**
     * This form always marks the option checked; use the three-argument constructor with false for
     * an unchecked one.
     */
    constructor(durationTypeId: Int, typeName: String) {
        durationType = typeName
        isCheck = true
        this.durationTypeId = durationTypeId
    }

    constructor(durationTypeId: Int, typeName: String, isCheck: Boolean) {
        durationType = typeName
        this.isCheck = isCheck
        this.durationTypeId = durationTypeId
    }
}
