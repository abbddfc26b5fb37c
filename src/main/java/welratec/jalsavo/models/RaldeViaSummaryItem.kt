/*
 * Holds one vehicle's job summary, decoded by Gson from snake_case JSON keys, and turns it into a
 * table row whose columns follow a chosen header list. getTitleItems in the companion filters a
 * fixed catalogue of column titles down to the requested names, always puts the job column first,
 * and stores the result in the shared alTitleItem list. getTableRowData builds a cell for every
 * field, then keeps only the cells whose fieldName appears in alTitleItem, in that list's order.
 * Every instance reads the same companion list, so getTitleItems must run before rows are built,
 * and a later call changes the columns of every row built after it.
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
import java.io.Serializable

/**
 * Every property has a non-null default of an empty string or zero, so a JSON key absent from the
 * response keeps that default.
 */
class RaldeViaSummaryItem : Serializable,TableRowProvider {
    @SerializedName("vehicle_id")
    var vehicleId: String = ""
    @SerializedName("object")
    var vehicleNo: String = ""
    @SerializedName("alerts")
    var alerts: Int = 0
    @SerializedName("delayed_visited_checkpoints")
    var delayVisited: Int = 0
    @SerializedName("early_visited_checkpoints")
    var earlyVisited: Int = 0
    @SerializedName("planned_checkpoints")
    var plannedCheckpoints: Int = 0
    @SerializedName("ontime_visited_checkpoints")
    var onTimeVisitedPoints: Int = 0
    @SerializedName("total_checkpoints")
    var totalCheckPoints: Int = 0
    @SerializedName("missed_checkpoints")
    var missedCheckpoints: Int = 0
    /**
     * Its cell text is Double.toString, so 12.5 becomes "12.5" and the default becomes "0.0".
     */
    @SerializedName("distance")
    var distance: Double = 0.0
    @SerializedName("status")
    var status: String = ""
    @SerializedName("planned_start_time")
    var plannedStartTime: String = ""
    @SerializedName("actual_start_time")
    var actualStartTime: String = ""
    @SerializedName("planned_end_time")
    var plannedEndTime: String = ""
    @SerializedName("actual_end_time")
    var actualEndTime: String = ""
    @SerializedName("checkpoints_complete_status")
    var checkpointsCompleteStatus: String = ""
    @SerializedName("distance_completed")
    var distanceCompleted: String = ""
    @SerializedName("job_name")
    var jobName: String = ""
    @SerializedName("town_name")
    var townName: String = ""
    @SerializedName("ward_name")
    var wardName: String = ""
    @SerializedName("zone_name")
    var zoneName: String = ""
    @SerializedName("preview")
    var preview: String = ""
    @SerializedName("entity_id")
    var entityID: String = ""



