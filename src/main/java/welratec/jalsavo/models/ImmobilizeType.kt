package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both values default to empty strings, so a no-argument constructor exists.
 */
class ImmobilizeType(
    @c_2("label")
    val label: String = "",
    @c_2("value")
    val value: String = ""
) : Serializable
