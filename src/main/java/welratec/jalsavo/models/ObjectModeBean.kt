/*
 * Gson model for one widget response: the header, id and note have no defaults, while the chart
 * data and table are nullable and default to null.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ObjectModeBean(
        @SerializedName("chart_data")
        val chartData: ChartDataObjectMode? = null,
        @SerializedName("note")
        val note: String,
        @SerializedName("widget_header")
        val widgetHeader: String,
        @SerializedName("widget_id")
        val widgetId: Int,
        @SerializedName("table")
        val table: Table? = null
) : Serializable
