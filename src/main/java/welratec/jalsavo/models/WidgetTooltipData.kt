package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A widget of a vehicle's tooltip (fuel, e-lock, expense, ports...) by category, with its entries
 * and status.
 */
class WidgetTooltipData : Serializable {
    @SerializedName("category_id")
    var categoryId = 0

    @SerializedName("label")
    var label: String? = null

    @SerializedName("vehicle_name")
    var vehicleName: String? = null

    @SerializedName("widget_status_value")
    var widgetStatusValue = ""

    var isWidgetStatusValue = false

    @SerializedName("widgets")
    var widgets: ArrayList<Widgets>? = null
}
