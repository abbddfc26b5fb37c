package welratec.jalsavo.models

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Both fields are nullable, so readers must handle a missing id or name.
 */
data class SubResellerItem (
    @a_2
    @c_2("sub_reseller_id")
    val subResellerId: String?,

    @a_2
    @c_2("sub_reseller_name")
    val subResellerName: String?
) : Serializable
