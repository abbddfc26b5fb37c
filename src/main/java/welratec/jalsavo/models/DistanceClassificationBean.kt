/*
 * Gson model for a distance classification widget payload. Each property maps to the snake_case
 * JSON key in its SerializedName, missing keys stay null, and widgetId falls back to 0.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class DistanceClassificationBean(
    @SerializedName("chart_data")
    val chartData: ChartData? = null,

    @SerializedName("note")
    val note: String? = null,

    @SerializedName("total_distance")
    val totalDistance: TotalDistance? = null,

    @SerializedName("widget_data")
    val widgetData: List<WidgetData>? = null,

    @SerializedName("widget_header")
    val widgetHeader: String? = null,

    @SerializedName("widget_id")
    val widgetId: Int = 0
)
