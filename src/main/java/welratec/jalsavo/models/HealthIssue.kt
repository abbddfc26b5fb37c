package welratec.jalsavo.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as c_2

/**
 * errors defaults to empty but may still be set to null.
 */
class HealthIssue(
    @c_2("errors") val errors : ArrayList<Error>? = arrayListOf(),
    @c_2("status") val status : String,
    @c_2("total") val total : Double
    ) : Serializable
