/*
 * Turns one temperature-summary record, parsed by Gson, into a row of report table cells whose
 * columns follow a user-chosen header layout. getTitleItems on the companion fills the shared
 * alTitleItem list: the vehicle column comes first, then the chosen columns in the order given.
 * getTableRowData on each item then reorders that item's eight cells to match. The string codes
 * link header items, row cells and header names, so getTitleItems must run before rows are built,
 * and every row uses whichever layout was built last.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import app.map.AppHelper
import table.TableRowProvider
import table.TableCell
import table.TitleItem
import java.io.Serializable

class MasterTemperatureSummaryItem : Serializable, TableRowProvider {

    @Expose
    @SerializedName("distance")
    var distance = 0.0

    @Expose
    @SerializedName("distance_unit")
    lateinit var distanceUnit: String

    @Expose
    @SerializedName("max_temp")
    var maxTemp = 0.0

    @Expose
    @SerializedName("min_temp")
    var minTemp = 0.0

    @Expose
    @SerializedName("avg_temp")
    var avgTemp = 0.0

    @Expose
    @SerializedName("object_id")
    lateinit var objectId: String

    @Expose
    @SerializedName("object_name")
    lateinit var objectName: String

    @Expose
    @SerializedName("temperature_unit")
    lateinit var temperatureUnit: String

    @SerializedName("start_lat")
    var startLat = 0.0

    @SerializedName("start_lng")
    var startLng = 0.0

    @SerializedName("end_lat")
    var endLat = 0.0

    @SerializedName("end_lng")
    var endLng = 0.0

    @Expose
    @SerializedName("start_location")
    lateinit var startLocation: String

    @Expose
    @SerializedName("end_location")
    lateinit var endLocation: String

    @Expose
    @SerializedName("port_id")
    var portId = 0

    @Expose
    @SerializedName("port_name")
    lateinit var portName: String

    /**
     * Stores an integer distance in the Double field, so 12 becomes 12.0.
     */
    fun setDistance(distance: Int) {
        this.distance = distance.toDouble()
    }

    /**
     * Walks the shared header codes in order and picks the row cell with each code, dropping codes
     * that have no cell. If alTitleItem is empty the result is empty, and for headers vehicle_info
     * and port it returns only the name and port cells.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val arrayList: ArrayList<TableCell> = ArrayList()
        val headerTitleList: List<String?> = alTitleItem.map { it.code }
        val row: List<TableCell?> = createTableRowData()

        headerTitleList.iterator().forEach {
            if (row.map { it?.code }.contains(it)) {
                arrayList.add(row[row.map { it!!.code }.indexOf(it)]!!)
            }
        }

        return arrayList
    }

    /**
     * Builds all eight cells in a fixed order, and every lateinit string must be set first or the
     * access throws. Doubles print in Kotlin's default form, so avgTemp 23.5 with unit °C gives
     * 23.5°C, and distance 12.0 with km gives 12.0 km with a space. The location cells also carry
     * what AppHelper.utils.buildMapsUrl makes from the text and coordinates.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        val tableCellList = arrayListOf<TableCell>()

        tableCellList.addAll(
            listOf(
                TableCell(objectName, code = VEHICLE),
                TableCell("$avgTemp$temperatureUnit", code = AVERAGE_TEMPERATURE),
                TableCell("$minTemp$temperatureUnit", code = MIN_TEMPERATURE),
                TableCell("$maxTemp$temperatureUnit", code = MAX_TEMPERATURE),
                TableCell("$distance $distanceUnit", code = DISTANCE),
                TableCell(
                    startLocation,
                    AppHelper.utils.buildMapsUrl(startLocation, startLat, startLng),
                    START_LOCATION
                ),
                TableCell(
                    endLocation,
                    AppHelper.utils.buildMapsUrl(endLocation, endLat, endLng),
                    END_LOCATION
                ),
                TableCell(portName, code = PORT),
            )
        )
        return tableCellList
    }

    companion object {
        /**
         * Each code must equal, exactly, the name of that column in the header list and in both
         * builders, because matching is by string equality.
         */
        const val VEHICLE = "vehicle_info"
        const val AVERAGE_TEMPERATURE = "average_temperature"
        const val MIN_TEMPERATURE = "min_temprature"
        const val MAX_TEMPERATURE = "max_temprature"
        const val DISTANCE = "distance"
        const val START_LOCATION = "start_location"
        const val END_LOCATION = "end_location"
        const val PORT = "port"

        /**
         * Shared by all instances, and getTitleItems clears, refills and returns this same list,
         * so a caller holding it sees later layouts.
         */
        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>,
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    code = VEHICLE
                )
            )
            val customizePreferenceName = alCustomizedReportItem.map {
                it.name
            }
            // Removes only the first vehicle_info name, because the vehicle column was already
            // added above. Names port, vehicle_info, distance, foo give vehicle, port, distance,
            // and unknown names are skipped.
            val customizeFilterList = customizePreferenceName
                .toMutableList().apply {
                    remove(VEHICLE)
                }
            val alCommonHeaderItems = createTitleItem(context)
            val headerTitleList = alCommonHeaderItems.map { it.code }

            // Follows the customised order rather than the builder order, and a name listed twice
            // adds its column twice.
            customizeFilterList.iterator().forEach {
                if (headerTitleList.contains(it)) {
                    alTitleItem.add(alCommonHeaderItems[headerTitleList.indexOf(it)])
                }
            }
            return alTitleItem
        }

        /**
         * Returns a fresh local list, not the shared one. The temperature columns pass 160 and end
         * gravity, the location and port columns pass 200 and start gravity, and distance keeps
         * TitleItem's default for that argument.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()

            alTitleItem.addAll(
                listOf(
                    TitleItem(context.getString(R.string.master_object), code = VEHICLE),
                    TitleItem(
                        context.getString(R.string.master_average_temperature),
                        160,
                        gravity = Gravity.END,
                        code = AVERAGE_TEMPERATURE
                    ),
                    TitleItem(
                        context.getString(R.string.master_min_temperature),
                        160,
                        gravity = Gravity.END,
                        code = MIN_TEMPERATURE
                    ),
                    TitleItem(
                        context.getString(R.string.master_max_temperature),
                        160,
                        gravity = Gravity.END,
                        code = MAX_TEMPERATURE
                    ),
                    TitleItem(
                        context.getString(R.string.master_distance),
                        gravity = Gravity.END,
                        code = DISTANCE
                    ),
                    TitleItem(
                        context.getString(R.string.master_start_location),
                        200,
                        gravity = Gravity.START,
                        code = START_LOCATION
                    ),
                    TitleItem(
                        context.getString(R.string.master_end_location),
                        200,
                        gravity = Gravity.START,
                        code = END_LOCATION
                    ),
                    TitleItem(
                        context.getString(R.string.master_port),
                        200,
                        gravity = Gravity.START,
                        code = PORT
                    ),
                )
            )
            return alTitleItem
        }
    }
}
