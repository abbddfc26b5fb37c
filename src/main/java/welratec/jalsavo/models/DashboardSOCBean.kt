/*
 * SOC widget header and chart; chartData defaults to an empty chart, not null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class DashboardSOCBean {
    @SerializedName("widget_header")
    var widgetHeader = ""

    @SerializedName("chart_data")
    var chartData = ChartDataObjectMode()
}
