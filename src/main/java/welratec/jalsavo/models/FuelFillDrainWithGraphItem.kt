/*
 * Wraps a fuel report response: event rows and graph points read from JSON, plus dateWiseData, a
 * list of date-keyed groups of the same row type that starts empty and carries no Gson name.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class FuelFillDrainWithGraphItem {

    @SerializedName("report_data")
    var reportData = arrayListOf<FuelFillDrainDetailItem>()

    @SerializedName("graph_data")
    var graphData = arrayListOf<FuelDetailGraphData>()

    val dateWiseData = arrayListOf<FuelFillDrainDateWiseItem>()

    class FuelDetailGraphData {

        @SerializedName("fuel_ltr")
        var fuelLtr = 0f

        // Reading rdate before it is set throws UninitializedPropertyAccessException.
        @SerializedName("date")
        lateinit var rdate : String

        @SerializedName("event_type")
        var eventType = ""
    }

    class FuelFillDrainDateWiseItem(
        @SerializedName("date")
        var date: String?, @SerializedName("list")
        var reportData: ArrayList<FuelFillDrainDetailItem>
    )

}
