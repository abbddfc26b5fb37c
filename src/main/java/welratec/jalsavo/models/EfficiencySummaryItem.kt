/*
 * Models one vehicle's efficiency summary and renders it as a table row whose columns follow a
 * user-chosen selection. Each item builds all of its cells keyed by the companion constants, and
 * getTableRowData keeps only those whose keys appear in the shared static alTitleItem, in that
 * list's order. getTitleItems rebuilds that shared list from the selected headers, always putting
 * the object name column first, so it has to run before rows are rendered.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EfficiencySummaryItem : Serializable, TableRowProvider {

    /**
     * vehicleId, imei_no, vehicle_type and distance are filled by Gson but no cell shows them.
     */
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("vehicle_name")
    var vehicle_name: String = ""

    @SerializedName("imei_no")
    var imei_no: String = ""

    @SerializedName("vehicle_type")
    var vehicle_type: String = ""

    @SerializedName("vehicle_category")
    var vehicle_category: String = ""

    @SerializedName("distance")
    var distance = 0.0

    @SerializedName("efficiency")
    var efficiency: String = ""

    @SerializedName("idle_time")
    var idleTime: String = ""

    @SerializedName("stop_duration")
    var stop_duration: String = ""

    @SerializedName("running_duration")
    var running_duration: String = ""

    @SerializedName("working_time")
    var working_time: String = ""

    @SerializedName("avg_working_time")
    var avgWorkingTime: String = ""

    /**
     * Read from "min_working_hrs" and shown under the MIN_WORKING_HRS key.
     */
    @SerializedName("min_working_hrs")
    var mim_working_hrs: String = ""


    // Returns the cells in the order of the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        // Selection drives the result: with keys [vehicle_name, efficiency, idle_time] the row
        // holds the name, efficiency and idle cells in that order, and with no prior getTitleItems
        // call it is empty.
        val al: ArrayList<TableCell> = ArrayList()
        val keys = alTitleItem.map { it.key }
        val listRows = createTableRowData()
        val rowKeys = listRows.map { it.key }
        for (key in keys) {
            if (rowKeys.contains(key)) {
                // indexOf picks the first cell with the key, and every key in createTableRowData
                // is distinct.
                al.add(listRows[rowKeys.indexOf(key)])
            }
        }
        return al
    }

    private fun createTableRowData(): ArrayList<TableCell> {
        // All values are passed through as the strings Gson read, so formatting is whatever the
        // response supplied.
        return arrayListOf(
            TableCell(vehicle_name, key = OBJECTNAME),
            TableCell(vehicleNo, key = OBJECTNUMBER),
            TableCell(vehicle_category, key = VEHICLE_CATEGORY),
            TableCell(idleTime, key = IDLE_TIME),
            TableCell(stop_duration, key = STOP_DURATION),
            TableCell(running_duration, key = RUNNING_DURATION),
            TableCell(working_time, key = WORKING_TIME),
            TableCell(avgWorkingTime, key = AVG_WORKING_TIME),
            TableCell(mim_working_hrs, key = MIN_WORKING_HRS),
            TableCell(efficiency, key = EFFICIENCY),
            )
    }


    companion object {

        /**
         * Companion state shared by every instance, so the most recent getTitleItems call sets the
         * columns for every row rendered afterwards.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Widths of 160 and 200 apply only to the category, duration, work and efficiency columns;
         * the name and number columns keep TitleItem's default width.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val al = ArrayList<TitleItem>()
            al.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = OBJECTNAME
                )
            )

            al.add(
                TitleItem(
                    context.getString(R.string.master_object_no),
                    key = OBJECTNUMBER,
                    gravity = Gravity.END,
                )
            )

            al.add(
                TitleItem(
                    context.getString(R.string.master_object_category),
                    width = 160,
                    key = VEHICLE_CATEGORY
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_idle_duration),
                    width = 160,
                    key = IDLE_TIME
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_stop_duration),
                    width = 160,
                    key = STOP_DURATION
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_travel),
                    width = 160,
                    key = RUNNING_DURATION
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_total_work),
                    width = 200,
                    key = WORKING_TIME
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_avg_work),
                    width = 200,
                    key = AVG_WORKING_TIME
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_min_work),
                    width = 200,
                    key = MIN_WORKING_HRS
                )
            )
            al.add(
                TitleItem(
                    context.getString(R.string.master_object_efficiency),
                    width = 200,
                    key = EFFICIENCY
                )
            )
            return al
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing first keeps repeated calls from stacking columns; the object name column is
            // then always present, first and mandatory.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = OBJECTNAME,
                    isMandatory = true
                )
            )

            // The object name column is always added first, so drop it from the selection
            val selectedList = alCustomizedReportItem
                .map { it.name }
                .minus(OBJECTNAME)

            // A selected name becomes a column only if it matches one of the keys built here;
            // minus removes only the first "vehicle_name", so a duplicate would add the name
            // column twice.
            val titleItems = createTitleItem(context)
            val listKeys = titleItems.map { it.key }

            selectedList.forEach { key ->
                if (listKeys.contains(key)) {
                    alTitleItem.add(
                        titleItems[listKeys.indexOf(key)]
                    )
                }
            }
            return alTitleItem
        }

        /**
         * Each key must match a Header name from the report selection as well as the cell keys in
         * createTableRowData.
         */
        const val OBJECTNAME = "vehicle_name"
        const val OBJECTNUMBER = "vehicle_no"
        const val VEHICLE_CATEGORY = "vehicle_category"
        const val IDLE_TIME = "idle_time"
        const val STOP_DURATION = "stop_duration"
        const val RUNNING_DURATION = "running_duration"
        const val WORKING_TIME = "working_time"
        const val AVG_WORKING_TIME = "avg_working_time"
        const val MIN_WORKING_HRS = "min_working_hrs"
        const val EFFICIENCY = "efficiency"
    }

}
