/*
 * Immutable, Serializable reseller record mapped by Gson. Both the id and the name are nullable
 * strings.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResellerItem(
    @SerializedName("reseller_id")
    @Expose
    val resellerId: String?,
    @SerializedName("reseller_name")
    @Expose
    val resellerName: String?,
) : Serializable
