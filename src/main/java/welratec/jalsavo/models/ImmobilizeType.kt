/*
 * A label and value pair read from JSON; both are empty strings by default.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class ImmobilizeType(
    @SerializedName("label")
    val label: String = "",
    @SerializedName("value")
    val value: String = ""
) : Serializable
