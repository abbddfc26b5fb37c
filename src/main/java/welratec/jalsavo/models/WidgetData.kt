package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One value of a dashboard widget, with its unit, labels and extra values; a clickable value opens
 * its table.
 */
class WidgetData : Serializable {
    @SerializedName("value")
    var value = ""

    @SerializedName("unit")
    var unit = ""

    @SerializedName("labels")
    var labels = ArrayList<String>()

    @SerializedName("extra_value")
    var extraValue = ArrayList<String>()

    @SerializedName("is_clickable")
    var isClickable = false

    @SerializedName("image")
    var image = ""
    @SerializedName("table")
    var table: Table? = null
}
