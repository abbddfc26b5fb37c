/*
 * Pairs a serialized label with its value in an immutable, Serializable record.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class DtcDescription(
    @SerializedName("label")
    val label: String,
    @SerializedName("value")
    val value: String
) : Serializable
