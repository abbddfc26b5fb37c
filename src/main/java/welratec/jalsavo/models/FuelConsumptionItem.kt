/*
 * Builds fuel-consumption report rows whose columns follow a chosen header list. getTitleItems
 * must run first: it fills the shared companion list alTitleItem with the vehicle column, then
 * with each known column named in the headers, in header order. getTableRowData then walks that
 * list and picks the matching cell by key from the row built out of the deserialized fields. This
 * keeps rows and titles aligned column for column.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName

class FuelConsumptionItem : TableRowProvider {

    @SerializedName(value = "distance")
    var distance: Double = 0.0
        private set

    @SerializedName(value = "vehicle_id")
    var vehicleId: Int = 0
        private set

    @SerializedName(value = "working_duration")
    val workingDuration = ""

    @SerializedName(value = "vehicle_number")
    val vehicleNumber = ""

    @SerializedName(value = "sensor")
    var sensor: Double = 0.0
        private set

    @SerializedName(value = "fuel_distance")
    var fuelDistance: Double = 0.0
        private set

    @SerializedName(value = "duration_based_milage")
    var duration: Double = 0.0
        private set

    @SerializedName(value = "mileage_sensor")
    var mileageSensor: Double = 0.0
        private set

    /**
     * Builds all seven cells in a fixed order, each tagged with the key its title column uses;
     * doubles are shown via toString, so 12.5 becomes "12.5".
     */
    private fun createTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell(vehicleNumber, key = VEHICLE),
            TableCell(distance.toString(), key = DISTANCE),
            TableCell(workingDuration, key = WORKING_DURATION),
            TableCell(sensor.toString(), key = FUEL_CONSUMPTION_SENSOR),
            TableCell(fuelDistance.toString(), key = FUEL_DISTANCE),
            TableCell(duration.toString(), key = FUEL_DURATION),
            TableCell(mileageSensor.toString(), key = SENSOR_MILEAGE)

            )

    }

    /**
     * Filters and reorders cells by the current alTitleItem keys: titles [vehicle_info, sensor,
     * total_running_km] yield the vehicle, sensor and distance cells in that order. Before
     * getTitleItems has run the list is empty, and so is the row.
     */
    override fun getTableRowData() : ArrayList<TableCell> {
        val tempList : ArrayList<TableCell> = arrayListOf()
        val listTitle = alTitleItem.map { it.key }
        val rowList = createTableRowData()
        val listMain = rowList.map { it.key }

        for (title in listTitle) {
            if (listMain.contains(title)) {
                tempList.add(rowList[listMain.indexOf(title)])
            }
        }


        return tempList
    }

    companion object {

        /**
         * Shared by every instance and rebuilt by each getTitleItems call, so rows follow
         * whichever header set was loaded last.
         */
        var  alTitleItem = arrayListOf<TitleItem>()

        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {

            // Clearing first stops repeated calls from appending a second set of columns.
            alTitleItem.clear()

            val translatedString = context.getString(R.string.master_object)
            // The vehicle column is always first and uses the master_object label rather than the
            // one from createTitleItem.
            alTitleItem.add(TitleItem(translatedString, key = VEHICLE, isDefault = true))

            val apiKeys = alCustomizedReportItem.map{ it.name }.toMutableList()

            // Avoids a second vehicle column; remove drops only the first occurrence of the name.
            apiKeys.remove(VEHICLE)
            val titleItems = createTitleItem(context)
            val listTitle = titleItems.map { it.key }


            // Header names with no matching key are skipped; a name listed twice adds its column
            // twice, and the row then repeats that cell.
            for (title in apiKeys) {
                if (listTitle.contains(title)) {
                    alTitleItem.add(titleItems[listTitle.indexOf(title)])
                }
            }

            return alTitleItem
        }

        /**
         * Numeric columns are end-aligned and typed DOUBLE. The VEHICLE entry here is picked only
         * when that header name appears more than once, since getTitleItems removes it once.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val titleList = arrayListOf<TitleItem>()

            var translatedString = context.getString(R.string.`object`)
            titleList.add(TitleItem(translatedString, key = VEHICLE))

            translatedString = context.getString(R.string.master_distance)
            titleList.add(TitleItem(translatedString, 80, gravity = Gravity.END, columnType = ColumnType.DOUBLE, key = DISTANCE))

            translatedString = context.getString(R.string.master_working_duration)
            titleList.add(TitleItem(translatedString, key = WORKING_DURATION))

            translatedString = context.getString(R.string.master_fuel_consumption_sensor)
            titleList.add(TitleItem(translatedString, 160, gravity = Gravity.END, columnType = ColumnType.DOUBLE, key = FUEL_CONSUMPTION_SENSOR))

            translatedString = context.getString(R.string.master_fuel_consumption_distance)
            titleList.add(TitleItem(translatedString, 160, gravity = Gravity.END, columnType = ColumnType.DOUBLE, key = FUEL_DISTANCE))

            translatedString = context.getString(R.string.master_fuel_consumption_duration)
            titleList.add(TitleItem(translatedString, 160, gravity = Gravity.END, columnType = ColumnType.DOUBLE, key = FUEL_DURATION))

            translatedString = context.getString(R.string.master_mileage_sensor)
            titleList.add(TitleItem(translatedString, gravity = Gravity.END, columnType = ColumnType.DOUBLE, key = SENSOR_MILEAGE))

            return titleList
        }
        /**
         * These keys must match both the Header names from the API and the keys on the row cells,
         * or a column is silently dropped.
         */
        const val  WORKING_DURATION = "duration"
        const val  DISTANCE = "total_running_km"
        const val  FUEL_CONSUMPTION_SENSOR = "sensor"
        const val  FUEL_DISTANCE = "fuel_distance_mileage"
        const val  FUEL_DURATION = "duration_based_milage"
        const val  SENSOR_MILEAGE = "sensor_mileage"
        const val  VEHICLE = "vehicle_info"
    }
}
