package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * range defaults to an empty list but is nullable, so an explicit JSON null leaves it null.
 */
class ObdData(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("percentage")
    val percentage: Double,
    @SerializedName("range")
    val range: ArrayList<Range>? = ArrayList(),
    @SerializedName("value")
    val value: String,
    /** As a tooltip's OBD entry: its category id and the label of its panel row. */
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("label")
    val label: String? = null,
) : Serializable {
}
