package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One point of a dashboard chart: its x label and y1 (and y2) values; tableY1 is the drill-down
 * table a tap on the point opens.
 */
class ChartValue : Serializable {
    @SerializedName("x")
    var x = ""

    @SerializedName("y1")
    var y1 = 0f

    @SerializedName("y2")
    var y2 = 0f

    @SerializedName("table_y1")
    var tableY1: Table? = null
}
