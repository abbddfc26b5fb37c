package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A total shown on a dashboard widget: its value, label and unit.
 */
class TotalDistance {
    @SerializedName("value")
    var value = ""

    @SerializedName("label")
    var label = ""

    @SerializedName("unit")
    var unit = ""
}
