package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * E-lock violations by type: a label and a count for each.
 */
class EvvelinViolationBean {
    @SerializedName("widget_header")
    var widgetHeader = ""

    @SerializedName("chart_data")
    var chartData: ChartData? = null

    class ChartData {
        @SerializedName("violation")
        var violation = ArrayList<Violation>()
    }

    class Violation {
        @SerializedName("label")
        var label = ""

        @SerializedName("value")
        var value = 0f
    }
}
