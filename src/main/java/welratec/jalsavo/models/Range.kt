/*
 * Describes one band from min to max with its percentage, a type and a language-specific type
 * label, read by Gson from JSON.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Range(
    @field:SerializedName("max") val max: Double,
    @field:SerializedName("min") val min: Double,
    @field:SerializedName("percentage") val percentage: Double,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("type_langwise") val typeLangwise: String
    ) : Serializable
