/*
 * Gson-mapped, serializable option; name and image are nullable, so a JSON null can replace their
 * empty-string defaults.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Options(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = "",

    @SerializedName("image")
    var image: String? = ""
) : Serializable
