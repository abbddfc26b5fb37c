/*
 * Holds one vehicle's row of a speed-versus-distance report, filled by Gson from JSON fields, and
 * turns it into table cells. The companion keeps a single title list shared by every row, rebuilt
 * by getTitleItems from the user's customized headers. Each row's getTableRowData reads that
 * shared list to choose and order its cells, so getTitleItems must run before rows are rendered.
 * If it has not run, rows come out empty.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableRowProvider
import table.TableCell
import table.TitleItem

class SpeedVsDistanceItem : TableRowProvider {

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    @Expose
    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @Expose
    @SerializedName("driver_name")
    var driverName: String = ""

    @Expose
    @SerializedName("total_distance")
    var totalDistance: Double = 0.0

    @Expose
    @SerializedName("speed_0_20")
    var speed_0_20: Double = 0.0

    @Expose
    @SerializedName("speed_21_40")
    var speed_21_40: Double = 0.0

    @Expose
    @SerializedName("speed_41_60")
    var speed_41_60: Double = 0.0

    @Expose
    @SerializedName("speed_61_80")
    var speed_61_80: Double = 0.0

    @Expose
    @SerializedName("speed_81_100")
    var speed_81_100: Double = 0.0

    @Expose
    @SerializedName("speed_101_120")
    var speed_101_120: Double = 0.0

    @Expose
    @SerializedName("speed_121_140")
    var speed_121_140: Double = 0.0

    @Expose
    @SerializedName("speed_141_160")
    var speed_141_160: Double = 0.0

    @Expose
    @SerializedName("speed_161_180")
    var speed_161_180: Double = 0.0

    @Expose
    @SerializedName("speed_181_200")
    var speed_181_200: Double = 0.0

    /**
     * The column keys are matched against Header.name and TitleItem.key, not against the JSON
     * names above. Renaming a serialized field therefore does not change which column it fills.
     */
    companion object {
        const val VEHICLE = "vehicle_info"
        const val DRIVER = "driver_name"
        const val DISTANCE = "total_running_km"
        const val SPEED_0_20 = "col4"
        const val SPEED_21_40 = "col5"
        const val SPEED_41_60 = "col6"
        const val SPEED_61_80 = "col7"
        const val SPEED_81_100 = "col8"
        const val SPEED_101_120 = "col9"
        const val SPEED_121_140 = "col10"
        const val SPEED_141_160 = "col11"
        const val SPEED_161_180 = "col12"
        const val SPEED_181_200 = "col13"

        /**
         * This list is shared by all instances and rebuilt in place by getTitleItems. Callers
         * holding the returned reference see any later rebuild.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /**
         * Builds the full catalogue of thirteen columns on each call, with distance and speeds
         * typed as DOUBLE. Its vehicle entry is not fixed and is never picked by getTitleItems,
         * because that method removes VEHICLE from the names it looks up.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_driver), key = DRIVER))
            alTitleItem.add(TitleItem(context.getString(R.string.master_distance), key = DISTANCE, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_0_20), key = SPEED_0_20, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_21_40), key = SPEED_21_40, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_41_60), key = SPEED_41_60, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_61_80), key = SPEED_61_80, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_81_100), key = SPEED_81_100, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_101_120), key = SPEED_101_120, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_121_140), key = SPEED_121_140, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_141_160), key = SPEED_141_160, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_161_180), key = SPEED_161_180, type = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.master_speed_181_200), key = SPEED_181_200, type = ColumnType.DOUBLE))
            return alTitleItem
        }

        // The object column always comes first, followed by the customized columns in their given order.
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Clearing first keeps repeated calls from piling up columns from earlier selections.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, fixed = true))
            val alTitleName = alCustomizedReportItem.map { it.name }.toMutableList()
            // Only the first VEHICLE entry is removed, which keeps the fixed column from appearing
            // twice when headers list it once.
            alTitleName.remove(VEHICLE)
            val alReportTitleItem = createTitleItem(context)
            val alReportTitleName = alReportTitleItem.map { it.key }
            // Header names with no catalogue match are skipped, and a repeated name adds the same
            // TitleItem twice. For example, headers [driver_name, col5, other] give [vehicle
            // (fixed), driver, 21-40].
            alTitleName.forEach { titleName ->
                if (alReportTitleName.contains(titleName)) {
                    alTitleItem.add(alReportTitleItem[alReportTitleName.indexOf(titleName)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Emits one cell per shown field in catalogue order. Doubles become strings via toString, so
     * 12.5 gives "12.5" and 0.0 gives "0.0"; vehicleId never becomes a cell.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(content = vehicleNumber, columnName = VEHICLE),
            TableCell(content = driverName, columnName = DRIVER),
            TableCell(content = totalDistance.toString(), columnName = DISTANCE),
            TableCell(content = speed_0_20.toString(), columnName = SPEED_0_20),
            TableCell(content = speed_21_40.toString(), columnName = SPEED_21_40),
            TableCell(content = speed_41_60.toString(), columnName = SPEED_41_60),
            TableCell(content = speed_61_80.toString(), columnName = SPEED_61_80),
            TableCell(content = speed_81_100.toString(), columnName = SPEED_81_100),
            TableCell(content = speed_101_120.toString(), columnName = SPEED_101_120),
            TableCell(content = speed_121_140.toString(), columnName = SPEED_121_140),
            TableCell(content = speed_141_160.toString(), columnName = SPEED_141_160),
            TableCell(content = speed_161_180.toString(), columnName = SPEED_161_180),
            TableCell(content = speed_181_200.toString(), columnName = SPEED_181_200)
        )
    }

    // Cells are ordered by the currently selected title columns.
    override fun getTableRowData(): ArrayList<TableCell> {
        val alRowData = arrayListOf<TableCell>()
        // Uses the shared companion list, so all rows follow the same selection.
        val alTitleName = alTitleItem.map { it.key }
        val alFirstRawData = createTableRowData()
        val alDataName = alFirstRawData.map { it.columnName }
        alTitleName.forEach { titleName ->
            if (alDataName.contains(titleName)) {
                // indexOf takes the first cell with that column name; a title with no matching
                // cell adds nothing.
                alRowData.add(alFirstRawData[alDataName.indexOf(titleName)])
            }
        }
        return alRowData
    }
}
