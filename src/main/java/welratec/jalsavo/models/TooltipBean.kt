package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle's tooltip: its live state, sensors, options, widgets, battery (SOC) and OBD data.
 */
class TooltipBean : Serializable {
    @SerializedName("vehicle_info")
    var vehicleInfo: VehicleInfo? = null

    @SerializedName("sensor_data")
    var sensorData: ArrayList<SensorData>? = null

    @SerializedName("options")
    var options = ArrayList<Options>()

    @SerializedName("widget_tooltip_data")
    var widgetTooltipData: ArrayList<WidgetTooltipData>? = null

    @SerializedName("soc_data")
    var socData: ArrayList<ObdParameterData>? = null

    @SerializedName("obd_data")
    var obdData: ObdData? = null
}
