/*
 * Gson fills the battery widget header and its band counts.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * E-lock battery levels: how many locks are in each charge band and charging, out of total.
 */
class EvvelinBatteryStatusBean {
    @SerializedName("widget_header")
    var widgetHeader = ""

    /**
     * Inside this class, the name ChartData means the nested class below, not the package's
     * ChartData alias, so this field holds band counts rather than chart points.
     */
    @SerializedName("chart_data")
    var chartData: ChartData? = null

    /**
     * Plain counts, with no check that the bands plus charging add up to total.
     */
    class ChartData {
        @SerializedName("total")
        var total = 0

        @SerializedName("percentage_0_to_25")
        var percentage0To25 = 0

        @SerializedName("percentage_25_to_50")
        var percentage25To50 = 0

        @SerializedName("percentage_50_to_75")
        var percentage50To75 = 0

        @SerializedName("percentage_75_to_100")
        var percentage75To100 = 0

        @SerializedName("charging")
        var charging = 0

        @SerializedName("battery_percent_label")
        var batteryPercentLabel = ""

        @SerializedName("charging_label")
        var chargingLabel = ""
    }
}
