/*
 * Gson-mapped holder for a widget's chart data, header and type, defaulting to null and empty
 * strings.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

data class ActiveEvvelinStatusBean(@SerializedName("chart_data") val chartData: ChartDataActiveEvvelinStatus? = null,@SerializedName("widget_header") val widgetHeader: String = "", @SerializedName("widget_type") val  widgetType: String = "")
