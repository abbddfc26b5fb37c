/*
 * Describes one vehicle's engine temperature summary parsed from JSON and turns it into a table
 * row whose columns follow a customized report layout. The companion's getTitleItems rebuilds the
 * shared alTitleItem list from the report headers, with the object column always first.
 * getTableRowData then picks this instance's cells by the same column keys, so getTitleItems has
 * to run before rows are built. Because alTitleItem lives in the companion, a later getTitleItems
 * call changes the columns of every row built after it.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable

class EngineTempretureSummaryModel : Serializable, TableRowProvider {

    @Expose
    @SerializedName("distance")
    var distance = 0.0

    @Expose
    @SerializedName("max_temperature")
    var maxTemperature = 0.0

    @Expose
    @SerializedName("min_temperature")
    var minTemperature = 0.0

    @Expose
    @SerializedName("no_above_ideal")
    var noAboveIdeal = 0

    @Expose
    @SerializedName("no_below_ideal")
    var noBelowIdeal = 0

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId = 0

    /**
     * Kept as text rather than a number; "--" remains when the key is missing, since Gson writes
     * only the keys it finds over the defaults set by the no-arg constructor.
     */
    @Expose
    @SerializedName("idle")
    var idle = "--"

    @Expose
    @SerializedName("running")
    var running = "--"

    /**
     * Read from the JSON key "object", which is the same string as the VEHICLE column key.
     */
    @Expose
    @SerializedName("object")
    var objectNumber = ""

    @Expose
    @SerializedName("redirect_screen_id")
    var redirectScreenId = ""

    /**
     * Builds all eight cells, each tagged with the column key its title uses; doubles print via
     * toString, so 12.5 shows as "12.5" and a missing distance as "0.0".
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(objectNumber, column_key = VEHICLE),
            TableCell(
                distance.toString(),
                column_key = DISTANCE
            ),
            TableCell(running, column_key = RUNNING),
            TableCell(idle, column_key = IDLE),
            TableCell(
                maxTemperature.toString(),
                column_key = MAX_TEMPERATURE
            ),
            TableCell(
                minTemperature.toString(),
                column_key = MIN_TEMPERATURE
            ),
            TableCell(
                noAboveIdeal.toString(),
                column_key = NO_OF_TIMES_ABOVE_IDEAL
            ),
            TableCell(
                noBelowIdeal.toString(),
                column_key = NO_OF_TIMES_BELOW_IDEAL
            )
        )
    }

    /**
     * Output follows alTitleItem's order, and keys with no matching cell are skipped. For title
     * keys [object, max_temperature, distance] the row is objectNumber, maxTemperature, distance.
     * An empty alTitleItem gives an empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val alResult = ArrayList<TableCell>()
        val modelColumnKeys =
            alTitleItem.map { it.column_key }
        val tableColumnData = createTableRowData()
        val tableColumnKeys = tableColumnData.map { it.column_key }
        // Keep only the cells whose columns are currently selected, in title order
        modelColumnKeys.forEach { key ->
            if (tableColumnKeys.contains(key)) {
                alResult.add(tableColumnData[tableColumnKeys.indexOf(key)])
            }
        }
        return alResult
    }

    companion object {
        const val VEHICLE = "object"
        const val DISTANCE = "distance"
        const val RUNNING = "running"
        const val IDLE = "idle"
        const val MAX_TEMPERATURE = "max_temperature"
        const val MIN_TEMPERATURE = "min_temperature"
        /**
         * These keys differ from the JSON names no_above_ideal and no_below_ideal, and report
         * header names must use these keys to match a column.
         */
        const val NO_OF_TIMES_ABOVE_IDEAL = "no_of_times_above_ideal"
        const val NO_OF_TIMES_BELOW_IDEAL = "no_of_times_below_ideal"

        /**
         * Shared by all instances: getTitleItems refills it and getTableRowData reads it.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Returns a new catalog of all eight possible columns, which getTitleItems uses only as a
         * lookup source. Numeric columns are end-aligned, and the object column uses TitleItem's
         * default width.
         */
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    column_key = VEHICLE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    80,
                    gravity = Gravity.END,
                    column_key = DISTANCE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.running),
                    80,
                    column_key = RUNNING
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_idle),
                    80,
                    column_key = IDLE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_max_temperature),
                    120,
                    gravity = Gravity.END,
                    column_key = MAX_TEMPERATURE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_min_temperature),
                    120,
                    gravity = Gravity.END,
                    column_key = MIN_TEMPERATURE
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.no_of_times_above_ideal),
                    120,
                    gravity = Gravity.END,
                    column_key = NO_OF_TIMES_ABOVE_IDEAL
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.no_of_times_below_ideal),
                    120,
                    gravity = Gravity.END,
                    column_key = NO_OF_TIMES_BELOW_IDEAL
                )
            )
            return alTitleItem
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Cleared in place rather than replaced, so any caller still holding the returned list
            // sees the new columns.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    column_key = VEHICLE
                )
            )
            val modelColumnKeys =
                alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Only the first "object" header is removed, because that column was already added
            // above; any further "object" header would add it again.
            modelColumnKeys.remove(VEHICLE)
            val tableColumnData = createTitleItem(context)
            val tableColumnKeys =
                tableColumnData.map { it.column_key }
            // The object column is always first; the rest follow the customized report order
            modelColumnKeys.forEach { key ->
                if (tableColumnKeys.contains(key)) {
                    // Header names missing from the catalog are dropped. A repeated name adds its
                    // column twice, and getTableRowData repeats the cell in the same way.
                    alTitleItem.add(tableColumnData[tableColumnKeys.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }
}
