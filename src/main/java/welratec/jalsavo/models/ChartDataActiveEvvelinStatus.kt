package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * E-lock status counts and labels; chartData holds the percentages in the order unlocked, locked,
 * motor fault.
 */
class ChartDataActiveEvvelinStatus {
    @SerializedName("unlocked_vehicle_count")
    var unlockedVehicleCount = 0

    @SerializedName("locked_vehicle_count")
    var lockedVehicleCount = 0

    @SerializedName("motor_fault_vehicle_count")
    var motorFaultVehicleCount = 0

    @SerializedName("total_vehicle")
    var totalVehicle = 0

    @SerializedName("unlocked_label")
    var unlockedLabel = ""

    @SerializedName("locked_label")
    var lockedLabel = ""

    @SerializedName("motor_fault_label")
    var motorFaultLabel = ""

    @SerializedName("total_label")
    var totalLabel = ""

    @SerializedName("chart_data")
    var chartData = ArrayList<Double>()
}
