/*
 * Holds one diagnostic error entry parsed from JSON: a title and subtitle, plus nullable lists of
 * DTC descriptions, possible causes and symptoms that default to empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Error(
    @SerializedName("dtc_description") val dtcDescription: ArrayList<DtcDescription>? = ArrayList(),
    @SerializedName("possible_causes") val possibleCauses: ArrayList<String>? = ArrayList(),
    @SerializedName("symptoms") val symptoms: ArrayList<String>? = ArrayList(),
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("title") val title: String
) : Serializable
