package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A dashboard widget's data: its header, values, chart and table, with notes and a "read more"
 * table.
 */
class WidgetBean : Serializable {
    @SerializedName("widget_id")
    var widgetId = 0

    @SerializedName("widget_header")
    var widgetHeader = ""

    @SerializedName("value")
    var value = ""

    @SerializedName("widget_data")
    var widgetData = ArrayList<WidgetData>()

    @SerializedName("chart_data")
    var chartData: ChartDataObjectMode? = null

    @SerializedName("table")
    var table: Table? = null

    @SerializedName("notes")
    var notes = ""

    @SerializedName("read_more")
    var readMore: WidgetBean? = null
}
