package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TitleItem

/**
 * One entry of a tooltip widget (a fuel level, a port state, a work hour...): its key, label,
 * value and unit, and for some kinds a value id, a percentage or a description.
 */
class Widgets : Serializable {
    @SerializedName("key_item")
    var keyItem = ""

    @SerializedName("widget_id")
    var widgetId = 0

    @SerializedName("label")
    var label = ""

    @SerializedName("value")
    var value = ""

    @SerializedName("value_id")
    var valueId = 0

    @SerializedName("unit")
    var unit = ""

    @SerializedName("percentage")
    var percentage = 0

    @SerializedName("description")
    var description = ""

    companion object {
        /** The columns of a vehicle's temperature table: the sensor's reading and its time. */
        fun getTemperatureTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem(context.getString(R.string.temperature), key = "value"),
            TitleItem(context.getString(R.string.time), key = "time")
        )
    }
}
