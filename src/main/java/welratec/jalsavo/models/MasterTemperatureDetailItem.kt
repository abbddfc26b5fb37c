/*
 * Maps one temperature-report row to table cells and builds the matching column titles from a
 * caller-chosen header list. The companion's getTitleItems fills the shared alTitleItem list, and
 * every instance's getTableRowData reads that same list to pick and order its cells by key.
 * Because of this, getTitleItems must run before any row is built. Until then alTitleItem is empty
 * and every row comes back with no cells.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import app.map.AppHelper
import table.TableRowProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable

class MasterTemperatureDetailItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("date")
    lateinit var date: String

    @Expose
    @SerializedName("distance")
    var distance = 0.0

    @Expose
    @SerializedName("distance_unit")
    lateinit var distanceUnit: String

    @Expose
    @SerializedName("avg_temp")
    var avgTemp = 0.0

    @Expose
    @SerializedName("min_temp")
    var minTemp = 0.0

    @Expose
    @SerializedName("max_temp")
    var maxTemp = 0.0

    @Expose
    @SerializedName("temperature_unit")
    lateinit var temperatureUnit: String

    /**
     * Coordinates such as this one are not shown in any cell; they only feed the map links on the
     * location cells.
     */
    @SerializedName("start_lat")
    var startLat = 0.0

    @SerializedName("start_lng")
    var startLng = 0.0

    @Expose
    @SerializedName("start_location")
    lateinit var startLocation: String

    @SerializedName("end_lat")
    var endLat = 0.0

    @SerializedName("end_lng")
    var endLng = 0.0

    @Expose
    @SerializedName("end_location")
    lateinit var endLocation: String

    @Expose
    @SerializedName("port_name")
    lateinit var portName: String

    @Expose
    @SerializedName("port_id")
    var portId = 0

    /**
     * Builds every possible cell, each tagged with the key its column title uses. Temperatures are
     * joined to the unit with no space: avgTemp 21.5 and unit "°C" give "21.5°C". Distance has a
     * space, so 12.0 and "km" give "12.0 km". Any lateinit string that was never assigned makes
     * this throw UninitializedPropertyAccessException.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return ArrayList<TableCell>(
            listOf(
                TableCell(date, key = DATE),
                TableCell("$distance $distanceUnit", key = DISTANCE),
                TableCell("$avgTemp$temperatureUnit", key = AVG_TEMPERATURE),
                TableCell("$minTemp$temperatureUnit", key = MIN_TEMPERATURE),
                TableCell("$maxTemp$temperatureUnit", key = MAX_TEMPERATURE),
                TableCell(
                    startLocation,
                    AppHelper.buildMapsUrl(startLocation, startLat, startLng),
                    key = START_LOCATION
                ),
                TableCell(
                    endLocation,
                    AppHelper.buildMapsUrl(endLocation, endLat, endLng),
                    key = END_LOCATION
                )
            )
        )
    }

    // Keeps only the cells whose key matches a current title item, in title order
    override fun getTableRowData(): ArrayList<TableCell> {
        val cells = ArrayList<TableCell>()
        val titleKeys = alTitleItem.map { it.key }
        val rowData = createTableRowData()
        val rowKeys = rowData.map { it.key }
        // indexOf returns the first match, and each key appears once in the row, so a title key
        // repeated in alTitleItem adds the same cell again.
        titleKeys.forEach {
            if (rowKeys.contains(it)) {
                cells.add(rowData[rowKeys.indexOf(it)])
            }
        }
        return cells
    }

    companion object {
        const val DATE = "date"
        const val DISTANCE = "distance"
        const val AVG_TEMPERATURE = "average_temperature"
        const val MIN_TEMPERATURE = "min_temperature"
        const val MAX_TEMPERATURE = "max_temperature"
        const val START_LOCATION = "start_location"
        const val END_LOCATION = "end_location"
        /**
         * This list is shared by all instances and is rewritten on every getTitleItems call, so
         * rows built after a later call follow the newer column set.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Acts as the catalogue of selectable columns with their widths and alignment.
         * getTitleItems copies entries from it by key.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val titles = ArrayList<TitleItem>()
            titles.add(TitleItem(context.getString(R.string.master_date), 160, key = DATE))
            titles.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    gravity = Gravity.END,
                    key = DISTANCE
                )
            )
            titles.add(
                TitleItem(
                    context.getString(R.string.master_average_temperature),
                    160,
                    gravity = Gravity.END,
                    key = AVG_TEMPERATURE
                )
            )
            titles.add(
                TitleItem(
                    context.getString(R.string.master_min_temperature),
                    160,
                    gravity = Gravity.END,
                    key = MIN_TEMPERATURE
                )
            )
            titles.add(
                TitleItem(
                    context.getString(R.string.master_max_temperature),
                    160,
                    gravity = Gravity.END,
                    key = MAX_TEMPERATURE
                )
            )
            titles.add(
                TitleItem(
                    context.getString(R.string.master_start_location),
                    200,
                    gravity = Gravity.START,
                    key = START_LOCATION
                )
            )
            titles.add(
                TitleItem(
                    context.getString(R.string.master_end_location),
                    200,
                    gravity = Gravity.START,
                    key = END_LOCATION
                )
            )
            return titles
        }

        /**
         * Example: header names [distance, date, max_temperature, foo] leave [distance,
         * max_temperature, foo] after the date is removed. This yields titles date, distance,
         * max_temperature, and rows then carry exactly those three cells in that order.
         */
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The date column is always first and is added even if the headers omit it. It is
            // created without the 160 width that the catalogue entry has.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_date),
                    key = DATE
                )
            )
            val temp = alCustomizedReportItem.map { it.name }.toMutableList()
            // remove drops only the first "date", which stops a duplicate date column. A second
            // "date" in the headers would still be matched below.
            temp.remove(DATE)
            val allHeader = createTitleItem(context)
            val allHeaderKey = allHeader.map { it.key }
            // Columns follow the caller's header order, not the catalogue order. Names with no
            // catalogue key are skipped silently.
            temp.forEach {
                if (allHeaderKey.contains(it)) {
                    alTitleItem.add(allHeader[allHeaderKey.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }
}