    /**
     * These constants are column keys, matched against Header.name and against TitleItem and
     * TableCell fieldName. They are separate from the JSON keys above: PLANNED_CHECKPOINTS is
     * "total_checkpoints", while plannedCheckpoints is read from "planned_checkpoints".
     */
    companion object{

        const val OBJECT = "vehicle"
        const val ALERTS = "alerts"
        const val VISITED_DELAY = "visited_delay"
        const val VISITED_EARLY = "visited_early"
        const val PLANNED_CHECKPOINTS = "total_checkpoints"
        const val ONTIMEVISITED = "visited_on_time"
        const val TOTALCHECKPOINTS = "visited_checkpoints"
        const val MISSED_CHECKPOINTS = "missed"
        const val JOB_DISTANCE = "distance"
        const val STATUS = "status"
        const val PLANNED_START_TIME = "estimated_start"
        const val ACTUAL_START_TIME = "start_diffrence"
        const val PLANNED_END_TIME = "estimated_end"
        const val ACTUAL_END_TIME = "end_diffrence"
        const val CHECKPOINTSTATUS = "checkpoints_complete_status"
        const val DISTANCEPERCENTAGE = "distance_percentage"
        const val TOWNNAME = "town_name"
        const val WARDNAME = "ward_name"
        const val ZONENAME = "zone_name"
        const val JOB = "job"


        /**
         * This list is shared by all instances: getTitleItems writes it and getTableRowData reads
         * it. Until getTitleItems has run it is empty, so every row built before then comes out
         * empty.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Builds a fresh catalogue of every selectable column on each call. Each fieldName occurs
         * once, so an indexOf lookup on it finds exactly one entry. Time columns use Gravity.START
         * and the rest use NO_GRAVITY. The count, status and distance columns are tagged
         * ColumnType.INT.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItems = ArrayList<TitleItem>()
            alTitleItems.add(TitleItem(context.getString(R.string.job), 200,false,Gravity.NO_GRAVITY, JOB,null))
            alTitleItems.add(TitleItem(context.getString(R.string.town), 200,false,Gravity.NO_GRAVITY, TOWNNAME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.zone), 200,false,Gravity.NO_GRAVITY, ZONENAME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.ward), 200,false,Gravity.NO_GRAVITY, WARDNAME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.status), 200,false,Gravity.NO_GRAVITY, STATUS,null))
            alTitleItems.add(TitleItem(context.getString(R.string.`object`), 200,false,Gravity.NO_GRAVITY, OBJECT,null))
            alTitleItems.add(TitleItem(context.getString(R.string.planned_start_time), 200,false,Gravity.START, PLANNED_START_TIME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.planned_end_time), 200,false,Gravity.START, PLANNED_END_TIME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.actual_start_time), 200,false,Gravity.START, ACTUAL_START_TIME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.actual_end_time), 0,false,Gravity.START, ACTUAL_END_TIME,null))
            alTitleItems.add(TitleItem(context.getString(R.string.planned_checkpoints), 200,false,Gravity.NO_GRAVITY, PLANNED_CHECKPOINTS, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.ontime_visited), 0,false,Gravity.NO_GRAVITY, ONTIMEVISITED, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.visited_early), 0,false,Gravity.NO_GRAVITY, VISITED_EARLY, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.visited_delay), 0,false,Gravity.NO_GRAVITY, VISITED_DELAY, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.total_visited_points), 200,false,Gravity.NO_GRAVITY, TOTALCHECKPOINTS, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.missed_checkpoints), 200,false,Gravity.NO_GRAVITY, MISSED_CHECKPOINTS, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.checkpoint_complete_status), 200,false,Gravity.NO_GRAVITY, CHECKPOINTSTATUS, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.distance), 0,false,Gravity.NO_GRAVITY, JOB_DISTANCE, ColumnType.INT))
            alTitleItems.add(TitleItem(context.getString(R.string.distance_completed), 0,false,Gravity.NO_GRAVITY, DISTANCEPERCENTAGE, ColumnType.INT))
            return alTitleItems
        }


        fun getTitleItems(context: Context,alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The list is cleared first and this entry is added before any other, so job is always
            // the first column. This job title uses width 0 and an extra true argument, unlike the
            // catalogue's job entry.
            alTitleItem.add(TitleItem(context.getString(R.string.job),0, false,Gravity.NO_GRAVITY, JOB, null, true))

            // The header names are copied into a mutable list so that job can be taken out. remove
            // drops only the first "job" entry.
            val collect = alCustomizedReportItem.map {
                it.name
            } as ArrayList<String>

            //Always remove job column
            collect.remove(JOB)
            val alAllTitle = createTitleItem(context)
            val allFieldNames = alAllTitle.map {
                it.fieldName
            }
            // Keeps the order of the header list and skips names with no catalogue entry. For
            // example, headers status, job, object, foo give job, status, object: job comes from
            // the step above, the listed job was removed, and foo is unknown. A name listed twice
            // adds the same title twice.
            collect.forEach { colName ->
                if (allFieldNames.contains(colName)) {
                    alTitleItem.add(alAllTitle[allFieldNames.indexOf(colName)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Returns this item's cells in the column order last set by getTitleItems, so it must be
     * called after getTitleItems.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val newAlRow = ArrayList<TableCell>()
       val titleFieldNames  = alTitleItem.map { titleItem ->
            titleItem.fieldName
        } as ArrayList<String>

        // All 19 cells are built on every call, and the unwanted ones are then dropped.
        val alRowData = createTableRowData()
        val cellFieldNames = alRowData.map {
            it.fieldName
        } as ArrayList<String>

        // A title with no matching cell is skipped, so the row can be shorter than the title list.
        // With the example columns job, status, object, the row is jobName, status, vehicleNo.
        titleFieldNames.forEach { colName->
            if (cellFieldNames.contains(colName))
            {
                newAlRow.add(alRowData[cellFieldNames.indexOf(colName)])
            }
        }
        return newAlRow
    }

    /**
     * Each cell pairs a property with its column key. The integer counts become their decimal
     * text, while checkpointsCompleteStatus and distanceCompleted are passed through as received.
     * To add a column, you need a constant, an entry here and an entry in createTitleItem with the
     * same fieldName, or the column never appears.
     */
    private fun createTableRowData():ArrayList<TableCell> {
       return arrayListOf(
                TableCell(jobName, fieldName = JOB),
                TableCell(townName, fieldName = TOWNNAME),
                TableCell(zoneName, fieldName = ZONENAME),
                TableCell(wardName, fieldName = WARDNAME),
                TableCell(status, fieldName = STATUS),
                TableCell(vehicleNo, fieldName = OBJECT),
                TableCell(plannedStartTime, fieldName = PLANNED_START_TIME),
                TableCell(plannedEndTime, fieldName = PLANNED_END_TIME),
                TableCell(actualStartTime, fieldName = ACTUAL_START_TIME),
                TableCell(actualEndTime, fieldName = ACTUAL_END_TIME),
                TableCell(plannedCheckpoints.toString(), fieldName = PLANNED_CHECKPOINTS),
                TableCell(onTimeVisitedPoints.toString(), fieldName = ONTIMEVISITED),
                TableCell(earlyVisited.toString(), fieldName = VISITED_EARLY),
                TableCell(delayVisited.toString(), fieldName = VISITED_DELAY),
                TableCell(totalCheckPoints.toString(), fieldName = TOTALCHECKPOINTS),
                TableCell(missedCheckpoints.toString(), fieldName = MISSED_CHECKPOINTS),
                TableCell(checkpointsCompleteStatus, fieldName = CHECKPOINTSTATUS),
                TableCell(distance.toString(), fieldName = JOB_DISTANCE),
                TableCell(distanceCompleted, fieldName = DISTANCEPERCENTAGE)
            )
       }
}
