/*
 * Holds one tyre's TPMS reading as the server's JSON gives it. Pressure, temperature and battery
 * arrive as text, each with a separate unit string, and the four alarm flags come already decided,
 * so nothing here compares a reading against a limit.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One tyre of a TPMS axle: its readings with units and the alarms raised on them.
 */
class Wheels : Serializable {
    @SerializedName("wheel_tire_id")
    var wheelTireId = ""

    @SerializedName("wheel_position_in_axle")
    var wheelPositionInAxle = 0

    @SerializedName("pressure")
    var pressure = ""

    @SerializedName("pressure_unit")
    var pressureUnit = ""

    @SerializedName("temperature")
    var temperature = ""

    @SerializedName("temperature_unit")
    var temperatureUnit = ""

    @SerializedName("battery")
    var battery = ""

    @SerializedName("battery_unit")
    var batteryUnit = ""

    @SerializedName("is_low_pressure")
    var isLowPressure = false

    @SerializedName("is_high_pressure")
    var isHighPressure = false

    @SerializedName("is_high_temperature")
    var isHighTemperature = false

    @SerializedName("is_low_battery")
    var isLowBattery = false
}
