/*
 * Gson-mapped model for one port specification property and the port allocations it can be given.
 * The list of allocations comes from PORTALLOCATIONDATA. The selected allocation and isClickable
 * carry no JSON names and are set in code after parsing.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PortSpecificationItem(
    @Expose @SerializedName("MODELPORTSPECIFICATIONID")
    var modelPortSpecificationId: String,
    @Expose @SerializedName("PROPERTYNAME")
    var propertyName: String,
    @Expose @SerializedName("PROPERTYCATEGORY")
    var propertyCategory: String,
    @Expose @SerializedName("PORTALLOCATIONDATA")
    var portAllocationDataEntity: ArrayList<PortAllocationDataEntity>,
    var selectedPortAllocationDataEntity: PortAllocationDataEntity? = null,
    var isClickable: Boolean = false
) : Serializable {
    /**
     * One allocation choice. It must also be Serializable, because the outer item holds these
     * objects and serializing the outer item would otherwise fail.
     */
    data class PortAllocationDataEntity(
        @Expose @SerializedName("PORTALLOCATIONID")
        var portAllocationId: String,
        @Expose @SerializedName("PORTNAME")
        var portName: String
    ) : Serializable
}
