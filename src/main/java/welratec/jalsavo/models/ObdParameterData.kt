package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One name and value pair of a vehicle's SOC or OBD data, shown as given.
 */
class ObdParameterData : Serializable {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("value")
    var value: String = ""
}
