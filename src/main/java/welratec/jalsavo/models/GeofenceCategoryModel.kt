package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class GeofenceCategoryModel {
    @SerializedName("value")
    var value = 0

    @SerializedName("name")
    var name = ""
}
