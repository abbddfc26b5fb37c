/*
 * Maps one row of an object summary report from JSON and turns it into table cells whose columns
 * are chosen at runtime. The companion keeps one shared list of column titles. getTitleItems
 * rebuilds that list from Header names: town always comes first and pinned left, then every other
 * requested key it knows follows, in request order. getTableRowData on any instance reads the
 * shared list to pick and order its cells, so getTitleItems must run first. Until then alTitleItem
 * is empty and every row yields no cells, and each later call changes the columns of all rows.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ObjectSummaryItem : Serializable, TableRowProvider {

    companion object {
        /**
         * Shared by every instance and overwritten on each getTitleItems call; getTableRowData
         * reads its keyName order, so it must be filled before rows are rendered.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * These keys tie each TitleItem to the TableCell with the same keyName and are matched
         * against Header names. They are separate from the JSON names: totalJobs is read from
         * "total_jobs" but its column key is "allocated_job".
         */
        const val ZONENAME = "zone_name"
        const val WARDNAME = "ward_name"
        const val TOWNNAME = "town_name"
        const val VEHICLE = "object"
        const val JOB = "allocated_job"
        const val TOTALDISTANCE = "total_distance"
        const val TOTALCHECKPOINTS = "total_checkpoints"
        const val ONTIMEVISITED = "visited_on_time"
        const val EARLYVISITED = "visited_early"
        const val DELAYVISITED = "visited_delay"
        const val VISITEDCHECKPOINTS = "visited_checkpoints"
        const val CHECKPOINTSCOMPLETESTATUS = "checkpoints_complete_status"
        const val DISTANCECOMPLETED = "distance_percentage"
        const val COMPLETEDWITHOUTISSUE = "completed_without_error"
        const val COMPLETEDWITHISSUE = "completed_with_error"
        const val FAILED = "failed"
        const val TOTALALERTS = "total_alert"

        /**
         * Builds the full catalogue of known columns on each call, with labels read from the
         * context's string resources; the order here does not set display order, which comes from
         * the Header list. Town is included unpinned, but getTitleItems removes one town_name from
         * the request, so this entry is picked only if town is requested twice.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {

            val list = ArrayList<TitleItem>()
            list.add(TitleItem(context.getString(R.string.town), keyName = TOWNNAME))
            list.add(TitleItem(context.getString(R.string.zone), keyName = ZONENAME))
            list.add(TitleItem(context.getString(R.string.ward), keyName = WARDNAME))
            list.add(
                TitleItem(
                    context.getString(R.string.`object`),
                    keyName = VEHICLE,
                    isPinnedLeft = true
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.job),
                    keyName = JOB,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.total_distance),
                    keyName = TOTALDISTANCE,
                    type = ColumnType.DOUBLE
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.planned_checkpoints),
                    keyName = TOTALCHECKPOINTS,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.on_times),
                    keyName = ONTIMEVISITED,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.visited_early),
                    keyName = EARLYVISITED,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.visited_delay),
                    keyName = DELAYVISITED,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.visited_checkpoints),
                    keyName = VISITEDCHECKPOINTS,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.checkpoint_complete_status), keyName = CHECKPOINTSCOMPLETESTATUS,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.distance_complete_status), keyName = DISTANCECOMPLETED,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.completed_without_issue), keyName = COMPLETEDWITHOUTISSUE,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.completed_with_issue),
                    keyName = COMPLETEDWITHISSUE,
                    type = ColumnType.INT
                )
            )
            // No type is given here, so this column takes TitleItem's default type, and its cell
            // shows the failed string as received.
            list.add(TitleItem(context.getString(R.string.failed), keyName = FAILED))
            list.add(
                TitleItem(
                    context.getString(R.string.total_alerts),
                    keyName = TOTALALERTS,
                    type = ColumnType.INT
                )
            )
            return list
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem>? {
            // Clearing first makes each call a full replacement, so no column from an earlier
            // selection stays behind.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.town), keyName = TOWNNAME, isPinnedLeft = true))

            // remove drops only the first town_name entry; town is already added above, so a
            // single request for it does not duplicate the column.
            val alColumn = alCustomizedReportItem.map { it.name }.toMutableList()
            alColumn.remove(TOWNNAME)

            val alTitle = createTitleItem(context)

            // Unknown names are skipped, and a name listed twice adds the same TitleItem twice.
            // Example: names [ward_name, town_name, object, foo] give [town (pinned), ward,
            // object].
            val alTitleKey = alTitle.map { it.keyName }
            alColumn.forEach { name ->
                if (alTitleKey.contains(name)) {
                    alTitleItem.add(alTitle[alTitleKey.indexOf(name)])
                }
            }
            // Despite the nullable return type, this returns the shared list itself, so a caller
            // editing it also changes what getTableRowData reads.
            return alTitleItem
        }
    }

    @SerializedName("town_name")
    var townName = ""

    @SerializedName("zone_name")
    var zoneName = ""

    @SerializedName("ward_name")
    var wardName = ""

    @SerializedName("object")
    var vehicle = ""

    @Expose
    @SerializedName("total_jobs")
    var totalJobs = 0

    /**
     * Read from "distance" and shown via Double.toString, so 12.5 becomes "12.5" and a missing
     * value "0.0".
     */
    @SerializedName("distance")
    var totalDistance = 0.0

    @SerializedName("total_checkpoints")
    var totalCheckPoints = 0

    @SerializedName("ontime_visited_checkpoints")
    var onTimeVisitedCheckPoints = 0

    @SerializedName("early_visited_checkpoints")
    var earlyVisitedCheckPoints = 0

    @SerializedName("delayed_visited_checkpoints")
    var delayedVisitedCheckPoints = 0

    @SerializedName("visited_checkpoints")
    var visitedCheckPoints = 0

    @SerializedName("checkpoints_complete_status")
    var checkPointsCompletedStatus = 0

    /**
     * Read from "distance_completed" but shown under the distance_percentage column key.
     */
    @SerializedName("distance_completed")
    var distanceCompleted = 0

    @SerializedName("completed_without_error")
    var completedWithoutIssue = 0

    @SerializedName("completed_with_error")
    var completedWithIssue = 0

    @SerializedName("failed")
    var failed: String = ""

    @SerializedName("total_alerts")
    var totalAlerts = 0

    @SerializedName("company")
    var company = ""

    @Expose
    @SerializedName("entity_id")
    var entityId = ""

    @Expose
    @SerializedName("branch")
    var branch = ""

    // Cells ordered by the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableCell = ArrayList<TableCell>()

        // Walks the selected keys in title order and looks each one up among all cells, so
        // unselected cells are dropped and a key selected twice gives the same cell twice. For
        // example, titles [town, object] give [townName cell, vehicle cell].
        val alItem = alTitleItem.map { it.keyName }
        val alRowData = createTableRowData()
        val alKey = alRowData.map { it.keyName }
        alItem.forEach { key ->
            if (alKey.contains(key)) alTableCell.add(alRowData[alKey.indexOf(key)])
        }

        return alTableCell
    }

    /**
     * Builds every cell on each call with keyNames matching the title constants; numbers become
     * text here, so the table gets only strings.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(townName, keyName = TOWNNAME),
            TableCell(zoneName, keyName = ZONENAME),
            TableCell(wardName, keyName = WARDNAME),
            TableCell(vehicle, keyName = VEHICLE),
            TableCell(totalJobs.toString(), keyName = JOB),
            TableCell(totalDistance.toString(), keyName = TOTALDISTANCE),
            TableCell(totalCheckPoints.toString(), keyName = TOTALCHECKPOINTS),
            TableCell(onTimeVisitedCheckPoints.toString(), keyName = ONTIMEVISITED),
            TableCell(earlyVisitedCheckPoints.toString(), keyName = EARLYVISITED),
            TableCell(delayedVisitedCheckPoints.toString(), keyName = DELAYVISITED),
            TableCell(visitedCheckPoints.toString(), keyName = VISITEDCHECKPOINTS),
            TableCell(checkPointsCompletedStatus.toString(), keyName = CHECKPOINTSCOMPLETESTATUS),
            TableCell(distanceCompleted.toString(), keyName = DISTANCECOMPLETED),
            TableCell(completedWithoutIssue.toString(), keyName = COMPLETEDWITHOUTISSUE),
            TableCell(completedWithIssue.toString(), keyName = COMPLETEDWITHISSUE),
            TableCell(failed, keyName = FAILED),
            TableCell(totalAlerts.toString(), keyName = TOTALALERTS)
        )
    }
}
