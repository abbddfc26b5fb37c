package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A sub user of a company branch that an object can be assigned to.
 */
class SubAccountModel {
    @SerializedName("value")
    var value = 0

    @SerializedName("name")
    var name = ""
}
