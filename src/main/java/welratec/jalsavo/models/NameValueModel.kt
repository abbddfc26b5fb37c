package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * An id (value) and its name, for the schedule command drop-downs.
 */
class NameValueModel {
    @SerializedName("value")
    var value = 0

    @SerializedName("name")
    var name = ""
}
