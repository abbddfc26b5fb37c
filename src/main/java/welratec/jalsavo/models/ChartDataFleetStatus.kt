/*
 * Gson maps the fleet status widget's response: five counts, their total, five percentages, labels
 * and the chart series. Nothing here computes or checks one value from another. totalVehicle need
 * not equal the sum of the counts, and chartData is read apart from the five percentage fields.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Fleet status counts, their percentages and labels; chartData holds the percentages in the
 * order running, idle, stop, inactive, no data.
 */
class ChartDataFleetStatus {
    @SerializedName("running_vehicle_count")
    var runningVehicleCount = 0

    @SerializedName("idle_vehicle_count")
    var idleVehicleCount = 0

    @SerializedName("stop_vehicle_count")
    var stopVehicleCount = 0

    @SerializedName("inactive_vehicle_count")
    var inactiveVehicleCount = 0

    @SerializedName("no_data_vehicle_count")
    var noDataVehicleCount = 0

    @SerializedName("total_vehicle")
    var totalVehicle = 0

    @SerializedName("running_vehicle_percentage")
    var runningVehiclePercentage = 0.0

    @SerializedName("idle_vehicle_percentage")
    var idleVehiclePercentage = 0.0

    @SerializedName("stop_vehicle_percentage")
    var stopVehiclePercentage = 0.0

    @SerializedName("inactive_vehicle_percentage")
    var inactiveVehiclePercentage = 0.0

    @SerializedName("no_data_vehicle_percentage")
    var noDataVehiclePercentage = 0.0

    @SerializedName("running_label")
    var runningLabel = ""

    @SerializedName("idle_label")
    var idleLabel = ""

    @SerializedName("stop_label")
    var stopLabel = ""

    @SerializedName("inactive_label")
    var inactiveLabel = ""

    @SerializedName("no_data_label")
    var noDataLabel = ""

    @SerializedName("total_label")
    var totalLabel = ""

    /**
     * Only position ties each value to a state, in the order running, idle, stop, inactive, no
     * data; a missing key leaves the empty list.
     */
    @SerializedName("chart_data")
    var chartData = ArrayList<Double>()
}
