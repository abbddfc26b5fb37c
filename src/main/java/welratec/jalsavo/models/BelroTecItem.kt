/*
 * Holds one driver's scoring record, filled by Gson from snake_case JSON keys, and turns it into a
 * table row whose columns follow a shared, selectable header list. The companion's getTitleItems
 * rebuilds alTitleItem from the requested column names, always starting with the driver column,
 * and getTableRowData on each item reads that same list to choose and order its cells by key.
 * getTitleItems therefore has to run before rows are built; while alTitleItem is empty, every row
 * comes out empty. Because the list lives in the companion, all instances and callers share one
 * column selection.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import java.io.Serializable

class BelroTecItem : Serializable, TableRowProvider {
    var filterTitle: String = ""

    var filterValue: String = ""

    var label: String = ""

    var isCheck: Boolean = true

    @SerializedName("value")
    var value: String = ""

    @Expose
    @SerializedName("driver_name")
    var driverName: String = ""

    @Expose
    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    /**
     * Numeric fields reach the table through toString, so a total score of 85 shows as "85.0" and
     * an Int speed of 120 as "120".
     */
    @Expose
    @SerializedName("total_score")
    var totalScore: Double = 0.0

    @Expose
    @SerializedName("driving_time")
    var drivingTime: String = ""

    @Expose
    @SerializedName("distance")
    var distance: Double = 0.0

    @Expose
    @SerializedName("harsh_accel_vs")
    var harshAccelViolationScore: Double = 0.0

    @Expose
    @SerializedName("harsh_accel_o")
    var harshAccelOccurrences: Int= 0

    @Expose
    @SerializedName("harsh_break_o")
    var harshBreakOccurrences: Int = 0

    @Expose
    @SerializedName("deceleration_vs")
    var decelerationViolationScore: Double = 0.0

    @Expose
    @SerializedName("harsh_cornering_o")
    var harshCorneringOccurrences: Int = 0

    @Expose
    @SerializedName("harsh_cornering_vs")
    var harshCorneringViolationScore: Double = 0.0

    @Expose
    @SerializedName("highest_speed")
    var highestSpeed: Int = 0

    @Expose
    @SerializedName("over_speeding_time")
    var overSpeedingTime: String = ""

    @Expose
    @SerializedName("overspeed")
    var overspeed: Double = 0.0

    @Expose
    @SerializedName("over_speeding_vs")
    var overSpeedingViolationScore: Double = 0.0

    /**
     * Builds one cell per metric, each tagged with the same companion key as its title in
     * createTitleItem, so rows and headers can be joined on key; the order here does not reach the
     * output, because getTableRowData reorders the cells.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(driverName, key = DRIVER),
            TableCell(totalScore.toString(), key = TOTAL_SCORE),
            TableCell(distance.toString(), key = DISTANCE),
            TableCell(drivingTime, key = DRIVING_TIME),
            TableCell(harshAccelOccurrences.toString(), key = HARSH_ACCEL),
            TableCell(harshAccelViolationScore.toString(), key = HARSH_ACCEL_SCORE),
            TableCell(harshBreakOccurrences.toString(), key = HARSH_BREAK),
            TableCell(decelerationViolationScore.toString(), key = HARSH_BREAK_SCORE),
            TableCell(harshCorneringOccurrences.toString(), key = SEATBELT_VIOLATION),
            TableCell(harshCorneringViolationScore.toString(), key = SEATBELT_VIOLATION_SCORE),
            TableCell(highestSpeed.toString(), key = HIGHEST_SPEED),
            TableCell(overSpeedingTime, key = OVER_SPEED_TIME),
            TableCell(overspeed.toString(), key = OVER_SPEED_PER),
            TableCell(overSpeedingViolationScore.toString(), key = OVER_SPEED_SCORE)
        )
    }

    // Keeps only the cells whose key has a selected title column, in column order
    override fun getTableRowData(): ArrayList<TableCell> {
        val filteredTableData = arrayListOf<TableCell>()
        // Reads the shared list last filled by getTitleItems; if that has not run, or selected
        // nothing, the row is empty.
        val titleItemKeyList = alTitleItem.map { it.key }
        val tableData = createTableRowData()
        val tableDataKeyList = tableData.map { it.key }
        titleItemKeyList.forEach {
            if (tableDataKeyList.contains(it))
                // Keys in createTableRowData are unique, so indexOf finds exactly one cell per
                // title; a title repeated in alTitleItem yields its cell twice.
                filteredTableData.add(tableData[tableDataKeyList.indexOf(it)])
        }

        return filteredTableData
    }


    companion object {
        const val DRIVER = "driver_name"
        const val TOTAL_SCORE = "total_score"
        const val DISTANCE = "distance"
        const val DRIVING_TIME = "driving_time"
        const val HARSH_ACCEL = "harsh_accel"
        const val HARSH_ACCEL_SCORE = "harsh_accel_score"
        const val HARSH_BREAK = "harsh_break"
        const val HARSH_BREAK_SCORE = "harsh_break_score"
        const val SEATBELT_VIOLATION = "seatbelt_violation"
        const val SEATBELT_VIOLATION_SCORE = "seatbelt_violation_score"
        const val HIGHEST_SPEED = "highest_speed"
        const val OVER_SPEED_TIME = "over_speed_time"
        const val OVER_SPEED_PER = "overspeed_per"
        const val OVER_SPEED_SCORE = "over_speed_score"

        /**
         * Shared column selection: getTitleItems clears and refills this same list and returns it,
         * so a list a caller already holds changes on the next call.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_driver), key = DRIVER),
                TitleItem(context.getString(R.string.master_total_score), key = TOTAL_SCORE),
                TitleItem(context.getString(R.string.master_distance), key = DISTANCE),
                TitleItem(context.getString(R.string.master_driving_time), key = DRIVING_TIME),
                TitleItem(context.getString(R.string.master_harsh_accel_occurrences), key = HARSH_ACCEL),
                TitleItem(context.getString(R.string.master_harsh_accel_violation_score),
                    key = HARSH_ACCEL_SCORE),
                TitleItem(context.getString(R.string.master_harsh_break_occurrences), key = HARSH_BREAK),
                TitleItem(context.getString(R.string.master_deceleration_violation_score),
                    key = HARSH_BREAK_SCORE),
                TitleItem(context.getString(R.string.master_harsh_cornering_occurrences),
                    key = SEATBELT_VIOLATION),
                TitleItem(context.getString(R.string.master_harsh_cornering_violation_score),
                    key = SEATBELT_VIOLATION_SCORE),
                TitleItem(context.getString(R.string.master_highest_speed), key = HIGHEST_SPEED),
                TitleItem(context.getString(R.string.master_over_speeding_time), key = OVER_SPEED_TIME),
                TitleItem(context.getString(R.string.master_overspeed), key = OVER_SPEED_PER),
                TitleItem(context.getString(R.string.master_over_speeding_violation_score),
                    key = OVER_SPEED_SCORE)
            )
        }

        /**
         * Rebuilds the column list from the header names in request order, dropping names with no
         * known key. For example, names ["distance", "driver_name", "foo", "total_score"] give the
         * driver title, then distance, then total score; "foo" is skipped.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>) : ArrayList<TitleItem> {
            alTitleItem.clear()
            // The driver column is always first and uses the master_object label rather than
            // master_driver.
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = DRIVER))

            val reqColumnNames = alCustomizedReportItem.map { it.name } as MutableList<String>
            // Drops the first driver_name entry so the driver column, already added, is not added
            // a second time.
            reqColumnNames.remove(DRIVER)

            val columnNames = createTitleItem(context)
            val columnKeys = columnNames.map { it.key }
            reqColumnNames.forEach {
                if (columnKeys.contains(it)) {
                    alTitleItem.add(columnNames[columnKeys.indexOf(it)])
                }
            }

            return alTitleItem
        }
    }

}
