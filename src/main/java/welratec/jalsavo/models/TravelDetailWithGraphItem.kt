/*
 * Gson model for one response holding per-date distance points for a chart and the matching
 * per-day TravelDetailItem rows for the report table.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class TravelDetailWithGraphItem {
    @SerializedName("graph_data")
    lateinit var graphData: ArrayList<TravelDetailGraphData>

    @SerializedName("report_data")
    lateinit var reportData: ArrayList<TravelDetailItem>
    class TravelDetailGraphData{
        @SerializedName("date")
        lateinit var rdate: String

        @SerializedName("distance")
        var distance = 0f
    }

}
