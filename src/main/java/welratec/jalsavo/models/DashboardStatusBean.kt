/*
 * Gson-mapped dashboard widget with optional chart data, plus header and type strings that default
 * to empty.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class DashboardStatusBean(
    @SerializedName("chart_data")
    val chartData: ChartDataFleetStatus? = null,
    @SerializedName("widget_header")
    val widgetHeader: String = "",
    @SerializedName("widget_type")
    val widgetType: String = ""
)
