/*
 * Fleet usage widget: three summary figures sharing the TotalDistance shape, and a chart. Each
 * stays null when its key is missing.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class DashboardFleetUsageBean {
    @SerializedName("widget_header")
    var widgetHeader = ""

    @SerializedName("total_distance")
    var totalDistance: TotalDistance? = null

    @SerializedName("avg_distance")
    var avgDistance: TotalDistance? = null

    @SerializedName("avg_driving_time")
    var avgDrivingTime: TotalDistance? = null

    @SerializedName("chart_data")
    var chartData: ChartDataObjectMode? = null
}
