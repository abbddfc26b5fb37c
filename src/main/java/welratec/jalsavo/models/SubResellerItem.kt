/*
 * Holds one sub reseller's id and name as read from JSON, and both may be null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubResellerItem (
    @Expose
    @SerializedName("sub_reseller_id")
    val subResellerId: String?,

    @Expose
    @SerializedName("sub_reseller_name")
    val subResellerName: String?
) : Serializable
