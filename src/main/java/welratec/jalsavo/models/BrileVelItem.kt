/*
 * Holds one vehicle's figures (trips, distance, speeds, alerts, fuel, driver), filled by Gson from
 * the JSON keys in @SerializedName, and turns them into table cells for columns the user can
 * choose. The companion's getTitleItems builds the column titles and stores them in alTitleItem,
 * which every instance shares. getTableRowData then reads that list to pick its cells and order
 * them by field name. getTitleItems must therefore run before rows are built, and calling it again
 * changes the columns of every row built afterwards.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import java.io.Serializable
import java.util.Locale
import table.TableCell
import table.TitleItem
import table.TableRowProvider

class BrileVelItem : Serializable, TableRowProvider {
    /**
     * vehicleNo, runningTime and driverName are lateinit and are read by createTableRowData, so
     * building a row throws UninitializedPropertyAccessException if the JSON lacked any of their
     * keys.
     */
    @SerializedName("vehicle_no")
    lateinit var vehicleNo: String

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_type")
    lateinit var vehicleType: String

    @SerializedName("total_trips")
    var totalTrips: Int = 0


    @SerializedName("duration")
    lateinit var duration: String

    @SerializedName("avg")
    var avg: Int = 0

    @SerializedName("max")
    var max: Int = 0

    @SerializedName("overspeed")
    var overSpeed: Int = 0

    @SerializedName("alerts")
    var alerts: Int = 0

    @SerializedName("driver")
    lateinit var driverName: String


    @SerializedName("sped_unit") var spedUnit: String? = null

    /**
     * Kept private and read only as text through getDistance, or set through setDistance.
     */
    @SerializedName("distance")
    private var distance: Double = 0.0

    @SerializedName("distance_unit")
    var distanceUnit: String? = ""

    @SerializedName("running_time")
    lateinit var runningTime: String

    @SerializedName("fuel_usage") var fuelUsage: String = ""

    @SerializedName("fuel_cost") var fuelCost: String = ""

    // Keeps only the cells whose column is currently selected, in column order
    override fun getTableRowData(): java.util.ArrayList<TableCell> {
        // Trace: with alTitleItem field names [vehicle_info, driver_name, avg_speed], the result
        // is the vehicleNo, driverName and avg cells in that order. While alTitleItem is empty,
        // before getTitleItems has run, the row is empty too.
        val returnList = ArrayList<TableCell>()
        val listOfFields = alTitleItem.map {
            it.fieldName
        }
        val cellItems = createTableRowData()
        val cellFields = cellItems.map {
            it.fieldName
        }
        // A title whose field name has no cell is dropped here, so indexOf below never returns -1.
        listOfFields.filter {
            cellFields.contains(it)
        }.apply {
            forEach { field ->
                returnList.add(cellItems[cellFields.indexOf(field)])
            }
        }
        return returnList
    }

    /**
     * Builds every cell, each tagged with the same field name constant that its column title uses
     * in createTitleItem; that shared name is the only link between a cell and its column.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo, fieldName = VEHICLE),
            TableCell(totalTrips.toString(), fieldName = NOOFTRIPS),
            TableCell(getDistance(), fieldName = DISTANCE),
            TableCell(runningTime, fieldName = RUNNINGTIME),
            TableCell(avg.toString(), fieldName = AVG),
            TableCell(max.toString(), fieldName = MAX),
            TableCell(overSpeed.toString(), fieldName = OVERSPEED),
            TableCell(alerts.toString(), fieldName = ALERT),
            TableCell(fuelUsage, fieldName = FUELUSAGE),
            TableCell(fuelCost, fieldName = FUEL_COST),
            TableCell(driverName, fieldName = DRIVER),
        )
    }

    /**
     * Always gives two decimals with a dot, whatever the device locale: 3.14159 gives "3.14" and
     * 7.0 gives "7.00".
     */
    fun getDistance() = String.format(Locale.ENGLISH,"%.2f",distance)

    fun setDistance(distance: Double) {
        this.distance = distance
    }

    /**
     * The field names are compared with Header.name in getTitleItems and with the fieldName of
     * cells and titles, so each must stay equal across all three.
     */
    companion object{
        const val VEHICLE = "vehicle_info"
        const val NOOFTRIPS = "no_of_trip"
        const val DISTANCE = "total_running_km"
        const val RUNNINGTIME = "total_running_duration"
        const val AVG = "avg_speed"
        const val MAX = "max_speed"
        const val OVERSPEED =  "overspeed"
        const val ALERT = "alert"
        const val DRIVER = "driver_name"
        const val FUELUSAGE = "fuel_usage"
        const val FUEL_COST = "fuel_cost"
        /**
         * Shared by all instances and rebuilt in place by getTitleItems; getTableRowData reads it,
         * so it holds whichever column set was built last.
         */
        var alTitleItem = ArrayList<TitleItem>()

        // The vehicle column always comes first and is fixed; the others follow the customized report order
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Cleared first so that repeated calls don't pile up columns from earlier selections.
            alTitleItem.clear()
            TitleItem(
                context.getString(R.string.master_object),
                fieldName = VEHICLE,
                isFixed = true
            ).apply { alTitleItem.add(this) }
            // Copied to a mutable list so the vehicle entry can be removed, since that column is
            // added fixed above. remove drops only the first occurrence, and any other name listed
            // twice is added twice.
            val selectedList = alCustomizedReportItem.map { it.name }.toMutableList()
            selectedList.remove(VEHICLE)
            val selectedTitemItems = createTitleItem(context)
            val titleFieldNames = selectedTitemItems.map {
                it.fieldName
            }
            // Example: the selection [driver_name, vehicle_info, avg_speed, unknown] yields
            // vehicle (fixed), driver, avg; "unknown" has no title and is skipped.
            selectedList.filter {
                titleFieldNames.contains(it)
            }.apply {
                forEach { fieldName ->
                    alTitleItem.add(selectedTitemItems[titleFieldNames.indexOf(fieldName)])
                }
            }
            return alTitleItem
        }

        /**
         * Returns a new list with one title per cell of createTableRowData. The trips, distance
         * and alert columns align to the end, and distance is marked as a double column. Its own
         * vehicle title is not fixed, and getTitleItems passes over it because it removes VEHICLE
         * from the selection and adds a fixed title itself.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            TitleItem(
                context.getString(R.string.master_object),
                fieldName = VEHICLE
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_no_trip),
                fieldName = NOOFTRIPS,
                alignment = Gravity.END
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_distance),
                columnType = ColumnType.DOUBLE,
                fieldName = DISTANCE,
                columnWidth = 80,
                alignment = Gravity.END
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.running),
                fieldName = RUNNINGTIME,
                columnWidth = 80,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_avg),
                fieldName = AVG,
                columnWidth = 120,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_max),
                fieldName = MAX,
                columnWidth = 120,

                ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_overspeed_only),
                fieldName = OVERSPEED,
                columnWidth = 120,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.master_alert),
                fieldName = ALERT,
                alignment = Gravity.END,
                columnWidth = 80,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.fuel_usage),
                fieldName = FUELUSAGE,
                columnWidth = 120,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.fuel_cost),
                fieldName = FUEL_COST,
                columnWidth = 120,
            ).apply { alTitleItem.add(this) }
            TitleItem(
                context.getString(R.string.driver),
                fieldName = DRIVER,
                columnWidth = 120
            ).apply { alTitleItem.add(this) }

            return alTitleItem
        }
    }
}
