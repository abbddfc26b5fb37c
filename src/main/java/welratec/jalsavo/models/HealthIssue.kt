/*
 * Serializable Gson model of a health result: a status, a numeric total and a nullable error list,
 * empty by default.
 */
package welratec.jalsavo.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class HealthIssue(
    @SerializedName("errors") val errors : ArrayList<Error>? = arrayListOf(),
    @SerializedName("status") val status : String,
    @SerializedName("total") val total : Double
    ) : Serializable
