/*
 * Gson fills it from JSON keys: a name, a showable flag and three integers that default to zero.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomizedReportItem : Serializable {

    @SerializedName("name")
    var name = ""

    @SerializedName("showable")
    var showable = false

    @SerializedName("order")
    var order = 0

    @SerializedName("index")
    var index = 0

    @SerializedName("sort_index")
    var sortIndex = 0
}
