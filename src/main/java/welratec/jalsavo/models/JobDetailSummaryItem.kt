/*
 * Maps a job summary record from JSON and turns it into one row of a table whose columns the
 * caller picks. getTitleItems builds the shared companion list alTitleItem from a list of Header
 * names. It always puts the status column first and keeps only names that match a known column
 * key. getTableRowData then reads that same list, so it must run after getTitleItems; until then
 * alTitleItem is empty and every row comes out empty. Both lookups match on the string keys held
 * in the companion constants, so cell keys and title keys must stay identical.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JobDetailSummaryItem : Serializable, TableRowProvider {
    @SerializedName("entity_id")
    var entityId: String = ""
    @SerializedName("vehicle")
    var vehicle: String = ""
    @SerializedName("actual_end_time")
    var actualEndTime: String = ""

    @SerializedName("planned_end_time")
    var plannedEndTime: String = ""

    @SerializedName("actual_start_time")
    var actualStartTime: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("planned_start_time")
    var plannedStartTime: String = ""

    /**
     * Read from the key job_date and placed in the DATE column of the table.
     */
    @SerializedName("job_date")
    var jobDuration: String = ""

    @SerializedName("planned_checkp oints")
    var plannedCheckpoints: Int = 0

    @SerializedName("visited_checkpoints")
    var visitedPoints: Int = 0

    @SerializedName("missed_checkpoints")
    var missedPoints: Int = 0

    @SerializedName("ontime_visited_checkpoints")
    var onTimeVisitedPoints: Int = 0

    @SerializedName("early_visited_checkpoints")
    var earlyVisitedPoints: Int = 0

    @SerializedName("delayed_visited_checkpoints")
    var delayedVisitedPoints: Int = 0

    @SerializedName("checkpoints_complete_status")
    var checkpointsCompleteStatus: String = ""

    @SerializedName("distance")
    var jobDistance: Double = 0.0

    @SerializedName("distance_completed")
    @Expose
    var distanceCompleted: String = ""

    @SerializedName("alerts")
    var alerts: Int = 0

    @SerializedName("preview")
    var playback: String = ""

    /**
     * Builds all sixteen cells in one fixed order, each keyed with the same string as a companion
     * constant. Numbers are turned into text with toString, so a jobDistance of 12.5 shows as 12.5
     * and a count of zero shows as 0.
     */
    private fun createTableRowData() = arrayListOf(
        TableCell(status, key = "status"),
        TableCell(jobDuration, key = "job_date"),
        TableCell(vehicle, key = "vehicle"),
        TableCell(plannedStartTime, key = "estimated_start"),
        TableCell(actualStartTime, key = "start_diffrence"),
        TableCell(plannedEndTime, key = "estimated_end"),
        TableCell(actualEndTime, key = "end_diffrence"),
        TableCell(plannedCheckpoints.toString(), key = "total_checkpoints"),
        TableCell(onTimeVisitedPoints.toString(), key = "visited_on_time"),
        TableCell(visitedPoints.toString(), key = "visited_checkpoints"),
        TableCell(missedPoints.toString(), key = "missed_checkpoints"),
        TableCell(earlyVisitedPoints.toString(), key = "visited_early"),
        TableCell(delayedVisitedPoints.toString(), key = "visited_delay"),
        TableCell(checkpointsCompleteStatus, key = "checkpoints_complete_status"),
        TableCell(jobDistance.toString(), key = "distance"),
        TableCell(distanceCompleted, key = "distance_percentage"),
    )

    /**
     * Filters and reorders the cells to follow alTitleItem. Each title key is looked up among the
     * cell keys, and the matching cell is appended. Title keys with no matching cell are skipped.
     * For example, titles status, vehicle and distance yield exactly those three cells, in that
     * order.
     */
    override fun getTableRowData(): ArrayList<TableCell>{


        val header = ArrayList<String>()
        alTitleItem.forEach {
            header.add(it.key)
        }

        val tableRowData = ArrayList<TableCell>()
        val listAllCaps = createTableRowData()
        val allCaps = ArrayList<String>()
        // Parallel list of keys, so indexOf on it gives the position of the same cell in
        // listAllCaps; indexOf takes the first match.
        listAllCaps.forEach {
            allCaps.add(it.key)
        }
        header.forEach {
            if (allCaps.contains(it)) {
                tableRowData.add(listAllCaps[allCaps.indexOf(it)])
            }
        }

        return tableRowData
    }

    companion object {

        /**
         * Shared by every instance and replaced by each getTitleItems call, so the most recent
         * call decides the columns of every row built afterwards.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        const val STATUS = "status"
        const val DATE = "job_date"
        const val VEHICLE = "vehicle"
        const val PLANNEDSTARTTIME = "estimated_start"
        const val ACTUALSTARTTIME = "start_diffrence"
        const val PLANNEDENDTIME = "estimated_end"
        const val ACTUALENDTIME = "end_diffrence"
        const val PLANNEDPOINTS = "total_checkpoints"
        const val ONTIMEVISITED = "visited_on_time"
        const val VISITEDPOINTS = "visited_checkpoints"
        const val MISSEDPOINTS = "missed_checkpoints"
        const val EARLYVISITED = "visited_early"
        const val DELAYEDVISITED = "visited_delay"
        const val CHECKPOINTSTATUS = "checkpoints_complete_status"
        const val JOBDISTANCE = "distance"
        const val DISTANCEPERCENT = "distance_percentage"

        /**
         * Every selectable column title with its localized text. Only the three visit-timing
         * columns pass ColumnType.INT; the others pass no columnType.
         */
        private fun createTitleItem(context: Context) = arrayListOf(
            TitleItem(context.getString(R.string.status), key = STATUS),
            TitleItem(
                context.getString(R.string.date),
                key = DATE
            ),
            TitleItem(context.getString(R.string.`object`), key = VEHICLE),
            TitleItem(
                context.getString(R.string.planned_start_time),
                key = PLANNEDSTARTTIME
            ),
            TitleItem(
                context.getString(R.string.actual_start_time),
                key = ACTUALSTARTTIME
            ),
            TitleItem(
                context.getString(R.string.planned_end_time),
                key = PLANNEDENDTIME
            ),
            TitleItem(
                context.getString(R.string.actual_end_time),
                key = ACTUALENDTIME
            ),
            TitleItem(
                context.getString(R.string.planned_checkpoints),
                key = PLANNEDPOINTS
            ),
            TitleItem(
                context.getString(R.string.total_visited_points),
                key = VISITEDPOINTS
            ),
            TitleItem(context.getString(R.string.missed_points), key = MISSEDPOINTS),
            TitleItem(context.getString(R.string.ontime_visited), key = ONTIMEVISITED , columnType = ColumnType.INT),
            TitleItem(context.getString(R.string.visited_early), key = EARLYVISITED, columnType = ColumnType.INT),
            TitleItem(context.getString(R.string.visited_delay), key = DELAYEDVISITED, columnType = ColumnType.INT),
            TitleItem(
                context.getString(R.string.checkpoint_complete_status),
                key = CHECKPOINTSTATUS
            ),
            TitleItem(context.getString(R.string.distance), key = JOBDISTANCE),
            TitleItem(
                context.getString(R.string.distance_completed),
                key = DISTANCEPERCENT
            ),
        )

        /**
         * Rebuilds alTitleItem in the order of the given headers and returns that same shared list
         * object.
         */
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Cleared first so that repeated calls do not pile up columns left over from earlier
            // calls.
            alTitleItem.clear()
            // Status is always added as the default first column, whatever the headers contain.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.status),
                    key = STATUS,
                    isDefault = true
                )
            )
            val header = ArrayList<String>()
            alCustomizedReportItem.forEach {
                header.add(it.name)
            }
            // Removes only the first status entry, so the default column is not repeated; a second
            // status name in the headers would still add another status column.
            header.remove("status")
            val listAllCaps = createTitleItem(context)
            val allCaps = ArrayList<String>()
            listAllCaps.forEach {
                allCaps.add(it.key)
            }
            // Names without a matching key are dropped, and a repeated name adds the same title
            // twice. Example: headers vehicle, status, foo and distance produce status, vehicle
            // and distance.
            header.forEach {
                if (allCaps.contains(it)) {
                    alTitleItem.add(listAllCaps[allCaps.indexOf(it)])
                }
            }

            return alTitleItem
        }


    }
}
