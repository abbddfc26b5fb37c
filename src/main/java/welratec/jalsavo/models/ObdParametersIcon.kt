package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An OBD parameter's icon and its "on"/"off" status.
 */
class ObdParametersIcon : Serializable {
    @SerializedName("icon")
    var icon = ""

    @SerializedName("value")
    var value: String? = null
}
