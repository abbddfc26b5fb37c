package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The chart of a dashboard widget: its axis labels and units and its points.
 */
class ChartDataObjectMode : Serializable {
    @SerializedName("x_label")
    var xLabel = ""

    @SerializedName("y1_label")
    var y1Label = ""

    @SerializedName("y2_label")
    var y2Label = ""
    @SerializedName("x_unit")
    var xUnit = ""

    @SerializedName("y1_unit")
    var y1Unit = ""

    @SerializedName("chart_value")
    var chartValue = ArrayList<ChartValue>()
}

/** The distance classification widget's chart has the same shape. */
typealias ChartData = ChartDataObjectMode
