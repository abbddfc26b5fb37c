package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One field of a dashboard table form: its element type (-1 none), label, hint, default value,
 * length and date limits, and the validation rule ids.
 */
class TableFormItem : Serializable {
    @SerializedName("element_type")
    var elementType = -1

    @SerializedName("request_key")
    var requestKey = ""

    @SerializedName("label")
    var label = ""

    @SerializedName("hint")
    var hint = ""

    @SerializedName("default_value")
    var defaultValue = ""

    @SerializedName("max_length")
    var maxLength = 0

    @SerializedName("min")
    var min = 0L

    @SerializedName("max")
    var max = 0L

    @SerializedName("validation")
    var validation = ArrayList<Int>()
}
