package app.lookup.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LookupItem {
    /**
     * Gson reads these JSON keys. Keys missing from the JSON keep their initial values.
     */
    @Expose
    @SerializedName("id")
    var itemId = 0
    @Expose
    @SerializedName("googlecode")
    var googleCode = ""
    @Expose
    @SerializedName("code")
    var code = ""
    @Expose
    @SerializedName("name")
    var name = ""
}
