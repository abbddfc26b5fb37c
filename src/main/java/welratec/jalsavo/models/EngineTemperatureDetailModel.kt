/*
 * Gson fills the chart bounds and readings, and ReportGraphData turns each reading into cells for
 * the columns chosen by getTitleItems. Those columns are held in the companion's alTitleItem,
 * shared by every reading, so getTitleItems must run before rows are asked for.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * Engine temperature readings of one vehicle, with the chart's max and min.
 */
class EngineTemperatureDetailModel {
    /**
     * Nullable, unlike min, so a missing max stays null while a missing min reads as 0.
     */
    @SerializedName("max")
    var max: Int? = null

    @SerializedName("min")
    var min = 0

    /**
     * Null when the response has no readings key.
     */
    @SerializedName("report_graph_data")
    var reportGraphData: ArrayList<ReportGraphData>? = null

    /** One reading: time, engine load and temperature. */
    class ReportGraphData : TableRowProvider {
        @SerializedName("time_milli")
        var timeMilli = 0L

        @SerializedName("time")
        var time = ""

        /** The x value of the scatter chart (load), as text. */
        @SerializedName("rdate")
        var rdate = ""

        @SerializedName("engine_load")
        var load = 0

        @SerializedName("engine_temperature")
        var temperature = 0f

        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(time, key = TIME),
                TableCell(load.toString(), key = ENGINE_LOAD),
                TableCell(temperature.toString(), key = ENGINE_TEMPERATURE)
            )
            // With headers ["engine_temperature"], the titles are time and temperature. A reading
            // with time "T" and temperature 40f then gives the cells "T" and "40.0", because
            // Float.toString adds the fraction.
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            const val TIME = "time"
            const val ENGINE_LOAD = "engine_load"
            const val ENGINE_TEMPERATURE = "engine_temperature"

            var alTitleItem = arrayListOf<TitleItem>()

            /** The time column first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.engine_load), key = ENGINE_LOAD, columnType = ColumnType.DOUBLE),
                    TitleItem(context.getString(R.string.engine_temperature), key = ENGINE_TEMPERATURE, columnType = ColumnType.DOUBLE)
                )
                // Time is always the first column. Other headers pick from the two columns in all;
                // unknown names are skipped, and a repeated name is added again.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.time), 160, key = TIME))
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }
}
